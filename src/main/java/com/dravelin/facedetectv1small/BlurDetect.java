/*
 * Wraps a native blur check in an init, detect and uninit sequence and turns Java-side failures
 * into integer codes. A static block tries to load two native libraries and marks them usable if
 * either one loads. Each public method returns -8 when neither library loaded or when the native
 * call throws. The detect method checks the image size, packs optional eye positions into five
 * floats and passes the caller's output arrays to native code, which fills them.
 */
package com.dravelin.facedetectv1small;

@Deprecated
public class BlurDetect {

    private static final String TAG = "BlurDetect";

    /**
     * Becomes true if either load below succeeds, and a later failed load never resets it.
     */
    private static boolean s_bLoadLibraryState = false;

    static {
        try {
            System.loadLibrary("FaceDetect");
            s_bLoadLibraryState = true;
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            System.loadLibrary("FaceLiveDetect");
            s_bLoadLibraryState = true;
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //初始化
    public int init() {
        int iRet = -8;
        if (s_bLoadLibraryState) {
            try {
                iRet = jniInitBlurSDK();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return iRet;
    }

    //运动模糊
    // 没有眼睛位置时，图像宽高都不能超过 256
    public int blurDetect(byte[] pintImageByte, int uiImageWidth, int uiImageHeight, EyeLocate.EyePositions guandian, float[] pfDatagrapy, float[] pfConfidence) {
        int iRet = -8;

        // Layout is left eye x, left eye y, right eye x, right eye y, then score.
        float[] tmp_guandian = new float[5];

        // Only the sizes are checked: a null image buffer or null output arrays still go to native
        // code.
        if (uiImageWidth<=0 || uiImageHeight<=0)
            return -99;//出现非法参数

        //判断guandian是否为空
        if (guandian != null) {
            tmp_guandian[0] = guandian.leftEyeX;
            tmp_guandian[1] = guandian.leftEyeY;
            tmp_guandian[2] = guandian.rightEyeX;
            tmp_guandian[3] = guandian.rightEyeY;
            tmp_guandian[4] = guandian.score;
        }else{
            // Without eyes, both sides must be at most 256. For example, 300x200 returns -99,
            // while the same size with eyes goes ahead. A small image without eyes sends null
            // instead of the array.
            if (uiImageWidth > 256 || uiImageHeight > 256){
                return -99;
            }else {
                tmp_guandian = null;
            }
        }

        if (true == s_bLoadLibraryState) {
            try {
                iRet = jniBlurDect(pintImageByte, uiImageWidth, uiImageHeight, tmp_guandian, pfDatagrapy, pfConfidence);
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }
        else {
            iRet = -8;
        }

        // Still -8 if the native call threw, because iRet was never reassigned.
        return iRet;
    }

    public int uninit() {
        int iRet = -8;
        if (s_bLoadLibraryState) {
            try {
                iRet = jniUnInitBlurSDK();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return iRet;
    }
    private native int jniInitBlurSDK();
    //运动模糊
    private native int jniBlurDect(byte[] imgBuffer, int imgWidth, int imgHeight, float[] eye, float[] refmean, float[] thconfidence);
    private native int jniUnInitBlurSDK();
}
