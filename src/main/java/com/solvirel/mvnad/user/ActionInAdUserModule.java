package com.solvirel.mvnad.user;

import com.mvnforum.auth.AbstractAction;
import com.mvnforum.auth.Action;

import net.myvietnam.mvncore.exception.MissingURLMapEntryException;
import net.myvietnam.mvncore.web.GenericRequest;

/**
 * What a user is doing in the ad user module: the URL of the request.
 */
public class ActionInAdUserModule extends AbstractAction implements Action {

    public ActionInAdUserModule(GenericRequest request, String URI)
            throws MissingURLMapEntryException {
        this.url = request.getServletRequest().getServletPath() + URI;
        this.desc = "Ad user module: " + URI;
    }
}
