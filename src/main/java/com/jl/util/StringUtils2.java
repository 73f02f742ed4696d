/*
 * Two string helpers that accept null: one turns null into an empty string, the other masks
 * characters.
 */
package com.jl.util;

/**
 * 字符串小工具
 */
public class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * null → ""
     */
    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * 用 * 遮住 [start, end) 的字符，如 mask("13812345678", 3, 7) → "138****5678"
     */
    public static String mask(String s, int start, int end) {
        // Strings shorter than end come back unchanged, so a short number is shown unmasked; null
        // is returned as null.
        if (s == null || s.length() < end) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, start));
        for (int i = start; i < end; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(end)).toString();
    }
}
