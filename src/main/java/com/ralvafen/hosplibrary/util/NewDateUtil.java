/*
 * Shifts a yyyy-MM-dd date one day forward or back through Calendar, which rolls over month and
 * year ends. For example, the last day of a year plus one gives the first day of the next year.
 */
package com.ralvafen.hosplibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * yyyy-MM-dd 日期加减一天
 */
public class NewDateUtil {

    public static String addDay(String date) {
        return moveDays(date, 1);
    }

    public static String subDay(String date) {
        return moveDays(date, -1);
    }

    private static String moveDays(String date, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }
}
