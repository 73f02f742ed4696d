/*
 * Sends each severity to the android.util.Log method of the same level, using the caller's tag and
 * message unchanged.
 */
package com.jl.logger;

import android.util.Log;

/**
 * Log Render to Logcat
 */

public class LogcatPrinter implements LogPrinter {

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void wtf(String tag, String msg) {
        // Log.wtf reports a failure that should never happen; depending on system settings it can
        // end the process.
        Log.wtf(tag, msg);
    }
}
