/*
 * Resolves a user path to its JSP by building a new URLMap on each call, so nothing is kept
 * between requests.
 */
package com.solvirel.mvnad.user;

import javax.servlet.http.HttpServletRequest;

import net.myvietnam.mvncore.exception.MissingURLMapEntryException;
import net.myvietnam.mvncore.mvnframework.URLMap;

/**
 * Maps the user URIs of the base ad server to their JSPs.
 */
public class AdUserModuleURLMapHandler {

    public URLMap getMap(String pathInfo, HttpServletRequest request)
            throws MissingURLMapEntryException {
        URLMap map = new URLMap();

        // Only the exact path /error maps. Any other path, including the empty string, throws, and
        // the message names the path for the error page.
        if (pathInfo.equals("/error")) {
            map.setResponse("/mvnplugin/mvnad/user/error.jsp");
        } else {
            throw new MissingURLMapEntryException("Cannot find the page " + pathInfo + " in the user module.");
        }
        return map;
    }
}
