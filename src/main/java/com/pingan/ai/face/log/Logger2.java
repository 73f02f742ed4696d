/*
 * Wraps android.util.Log so that every message is dropped unless logging has been switched on.
 * Overloads without a tag use the fixed TAG, and each method maps to one Log level: debug,
 * verbose, info or error.
 */
package com.pingan.ai.face.log;

import android.util.Log;

public class Logger2 {

	public static final String TAG = "PaFaceDetector";
	/**
	 * Off by default; PaFaceDetector.setLogEnabled toggles it for all callers at once.
	 */
	private static boolean enabled = false;

	public static void debug(String tag, String msg){
		if(enabled)
		Log.d(tag, msg);
	}


	public static void debug(String d) {
		if(enabled)
		Log.d(TAG, d);
	}

	public static void verbose(String d) {
		if(enabled)
		Log.v(TAG, d);
	}

	public static void verbose(String tag ,String d) {
		if(enabled)
			Log.v(tag, d);
	}

	/**
	 * Behaves the same as debug with the same arguments.
	 */
	public static void debug2(String d) {
		if(enabled)
		Log.d(TAG, d);
	}

	public static void debug2(String tag, String d) {
		if (enabled)
			Log.d(tag, d);
	}
	public static void info(String tag, String msg){
		if(enabled)
		Log.i(tag, msg);
	}

	public static void info(String d) {
		if(enabled)
		Log.i(TAG, d);
	}

	public static void error(String tag, String d) {
		if(enabled)
		Log.e(tag, d);
	}


	public static void error(String d) {
		if(enabled)
		Log.e(TAG, d);
	}


    public static void setEnabled(boolean isEnabled) {
        Logger2.enabled = isEnabled;
    }

}
