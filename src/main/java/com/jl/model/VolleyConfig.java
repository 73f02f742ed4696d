/*
 * Shared constants for the request classes, including the 100-second initial timeout and the
 * 30-character multipart boundary length.
 */
package com.jl.model;

/**
 * VolleyConfig：<br>
 * 实现Volley框架全局统一配置
 */
public class VolleyConfig {
    public static final String TAG = "volley";
    public static byte[] cachedData;
    //MultipartEntity中boundary的长度
    public static final int MAX_BOUNDARY_LENGTH = 30;
    //连接超时时间100秒
    public static final int TIMEOUT_MS = 100000;
    public static final int REQUEST_CODE = 9876;
}
