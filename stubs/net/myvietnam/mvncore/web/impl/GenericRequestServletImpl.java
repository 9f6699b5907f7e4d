// Replacement for the mvncore utility library (not available): GenericRequest backed by a servlet request.
package net.myvietnam.mvncore.web.impl;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import net.myvietnam.mvncore.web.GenericRequest;

public class GenericRequestServletImpl implements GenericRequest {

    private final HttpServletRequest request;

    public GenericRequestServletImpl(HttpServletRequest request, ServletContext context) {
        this.request = request;
    }

    public String getParameter(String name) {
        return request.getParameter(name);
    }

    public void setAttribute(String name, Object value) {
        request.setAttribute(name, value);
    }

    public HttpServletRequest getServletRequest() {
        return request;
    }
}
