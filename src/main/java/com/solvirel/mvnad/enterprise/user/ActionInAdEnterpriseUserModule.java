/*
 * Builds an action by copying the url, description, page ID and page parameter from an
 * ActionInAdUserModule made from the same request and URI.
 */
package com.solvirel.mvnad.enterprise.user;

import com.mvnforum.auth.AbstractAction;
import com.mvnforum.auth.Action;
import com.solvirel.mvnad.user.ActionInAdUserModule;

import net.myvietnam.mvncore.exception.MissingURLMapEntryException;
import net.myvietnam.mvncore.web.GenericRequest;

public class ActionInAdEnterpriseUserModule extends AbstractAction implements Action {

    public ActionInAdEnterpriseUserModule(GenericRequest request, String URI)
            throws MissingURLMapEntryException {
        // set it null for future checking
        this.url = null;
        this.desc = null;

        // desc was just set to null, so this branch always runs. A MissingURLMapEntryException
        // thrown while building the ActionInAdUserModule reaches the caller.
        if (this.desc == null) {
            ActionInAdUserModule oldAction = new ActionInAdUserModule(request, URI);
            this.url = oldAction.getUrl();
            this.desc = oldAction.getDesc();
            this.pageID = oldAction.getPageID();
            this.pageParam = oldAction.getPageParam();
        }
    }
}
