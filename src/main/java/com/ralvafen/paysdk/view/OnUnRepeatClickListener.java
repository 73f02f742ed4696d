/*
 * Drops clicks that arrive within INTERVAL milliseconds of the previous click and passes the rest
 * to onUnRepeatClick.
 */
package com.ralvafen.paysdk.view;

import android.view.View;

/**
 * 防止抖动
 *
 */
public abstract class OnUnRepeatClickListener implements View.OnClickListener {

    private static long INTERVAL = 500L; // ms
    public long lastTime = 0L;

    public OnUnRepeatClickListener() {
    }

    public OnUnRepeatClickListener(long intervalMS) {
        // INTERVAL is static, so this changes the interval for every instance.
        INTERVAL = intervalMS;
    }

    @Override
    public void onClick(View v) {
        long timeNow = System.currentTimeMillis();
        if (timeNow - lastTime >= INTERVAL) {
            onUnRepeatClick(v);
        }
        // lastTime also advances on dropped clicks, so with a 500 ms interval, taps at 0, 300 and
        // 700 ms fire only the first.
        lastTime = timeNow;
    }

    public abstract void onUnRepeatClick(View v);
}
