package com.solvirel.mvnad;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The ad server's messages, from the bundle mvnad_i18n on the classpath.
 */
public class MVNAdResourceBundle {

    private static final String BUNDLE_NAME = "mvnad_i18n";

    private MVNAdResourceBundle() {
    }

    public static String getString(Locale locale, String key) {
        return ResourceBundle.getBundle(BUNDLE_NAME, locale).getString(key);
    }
}
