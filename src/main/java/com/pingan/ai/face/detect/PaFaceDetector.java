/*
 * Provides the public entry point for face liveness detection and forwards nearly every call to
 * the shared DetectEngine singleton. Two local flags record whether init succeeded and whether
 * detection is running. init(context) must return true before detection can start, before
 * detectYuv accepts frames and before release runs, because those methods either return quietly or
 * throw when not initialized. setListener and the log switch work without init.
 */
package com.pingan.ai.face.detect;

import android.app.Application;
import android.content.Context;

import com.pingan.ai.face.config.DetectEngine;
import com.pingan.ai.face.detect.listener.DetectListenerAdapter;
import com.pingan.ai.face.log.Logger2;

import java.util.List;

/**
 * 人脸活体检测
 */
public class PaFaceDetector {

    /**
     * Taken from DetectEngine.getInstance in the constructor, so every PaFaceDetector instance
     * drives the same engine.
     */
    private DetectEngine engine;

    private boolean started;

    private boolean initialized;

    private DetectListenerAdapter listener;

    /**
     * description 设置检测回调
     */
    public void setListener(DetectListenerAdapter listener) {
        // Rejecting null first leaves both the stored listener and the engine's listener
        // unchanged.
        if (listener == null) {
            throw new NullPointerException("OnPaFaceDetectorListener can't be null,please check it");
        }
        this.listener = listener;
        engine.setListener(listener);
    }

    /**
     * 获取实例
     */
    public static PaFaceDetector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The constructor is public, so extra instances can exist; each has its own flags but shares
     * the one engine.
     */
    public PaFaceDetector() {
        engine = DetectEngine.getInstance();
        started = false;
        initialized = false;
    }

    /**
     * 做初始化操作
     */
    public boolean init(Context context) {
        if (context == null) {
            throw new NullPointerException("context can't be null");
        }
        // initialized mirrors the engine's init result, so a failed init leaves start and detect
        // disabled.
        this.started = false;
        initialized = engine.init(context);
        return initialized;
    }

    public void initSdk(Application application, String secretKey, String productId, String deviceId, String userId) {
        engine.initSdk(application, secretKey, productId, deviceId, userId);
    }

    public void prepare() {
        engine.prepare();
    }

    public void pause() {
        engine.pause();
    }

    /**
     * description 开始活体估测
     */
    public void startFaceDetect() {
        // Stopping first clears started and stops the engine whenever init has succeeded, so a
        // second start call restarts detection; before init the method returns without touching
        // the engine.
        stopFaceDetect();
        if (!initialized) {
            return;
        }
        if (started) {
            throw new RuntimeException("you have startFaceDetect already,please stopFaceDetect first");
        }
        started = true;
        engine.startFaceDetect();
    }

    /**
     * description 关闭识别
     */
    public void stopFaceDetect() {
        // Before init this is a no-op, so calling it early cannot reach the engine.
        if (!initialized) {
            return;
        }
        started = false;
        engine.stopFaceDetect();
    }

    public void setActions(List<Integer> l){
        engine.setActions(l);
    }

    /**
     * description 检测yuv图片数据
     *
     * @param format  图片数据格式
     * @param image   当前帧的Image数据
     * @param offsetX X方向的偏移
     * @param offsetY Y方向的偏移
     * @param height  图片的高度
     * @param width   图片的宽度
     */
    public void detectYuv(int format, byte[] image, int offsetX, int offsetY, int height, int width) {
        if (!initialized) {
            throw new RuntimeException("init error,please check it");
        }
        // Zero offsets are allowed but sizes must be positive; the engine call below takes width
        // before height, the reverse of this method's parameter order.
        if (image == null || offsetX < 0 || offsetY < 0 || height <= 0 || width <= 0) {
            throw new IllegalArgumentException("the yuvInfo is illegal,please check it");
        }
        engine.detectYuv(format, image, offsetX, offsetY, width, height);
    }

    /**
     * description 释放资源
     */
    public void release() {
        if (!initialized) {
            throw new RuntimeException("init error,please check it");
        }
        // Only the local reference is dropped; the flags are not reset here.
        if (listener != null) {
            listener = null;
        }
        engine.release();
    }

    /**
     * description 重置状态
     */
    public void reset() {
        engine.reset();
    }

    /**
     * description 版本信息
     */
    public String getVersion() {
        return "4.4.3";
    }

    /**
     * description 设置日志开关
     */
    public void setLogEnabled(boolean enabled) {
        Logger2.setEnabled(enabled);
    }

    /**
     * The holder class loads only on the first getInstance call, and JVM class initialization
     * creates INSTANCE exactly once even under concurrent calls.
     */
    private static class InstanceHolder {
        private static final PaFaceDetector INSTANCE = new PaFaceDetector();
    }
}
