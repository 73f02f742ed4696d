// Stand-in for the live-detect SDK's native liveness engine wrapper
// (com.dravelin.facelivedetection.helper.FaceLiveDetectWrapper, JNI, not published). There is no camera
// engine here: every frame is judged "no face" and liveness is never passed.
package com.dravelin.facelivedetection.helper;

import android.content.Context;
import android.graphics.PointF;

import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.LiveDetect;

public class FaceLiveDetectWrapper {

    public static class FaceLiveConfig {
        public int width;
        public int height;
        public int processMaxFrames;
        public int maxEyeDis;
    }

    public static class FaceLiveResult {
        public LiveDetect.LiveStatus status;
        /** 1 when the frame was judged. */
        public int state;
    }

    public int init(Context context, FaceLiveConfig config, int[] actions) {
        return -8;
    }

    public void setParams(int[] params) {
    }

    public void setMethodIdx(int[] methodIdx) {
    }

    public int process(byte[] frame, FaceLiveResult result, FaceDetect.FaceBox[] faces, PointF[] points) {
        result.status = LiveDetect.LiveStatus.NoFace;
        result.state = 0;
        return -8;
    }
}
