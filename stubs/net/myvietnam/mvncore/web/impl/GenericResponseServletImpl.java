// Replacement for the mvncore utility library (not available): GenericResponse backed by a servlet response.
package net.myvietnam.mvncore.web.impl;

import javax.servlet.http.HttpServletResponse;

import net.myvietnam.mvncore.web.GenericResponse;

public class GenericResponseServletImpl implements GenericResponse {

    private final HttpServletResponse response;

    public GenericResponseServletImpl(HttpServletResponse response) {
        this.response = response;
    }

    public HttpServletResponse getServletResponse() {
        return response;
    }
}
