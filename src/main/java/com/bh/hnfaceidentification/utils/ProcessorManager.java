/*
 * working is set before the worker starts and cleared only after onPostExcute has run on the main
 * thread. A new start is therefore accepted only once the previous result has been delivered.
 */
package com.bh.hnfaceidentification.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one frame processor at a time: onProcess on a worker thread, then onPostExcute with its
 * result on the main thread. A start while one is working is ignored.
 */
public class ProcessorManager {
	public interface IProcessor {
		Object onProcess();

		void onPostExcute(Object data);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean working;

	public boolean isWorking() {
		return working;
	}

	public synchronized void startProcessor(final IProcessor processor) {
		if (working) {
			return;
		}
		working = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				try {
					// If onProcess throws, the finally still posts, so onPostExcute runs with null
					// and working is cleared.
					result = processor.onProcess();
				} finally {
					final Object data = result;
					handler.post(new Runnable() {
						@Override
						public void run() {
							try {
								processor.onPostExcute(data);
							} finally {
								working = false;
							}
						}
					});
				}
			}
		}).start();
	}
}
