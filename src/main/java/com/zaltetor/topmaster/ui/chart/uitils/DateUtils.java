package com.zaltetor.topmaster.ui.chart.uitils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the unix times of quote bars (seconds, as text) into K-line labels.
 */
public class DateUtils {

    /**
     * Label of a five-minute bar, e.g. "08-01 10:35".
     */
    public static String UnixToMinute5Date(String unixTime) {
        return format(unixTime, "MM-dd HH:mm");
    }

    /**
     * Label of a day, week or month bar, e.g. "2017-08-01".
     */
    public static String UnixToDayDate(String unixTime) {
        return format(unixTime, "yyyy-MM-dd");
    }

    private static String format(String unixTime, String pattern) {
        // The text is trimmed before parsing. Null text throws, and so does non-numeric text.
        // Seconds become milliseconds by ×1000, e.g. "1501555200" becomes 1501555200000.
        long seconds = Long.parseLong(unixTime.trim());
        // A new formatter is made per call, so no formatter instance is shared. The result uses
        // the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
