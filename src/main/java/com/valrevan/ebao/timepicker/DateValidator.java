/*
 * Checks whether a string parses under a given date pattern using strict, non-lenient rules.
 */
package com.valrevan.ebao.timepicker;

import java.text.SimpleDateFormat;

public class DateValidator {
    /**
     * 判断时间是否有效
     */
    public static boolean isValidDate(String str, String formatStr) {
        boolean convertSuccess = true;
        if (!isNull(str)) {
            SimpleDateFormat df = new SimpleDateFormat(formatStr);
            // Strict mode makes out-of-range fields such as "2023-02-30 10:00" throw instead of
            // rolling over into the next month.
            df.setLenient(false);
            try {
                // Any exception counts as invalid, including a ParseException for empty or
                // mismatched text; the formatted result is discarded.
                df.format(df.parse(str));
            } catch (Exception e) {
                // 如果抛出异常，就说明格式不对
                convertSuccess = false;
            }
        } else {
            convertSuccess = false;
        }
        return convertSuccess;
    }
    
    /**
     * 判断str是否为null
     */
    public static boolean isNull(String string) {
        if (string == null) {
            return true;
        }
        return false;
    }
}
