/*
 * Process-wide registry of UserInfoListener callbacks that UserSession calls on login and logout.
 * The instance and its list are both created lazily on first use.
 */
package cn.talrolor.core.common;

import com.valrevan.app.vo.security.UserInfo;

import java.util.LinkedList;

public class EventBus {

	private static EventBus instance;

    private LinkedList<UserInfoListener> listeners;

	public static EventBus getInstance() {
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
	}

	private EventBus() {

	}
	
	public void addListener(UserInfoListener l) {
		if(listeners == null) {
			listeners = new LinkedList<>();
		}
		
		// Removing before addFirst keeps each listener once and puts the newest at the head, so it
		// is notified first.
		listeners.remove(l);
		listeners.addFirst(l);
	}
	
	public void removeListener(UserInfoListener l) {
		if(listeners != null) {
			listeners.remove(l);
		}
	}

	public void clearListeners() {
		if(listeners != null) {
			listeners.clear();
		}
	}

	public void notifyUserInfoChanged(UserInfo userInfo, int actionOfLoad) {
		if (listeners != null) {
			// Walks the list in order, most recent first, skipping null entries.
			for (int i = 0; i < listeners.size(); i++) {
				UserInfoListener listener = listeners.get(i);
				if (listener != null) {
					listener.changeUserInfo(userInfo, actionOfLoad);
				}
			}
		}
	}
}
