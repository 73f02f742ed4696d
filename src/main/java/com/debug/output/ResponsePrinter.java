/*
 * Logs the raw reply at debug level under the tag Response; null prints as the text "null".
 */
package com.debug.output;

import android.util.Log;

/**
 * 调试输出：把接口返回的原文打印到日志
 */
public class ResponsePrinter {

    private static final String TAG = "Response";

    private ResponsePrinter() {
    }

    public static void print(String response) {
        Log.d(TAG, String.valueOf(response));
    }
}
