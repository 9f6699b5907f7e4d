/*
 * Maps a request path to its response page. /viewchart goes to the enterprise chart JSP, and every
 * other path is looked up by the base AdAdminModuleURLMapHandler.
 */
package com.solvirel.mvnad.enterprise.admin;

import com.solvirel.mvnad.admin.AdAdminModuleURLMapHandler;

import net.myvietnam.mvncore.exception.MissingURLMapEntryException;
import net.myvietnam.mvncore.mvnframework.URLMap;
import net.myvietnam.mvncore.web.GenericRequest;

public class EnterpriseAdAdminModuleURLMapHandler {

    public URLMap getMap(String requestURI, GenericRequest genericRequest) 
            throws MissingURLMapEntryException {
        URLMap map = new URLMap();

        if (requestURI.equals("/viewchart")) {
            map.setResponse("/mvnplugin/mvnad/admin/viewchartx.jsp");
        }
        
        // Core
        if (map.getResponse() == null) {
            AdAdminModuleURLMapHandler handler = new AdAdminModuleURLMapHandler();
            map = handler.getMap(requestURI, genericRequest);
        }
        return map;
    }
}
