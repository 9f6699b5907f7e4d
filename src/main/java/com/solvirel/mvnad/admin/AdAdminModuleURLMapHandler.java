/*
 * Picks the JSP for an admin URI by exact string match. An unknown URI throws
 * MissingURLMapEntryException, and AdAdminModuleProcessor puts that message into the session
 * before sending the user to the error page.
 */
package com.solvirel.mvnad.admin;

import net.myvietnam.mvncore.exception.MissingURLMapEntryException;
import net.myvietnam.mvncore.mvnframework.URLMap;
import net.myvietnam.mvncore.web.GenericRequest;

/**
 * Maps the admin URIs of the base ad server to their JSPs.
 */
public class AdAdminModuleURLMapHandler {

    public URLMap getMap(String requestURI, GenericRequest genericRequest)
            throws MissingURLMapEntryException {
        URLMap map = new URLMap();

        if (requestURI.equals("/error")) {
            map.setResponse("/mvnplugin/mvnad/admin/error.jsp");
        } else if (requestURI.equals("/login")) {
            map.setResponse("/mvnplugin/mvnad/admin/login.jsp");
        } else if (requestURI.equals("/deletezoneprocess") || requestURI.equals("/deletebannerprocess")) {
            map.setResponse("/mvnplugin/mvnad/admin/deletesuccess.jsp");
        } else {
            throw new MissingURLMapEntryException("Cannot find the page " + requestURI + " in the admin module.");
        }
        return map;
    }
}
