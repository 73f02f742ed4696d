// Stand-in for the weltarix face detector (JNI library, not published). There is no camera engine here:
// it needs a licence it cannot get, and finds no face in any frame.
package com.weltarix.processor;

public class NativeFaceDetector {

    /** A detected face; model_index tells the pose model that matched (0 front, 1 left, 2 right). */
    public static class MMRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int model_index;
    }

    /** Loads the face models from modelDir; refused without a licence. */
    public static int Init(String modelDir) {
        return NativeCDNNDetector.ERROR_LICENSE_REFUSED;
    }

    /** Faces in an 8-bit gray image: none. */
    public static MMRect[] Detect(byte[] gray, int width, int height, int stride) {
        return new MMRect[0];
    }
}
