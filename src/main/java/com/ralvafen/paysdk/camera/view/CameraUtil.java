/*
 * Builds a new bitmap through a matrix that rotates by the sensor orientation reported for
 * cameraId and then, for a front camera, flips it horizontally.
 */
package com.ralvafen.paysdk.camera.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

/**
 * Turns a captured picture upright for a portrait screen, mirroring front-camera pictures.
 */
@SuppressWarnings("deprecation")
public class CameraUtil {

	private static CameraUtil instance;

	/**
	 * Lazy creation under the class lock; the instance holds no state.
	 */
	public static synchronized CameraUtil getInstance() {
		if (instance == null) {
			instance = new CameraUtil();
		}
		return instance;
	}

	public Bitmap setTakePicktrueOrientation(int cameraId, Bitmap bitmap) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		Matrix matrix = new Matrix();
		// At 90 or 270 degrees the width and height swap in the result, so 640x480 becomes
		// 480x640.
		matrix.postRotate(info.orientation);
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			matrix.postScale(-1, 1);
		}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
