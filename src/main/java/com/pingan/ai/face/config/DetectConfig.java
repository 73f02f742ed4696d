/*
 * Holds face-detection settings as mutable static fields shared by the whole process: a mode,
 * head-pose limits and steps for yaw, pitch and roll, light, blur and eye-distance thresholds, and
 * several scoring weights. Most fields are protected with setters only, so they are read from the
 * same package or from subclasses. Three weights are private and have both getters and setters. No
 * setter checks its argument, and nothing synchronizes the fields, so each change is visible to
 * every later reader without any ordering guarantee.
 */
package com.pingan.ai.face.config;

public class DetectConfig {
    /**
     * 以下包含识别相关的设置，如模式、操作参数、评分权重等
     */
    protected static int primaryMode = 1;
    /**
     * The two named mode values; mode itself defaults to secondaryMode, which is 2.
     */
    protected static int secondaryMode = 2;

    /**
     * The value is copied when the class initializes, so later changes to secondaryMode do not
     * change mode; only setMode does.
     */
    protected static int mode = secondaryMode;
    protected static float roundScale = 0.5f;            //圆形度的参数
    protected static float yawLimit = 3.0f;              //yaw的限制
    /**
     * Unlike yawLimit, this limit is negative, as is pitchStep below, so any code comparing
     * against it must keep the sign.
     */
    protected static float pitchLimit = -1.2f;           //pitch的限制
    protected static float rollStep = 1.5f;
    /**
     * The yaw range defaults to ±15 and the pitch range to ±35, both symmetric around zero.
     */
    protected static float minYaw = -15;                 //yaw的最小值,如-15°
    protected static float maxYaw = 15;                  //yaw的最大值,如15°
    protected static float minPitch = -35;               //pitch的最小值,如-35°
    protected static float maxPitch = 35;                //pitch的最大值,如35°
    protected static float yawStep = 3.0f;                 //左右转的变化步长
    protected static float minRoll = -1.0f;              //Roll的最小值
    protected static float pitchStep = -0.6f;
    protected static float brightThreshold = 18;         //光线阈值
    protected static float blurRangeMax = 45;             //模糊范围最大值
    protected static float eyeDistanceMin = 220;         //双眼间距最小的
    /**
     * These weights are independent defaults (0.8, 0.5, 0.35) and do not sum to 1, so they cannot
     * be treated as shares of one total.
     */
    protected static float liveScoreWeight = 0.8f;       //活体评分的权重
    protected static float trackScale = 0.2f;
    protected static float stabilityWeight = 0.5f;              //稳定性
    protected static float qualityWeight = 0.35f;

    protected static int frameSize = 130;                 //视频帧数
    protected static boolean trackingEnabled = true;
    protected static boolean livenessEnabled = true;             //活体检测是否可用
    /**
     * These three weights are private and change only through their setters; their defaults add up
     * to 0.5.
     */
    private static float sharpnessWeight = 0.1f;
    private static float brightnessWeight = 0.2f;
    private static float eyeWeight = 0.2f;

    public static float getEyeWeight() {
        return eyeWeight;
    }

    public static void setEyeWeight(float eyeWeight) {
        DetectConfig.eyeWeight = eyeWeight;
    }

    public static float getSharpnessWeight() {
        return sharpnessWeight;
    }

    public static void setSharpnessWeight(float sharpnessWeight) {
        DetectConfig.sharpnessWeight = sharpnessWeight;
    }

    public static float getBrightnessWeight() {
        return brightnessWeight;
    }

    public static void setBrightnessWeight(float brightnessWeight) {
        DetectConfig.brightnessWeight = brightnessWeight;
    }

    /**
     * Any int is accepted, not only primaryMode or secondaryMode.
     */
    public static void setMode(int mMode0) {
        mode = mMode0;
    }

    public static void setRoundScale(float scale) {
        roundScale = scale;
    }

    public static void setYawLimit(float limit) {
        yawLimit = limit;
    }

    public static void setPitchLimit(float limit) {
        pitchLimit = limit;
    }

    public static void setRollStep(float step) {
        rollStep = step;
    }

    /**
     * Setting minYaw above maxYaw, or minPitch above maxPitch, is not rejected here.
     */
    public static void setMinYaw(float min) {
        minYaw = min;
    }

    public static void setMaxYaw(float max) {
        maxYaw = max;
    }

    public static void setMinPitch(float minP) {
        minPitch = minP;
    }

    public static void setMaxPitch(float maxP) {
        maxPitch = maxP;
    }

    public static void setYawStep(float yawSt) {
        yawStep = yawSt;
    }

    public static void setMinRoll(float mroll) {
        minRoll = mroll;
    }

    public static void setPitchStep(float pitchSt) {
        pitchStep = pitchSt;
    }

    public static void setBrightThreshold(float bthred) {
        brightThreshold = bthred;
    }

    public static void setBlurRangeMax(float bRangeMax) {
        blurRangeMax = bRangeMax;
    }

    public static void setEyeDistanceMin(float eyeDisMin) {
        eyeDistanceMin = eyeDisMin;
    }

    public static void setLiveScoreWeight(float liveScore) {
        liveScoreWeight = liveScore;
    }

    public static void setTrackScale(float mscale) {
        trackScale = mscale;
    }

    /**
     * Zero or negative frame counts are stored as given.
     */
    public static void setFrameSize(int msize) {
        frameSize = msize;
    }

    public static void setTrackingEnabled(boolean trackingisEnabled) {
        trackingEnabled = trackingisEnabled;
    }

    public static void setLivenessEnabled(boolean enable) {
        livenessEnabled = enable;
    }
}
