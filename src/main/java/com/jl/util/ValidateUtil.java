/*
 * Checks phone number strings against patterns that must match the whole string; null never
 * matches.
 */
package com.jl.util;

import java.util.regex.Pattern;

/**
 * 号码格式校验
 */
public class ValidateUtil {

    /**
     * 11 位手机号，1 开头、第二位 3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 固定电话：可带 3-4 位区号（可用 - 分隔），号码 7-8 位
     */
    private static final Pattern LANDLINE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");

    private ValidateUtil() {
    }

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 手机号或固定电话
     */
    public static boolean isPhoneNumber(String phone) {
        // "010-12345678" and "12345678" pass as landline numbers. "010 12345678" fails, because
        // only a hyphen may separate the area code.
        return isMobile(phone) || (phone != null && LANDLINE.matcher(phone).matches());
    }
}
