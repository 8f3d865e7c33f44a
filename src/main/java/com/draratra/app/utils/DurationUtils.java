/*
 * Turns a duration in milliseconds into zero-padded minutes and seconds, so 125000 ms becomes 125
 * s, which is 2 min 5 s, shown as "02:05".
 */
package com.draratra.app.utils;

public class DurationUtils {

    public static String formatDuration(long duration) {
        // Integer division drops fractional seconds, so 1999 ms counts as 1 s.
        int seconds = (int) (duration / 1000);
        int minute = 0;
        if (60 <= seconds) {
            minute = seconds / 60;
            seconds = seconds - minute * 60;
        }
        // A negative duration leaves minute at 0 and clamps seconds, giving "00:00". Minutes have
        // no cap, so 6000 s prints "100:00".
        if (seconds < 0) seconds = 0;

        StringBuilder sb = new StringBuilder();
        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }
        if (seconds < 10) {
            sb.append("0").append(seconds);
        } else {
            sb.append(seconds);
        }

        return sb.toString();
    }
}
