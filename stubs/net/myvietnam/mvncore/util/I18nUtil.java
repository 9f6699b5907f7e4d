// Replacement for the mvncore utility library (not available): finds the locale of a request.
package net.myvietnam.mvncore.util;

import java.util.Locale;

import net.myvietnam.mvncore.web.GenericRequest;

public final class I18nUtil {

    private I18nUtil() {
    }

    public static Locale getLocaleInRequest(GenericRequest request) {
        Locale locale = request.getServletRequest().getLocale();
        return locale == null ? Locale.getDefault() : locale;
    }
}
