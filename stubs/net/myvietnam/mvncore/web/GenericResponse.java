// Replacement for the mvncore utility library (not available): a response seen independently of servlet or portlet.
package net.myvietnam.mvncore.web;

import javax.servlet.http.HttpServletResponse;

public interface GenericResponse {

    HttpServletResponse getServletResponse();
}
