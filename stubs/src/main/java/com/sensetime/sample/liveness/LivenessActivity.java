// Stand-in for the SenseTime motion-liveness sample screen (com.sensetime.sample.liveness.LivenessActivity),
// a camera device with a native engine that is not published. It takes no pictures: it closes at once
// with RESULT_CANCELED, and MotionLivenessApi then holds no images, which the caller treats as "no capture".
package com.sensetime.sample.liveness;

import android.app.Activity;
import android.os.Bundle;

public class LivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
