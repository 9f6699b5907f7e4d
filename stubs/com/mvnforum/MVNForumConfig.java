// Stand-in for the host forum's sign-in (not available): the forum configuration used for login redirects.
package com.mvnforum;

public final class MVNForumConfig {

    private MVNForumConfig() {
    }

    public static String getRedirectLoginURL() {
        return "default";
    }
}
