/*
 * Converts between epoch milliseconds and text in fixed patterns, and tells whether a moment falls
 * today or yesterday in the device's default time zone. Each call builds its own SimpleDateFormat
 * or Calendar, so no formatter instance is shared between threads.
 */
package com.jl.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化：时间均为毫秒数，界面格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateFormatUtil {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * 用户输入的时间格式（精确到分钟）
     */
    private static final String INPUT_PATTERN = "yyyy-MM-dd HH:mm";

    private DateFormatUtil() {
    }

    /**
     * 当前年份，如 "2024"
     */
    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static String format(long millis, String pattern) {
        // Locale.CHINA fixes digits and month or weekday names whatever the device language is;
        // the time zone is the device default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒数字符串 → "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatTime(String millis) {
        // A non-numeric string throws NumberFormatException. Example: "0" gives "1970-01-01
        // 08:00:00" on a device set to UTC+8.
        return format(Long.parseLong(millis), TIME_PATTERN);
    }

    /**
     * 月份补足两位：5 → "05"
     */
    public static String formatMonth(int month) {
        return month < 10 ? "0" + month : String.valueOf(month);
    }

    /**
     * "yyyy-MM-dd HH:mm" → 毫秒数；格式不符时返回 0
     */
    public static long parseToMillis(String time) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over;
            // "2024-01-32 10:00" parses as February 1.
            return new SimpleDateFormat(INPUT_PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 毫秒数字符串是否为今天
     */
    public static boolean isToday(String millis) {
        return daysBeforeToday(Long.parseLong(millis)) == 0;
    }

    /**
     * 毫秒数字符串是否为昨天
     */
    public static boolean isYesterday(String millis) {
        return daysBeforeToday(Long.parseLong(millis)) == 1;
    }

    /**
     * Compares midnights rather than raw times, so 23:59 yesterday and 00:01 today are one day
     * apart. Rounding instead of truncating absorbs the hour lost or gained when daylight saving
     * time changes between the two dates. Times in the future give negative counts, which neither
     * isToday nor isYesterday accepts.
     */
    private static int daysBeforeToday(long millis) {
        Calendar today = startOfDay(System.currentTimeMillis());
        Calendar day = startOfDay(millis);
        long diff = today.getTimeInMillis() - day.getTimeInMillis();
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
