/*
 * Forwards debug and error messages unchanged to Android's Log under the caller's tag.
 */
package com.weltarix.utils;

import android.util.Log;

/**
 * Log of the liveness engine.
 */
public class LogManager {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
