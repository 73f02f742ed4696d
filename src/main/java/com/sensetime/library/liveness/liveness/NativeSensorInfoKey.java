package com.sensetime.library.liveness.liveness;

/**
 * 这里设置传入传感器信息的类型
 */
enum NativeSensorInfoKey {

    /* float[3], x, y, z, g, from 3-axis accelerometer */
    ACCLERATION(0),
    /* float[3], x, y, z, rad/s, from 3-axis gyroscope */
    ROTATION_RATE(1),
    /* float[3], x, y, z, g, from 3-axis gravity sensor */
    GRAVITY(2),
    /* float[3], x, y, z, μT, uncalibrated, from 3-axis magnetometer */
    MAGNETIC_FIELD(3);

    /**
     * The number passed across to native code is this value, not ordinal(), so the constant order
     * may change but the ids must stay fixed.
     */
    private int mValue;

    NativeSensorInfoKey(int id) {
        mValue = id;
    }

    int getValue() {
        return mValue;
    }
}
