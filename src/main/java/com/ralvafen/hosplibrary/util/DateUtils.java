/*
 * Formats dates with Locale.CHINA patterns and computes day differences. Every call builds its own
 * SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.ralvafen.hosplibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurrentTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /** 当前日期 yyyy-MM-dd */
    public static String getCurrentDate() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /** 当前年份 yyyy */
    public static String getCurrentYear() {
        return format(new Date(), "yyyy");
    }

    /** 毫秒时间 → yyyy-MM-dd HH:mm */
    public static String formatDate(long time) {
        return format(new Date(time), "yyyy-MM-dd HH:mm");
    }

    /** 毫秒时间 → yyyy-MM-dd */
    public static String formatLongDate(long time) {
        return format(new Date(time), "yyyy-MM-dd");
    }

    /** 剩余毫秒数 → mm:ss */
    public static String formatLongTime(long time) {
        // For example, 125000 ms is 125 s and gives 02:05. Minutes wrap at 60, so 3725000 ms (62
        // min 5 s) also shows 02:05.
        long seconds = time / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60 % 60, seconds % 60);
    }

    /**
     * 两个 yyyy-MM-dd 日期相差的天数（end - begin）；不能解析时为 0
     */
    public static int dayDifference(String begin, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // The difference is rounded rather than truncated, so a span that crosses a 23- or
            // 25-hour day still counts whole days. Dates two days apart give 2, or -2 when the
            // order is reversed.
            long diff = sdf.parse(end).getTime() - sdf.parse(begin).getTime();
            return (int) Math.round(diff / (24d * 60 * 60 * 1000));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        } catch (NullPointerException e) {
            return 0;
        }
    }
}
