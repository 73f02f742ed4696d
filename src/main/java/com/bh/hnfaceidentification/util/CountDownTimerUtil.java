/*
 * start records an end time on the elapsed-realtime clock and posts one tick. Each tick either
 * finishes or reports the time left and reposts itself, and cancel stops the chain.
 */
package com.bh.hnfaceidentification.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown that can be started from any thread; onTick and onFinish run on the main thread.
 */
public abstract class CountDownTimerUtil {
	private final long millisInFuture;
	private final long countDownInterval;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long stopTimeInFuture;
	private boolean cancelled;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (cancelled) {
				return;
			}
			long left = stopTimeInFuture - SystemClock.elapsedRealtime();
			if (left <= 0) {
				onFinish();
			} else {
				onTick(left);
				// The delay is capped by the time left so the finish lands on time. For example,
				// 10000 ms with a 3000 ms interval ticks at about 10000, 7000, 4000 and 1000 left,
				// then finishes.
				handler.postDelayed(this, Math.min(left, countDownInterval));
			}
		}
	};

	public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
	}

	public synchronized final CountDownTimerUtil start() {
		cancelled = false;
		handler.removeCallbacks(tick);
		stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
		handler.post(tick);
		return this;
	}

	public synchronized final void cancel() {
		cancelled = true;
		handler.removeCallbacks(tick);
	}

	public abstract void onTick(long millisUntilFinished);

	public abstract void onFinish();
}
