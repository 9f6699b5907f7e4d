package com.solvirel.mvnad.enterprise.user;

import com.solvirel.mvnad.user.AdUserModuleURLMapHandler;

import javax.servlet.http.HttpServletRequest;

import net.myvietnam.mvncore.exception.MissingURLMapEntryException;
import net.myvietnam.mvncore.mvnframework.URLMap;

public class EnterpriseAdUserModuleURLMapHandler {

    /**
     * Package-private, so only classes in this package can create the handler.
     */
    EnterpriseAdUserModuleURLMapHandler() {
        // this constructor is to protect this object to instance from the same package only
    }

    public URLMap getMap(String pathInfo, HttpServletRequest request)
            throws MissingURLMapEntryException {

        // the main URLMap
        URLMap urlMap = new URLMap();

        // When the new map has no response, the base user-module handler resolves the path. It may
        // throw MissingURLMapEntryException.
        if (urlMap.getResponse() == null) {
            AdUserModuleURLMapHandler adUserModuleURLMapHandler = new AdUserModuleURLMapHandler();

            return adUserModuleURLMapHandler.getMap(pathInfo, request);
        }

        return urlMap;

    }
}
