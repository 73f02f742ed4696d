/*
 * Builds face rectangles of the parent FaceRect type, always passing an empty string as the first
 * constructor argument. MFaceRect adds a frontal flag, and the two static factories only forward
 * their edge coordinates to the constructors.
 */
package com.weltarix.data;

public class DataWrapper {
    public static class MFaceRect extends ImageStruct.ImageResult.FaceRect {

        /**
         * 是否是正面人脸
         */
        public boolean isFrontal;

        public MFaceRect(boolean isFrontal, int left, int top, int right,
                         int bottom) {
            super("", left, top, right, bottom);
            this.isFrontal = isFrontal;
        }
    }

    public static MFaceRect createMFaceRect(boolean isFrontal, int left, int top, int right, int bottom) {
        return new MFaceRect(isFrontal, left, top, right, bottom);
    }

    public static ImageStruct.ImageResult.FaceRect createFaceRect(int left, int top, int right, int bottom) {
        return new ImageStruct.ImageResult.FaceRect("", left, top, right, bottom);
    }
}
