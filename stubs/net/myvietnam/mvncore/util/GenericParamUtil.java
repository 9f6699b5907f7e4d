// Replacement for the mvncore utility library (not available): reads string, integer and date parameters of a GenericRequest.
package net.myvietnam.mvncore.util;

import java.util.Calendar;
import java.util.TimeZone;

import net.myvietnam.mvncore.exception.BadInputException;
import net.myvietnam.mvncore.web.GenericRequest;

public final class GenericParamUtil {

    private GenericParamUtil() {
    }

    public static String getParameter(GenericRequest request, String name) {
        return ParamUtil.trimToEmpty(request.getParameter(name));
    }

    public static int getParameterInt(GenericRequest request, String name) throws BadInputException {
        return ParamUtil.parseInt(request.getParameter(name), name);
    }

    public static java.sql.Date getParameterDate(GenericRequest request, String dayParam,
            String monthParam, String yearParam) throws BadInputException {
        int day = getParameterInt(request, dayParam);
        int month = getParameterInt(request, monthParam);
        int year = getParameterInt(request, yearParam);
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.setLenient(false);
        cal.clear();
        cal.set(year, month - 1, day);
        try {
            return new java.sql.Date(cal.getTimeInMillis());
        } catch (IllegalArgumentException e) {
            throw new BadInputException("Invalid date: day " + day + ", month " + month + ", year " + year + ".");
        }
    }
}
