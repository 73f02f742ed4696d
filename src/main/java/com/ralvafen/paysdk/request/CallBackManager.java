/*
 * Process-wide registry of OnResultCallBack listeners; RequestManager.post announces the start of
 * each request here. The list is static and copy-on-write, so listeners can add or remove
 * themselves while being notified.
 */
package com.ralvafen.paysdk.request;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("unused")
public class CallBackManager {

	private static List<OnResultCallBack> mCallBackListener = null;
	private static CallBackManager mInstance = null;

	private CallBackManager() {
	}

	public static CallBackManager getInstance() {
		if (mInstance == null) {
			synchronized (CallBackManager.class) {
				if (mInstance == null) {
					mInstance = new CallBackManager();
				}
				// The list is created only on the first getInstance call. After stopCallback it
				// stays null until addListener recreates it, and until then both notify methods do
				// nothing.
				if (mCallBackListener == null) {
					mCallBackListener = new CopyOnWriteArrayList<OnResultCallBack>();
				}
			}
		}
		return mInstance;
	}

	public void addListener(OnResultCallBack l) {
		if (mCallBackListener == null) {
			mCallBackListener = new CopyOnWriteArrayList<OnResultCallBack>();
		}
		// Duplicates are ignored, so each registered listener is called once per event.
		if (!mCallBackListener.contains(l)) {
			mCallBackListener.add(l);
		}
	}

	public void removeListener(OnResultCallBack l) {
		if (mCallBackListener != null) {
			mCallBackListener.remove(l);
		}
	}

	public void removeAllListener() {
		if (mCallBackListener != null) {
			mCallBackListener.clear();
		}
	}

	public void stopCallback() {
		if (mCallBackListener != null) {
			mCallBackListener.clear();
			mCallBackListener = null;
		}
	}

	public void startCallBack(String type, String... keys) {
		if (mCallBackListener != null) {
			for (OnResultCallBack l : mCallBackListener) {
				if (l != null) {
					l.onStartCallBack(type, keys);
				}
			}
		}
	}

	public void finishCallBack(String type, String code, Object result, String... keys) {
		if (mCallBackListener != null) {
			for (OnResultCallBack l : mCallBackListener) {
				if (l != null) {
					// Each listener is guarded separately, so one that throws does not stop the
					// rest; startCallBack has no such guard.
					try {
						l.onFinishCallBack(type, code, result, keys);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
