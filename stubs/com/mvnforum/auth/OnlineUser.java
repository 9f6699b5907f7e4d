// Stand-in for the host forum's sign-in (not available): the current user's permission and locale.
package com.mvnforum.auth;

import java.util.Locale;

public class OnlineUser {

    private final MVNForumPermission permission;
    private final Locale locale;

    public OnlineUser(MVNForumPermission permission, Locale locale) {
        this.permission = permission;
        this.locale = locale;
    }

    public MVNForumPermission getPermission() {
        return permission;
    }

    public Locale getLocale() {
        return locale;
    }
}
