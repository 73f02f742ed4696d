package cn.talrolor.core.callback;

import com.valrevan.app.vo.base.BaseEntity;
import com.jl.logger.Logger2;

/**
 * Keeps at most one listener; adding replaces the current one.
 */
public class SingleCallbackManager extends CallbackManagerBase {

	/**
	 * Holds at most one listener; the latest addCallback wins.
	 */
	private CallbackListener listener;
	
	@Override
	public void addCallback(CallbackListener callback) {
		listener = callback;
	}

	@Override
	public void removeCallback(CallbackListener callback) {
		// Clears the listener only when the argument is the current one.
		if(listener == callback) {
			listener = null;
		}
	}

	@Override
	public void clearCallbacks() {
		listener = null;
	}

	@Override
	public void notifyStart(String... extras) {
		// With no listener, notifications are dropped silently.
		if(listener != null) {
			listener.onStartCallBack(extras);
		}
	}

	@Override
	public void notifyFinish(String key, int errcode, BaseEntity entity, String... extras) {
		// Logs each finish, even when no listener is set.
		Logger2.log("SingleCallBackManager.finishCallBack");
		if(listener != null) {
			Logger2.log("SingleCallBackManager.mListener is not null");
			listener.onFinishCallBack(key, errcode, entity, extras);
		}
	}

}
