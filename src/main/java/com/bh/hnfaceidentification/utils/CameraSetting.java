/*
 * The choice lives in two places. setCameraId updates Consts.mOpenCameraId and the preferences
 * file, while getCameraId reads the file and falls back to the current Consts value, which is 1
 * unless changed.
 */
package com.bh.hnfaceidentification.utils;

import android.content.Context;

import com.bh.hnfaceidentification.util.Consts;

/**
 * Remembers which camera the user chose (prefs "camera_setting"); the front camera by default.
 */
public class CameraSetting {
	private static final String PREFS = "camera_setting";
	private static final String KEY_CAMERA_ID = "camera_id";

	public static void setCameraId(Context context, int cameraId) {
		Consts.mOpenCameraId = cameraId;
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_CAMERA_ID, cameraId).commit();
	}

	public static int getCameraId(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_CAMERA_ID, Consts.mOpenCameraId);
	}
}
