// Stand-in for the host forum's sign-in (not available): a signed-in user may do everything, a guest nothing.
package com.mvnforum.auth;

public class MVNForumPermission {

    private final boolean authenticated;

    public MVNForumPermission(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void ensureCanViewChartAds() throws AuthenticationException {
        ensureAuthenticated();
    }

    public void ensureCanAdminSystem() throws AuthenticationException {
        ensureAuthenticated();
    }

    private void ensureAuthenticated() throws AuthenticationException {
        if (!authenticated) {
            throw new AuthenticationException(AuthenticationException.NOT_LOGIN);
        }
    }
}
