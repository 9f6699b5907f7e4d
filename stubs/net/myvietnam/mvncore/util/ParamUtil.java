// Replacement for the mvncore utility library (not available): reads trimmed and integer request parameters.
package net.myvietnam.mvncore.util;

import javax.servlet.http.HttpServletRequest;

import net.myvietnam.mvncore.exception.BadInputException;

public final class ParamUtil {

    private ParamUtil() {
    }

    public static String getParameter(HttpServletRequest request, String name) {
        return trimToEmpty(request.getParameter(name));
    }

    public static int getParameterInt(HttpServletRequest request, String name) throws BadInputException {
        return parseInt(request.getParameter(name), name);
    }

    static String trimToEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    static int parseInt(String value, String name) throws BadInputException {
        String trimmed = trimToEmpty(value);
        if (trimmed.length() == 0) {
            throw new BadInputException("The parameter '" + name + "' is required.");
        }
        try {
            return Integer.parseInt(trimmed);
        } catch (NumberFormatException e) {
            throw new BadInputException("The parameter '" + name + "' must be an integer.");
        }
    }
}
