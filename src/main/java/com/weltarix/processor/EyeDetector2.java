/*
 * Runs a native CNN detector that labels each cell of a small output grid over a face region, then
 * turns that grid into at most two eye rectangles in image coordinates. Init must succeed before
 * EyeDetect or getBitmap, because it stores the native handle and allocates the result grid and
 * the bitmap. Finalize releases the handle and clears the init flag. EyeDetect converts the image
 * to 8-bit gray, reshapes the face box, and runs the native call into mResult. It then scans the
 * grid for eyes from left to right, drops rects below the filter sizes, and scales the rest back
 * onto the face. getBitmap renders the most recent mResult.
 */
package com.weltarix.processor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;

import com.weltarix.data.ImageStruct;
import com.weltarix.utils.FileTool;

import java.util.ArrayList;
import java.util.List;

class EyeDetector2 {
	private static final String TAG = EyeDetector2.class.toString();

	private boolean mIsInitSuccess = false;
	private  long mHandle = 0;
	/**
	 * One-element out parameter through which NativeCDNNDetector.Init returns the handle.
	 */
	private long[] mHandleOutput = new long[1];

	/**
	 * Minimum eye width and height, in output-grid cells; rects below either are dropped, and the
	 * default 0 keeps all.
	 */
	private int filterW = 0, filterH = 0;
	private ImageBuffer mImageBuffer = new ImageBuffer();
	private static EyeDetector2 sInstance;
	private int mNormWidth =  NativeCDNNDetector.NORMALIZE_SMALL_SIZE[0];
	private int mNormHeight = NativeCDNNDetector.NORMALIZE_SMALL_SIZE[1];
	private float mNormRatio = (float)mNormWidth / mNormHeight;
	private int mOutputWidth = NativeCDNNDetector.OUTPUT_SMALL_SIZE[0];
	private int mOutputHeight = NativeCDNNDetector.OUTPUT_SMALL_SIZE[1];
	int[] mResult;
	private Bitmap mBitmap;
	public static final int DETECT_ALIVE_EYE = 1;
	
	private EyeDetector2 () {
	}
	
	public static EyeDetector2 getInstance() {
		if(sInstance == null) {
			sInstance = new EyeDetector2();
		}
		return sInstance;
	}
	
	public void setFilterW(int w) {
		this.filterW = w;
	}
	
	public void setFilterH (int h) {
		this.filterH = h;
	}
	
	public void copyAssetsFiles (Context context, String fileFullPath) {
		FileTool.copyAssetFiles(context, fileFullPath);
	}

	public boolean isInitSuccess() {
		return mIsInitSuccess;
	}
	
	public boolean LicenseServerConfig( String ip, int port) {
		int ret = NativeCDNNDetector.LicenseServerConfig(ip, port);
		if (ret != 0) {
			Log.e(TAG, "LicenseServerConfig error code:" + ret);
			return false;
		} else {
			return true;
		}
	}
		
	public boolean Init (Context context, String basePath) {
		String assetsPath = basePath + "/assets/";
		String modelPath = FileTool.TestFileExist(basePath + "/assets/eye_parsing_20151004_fix.model");
		logEmpty(modelPath);
		// Re-initialising releases the previous native handle first.
		if (mIsInitSuccess) {
			Finalize();
		}
		int ret = NativeCDNNDetector.Init(modelPath, assetsPath, context, mHandleOutput, 
				mNormWidth, mNormHeight, mOutputWidth, mOutputHeight);
		// A negative code means failure; zero or positive counts as success.
		if (ret < 0 ) {
			Log.e(TAG, "NativeEyeDetector.Init failed:" + ret);
			this.mIsInitSuccess = false;
		} else {
			this.mIsInitSuccess = true;
			this.mHandle = mHandleOutput[0];
			mResult = new int[mOutputWidth * mOutputHeight];
			Bitmap.Config config = Bitmap.Config.ARGB_8888;		
			mBitmap = Bitmap.createBitmap( mOutputWidth,  mOutputHeight, config );
			Log.e(TAG, "Init" + " Handle :" + this.mHandle);
		}

		return this.mIsInitSuccess;
	}
	
	private void logEmpty (String string) {
		if ((string == null) || (string.trim().length() == 0)) {
			Log.d(TAG, "isEmtpy");
		}
	}
	
