/*
 * Two flags decide when the camera is open. previewWanted comes from startPreView and stopPreview,
 * and surfaceReady comes from the surface callbacks. openCamera runs only when both hold and no
 * camera is open, and releaseCamera runs when either goes away. The camera id is read from
 * CameraSetting once and then changes only through switchCamera or a fallback to 0.
 */
package com.bh.hnfaceidentification.utils;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Drives the camera preview on a SurfaceView and hands each preview frame (NV21,
 * sPreviewWidth x sPreViewHeight) to the PreviewCallback. The preview starts once both
 * startPreView was asked for and the surface exists.
 */
public class SFHCameraCallback implements SurfaceHolder.Callback {
	private static final String TAG = "SFHCameraCallback";
	/**
	 * Shared by every instance and requested in openCamera; a size the camera rejects makes
	 * setParameters throw, and the camera is released.
	 */
	public static int sPreviewWidth = 640;
	public static int sPreViewHeight = 480;

	private final SurfaceHolder holder;
	private final Context context;
	private final Camera.PreviewCallback previewCallback;
	private Camera camera;
	private int cameraId;
	/**
	 * 0 until setAdjustType is called; only 2 turns the display and reports a frame rotation.
	 */
	private int adjustType;
	private boolean surfaceReady;
	private boolean previewWanted;

	public SFHCameraCallback(SurfaceHolder holder, Context context, Camera.PreviewCallback previewCallback) {
		this.holder = holder;
		this.context = context;
		this.previewCallback = previewCallback;
		this.cameraId = CameraSetting.getCameraId(context);
		holder.addCallback(this);
	}

	/** How the preview is turned to the screen: 2 = portrait. */
	public void setAdjustType(int adjustType) {
		this.adjustType = adjustType;
	}

	public void startPreView() {
		previewWanted = true;
		if (surfaceReady && camera == null) {
			openCamera();
		}
	}

	public void stopPreview() {
		previewWanted = false;
		releaseCamera();
	}

	/** Switches between the front and the back camera; returns the camera now in use. */
	public int switchCamera() {
		int count = Camera.getNumberOfCameras();
		if (count > 1) {
			// Cycles through all cameras, so with two the id goes from 1 to 0 and back. The new id
			// is not saved to CameraSetting.
			cameraId = (cameraId + 1) % count;
			releaseCamera();
			if (previewWanted && surfaceReady) {
				openCamera();
			}
		}
		return cameraId;
	}

	/** Degrees the frames must turn to stand upright. */
	public int getImageRotation() {
		Camera.CameraInfo info = cameraInfo();
		if (info == null) {
			return 0;
		}
		// Outside portrait mode frames are used as they come, so no rotation is reported.
		if (adjustType != 2) {
			return 0;
		}
		return info.orientation;
	}

	public boolean facingFront() {
		Camera.CameraInfo info = cameraInfo();
		return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
	}

	private Camera.CameraInfo cameraInfo() {
		if (cameraId >= Camera.getNumberOfCameras()) {
			return null;
		}
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		return info;
	}

	private void openCamera() {
		// A stored id that is no longer present on the device falls back to camera 0.
		if (cameraId >= Camera.getNumberOfCameras()) {
			cameraId = 0;
		}
		try {
			camera = Camera.open(cameraId);
		} catch (RuntimeException e) {
			Log.e(TAG, "camera " + cameraId + " unavailable: " + e);
			camera = null;
			return;
		}
		if (camera == null) {
			return;
		}
		try {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(sPreviewWidth, sPreViewHeight);
			camera.setParameters(parameters);
			if (adjustType == 2) {
				Camera.CameraInfo info = cameraInfo();
				if (info != null) {
					// The front camera's image is mirrored, so its angle counts the other way. A
					// front orientation of 270 gives 90, while a back camera at 90 keeps 90.
					camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
							? (360 - info.orientation) % 360 : info.orientation);
				}
			}
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(previewCallback);
			camera.startPreview();
		} catch (IOException e) {
			Log.e(TAG, "preview failed: " + e);
			releaseCamera();
		} catch (RuntimeException e) {
			Log.e(TAG, "preview failed: " + e);
			releaseCamera();
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			// The callback is cleared first so no frame reaches previewCallback once stopping
			// starts; release then frees the camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		surfaceReady = true;
		if (previewWanted && camera == null) {
			openCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// previewWanted stays set, so a recreated surface reopens the camera through
		// surfaceCreated.
		surfaceReady = false;
		releaseCamera();
	}
}
