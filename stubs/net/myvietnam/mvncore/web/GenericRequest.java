// Replacement for the mvncore utility library (not available): a request seen independently of servlet or portlet.
package net.myvietnam.mvncore.web;

import javax.servlet.http.HttpServletRequest;

public interface GenericRequest {

    String getParameter(String name);

    void setAttribute(String name, Object value);

    HttpServletRequest getServletRequest();
}
