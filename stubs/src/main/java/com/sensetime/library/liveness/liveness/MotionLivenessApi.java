// Stand-in for the SenseTime motion-liveness engine API (native, not published). No detection ever runs
// here, so there are no images of the last detection: getLastDetectImages answers null.
package com.sensetime.library.liveness.liveness;

import java.util.List;

public class MotionLivenessApi {
    private static MotionLivenessApi instance;

    public static synchronized MotionLivenessApi getInstance() {
        if (instance == null) {
            instance = new MotionLivenessApi();
        }
        return instance;
    }

    /** Images of the last detection; null when none was captured. */
    public List<byte[]> getLastDetectImages() {
        return null;
    }
}
