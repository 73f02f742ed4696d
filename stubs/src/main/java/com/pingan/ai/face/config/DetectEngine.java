// Stand-in for the Ping An face-liveness engine (com.pingan.ai.face.config.DetectEngine, native, not
// published). There is no engine here: init answers false, so PaFaceDetector never starts detection and
// no frame is ever reported to the listener.
package com.pingan.ai.face.config;

import android.app.Application;
import android.content.Context;

import com.pingan.ai.face.detect.listener.DetectListenerAdapter;

import java.util.List;

public class DetectEngine {
    private static DetectEngine instance;
    private DetectListenerAdapter listener;

    public static synchronized DetectEngine getInstance() {
        if (instance == null) {
            instance = new DetectEngine();
        }
        return instance;
    }

    public boolean init(Context context) {
        return false;
    }

    public void initSdk(Application application, String secretKey, String productId, String deviceId, String userId) {
    }

    public void setListener(DetectListenerAdapter listener) {
        this.listener = listener;
    }

    public void prepare() {
    }

    public void pause() {
    }

    public void startFaceDetect() {
    }

    public void stopFaceDetect() {
    }

    public void setActions(List<Integer> actions) {
    }

    public void detectYuv(int format, byte[] image, int offsetX, int offsetY, int width, int height) {
    }

    public void release() {
        listener = null;
    }

    public void reset() {
    }
}
