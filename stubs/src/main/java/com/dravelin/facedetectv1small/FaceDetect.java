// Stand-in for the live-detect SDK's face detector (com.dravelin.facedetectv1small.FaceDetect, a JNI
// library that is not published). No native engine: it finds no face (count 0, all-zero box). The gray
// conversion is plain Java.
package com.dravelin.facedetectv1small;

import android.graphics.Rect;

public class FaceDetect {
    /** Native "library missing" code, as the sibling wrappers use. */
    static final int NO_LIBRARY = -8;

    public static class FaceBox {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public float score;
    }

    public static class FaceInfo {
        public float brightness;
    }

    public int init() {
        return NO_LIBRARY;
    }

    /** Detects faces in a gray image: none here, so faceNum[0] becomes 0. */
    public int detectFaces(int mode, byte[] gray, int width, int height, Rect detectRect, int minFaceWidth,
                           int imageWidth, FaceBox[] faces, int[] faceNum) {
        faceNum[0] = 0;
        return NO_LIBRARY;
    }

    public int getFaceInfo(byte[] gray, int[] rect, FaceInfo info, int width, int height) {
        return NO_LIBRARY;
    }

    /** RGBA (4 bytes a pixel) to 8-bit gray; a null source leaves gray as it is. */
    public int toGray(byte[] rgba, byte[] gray, int width, int height) {
        if (rgba == null || gray == null) {
            return -99;
        }
        int n = Math.min(width * height, Math.min(gray.length, rgba.length / 4));
        for (int i = 0; i < n; i++) {
            int r = rgba[i * 4] & 0xff;
            int g = rgba[i * 4 + 1] & 0xff;
            int b = rgba[i * 4 + 2] & 0xff;
            gray[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
        }
        return 0;
    }
}
