/*
 * One static flag for the whole process, false until setDebug(true). Both log methods do nothing
 * while it is off, and logMessage writes null as "null".
 */
package com.elvinex.pksdk.core;

import android.util.Log;

/**
 * Debug log of the SDK, off until PKSDK.isDebug() turns it on.
 */
public class DebugSwitch {
    private static final String TAG = "PKSDK";
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void logMessage(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logResponse(String response) {
        if (debug) {
            Log.d(TAG, "response: " + response);
        }
    }
}
