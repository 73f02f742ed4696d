/*
 * Switchable error log under one tag. It stays off until setEnabled(true), which
 * PharmacySDKInit.init calls with its logEnabled flag.
 */
package com.valrevan.pharmacy.logger;

import android.util.Log;

/**
 * Log of the pharmacy module, on only when the host enables it in PharmacySDKInit.
 */
public class Logger {
    private static final String TAG = "pharmacy";
    private static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void e(String msg) {
        if (enabled) {
            Log.e(TAG, msg == null ? "null" : msg);
        }
    }
}
