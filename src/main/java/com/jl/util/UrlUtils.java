package com.jl.util;

/**
 * 网址判断
 */
public class UrlUtils {

    private UrlUtils() {
    }

    /**
     * 以 http:// 或 https:// 开头
     */
    public static boolean isUrl(String url) {
        if (url == null) {
            return false;
        }
        String s = url.trim().toLowerCase();
        return s.startsWith("http://") || s.startsWith("https://");
    }
}
