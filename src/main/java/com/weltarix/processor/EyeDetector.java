/*
 * Wraps a native detector that takes the face area of a grey image and fills a mask of output
 * size, with 1 on eye pixels. Calls must come in order. Init loads the model and allocates the
 * mask and a bitmap. EyeDetect fills the mask and turns it into up to two eye boxes in image
 * coordinates, getBitmap paints the latest mask, and Finalize frees the native handle. One shared
 * instance holds the handle, the mask and the buffers, so each call reuses and overwrites that
 * state.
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
import java.util.Arrays;
import java.util.List;

class EyeDetector {
    private final static String TAG = EyeDetector.class.toString();

    private static EyeDetector sInstance = null;

    public static EyeDetector getInstance() {
        if (null == sInstance) {
            sInstance = new EyeDetector();
        }
        return sInstance;
    }

    //////////////////////////////////////////////////////////
    /// Action value
    //////////////////////////////////////////////////////////
    public final static int DETECT_ALIVE_EYE = 1 << 0;

    private boolean mIsInitSuccess = false;

    /**
     * mHandle is taken from mHandleOutput[0], which native Init fills. It is 0 before Init and -1
     * after Finalize, so Finalize only releases positive handles.
     */
    private long mHandle = 0;
    private long[] mHandleOutput = new long[1];
    /**
     * Minimum eye width and height, in mask pixels; EyeDetect discards any box smaller than these.
     */
    private int filterW = 5;
    private int filterH = 5;

    private ImageBuffer mImageBuffer = new ImageBuffer();

    int[] mResult;

    private int mNormWidth = NativeCDNNDetector.NORMALIZE_BIG_SIZE[0];
    private int mNormHeight = NativeCDNNDetector.NORMALIZE_BIG_SIZE[1];

    private float mNormRatio = (float) mNormWidth / (float) mNormHeight;

    private int mOutputWidth = NativeCDNNDetector.OUTPUT_BIG_SIZE[0];
    private int mOutputHeight = NativeCDNNDetector.OUTPUT_BIG_SIZE[1];

    private Bitmap mBitmap;

    private EyeDetector() {
    }


    public void setFilterW(int filterW) {
        this.filterW = filterW;
    }

    public void setFilterH(int filterH) {
        this.filterH = filterH;
    }

    //////////////////////////////////////////////////////////
    /// Initialize and release resource
    //////////////////////////////////////////////////////////
    public void copyAssetsFiles(Context context, String path) {
        FileTool.copyAssetFiles(context, path);
    }

    public boolean isInitSuccess() {
        return mIsInitSuccess;
    }

    public boolean LicenseServerConfig(final String nServerIP, final int nServerPort) {
        int result = NativeCDNNDetector.LicenseServerConfig(
                nServerIP, nServerPort);
        if (result != 0) {
            Log.e(TAG, "LicenseServerConfig error code:" + result);
            return false;
        }
        return true;
    }

    public boolean Init(Context ctx, String LicenseKey) {
        String assetModelPath = LicenseKey + "/assets/";
        // 取文件
        String eyeModelFile = FileTool.TestFileExist(LicenseKey + "/assets/eye_parsing_20150901_fix.model");
        logEmpty(eyeModelFile);

        // Init eye detector
        if (mIsInitSuccess) {
            Finalize();
        }
        int nRet = NativeCDNNDetector.Init(eyeModelFile, assetModelPath, ctx, mHandleOutput,
                mNormWidth,
                mNormHeight,
                mOutputWidth,
                mOutputHeight);
        if (nRet < 0) {
            mIsInitSuccess = false;
            Log.e(TAG, "NativeEyeDetector.Init failed:" + nRet);
        } else {
            mIsInitSuccess = true;
            mHandle = mHandleOutput[0];
            // The mask and the bitmap match the output size, and both EyeDetect and getBitmap use
            // them, so neither may run before a successful Init.
            mResult = new int[mOutputWidth * mOutputHeight];
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            mBitmap = Bitmap.createBitmap(mOutputWidth, mOutputHeight, conf); // this creates a MUTABLE bitmap
            Log.e(TAG, "Init Handle :" + mHandle);
        }
        return mIsInitSuccess;
    }

    private void logEmpty(String modelFile) {
        if (null == modelFile || modelFile.trim().length() == 0) {
            Log.d(TAG, "isEmtpy");
        }
    }

    public synchronized void Finalize() {
        if (mHandle > 0) {
            NativeCDNNDetector.Finalize(mHandle);
            mImageBuffer.clear();
        }
        mHandle = -1L;
        mIsInitSuccess = false;
    }

    //////////////////////////////////////////////////////////
    /// Detector
    //////////////////////////////////////////////////////////


    /**
     * 眼睛检测，0个，1个 或 2 个
     */
    public List<Rect> EyeDetect(ImageHolder image, ImageStruct.ImageResult.FaceRect bestFace) {
        byte[] imageData = mImageBuffer.getGray8(image);

        // 取图像数据
        ImageHolder.convertToGray8(image, imageData);

        int height = image.getHeight();
        // getWidth16 serves both as the width bound when clamping the crop and as the row stride
        // passed to Execute.
        int width = image.getWidth16();

        int left = bestFace.mRect_left;
        int top = bestFace.mRect_top;
        int width2 = bestFace.mRect_right - bestFace.mRect_left;
        int height2 = bestFace.mRect_bottom - bestFace.mRect_top;

        // Keeps the face height and resizes the width to height × mNormRatio, centered on the old
        // box and shifted back inside the image. For example, with a ratio of 1.2, a box 80 wide
        // and 100 high at left 50 becomes 120 wide at left 30. The caller's bestFace is changed in
        // place.
        int expectW = (int) (height2 * mNormRatio);
        int deltaW = expectW - width2;
        left = left - deltaW / 2;
        if (left < 0) {
            left = 0;
        } else if (left + expectW > width) {
            left = width - expectW;
        }
        bestFace.mRect_left = left;
        bestFace.mRect_top = top;
        bestFace.mRect_right = left + expectW - 1;

        // Clears the previous frame's mask before the native call writes the new one.
        Arrays.fill(mResult, 0);
        int result = NativeCDNNDetector.Execute(mHandle, imageData, width, height, width, left, top, expectW, height2, mResult);
        List<Rect> rects = new ArrayList<>();
        if (result == 0) {
            long start = System.currentTimeMillis();
            Rect rect = BinaryImageUtil.getEye(mResult, mOutputWidth, mOutputHeight, 0, 0);
            if (null != rect) {
                rects.add(rect);
                // The second eye is searched for only in columns to the right of the first box, so
                // at most two boxes result, ordered left to right.
                int eye2X = rect.right + 1;
                if (eye2X < mOutputWidth) {
                    Rect rect2 = BinaryImageUtil.getEye(mResult, mOutputWidth, mOutputHeight, eye2X, 0);
                    if (null != rect2) {
                        rects.add(rect2);
                    }
                }
            }
            long interval = System.currentTimeMillis() - start;
            Log.e(TAG,"getEye time:"+interval);
            // Runs backwards so that removing an element does not skip the next one. Sizes are
            // still in mask pixels at this point.
            for (int i = rects.size() - 1; i >= 0; i--) {
                Rect rect2 = rects.get(i);
                if (rect2.right - rect2.left < filterW) {
                    rects.remove(rect2);
                    continue;
                }
                if ((rect2.bottom - rect2.top) < filterH) {
                    rects.remove(rect2);
                }
            }

            for (Rect rect2 : rects) {
                rePositionRect(rect2, bestFace);
            }
            return rects;
        }
        return rects;

    }

    private void rePositionRect(Rect rect1, ImageStruct.ImageResult.FaceRect bestFace) {
        // Maps mask coordinates onto the adjusted face box. For example, a 120-pixel-wide box and
        // a 60-pixel mask give ratioW 2, so mask x 10 becomes 20 plus the box's left, and the int
        // fields drop any fraction.
        float ratioW = (float) (bestFace.mRect_right - bestFace.mRect_left + 1) / (float) mOutputWidth;
        float ratioH = (float) (bestFace.mRect_bottom - bestFace.mRect_top + 1) / (float) mOutputHeight;

        rect1.left *= ratioW;
        rect1.right *= ratioW;
        rect1.top *= ratioH;
        rect1.bottom *= ratioH;
        rect1.left += bestFace.mRect_left;
        rect1.top += bestFace.mRect_top;
        rect1.right += bestFace.mRect_left;
        rect1.bottom += bestFace.mRect_top;
    }

    public Bitmap getBitmap() {
        // Paints each mask pixel red for 1 and green otherwise into the same bitmap, which is
        // overwritten and returned on every call.
        for (int i = 0; i < mOutputWidth; i++) {
            for (int j = 0; j < mOutputHeight; j++) {
                int index = i + j * mOutputWidth;
                if (mResult[index] == 1) {
                    mBitmap.setPixel(i, j, Color.RED);
                } else {
                    mBitmap.setPixel(i, j, Color.GREEN);
                }
            }
        }
        return mBitmap;
    }

}
