/*
 * Flags fast changes in face-box size and position across the most recent frames. record stores
 * the width and center of each box and keeps only the three newest. Each validate method compares
 * every pair of stored boxes and takes the largest value of one measure: width scale, center
 * distance, or X or Y shift, the last three divided by the smaller of the two widths. It logs that
 * value when it is over its limit and returns true when it is at most the limit. With fewer than
 * two records no pair exists, the maximum stays 0 and every check passes, and the checks read the
 * history without changing it.
 */
package com.weltarix.processor;

import android.util.Log;

import com.weltarix.data.DataWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动欺骗识别
 */
public class AntiMotion {
    private static String TAG = "AntiMotion";
    private final int MAX_STATS_SIZE = 3;
    private final double DISTANCE_THRESHOLD = 0.12;
    private final double X_THRESHOLD = 0.12;
    private final double Y_THRESHOLD = 0.12;
    private final double SCALE_THRESHOLD = 1.08;

    private List<StatInfo> statInfos;

    public AntiMotion() {
        statInfos = new ArrayList<>();
    }

    public void reset() {
        statInfos.clear();
    }

    /**
     * 记录一个人脸框信息
     */
    public void record(DataWrapper.MFaceRect faceRect) {
        if (statInfos.size() >= MAX_STATS_SIZE) {
            // Removing the oldest entry keeps the comparisons to the last MAX_STATS_SIZE boxes.
            statInfos.remove(0);
        }
        statInfos.add(StatInfo.obtain(faceRect));
    }

    /**
     * 检测人脸宽度缩放是否变化
     *
     * @return true=没有快速变化;false=有快速变化；
     */
    public boolean validateScale() {
        double maxScaleTimes = 0;
        // With three stored boxes this checks pairs (0,1), (0,2) and (1,2), so the limit applies
        // to the oldest-to-newest change as well as to adjacent frames.
        for (int i = 0; i < statInfos.size() - 1; i++) {
            StatInfo statInfo1 = statInfos.get(i);
            for (int j = i + 1; j < statInfos.size(); j++) {
                StatInfo statInfo2 = statInfos.get(j);
                double scale = statInfo1.widthScale(statInfo2);
                if (scale > maxScaleTimes) {
                    maxScaleTimes = scale;
                }
            }
        }
        if (maxScaleTimes > SCALE_THRESHOLD) {
            Log.e(TAG, "scale=" + maxScaleTimes);
        }
        return maxScaleTimes <= SCALE_THRESHOLD;
    }

    /**
     * 检测距离是否变化
     *
     * @return true=没有快速变化;false=有快速变化；
     */
    public boolean validateDis() {
        double maxDisRatio = 0;
        for (int i = 0; i < statInfos.size() - 1; i++) {
            StatInfo statInfo1 = statInfos.get(i);
            for (int j = i + 1; j < statInfos.size(); j++) {
                StatInfo statInfo2 = statInfos.get(j);
                // Example: widths 100 and 110 with centers 9 px apart in X and 12 in Y give a
                // distance of 15 and a ratio of 15/100 = 0.15, which exceeds 0.12.
                double disR = statInfo1.distanceRatio(statInfo2);
                if (disR > maxDisRatio) {
                    maxDisRatio = disR;
                }
            }
        }
        if (maxDisRatio > DISTANCE_THRESHOLD) {
            Log.e(TAG, "maxDis=" + maxDisRatio);
        }
        return maxDisRatio <= DISTANCE_THRESHOLD;
    }


    /**
     * 检测X方向是否变化
     *
     * @return true=没有快速变化; false=有快速变化；
     */
    public boolean validateX() {
        double maxXRatio = 0;
        for (int i = 0; i < statInfos.size() - 1; i++) {
            StatInfo statInfo1 = statInfos.get(i);
            for (int j = i + 1; j < statInfos.size(); j++) {
                StatInfo statInfo2 = statInfos.get(j);
                double xR = statInfo1.deltaXRatio(statInfo2);
                if (xR > maxXRatio) {
                    maxXRatio = xR;
                }
            }
        }
        if (maxXRatio > X_THRESHOLD) {
            Log.e(TAG, "DX=" + maxXRatio);
        }
        return maxXRatio <= X_THRESHOLD;
    }

    /**
     * 检测Y方向是否变化
     *
     * @return true=没有快速变化; false=有快速变化；
     */
    public boolean validateY() {
        double maxYRatio = 0;
        for (int i = 0; i < statInfos.size() - 1; i++) {
            StatInfo statInfo1 = statInfos.get(i);
            for (int j = i + 1; j < statInfos.size(); j++) {
                StatInfo statInfo2 = statInfos.get(j);
                double yR = statInfo1.deltaYRatio(statInfo2);
                if (yR > maxYRatio) {
                    maxYRatio = yR;
                }
            }
        }
        if (maxYRatio > Y_THRESHOLD) {
            Log.e(TAG, "DY=" + maxYRatio);
        }
        return maxYRatio <= Y_THRESHOLD;
    }


    private static class StatInfo {
        public double faceWidth; // 人脸宽度
        public double x; // 中心点x
        public double y; // 中心点y

        // 中心点距离与人脸宽度之比
        public double distanceRatio(StatInfo ref) {
            double distance = distance(ref);
            // Dividing by the smaller width gives the larger of the two possible ratios, so the
            // result does not depend on argument order.
            double referenceSize = faceWidth <= ref.faceWidth ? faceWidth : ref.faceWidth;
            return distance / referenceSize;
        }

        public double distance(StatInfo ref) {
            double dX = deltaX(ref);
            double dY = deltaY(ref);
            return Math.sqrt(dX * dX + dY * dY);
        }

        // X方向位移与人脸宽度之比
        public double deltaXRatio(StatInfo ref) {
            double deltaX = deltaX(ref);
            double referenceSize = faceWidth <= ref.faceWidth ? faceWidth : ref.faceWidth;
            return deltaX / referenceSize;
        }
        public double deltaX(StatInfo ref) {
            return Math.abs(x - ref.x);
        }

        // Y方向位移与人脸宽度之比
        public double deltaYRatio(StatInfo ref) {
            double deltaY = deltaY(ref);
            double referenceSize = faceWidth <= ref.faceWidth ? faceWidth : ref.faceWidth;
            // The ratio is shift over width.
            return deltaY / referenceSize;
        }

        public double deltaY(StatInfo ref) {
            return Math.abs(y - ref.y);
        }

        // 宽度变化
        public double widthScale(StatInfo ref) {
            // Returns the larger width over the smaller: widths 100 and 110 give 1.1 in either
            // order, which is above the 1.08 limit.
            double scale = faceWidth / ref.faceWidth;
            if (scale < 1) {
                scale = 1 / scale;
            }
            return scale;
        }

        public static StatInfo obtain(DataWrapper.MFaceRect faceRect) {
            StatInfo statInfo = new StatInfo();
            statInfo.faceWidth = faceRect.mRect_right - faceRect.mRect_left;
            // The center is halved by integer division before it is widened to double, so left 10
            // and right 15 give x = 12.0, not 12.5.
            statInfo.x = (faceRect.mRect_right + faceRect.mRect_left) / 2;
            statInfo.y = (faceRect.mRect_bottom + faceRect.mRect_top) / 2;
            return statInfo;
        }
    }

}
