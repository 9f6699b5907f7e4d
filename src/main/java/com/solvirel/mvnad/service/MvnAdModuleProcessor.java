package com.solvirel.mvnad.service;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * One module of the ad server (admin, user or delivery). The servlet hands it the ServletContext
 * once, then calls process for each request.
 */
public interface MvnAdModuleProcessor {

    public void setServletContext(ServletContext servletContext);

    /**
     * Returns the URI to forward to, or null when the response is already sent.
     */
    public String process(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException;

}
