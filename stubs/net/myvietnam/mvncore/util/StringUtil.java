// Replacement for the mvncore utility library (not available): small string helpers.
package net.myvietnam.mvncore.util;

import java.net.URI;

public final class StringUtil {

    private StringUtil() {
    }

    public static String getEmptyStringIfNull(String value) {
        return value == null ? "" : value;
    }

    public static String getDomainFromURL(String url) {
        if (url == null || url.trim().length() == 0) {
            return "";
        }
        try {
            String host = new URI(url.trim()).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            return "";
        }
    }
}
