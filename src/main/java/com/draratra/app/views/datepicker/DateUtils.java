/*
 * Date helpers that parse, compare and format text dates, mostly in the "yyyy-MM-dd" form. Each
 * method builds its own SimpleDateFormat per call, so no formatter state is shared between calls.
 * Failure handling differs by method: a parse failure gives "0", -1, null or 0, or falls back to
 * the current time, depending on which helper is called.
 */
package com.draratra.app.views.datepicker;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static com.draratra.app.utils.DateUtils.ONE_DAY_MILLIS;

public class DateUtils {

    /**
     * @return the difference value between dates
     */
    public static String daysBetween(String smdate,String bdate) {
        // The day difference is smdate minus bdate, so a later smdate gives a positive count. For
        // example, smdate five days after bdate returns "5". Integer division drops any partial
        // day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long time1 = sdf.parse(smdate).getTime();
            long time2 = sdf.parse(bdate).getTime();
            long between_days=(time1-time2)/ONE_DAY_MILLIS;
            return ""+between_days;
        } catch (Exception e){
            // Any failure returns "0", including a null argument or an unparseable string.
            return "0";
        }

    }

    /**
     * Calendar numbers the days from Sunday = 1 to Saturday = 7. If parsing fails, the Calendar
     * still holds the current time, so today's weekday is returned instead of an error value.
     */
    public static int getWeekDay(String targetDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        /* 建立 Calendar 物件 */
        Calendar cal = Calendar.getInstance();
        //日期格式測試
        try {
            /*
             * 剖析傳入的日期格式是否正確
             * parse(String str) -->Parses text from the beginning of the given string to produce a date.
             */
            cal.setTime(formatter.parse(targetDate));
        } catch (ParseException pe) {
            //日期格式錯誤
            pe.printStackTrace();
        }
        // 獲得日期的 weekday
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static int getDayOfMonth(String targetDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(formatter.parse(targetDate));
        } catch (ParseException pe) {
            //日期格式錯誤
            pe.printStackTrace();
            // -1 marks an unparseable date. The day cells in the date picker rely on this to show
            // a blank label.
            return -1;
        }

        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static Calendar parseCalendar(String targetDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(formatter.parse(targetDate));
        } catch (ParseException pe) {
            //日期格式錯誤
            pe.printStackTrace();
            // Callers must handle null, which stands for an unparseable date.
            return null;
        }
        return cal;
    }

    public static String formatMonthDay(String dateStr) {
        // Takes the second and third "-" segments unchanged, so leading zeros from the input are
        // kept before the appended month and day characters.
        return dateStr.split("-")[1] + "月" + dateStr.split("-")[2] + "日";
    }

    public static String getDayOfMonthText(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        // Returns the third "-" segment as it stands, without parsing it as a date.
        return dateStr.split("-")[2] ;
    }

    /**
     * 将时间字符串转为时间戳
     **/
    public static long parseTime(String time, String timePattern) {
        // The default of 0 is returned when the pattern is invalid or the text does not match it.
        long timestamp = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(timePattern);
            Date date = dateFormat.parse(time);
            timestamp = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 将时间戳转为时间字符串
     * 默认格式为yyyy-MM-dd
     */
    public static String formatTime(long millis, String format) {
        // A null or empty format falls back to this date-only pattern.
        String dateFormat = "yyyy-MM-dd";
        if (format != null && !format.isEmpty()) {
            dateFormat = format;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(new Date(millis));
    }
}