	public synchronized void Finalize () {
		// The handle starts at 0 and is set to -1 here, so a repeated Finalize skips the native
		// release.
		if ( this.mHandle > 0) {
			NativeCDNNDetector.Finalize(this.mHandle);
			mImageBuffer.clear();
		}
		this.mHandle = -1;
		this.mIsInitSuccess = false;
	}
	
	public List<Rect> EyeDetect (ImageHolder image_holder, ImageStruct.ImageResult.FaceRect faceRect) {
		byte[] buffer = mImageBuffer.getGray8(image_holder);
		image_holder.convertToGray8(image_holder, buffer);
		int imageHeight = image_holder.getHeight();
		int imageWidth = image_holder.getWidth16();
		int faceWidth = faceRect.mRect_right - faceRect.mRect_left;
		int faceHeight = faceRect.mRect_bottom - faceRect.mRect_top;
		// Adjust the face height to the aspect ratio of the normalized input
		faceHeight = (int)(faceWidth / mNormRatio);
		// This mutates the caller's face rect, and rePositionRect later scales by this new height;
		// for example, width 120 with a ratio of 1.5 gives height 80.
		faceRect.mRect_bottom = faceRect.mRect_top + faceHeight;
		int length = mResult.length;
		// The grid is zeroed before each call so every run starts with no cell labelled.
		for (int i = 0; i < length; i ++) {
			mResult[i] = 0;
		}
		int ret = NativeCDNNDetector.Execute(this.mHandle,
				buffer, imageWidth, imageHeight, imageWidth,
				faceRect.mRect_left,faceRect.mRect_top, faceWidth, faceHeight, mResult);
		List <Rect> result = new ArrayList<Rect>();
		if (ret == 0) {
			int start_x = 0, start_y = 0;
			// The first scan starts at column 0; the second starts one column past the first eye's
			// right edge, so the second eye always lies to its right.
			Rect eye = BinaryImageUtil.getEye(mResult, mOutputWidth, mOutputHeight, start_x, start_y);
			if (eye != null) {
				result.add(eye);
				start_x = eye.right + 1;
				if (start_x < mOutputWidth)  {
					eye = BinaryImageUtil.getEye(mResult, mOutputWidth, mOutputHeight, start_x, start_y);
					if (eye != null ) {
						result.add(eye);
					}
				}
			}
			
			// Iterating backwards keeps indices of unvisited entries stable while removing.
			for (int i = result.size() - 1; i >= 0 ; i --) {
				Rect rect = result.get(i);
				if (rect.width() < filterW) {
					result.remove(rect);
				} else if (rect.height() < filterH) {
					result.remove(rect);
				}
			}
			
			for (Rect rect : result) {
				rePositionRect (rect, faceRect);
			}
		} 
		
		return result;
	}

	// Scales a rect from the output grid to the face size and moves it to image coordinates
	private void rePositionRect (Rect rect, ImageStruct.ImageResult.FaceRect faceRect) {
		float width = 1f * (faceRect.mRect_right - faceRect.mRect_left + 1);
		float height = 1f * (faceRect.mRect_bottom - faceRect.mRect_top + 1);
		
		// Sizes are inclusive, hence the +1 above; for example, a face 99 wide becomes 100, and
		// with an output width of 50 the ratio is 2, so left 10 maps to 20 before the face offset
		// is added.
		float w_ratio = width / mOutputWidth;
		float h_ratio = height / mOutputHeight;
		
		rect.left  = (int) ( rect.left * w_ratio );
		rect.right = (int) ( rect.right * w_ratio );
		rect.top = (int) ( rect.top * h_ratio );
		rect.bottom =(int) ( rect.bottom * h_ratio );
		
		rect.left += faceRect.mRect_left;
		rect.top += faceRect.mRect_top;
		rect.right += faceRect.mRect_left;
		rect.bottom += faceRect.mRect_top;
	}
	
	public Bitmap getBitmap () {
		// Here y walks columns and x walks rows, so pos indexes mResult row by row; cells labelled
		// DETECT_ALIVE_EYE are drawn red and all others green.
		for (int y = 0; y < mOutputWidth; y++ ) {
			for (int x = 0; x < mOutputHeight; x ++) {
				int pos = y + x * mOutputWidth;
				int value = mResult[pos];
				int color = Color.GREEN;
				if (value == DETECT_ALIVE_EYE) {
					color = Color.RED;
				}
				mBitmap.setPixel(y, x, color);
			}
		}
		return mBitmap;
		
	}
	
}
