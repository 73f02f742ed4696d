/*
 * Exposes native lighting checks for NV21 frames and for RGB images, with init and uninit calls
 * around them. A static block loads two native libraries, and if either loads, each wrapper
 * forwards to its native method. Otherwise, or when a native call throws, the wrapper returns -8.
 * The RGB path packs a region with a threshold and a target image size into float arrays before
 * the call. Results come back through float arrays that the caller supplies.
 */
package com.dravelin.facedetectv1small;

@Deprecated
public class IllumineDetect {

    private static final String TAG = "IllumineDetect";

    private static boolean s_bLoadLibraryState = false;

    public static class IllumineRegion {
        public int x = 0;
        public int y = 0;
        public int width = 0;
        public int height = 0;
        /**
         * Sent to native code as the fifth region value unless the caller changes it.
         */
        public float threshold = 50.0F;
    }

    public static class ImageSize {
        public int width = 0;
        public int height = 0;
    }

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

    public int init() {

        int iRet = -8;

        if (s_bLoadLibraryState) {
            try {
                iRet = jniInitIllumineDetect();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return iRet;
    }

    public int uninit() {
        int iRet = -8;
        if (s_bLoadLibraryState) {
            try {
                iRet = jniUnInitIllumineDetect();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return iRet;
    }

    public int illumineDetect(byte[] dataNv21, int width, int height,
                              float[] leftEyeX, float[] leftEyeY, float[] rightEyeX, float[] rightEyeY) {
        // Nothing is validated here: the buffer, the sizes and the eye arrays reach native code as
        // given.
        int iRet = -8;

        if (s_bLoadLibraryState) {
            try {
                iRet = jniIllumineDetect(dataNv21, width, height, leftEyeX, leftEyeY, rightEyeX, rightEyeY);
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return iRet;
    }

    public int rgbPicDetect(byte[] rgbData, int width, int height, int bgr,
                            IllumineRegion region, ImageSize normalImageSize,
                            float[] leftEyeX, float[] rightEyeX) {
        int iRet = -8;

        // region and normalImageSize are read before the library check, so both must be non-null
        // even when the call will return -8. The packed order is x, y, width, height, threshold.
        float[] r = new float[5];
        r[0] = region.x;
        r[1] = region.y;
        r[2] = region.width;
        r[3] = region.height;
        r[4] = region.threshold;

        // Packed as width then height, converted from int to float.
        float[] inSize = new float[2];
        inSize[0] = normalImageSize.width;
        inSize[1] = normalImageSize.height;

        if (s_bLoadLibraryState) {
            try {
                iRet = jniRGBPicIllumineDetect(rgbData, width, height, bgr, r, inSize, leftEyeX, rightEyeX);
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

    /**
     * Needs the FaceDetect or FaceLiveDetect library to be loaded; the wrappers check the flag
     * before calling.
     */
    private native int jniInitIllumineDetect();
    private native int jniIllumineDetect(byte[] dataNv21, int width, int height,
                                         float[] leftEyeX, float[] leftEyeY, float[] rightEyeX, float[] rightEyeY);
    private native int jniRGBPicIllumineDetect(byte[] rgbData, int width, int height, int bgr,
                                               float[] cadResize, float[] inputSize,
                                               float[] leftEyeX, float[] rightEyeX);
    private native int jniUnInitIllumineDetect();
}
