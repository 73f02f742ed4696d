/*
 * Puts server result codes and Volley failures into one integer code space and tells screens which
 * codes already got a common message. getErrorMessage classifies through getErrorCode, so the
 * message text and the code always agree.
 */
package com.jl.net;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 结果码：0 为成功；网络错误转为本地码 -10000（超时）、-10001（无连接）、-10002（其他请求错误）；
 * 100（掉线）、1000（无 token）与上述网络错误由公共处理（ResponseErrorHandler）统一提示
 */
public class ResultCodeChecker {

    public static final int SUCCESS = 0;
    public static final int ERROR_TIMEOUT = -10000;
    public static final int ERROR_NO_CONNECTION = -10001;
    public static final int ERROR_REQUEST = -10002;
    public static final int OFFLINE = 100;
    public static final int NO_TOKEN = 1000;

    private ResultCodeChecker() {
    }

    public static boolean isSuccessCode(int code) {
        return code == SUCCESS;
    }

    /**
     * 已由公共处理提示过、界面无需再提示的结果码
     */
    public static boolean isHandledCode(int code) {
        return code == ERROR_TIMEOUT || code == ERROR_NO_CONNECTION || code == ERROR_REQUEST
                || code == OFFLINE || code == NO_TOKEN;
    }

    public static int getErrorCode(VolleyError error) {
        // Only TimeoutError and NoConnectionError get their own codes; every other VolleyError
        // subtype, and null, falls to ERROR_REQUEST.
        if (error instanceof TimeoutError) {
            return ERROR_TIMEOUT;
        } else if (error instanceof NoConnectionError) {
            return ERROR_NO_CONNECTION;
        }
        return ERROR_REQUEST;
    }

    public static String getErrorMessage(VolleyError error, Context context) {
        switch (getErrorCode(error)) {
            case ERROR_TIMEOUT:
                return "网络连接超时，请稍后重试";
            case ERROR_NO_CONNECTION:
                return "网络连接失败，请检查网络设置";
            default:
                return "服务器繁忙，请稍后重试";
        }
    }
}
