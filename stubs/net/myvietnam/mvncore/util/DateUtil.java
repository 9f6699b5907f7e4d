// Replacement for the mvncore utility library (not available): GMT timestamps and day/hour boundaries.
package net.myvietnam.mvncore.util;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

public final class DateUtil {

    private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    private DateUtil() {
    }

    public static Timestamp getCurrentGMTTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    public static Timestamp getStartDate(Timestamp time) {
        Calendar cal = toCalendar(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        return atMinute(cal, 0, 0, 0);
    }

    public static Timestamp getEndDate(Timestamp time) {
        Calendar cal = toCalendar(time);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        return atMinute(cal, 59, 59, 999);
    }

    public static Timestamp getStartHour(Timestamp time) {
        return atMinute(toCalendar(time), 0, 0, 0);
    }

    public static Timestamp getEndHour(Timestamp time) {
        return atMinute(toCalendar(time), 59, 59, 999);
    }

    private static Calendar toCalendar(Timestamp time) {
        Calendar cal = Calendar.getInstance(GMT);
        cal.setTimeInMillis(time.getTime());
        return cal;
    }

    private static Timestamp atMinute(Calendar cal, int minute, int second, int millis) {
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        cal.set(Calendar.MILLISECOND, millis);
        return new Timestamp(cal.getTimeInMillis());
    }
}
