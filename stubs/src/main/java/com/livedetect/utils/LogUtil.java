// Stand-in for the live-detect SDK's log helper (com.livedetect.utils.LogUtil): writes to logcat.
package com.livedetect.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }
}
