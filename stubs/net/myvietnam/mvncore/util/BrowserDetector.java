// Replacement for the mvncore utility library (not available): reads browser, platform and language from request headers.
package net.myvietnam.mvncore.util;

import javax.servlet.http.HttpServletRequest;

import eu.bitwalker.useragentutils.UserAgent;

public class BrowserDetector {

    private final String userAgentString;
    private final String acceptLanguage;
    private final UserAgent userAgent;

    public BrowserDetector(HttpServletRequest request) {
        String header = request.getHeader("User-Agent");
        this.userAgentString = header == null ? "" : header;
        this.acceptLanguage = request.getHeader("Accept-Language");
        this.userAgent = UserAgent.parseUserAgentString(userAgentString);
    }

    public String getUserAgentString() {
        return userAgentString;
    }

    public String getBrowserPlatform() {
        return userAgent.getOperatingSystem().getName();
    }

    public String getBrowserName() {
        // the family ("Firefox", "Chrome"): this library reads a recent version number wrongly
        return userAgent.getBrowser().getGroup().getName();
    }

    public String getBrowserLanguage() {
        if (acceptLanguage == null) {
            return "";
        }
        String first = acceptLanguage.split(",")[0];
        int semicolon = first.indexOf(';');
        if (semicolon >= 0) {
            first = first.substring(0, semicolon);
        }
        return first.trim();
    }
}
