/*
 * Normalizes server strings for display, where a missing value may arrive as null or as the
 * literal text "null". It also masks ID numbers and appends the age unit.
 */
package com.ralvafen.hosplibrary.util;

import android.text.TextUtils;

/**
 * 显示用字符串处理
 */
public class StringUtils {

    /**
     * null 或 "null" 显示为空串
     */
    public static String handleString(String value) {
        // Only null and "null" (after trimming) become empty; whitespace-only text such as "  " is
        // returned unchanged.
        if (value == null || value.trim().equals("null")) {
            return "";
        }
        return value;
    }

    /**
     * 没有值（null、空串、"null"）时显示 "--"
     */
    public static String handleEmptyString(String value) {
        // Unlike handleString, this also treats empty and whitespace-only text as missing.
        if (TextUtils.isEmpty(value) || value.trim().length() == 0 || value.trim().equals("null")) {
            return "--";
        }
        return value;
    }

    /**
     * 身份证号只显示前4位和后4位，中间用 * 代替
     */
    public static String encodeIdNo(String idNo) {
        if (TextUtils.isEmpty(idNo)) {
            return "";
        }
        // Values of eight characters or fewer are returned unmasked.
        if (idNo.length() <= 8) {
            return idNo;
        }
        // An 18-character ID keeps 4 characters at each end and gets 10 asterisks in between.
        StringBuilder sb = new StringBuilder(idNo.substring(0, 4));
        for (int i = 4; i < idNo.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(idNo.substring(idNo.length() - 4));
        return sb.toString();
    }

    /**
     * 纯数字的年龄加上 "岁"
     */
    public static String ageFormat(String age) {
        if (TextUtils.isEmpty(age) || age.trim().equals("null")) {
            return "";
        }
        // Only digit-only values get the unit, for example " 25 " becomes "25岁". Other text is
        // returned untrimmed as given.
        if (age.trim().matches("\\d+")) {
            return age.trim() + "岁";
        }
        return age;
    }

    /**
     * Same result as handleString.
     */
    public static String getFormatString(String value) {
        return handleString(value);
    }
}
