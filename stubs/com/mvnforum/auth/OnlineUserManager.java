// Stand-in for the host forum's sign-in (not available): signed in means the container's remote user is set.
package com.mvnforum.auth;

import javax.servlet.http.HttpServletRequest;

import net.myvietnam.mvncore.web.GenericRequest;

public final class OnlineUserManager {

    private static final OnlineUserManager INSTANCE = new OnlineUserManager();

    private OnlineUserManager() {
    }

    public static OnlineUserManager getInstance() {
        return INSTANCE;
    }

    public OnlineUser getOnlineUser(GenericRequest request) throws AuthenticationException {
        return getOnlineUser(request.getServletRequest());
    }

    public OnlineUser getOnlineUser(HttpServletRequest request) throws AuthenticationException {
        boolean authenticated = request.getRemoteUser() != null;
        return new OnlineUser(new MVNForumPermission(authenticated), request.getLocale());
    }

    public void updateOnlineUserAction(GenericRequest request, Action action) {
        request.getServletRequest().getSession().setAttribute("mvnforum.OnlineUserAction", action);
    }
}
