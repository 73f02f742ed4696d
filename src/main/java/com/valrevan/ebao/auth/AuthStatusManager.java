/*
 * Process-wide holder of an integer auth state, starting at 0, plus one AuthCallback. setState
 * only stores the value. setStateAndNotify stores it and then calls the callback's refresh.
 * Registering a new callback replaces the old one.
 */
package com.valrevan.ebao.auth;

public class AuthStatusManager {

    private int state = 0;
    private AuthCallback callback;

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static AuthStatusManager instance;

    private AuthStatusManager() {
    }

    public int getState() {
        return state;
    }

    public static AuthStatusManager getInstance() {
        if (instance == null) {
            instance = new AuthStatusManager();
        }
        return instance;
    }

    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void notifyCallback() {
        // With no callback registered, a notification does nothing.
        if (callback != null) {
            callback.refresh();
        }
    }

    public void setStateAndNotify(int newState) {
        state = newState;
        notifyCallback();
    }
}
