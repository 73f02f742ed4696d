// Stand-in for the live-detect SDK's settings (com.livedetect.data.ValueUtils): the detection thresholds,
// with plain defaults (brightness 0..255, exposure rates 0..1, counts in frames).
package com.livedetect.data;

public class ValueUtils {
    public static boolean isDebug() {
        return false;
    }

    public static boolean isCuttable() {
        return true;
    }

    public static int getProcessMaxFrames() {
        return 200;
    }

    public static int getMaxEyeDis() {
        return 200;
    }

    public static int getCurProcessMaxNum() {
        return 60;
    }

    public static int getFrameScale() {
        return 2;
    }

    public static int getActiveMovementScale() {
        return 10;
    }

    public static int getUnActiveMovementScale() {
        return 5;
    }

    public static int getNoFaceNum() {
        return 3;
    }

    public static boolean isNoFaceInterrupted() {
        return true;
    }

    public static int getMultiFaceNum() {
        return 3;
    }

    public static boolean isMultiFaceInterrupted() {
        return true;
    }

    public static int getThresholdFacesNum() {
        return 5;
    }

    public static float getThresholdBrightMeanMin() {
        return 60f;
    }

    public static float getThresholdBrightMeanMax() {
        return 200f;
    }

    public static float getThresholdUnderExposure() {
        return 0.3f;
    }

    public static float getThresholdOverExposure() {
        return 0.3f;
    }
}
