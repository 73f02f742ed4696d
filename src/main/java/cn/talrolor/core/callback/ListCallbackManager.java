/*
 * Eagerly created singleton that both CalculatorManager and SearchManager use as their callback
 * target. It notifies listeners in list order, which puts the newest registration first because
 * addCallback inserts at the head.
 */
package cn.talrolor.core.callback;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.LinkedList;

/**
 * Keeps any number of listeners and notifies all of them.
 */
public class ListCallbackManager extends CallbackManagerBase {
	
	private final LinkedList<CallbackListener> callbacks = new LinkedList<CallbackListener>();
	
	private static ListCallbackManager instance = new ListCallbackManager();
	
	private ListCallbackManager() {
		
	}
	
	public static ListCallbackManager getInstance() {
		return instance;
	}
	
	/**
	 * Puts the listener at the head of the list, removing an earlier registration.
	 */
	@Override
	public void addCallback(CallbackListener callback) {
		// remove matches by equals, so re-adding a listener moves it to the front instead of
		// duplicating it: adding A, then B, then A again leaves [A, B].
		callbacks.remove(callback);
		callbacks.addFirst(callback);
	}

	@Override
	public void removeCallback(CallbackListener callback) {
		callbacks.remove(callback);
	}

	public void clearCallbacks() {
		callbacks.clear();
	}
	
	public void notifyStart(String... extras) {
		// Iterating over a copy lets a listener add or remove listeners inside its callback
		// without shifting the indices being walked; such changes take effect from the next
		// notification.
		LinkedList<CallbackListener> snapshot = new LinkedList<CallbackListener>(callbacks);
		for(int i = 0; i < snapshot.size(); i++) { 
			CallbackListener callback = snapshot.get(i); 
			// The list accepts null, for example from addCallback(null), so each entry is checked
			// before it is called.
			if(callback != null) {
				callback.onStartCallBack(extras);
			}
		} 
	}
	
	public void notifyFinish(String key, int errcode, BaseEntity entity, String... extras) {
		LinkedList<CallbackListener> snapshot = new LinkedList<CallbackListener>(callbacks);
		for(int i = 0; i < snapshot.size(); i++) { 
			CallbackListener callback = snapshot.get(i); 
			if(callback != null) {
				callback.onFinishCallBack(key, errcode, entity, extras);
			}
		} 
	}
	
}
