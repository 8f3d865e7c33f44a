/*
 * Converts between dates and display strings with SimpleDateFormat patterns, building a new
 * formatter on each call so no formatter is shared. The string methods parse an ISO-style day or
 * date-time and then reformat it. A null input gives an empty string, while a parse failure gives
 * either the input unchanged or an empty string, depending on the method. Every pattern uses the
 * default locale and time zone, and parsing is lenient, so an out-of-range field such as month 13
 * rolls over into the next year.
 */
package com.draratra.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Milliseconds in 24 hours: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static long ONE_DAY_MILLIS = 86400000L;

    /**
     * Formats a Date as a dash-separated day such as 2017-09-01, which is the same text
     * formatIsoDay produces.
     */
    public static String formatDay(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Formats epoch millis as a 24-hour clock time such as 13:05 in the default time zone,
     * dropping the date part.
     */
    public static String formatTime(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(millis));
    }

    /**
     * Yields midnight of the day in the default time zone, or null if parsing throws. Parsing
     * reads from the start and ignores trailing text, so "2017-09-01 10:00" also yields that day's
     * midnight.
     */
    public static Date parseDay(String isoDay) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(isoDay);
        } catch (Exception ex) {
            return null;
        }
    }

    public static String formatSlashDateTime(String isoDateTime) {
        // input format: 2000-01-01 00:00:00
        // output format: 2000/01/01
        if (isoDateTime == null) return "";
        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = isoFormat.parse(isoDateTime);
            SimpleDateFormat slashFormat = new SimpleDateFormat("yyyy/MM/dd");
            return slashFormat.format(d);
        } catch (Exception ex) {
            ex.printStackTrace();
            // On a parse failure the input is returned unchanged, so the caller still gets
            // displayable text.
            return isoDateTime;
        }
    }

    public static String formatSlashDay(String isoDateTime) {
        // input format: 2017-01-01
        // output format: 2017/01/01
        if (isoDateTime == null) return "";
        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d = isoFormat.parse(isoDateTime);
            SimpleDateFormat slashFormat = new SimpleDateFormat("yyyy/MM/dd");
            return slashFormat.format(d);
        } catch (Exception ex) {
            ex.printStackTrace();
            // As in formatSlashDateTime, an unparsable day comes back unchanged.
            return isoDateTime;
        }
    }

    public static String formatShortDateTime(String isoDateTime) {
        // input format: 2000-01-01 00:00:00
        // output format: 01-01 00:00
        if (isoDateTime == null) return "";
        String outputDateTime = "";

        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = isoFormat.parse(isoDateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            outputDateTime = sdf.format(d);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Unlike the slash variants, a parse failure leaves outputDateTime empty, so "" is
        // returned rather than the input.
        return outputDateTime;
    }

    public static String formatYearMonth(String isoDateTime) {
        // input format: 2000-01-01
        // output format: 2000/01
        if (isoDateTime == null) return "";
        String outputDateTime = "";

        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d = isoFormat.parse(isoDateTime);
            // Only the year and month survive, so 2000-01-15 gives 2000/01.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
            outputDateTime = sdf.format(d);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return outputDateTime;
    }

    public static String formatMonthDayCn(String isoDateTime) {
        // input format: 2000-01-01
        // output format: 01月01日
        if (isoDateTime == null) return "";
        String outputDateTime = "";

        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d = isoFormat.parse(isoDateTime);
            // The CJK characters are not pattern letters, so SimpleDateFormat copies them as
            // literal text around the month and day.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            outputDateTime = sdf.format(d);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return outputDateTime;
    }

    public static String formatDayFromDateTime(String isoDateTime) {
        // input format: 2000-01-01 00:00:00
        // output format: 2000-01-01
        if (isoDateTime == null) return "";

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = df.parse(isoDateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached only when parsing throws, so 2000-01-01 23:59:59 gives 2000-01-01, while bad
        // input is returned as it was.
        return isoDateTime;
    }

    public static String formatChineseDateTime(String isoDateTime) {
        // input format: 2017-09-01 01:23:45
        // output format: 2017年09月01日 01:23:45
        if (isoDateTime == null) return "";
        String outputDateTime = "";

        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = isoFormat.parse(isoDateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            outputDateTime = sdf.format(d);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return outputDateTime;
    }

    public static String formatChineseDay(String isoDateTime) {
        // input format: 2017-09-01
        // output format: 2017年09月01日
        if (isoDateTime == null) return "";
        String outputDateTime = "";

        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d = isoFormat.parse(isoDateTime);
            // Delegates to the Date overload further down; outputDateTime stays empty and is
            // returned only when parsing throws.
            return formatChineseDay(d);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return outputDateTime;
    }

    public static String formatSlashShortDateTime(String isoDateTime) {
        // input format: 2000-01-01 00:00:00
        // output format: 01/01 00:00
        if (isoDateTime == null) return "";

        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = isoFormat.parse(isoDateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
            return sdf.format(d);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached only when parsing fails, so the input is returned unchanged.
        return isoDateTime;
    }

    public static long parseDateTimeMillis(String isoDateTime) {
        // input format: 2000-01-01 00:00:00
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date d = ft.parse(isoDateTime);
            return d.getTime();
        } catch (Exception ex) {
            // Callers must treat -1 as "unparsable" rather than as a time.
            return -1;
        }
    }

    /**
     * Formats with the Chinese year, month and day unit characters, for example 2017年09月01日.
     */
    public static String formatChineseDay(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(d);
    }

    public static String formatIsoDay(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }
}
