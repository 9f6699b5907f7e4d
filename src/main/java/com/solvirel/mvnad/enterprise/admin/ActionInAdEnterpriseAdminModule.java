package com.solvirel.mvnad.enterprise.admin;

import com.mvnforum.auth.AbstractAction;
import com.mvnforum.auth.Action;
import com.solvirel.mvnad.admin.AdAdminModuleConfig;

import net.myvietnam.mvncore.web.GenericRequest;

/**
 * What an admin is doing, recorded with the online user: the admin URL of the request.
 */
public class ActionInAdEnterpriseAdminModule extends AbstractAction implements Action {

    public ActionInAdEnterpriseAdminModule(GenericRequest request, String URI) {
        this.url = AdAdminModuleConfig.getUrlPattern() + URI;
        this.desc = "Ad admin module: " + URI;
    }
}
