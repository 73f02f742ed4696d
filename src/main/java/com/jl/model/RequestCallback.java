package com.jl.model;

import com.android.volley.VolleyError;

/**
 * RequestCallback：<br>
 * 定义Volley请求时的回调方法
 */
public interface RequestCallback {

    /**
     * logRequest：<br>
     * 打印请求日志
     */
    void logRequest(String... param);

    /**
     * onSuccess：<br>
     * Volley请求成功后的回调接口
     */
    void onSuccess(Object obj, Object requestTag, Class<?> cls, String... keys);

    /**
     * onError：<br>
     * Volley请求出错后的回调接口
     */
    void onError(VolleyError error, Object requestTag, Class<?> cls, String... keys);

    /**
     * onFinish：<br>
     * Volley请求完成后的回调接口
     */
    void onFinish();
}
