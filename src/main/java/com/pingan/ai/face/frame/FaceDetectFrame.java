/*
 * Carries one frame's detection results as public mutable fields: the face rectangle, face count,
 * yaw, pitch and roll, blur, brightness and eye distance, the live score, and the raw image bytes
 * with their size and orientation.
 */
package com.pingan.ai.face.frame;

import java.util.Arrays;

import pingan.ai.paverify.vertify.PFaceDetector;

public class FaceDetectFrame implements Cloneable {

    public PFaceDetector.AceFaceInfo[] faceInfos;
    public int rectX;
    public int rectY;
    public int rectW;
    public int rectH;
    public int faceNum;
    public float yaw;
    public float pitch;
    public float roll;
    public float blurness;
    public float brightness;
    public float eyeDistance;
    public byte[] frame;
    public int frameWidth;
    public int frameHeight;
    public int frameOrientation;
    public float liveScore;

    /**
     * Every byte of the image is printed through Arrays.toString, so output grows with frame size;
     * faceInfos is left out.
     */
    @Override
    public String toString() {
        return "PaFaceDetectFrame{" +
                "rectX=" + rectX +
                ", rectY=" + rectY +
                ", rectW=" + rectW +
                ", rectH=" + rectH +
                ", faceNum=" + faceNum +
                ", yaw=" + yaw +
                ", pitch=" + pitch +
                ", roll=" + roll +
                ", blurness=" + blurness +
                ", brightness=" + brightness +
                ", eyeDistance=" + eyeDistance +
                ", frame=" + Arrays.toString(frame) +
                ", frmaeWidth=" + frameWidth +
                ", frameHeight=" + frameHeight +
                ", frmaeOri=" + frameOrientation +
                ", liveScore=" + liveScore +
                '}';
    }

    /**
     * Object.clone makes a shallow copy, so the faceInfos and frame arrays are shared, and
     * changing bytes in one frame changes them in its clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
