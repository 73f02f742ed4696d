/*
 * Locates eyes inside a detected face box with a native call, converting between Java objects and
 * flat five-float arrays. A static block loads two native libraries and sets a flag if either one
 * loads. locateEyes rejects null or non-positive arguments with -99, packs the box, calls native
 * code and unpacks the result into the first element of the caller's array. It returns -8 when the
 * libraries are missing or the call throws.
 */
package com.dravelin.facedetectv1small;

@Deprecated
public class EyeLocate {

    private static boolean s_bLoadLibraryState = false;

    public static class EyePositions{

        public float leftEyeX = 0.0f;
        public float leftEyeY = 0.0f;
        public float rightEyeX = 0.0f;
        public float rightEyeY = 0.0f;
        public float score = 0.0f;
    }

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

    public int locateEyes(byte[] dataRgb, int w, int h, FaceDetect.FaceBox faceInfos, EyePositions[] eyes) {
        int iRet = -8;
        // eyes must also have a non-null first element. An empty array or a null entry passes this
        // check but throws at the copy below.
        if (dataRgb == null || w <= 0 || h <= 0 || faceInfos == null || eyes == null) {
            iRet = -99;
            return iRet;
        }

        if (s_bLoadLibraryState) {
            float[] faceBox = new float[5];
            float[] eyePositions = new float[5];
            faceBox[0] = faceInfos.left;
            faceBox[1] = faceInfos.top;
            faceBox[2] = faceInfos.right;
            faceBox[3] = faceInfos.bottom;
            faceBox[4] = faceInfos.score;

            try {
                iRet = jniTHIDEyeLocateEx(dataRgb, w, h, faceBox, eyePositions);
            } catch (Throwable e) {
                e.printStackTrace();
                // Returns -8 and leaves eyes[0] as it was.
                return iRet;
            }

            // Copied whatever code native returned, so eyes[0] is overwritten even when that code
            // is an error.
            eyes[0].leftEyeX = eyePositions[0];
            eyes[0].leftEyeY = eyePositions[1];
            eyes[0].rightEyeX = eyePositions[2];
            eyes[0].rightEyeY = eyePositions[3];
            eyes[0].score = eyePositions[4];
        }
        else {
            iRet = -8;
        }

        return iRet;
    }

    private native int jniTHIDEyeLocateEx(byte[] dataRgb, int w, int h, float[] faceInfos, float[] eyePositions);


}
