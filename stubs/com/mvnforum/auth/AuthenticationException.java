// Stand-in for the host forum's sign-in (not available): thrown when the user is not signed in or not allowed.
package com.mvnforum.auth;

import java.util.Locale;

public class AuthenticationException extends Exception {

    public static final int NOT_LOGIN = 0;

    private final int reason;

    public AuthenticationException(int reason) {
        super(explain(reason));
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    public String getReasonExplanation() {
        return explain(reason);
    }

    public String getReasonExplanation(Locale locale) {
        return explain(reason);
    }

    private static String explain(int reason) {
        if (reason == NOT_LOGIN) {
            return "You must sign in to use this page.";
        }
        return "Access denied (reason " + reason + ").";
    }
}
