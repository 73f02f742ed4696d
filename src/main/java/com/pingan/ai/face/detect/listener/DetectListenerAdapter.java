/*
 * Defines the full callback set for a detection session: tips, the current motion type, each
 * finished motion and overall completion. Subclasses must implement those four. onDetectFaceInfo
 * has an empty body here, so a subclass receives face counts only if it overrides it.
 */
package com.pingan.ai.face.detect.listener;

import com.pingan.ai.face.frame.FaceDetectFrame;

public abstract class DetectListenerAdapter implements DetectListener {

    /**
     * description 识别过程中的一些提示
     */
    public abstract void onDetectTips(final int tip);

    /**
     * description 检测活体的类型
     */
    public abstract void onDetectMotionType(final int currentMotionType);

    /**
     * description 单个动作完成时的回调
     */
    public abstract void onDetectMotionDone(final int state, final FaceDetectFrame detectFrame);

    /**
     * 全部完成时的回调
     */
    public abstract void onDetectComplete(final int state, final FaceDetectFrame detectFrame);

    @Override
    public void onDetectFaceInfo(final int faceNum, final FaceDetectFrame frame) {

    }


}
