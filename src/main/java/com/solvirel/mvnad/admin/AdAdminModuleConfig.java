package com.solvirel.mvnad.admin;

public class AdAdminModuleConfig {

    private AdAdminModuleConfig() {
    }

    /**
     * The servlet path of the admin module, as mapped in web.xml.
     */
    public static String getUrlPattern() {
        return "/adadmin";
    }
}
