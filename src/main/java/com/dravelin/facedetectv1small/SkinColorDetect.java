/*
 * Wraps a native skin color model loaded from a file path, used in the order init, detect, uninit.
 * A static block loads two native libraries and flags success if either one loads. Each wrapper
 * returns -8 when the libraries are missing or the native call throws. detect packs the face box
 * into five floats and passes an output array of at least 100 floats for the scores.
 */
package com.dravelin.facedetectv1small;

@Deprecated
public class SkinColorDetect {

    public static final int  TYPE_0 = 0;

    public static final int  TYPE_1 = 1;

    public static final int  TYPE_2 = 2;

    public static final int  TYPE_3 = 3;

    public static final int  TYPE_4 = 4;

    private static final String TAG = "SkinColorDetect";

    private static boolean s_bLoadLibraryState = false;

    static {
        try {
            System.loadLibrary("FaceDetect");
            s_bLoadLibraryState = true;
        }
        catch (Throwable e) {
            // 库不可用时忽略
        }
        try {
            System.loadLibrary("FaceLiveDetect");
            s_bLoadLibraryState = true;
        }
        catch (Throwable e) {
            // 库不可用时忽略
        }
    }

    public int init(String modelPath) {

        int iRet = -8;

        // modelPath must be non-null because isEmpty runs outside the try. An empty path returns
        // -8 without calling native code.
        if (!modelPath.isEmpty() && true == s_bLoadLibraryState) {
            try {
                iRet = jniInitSkinColorDetect(modelPath);
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return iRet;
    }

    public int detect(byte[] rgbImg, FaceDetect.FaceBox actFace, int width, int height, int eyesOffset, float[] outScore) {
        int iRet = -8;

        // Invalid arguments return -8 here, not -99. A caller cannot tell them apart from a
        // missing library by the code alone.
        if (rgbImg==null || actFace==null
                || width<=0 || height<=0
                || outScore==null || outScore.length<100)
            return iRet;//出现非法参数

        // Layout is left, top, right, bottom, score.
        float[] actFaceFloatArr = new float[5];
        actFaceFloatArr[0] = actFace.left;
        actFaceFloatArr[1] = actFace.top;
        actFaceFloatArr[2] = actFace.right;
        actFaceFloatArr[3] = actFace.bottom;
        actFaceFloatArr[4] = actFace.score;

        if (true == s_bLoadLibraryState) {
            try {
                iRet = jniSkinColorDetect(rgbImg, actFaceFloatArr, width, height, eyesOffset, outScore);
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }
        else {
            iRet = -8;
        }

        return iRet;
    }

    public int uninit() {
        int iRet = -8;
        if (true == s_bLoadLibraryState) {
            try {
                iRet = jniUninitSkinColorDetect();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return iRet;
    }

    private native int jniInitSkinColorDetect(String modelPath);
    private native int jniSkinColorDetect(byte[] rgbImg, float[] actFaceFloatArr, int width, int height,
                                          int eyesOffset, float[] fSkinColorScore);
    private native int jniUninitSkinColorDetect();
}
