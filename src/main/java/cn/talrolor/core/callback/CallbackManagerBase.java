/*
 * Contract shared by ListCallbackManager and SingleCallbackManager. It covers registering,
 * removing and clearing listeners, and broadcasting a start event and a finish event that carries
 * the key, error code, parsed entity and extras.
 */
package cn.talrolor.core.callback;

import com.valrevan.app.vo.base.BaseEntity;

public abstract class CallbackManagerBase {

	public abstract void addCallback(CallbackListener callback);
	
	public abstract void removeCallback(CallbackListener callback);
	
	public abstract void clearCallbacks();

	public abstract void notifyStart(String... extras);

	public abstract void notifyFinish(String key, int errcode, BaseEntity controller, String... extras);
}
