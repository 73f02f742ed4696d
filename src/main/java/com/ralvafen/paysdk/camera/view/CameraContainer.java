/*
 * Fills the frame with a SurfaceView and ties a Camera to it. startTake opens the chosen camera on
 * first use and starts preview, attaching the surface at once if it already exists; surfaceCreated
 * attaches it later when the camera was opened first. stopTake only pauses preview and keeps the
 * camera open, while release, which also runs on detach, frees it. curCameraId survives release,
 * so a later startTake reopens the same camera.
 */
package com.ralvafen.paysdk.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Camera preview for the face photo: opens the front camera when there is one, shows its preview
 * and takes the picture. Without a usable camera, takePicture answers with no data.
 */
@SuppressWarnings("deprecation")
public class CameraContainer extends FrameLayout implements SurfaceHolder.Callback {

	private final SurfaceView surfaceView;
	private Camera camera;
	/**
	 * -1 until a camera is chosen; it stays -1 on a device with no cameras.
	 */
	private int curCameraId = -1;
	private boolean surfaceReady;

	public CameraContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		surfaceView = new SurfaceView(context);
		surfaceView.getHolder().addCallback(this);
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void startTake() {
		// An already open camera only restarts its preview, so calling this after stopTake resumes
		// it.
		if (camera != null) {
			camera.startPreview();
			return;
		}
		if (curCameraId < 0) {
			curCameraId = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
		}
		if (curCameraId < 0) {
			return;
		}
		try {
			camera = Camera.open(curCameraId);
			if (surfaceReady) {
				camera.setPreviewDisplay(surfaceView.getHolder());
			}
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the camera is freed and left null, while curCameraId is kept, so a later
			// startTake tries the same id again.
			release();
		}
	}

	public void stopTake() {
		if (camera != null) {
			camera.stopPreview();
		}
	}

	public void takePicture(Camera.PictureCallback callback, Camera.ShutterCallback shutter) {
		if (camera == null) {
			callback.onPictureTaken(null, null);
			return;
		}
		// The raw callback is null, so only the JPEG callback receives data.
		camera.takePicture(shutter, null, callback);
	}

	/**
	 * Changes between the front and the back camera, when the device has both.
	 */
	public void switchCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		if (curCameraId < 0) {
			return;
		}
		Camera.getCameraInfo(curCameraId, info);
		int facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
				? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
		int other = findCamera(facing);
		if (other < 0) {
			return;
		}
		// The current camera is freed before curCameraId changes, so startTake opens the new id
		// instead of restarting the old preview.
		release();
		curCameraId = other;
		startTake();
	}

	public int getCurCameraId() {
		return curCameraId;
	}

	private int findCamera(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		int count = Camera.getNumberOfCameras();
		for (int i = 0; i < count; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				return i;
			}
		}
		// Falls back to camera 0 when no camera faces the wanted way; for example, on a device
		// with only one back camera, the front request picks that camera. It returns -1 only when
		// there are no cameras.
		return count > 0 ? 0 : -1;
	}

	private void release() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag changes here; the camera keeps running until stopTake or release.
		surfaceReady = false;
	}

	@Override
	protected void onDetachedFromWindow() {
		release();
		super.onDetachedFromWindow();
	}
}
