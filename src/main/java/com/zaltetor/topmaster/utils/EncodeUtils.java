/*
 * Static helpers that read the server's timestamp strings and turn them into display texts, plus
 * MD5, decimal formatting, dp conversion and a trading-hours check. The date methods go through
 * parse, which tries the server format and then shorter forms, and most go through format, which
 * returns a caller-chosen fallback when nothing parses. daysAgo decides the today, yesterday and
 * this-year wordings. Each call creates its own SimpleDateFormat, so no formatter state is shared
 * between calls.
 */
package com.zaltetor.topmaster.utils;

import com.zaltetor.topmaster.Application;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Encryption, number and time formatting utilities. The server's time format is "yyyy-MM-dd
 * HH:mm:ss"
 */
public class EncodeUtils {

    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Password MD5 (32 lowercase hex digits)
     */
    public static String getMD5Encode(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // toHexString drops leading zeros, so the byte 0x0a alone would give one digit;
                // the added 0 keeps each byte at two digits and the result at 32.
                if ((b & 0xFF) < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * String with decimals decimal places
     */
    public static String Float2Str(float value, int decimals) {
        // Locale.US keeps the dot as decimal separator; e.g. 3.14159 with 2 gives 3.14, and with 0
        // gives 3.
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    /**
     * Rounds half up to decimals decimal places
     */
    public static float FloatSplit(float value, int decimals) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        // Going through Float.toString rounds the short decimal text, not the binary value: 2.675f
        // becomes 2.68, where the float's exact value 2.67499... would give 2.67.
        return new BigDecimal(Float.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Truncates a number string to decimals decimal places
     */
    public static String StrSplit(String value, int decimals) {
        if (value == null) {
            return "";
        }
        int dot = value.indexOf('.');
        // No dot, or no more digits than asked, leaves the string as is; e.g. 3.14159 with 2 is
        // cut to 3.14 without rounding, while 3.1 with 2 stays 3.1.
        if (dot < 0 || value.length() <= dot + 1 + decimals) {
            return value;
        }
        return value.substring(0, dot + 1 + decimals);
    }

    public static int dip2px(int dp) {
        // Adding 0.5 rounds to nearest for positive values, e.g. 3dp at density 1.5 is 4.5 and
        // becomes 5.
        float scale = Application.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Whether within trading hours (weekdays 9:15-11:30, 13:00-15:00, Beijing time)
     */
    public static boolean startTimer() {
        // Beijing time is used whatever the device's zone, and weekends are always outside.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        int day = now.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
            return false;
        }
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Bounds are inclusive: 555 (9:15) to 690 (11:30) and 780 (13:00) to 900 (15:00), so 15:00
        // counts and 15:01 does not.
        return (minutes >= 9 * 60 + 15 && minutes <= 11 * 60 + 30)
                || (minutes >= 13 * 60 && minutes <= 15 * 60);
    }

    public static Calendar Str2Date(String time) {
        Calendar calendar = Calendar.getInstance();
        // When the string does not parse, the calendar still holds the current time.
        Date date = parse(time);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public static String formatHourAndMinute(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /**
     * The date as the number yyyyMMdd, for sorting
     */
    public static String getTime(String time) {
        // Unparseable input gives "0", which sorts before any real date.
        return format(time, "yyyyMMdd", "0");
    }

    /**
     * The date as the number yyyyMMdd, for sorting
     */
    public static String getData(String time) {
        return format(time, "yyyyMMdd", "0");
    }

    /**
     * HH:mm of an intraday trade time
     */
    public static String FomatHourMinuteByTime(String time) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        // Only the part after the last space counts, so a full server timestamp keeps just its
        // time.
        int space = t.lastIndexOf(' ');
        if (space >= 0) {
            t = t.substring(space + 1);
        }
        if (t.indexOf(':') > 0) {
            // A clock time keeps its first five chars: 09:30:00 gives 09:30.
            return t.length() >= 5 ? t.substring(0, 5) : t;
        }
        if (t.length() >= 4 && t.matches("\\d+")) {
            // Digit-only times are padded to even length: 93000 becomes 093000 and gives 09:30;
            // 1305 gives 13:05.
            if (t.length() % 2 == 1) {
                t = "0" + t;
            }
            return t.substring(0, 2) + ":" + t.substring(2, 4);
        }
        return t;
    }

    /**
     * Today shows "今天 HH:mm", yesterday "昨天 HH:mm", anything else "MM-dd HH:mm"
     */
    public static String formatTimeByDay(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        int days = daysAgo(date);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        // daysAgo is negative for a later day this year, so future times fall through to the MM-dd
        // form.
        if (days == 0) {
            return "今天 " + hm;
        } else if (days == 1) {
            return "昨天 " + hm;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Today shows only HH:mm, anything else "MM-dd HH:mm"
     */
    public static String formatTimeByDayTwo(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        if (daysAgo(date) == 0) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * "M月d日 HH:mm"
     */
    public static String formatTimeByDayThree(String time) {
        return format(time, "M月d日 HH:mm", time == null ? "" : time);
    }

    /**
     * Expiry date "yyyy-MM-dd"
     */
    public static String formatTimeByDayFour(String time) {
        return format(time, "yyyy-MM-dd", time == null ? "" : time);
    }

    public static String formatTimeByWareHouse(String time) {
        return format(time, "yyyy-MM-dd", time == null ? "" : time);
    }

    public static String formatHourByWareHouse(String time) {
        return format(time, "HH:mm", "");
    }

    /**
     * Today shows HH:mm, this year "MM-dd HH:mm", earlier "yyyy-MM-dd"
     */
    public static String formatTeacherLiveTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        if (daysAgo(date) == 0) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static String format(String time, String pattern, String fallback) {
        Date date = parse(time);
        return date == null ? fallback : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String t = time.trim();
        // Order matters: parse need not use the whole text, so trying yyyy-MM-dd first would read
        // a full timestamp and drop its time; with leniency off, a field such as month 13 fails
        // instead of rolling over.
        String[] patterns = {SERVER_TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                sdf.setLenient(false);
                return sdf.parse(t);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static int daysAgo(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            // Same year: the difference of day numbers, 0 for today, 1 for yesterday, negative for
            // later days.
            return today.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        }
        // Across a year boundary only yesterday is told apart, e.g. the last day of a year seen on
        // the first of the next gives 1; everything else gives -1, which callers treat as an older
        // day.
        today.add(Calendar.DAY_OF_YEAR, -1);
        boolean yesterday = then.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        return yesterday ? 1 : -1;
    }
}
