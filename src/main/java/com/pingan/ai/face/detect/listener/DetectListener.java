package com.pingan.ai.face.detect.listener;

import com.pingan.ai.face.frame.FaceDetectFrame;

/**
 * Callback receiving the number of faces found and the matching detection frame.
 */
public interface DetectListener {
    void onDetectFaceInfo(final int faceNum, final FaceDetectFrame frame);
}
