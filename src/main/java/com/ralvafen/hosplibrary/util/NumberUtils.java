/*
 * Rounds numbers to two decimal places and converts between numbers and text. Each helper builds
 * its own DecimalFormat per call, so no state is shared. Parse and format failures are printed and
 * replaced by zero or "0.00" instead of being thrown.
 */
package com.ralvafen.hosplibrary.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字转换帮助类
 */
public class NumberUtils {

    /**
     * 保留2位小数点
     *  123.787   ->  123.79
     * @param num  123.7477  , 231
     */
    public static float float2(float num) {
        // US symbols keep the decimal point a dot, so Float.parseFloat below accepts the text. No
        // integer digit is forced, so 0.5 formats as ".50", which still parses.
        DecimalFormat df = new DecimalFormat( "#.00", DecimalFormatSymbols.getInstance(Locale.US) );
        String s = "0.00";


        try {
            s = df.format(num);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Float.parseFloat(s);
    }


    /**
     * 保留2位小数点
     *  123.787   ->  123.79
     * @param num  123.7477  , 231
     */
    public static String float2str(float num) {
        // Uses the default locale's symbols with thousands grouping; under comma grouping, 1234.5f
        // gives "1,234.50".
        DecimalFormat df = new DecimalFormat( "###,##0.00" ); //显示千分位

        String s = "0.00";

        try {
            s = df.format(num);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }


    /**
     * 保留2位小数点
     *  123.787   ->  123.79
     * @param num  123.7477  , 231
     */
    public static String double2(double num) {
        DecimalFormat df = new DecimalFormat( "###,##0.00" );  //显示千分位
        //带上千分位格式，方便阅读
        String s = "0.00";

        try {
            s = df.format(num);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }



    /**
     * 保留2位小数点
     *  123.787   ->  123.79
     * @param num  123.7477  , 231
     */
    public static String double2(String num) {
        double val = 0;
        try {
            // Null or non-numeric text throws here and leaves val at 0, so the result is "0.00".
            val = Double.parseDouble(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DecimalFormat df = new DecimalFormat( "###,##0.00" );
        //带上千分位格式，方便阅读
        String s = "0.00";

        try {
            s = df.format(val);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }



    /**
     * String -> double
     * @param num
     */
    public static double str2double(String num) {
        double val = 0;
        // Null or empty input skips parsing and returns 0. Unparseable text also yields 0, so a
        // result of 0 does not tell a real zero from bad input.
        if (!TextUtils.isEmpty(num)){
            try {
                val = Double.parseDouble(num);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return val;
    }


}
