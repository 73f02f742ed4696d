/*
 * Watches the broadcast the system sends when system dialogs close, and acts on the reason it
 * carries. startListening stores the callback and registers the inner receiver on the given
 * context; stopListening unregisters it, so the two calls must come in pairs. A home-key press or
 * a recent-apps press marks ScreenDialogGuard as pending and then notifies the callback, while the
 * lock and assist reasons are only logged.
 */
package com.valrevan.ebao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * 监听home键、recent键、锁屏等引起的系统对话框关闭事件
 * 
 */
public class HomeKeyListener {
	private static final String TAG = "HomeReceiver";
    /**
     * Key of the intent extra that names why the dialogs closed; the reason constants below are
     * compared with its value.
     */
    private static final String EXTRA_REASON = "reason";
    private static final String REASON_RECENT_APPS = "recentapps";
    private static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_LOCK = "lock";
    private static final String REASON_ASSIST = "assist";

    private Context context;
    private KeyWatcherReceiver keyWatcherReceiver;
    private HomeKeyCallback listener;

    public HomeKeyListener(Context context) {
        this.context =context;
        this.keyWatcherReceiver = new KeyWatcherReceiver();
    }

    public void startListening(HomeKeyCallback listener) {
        // The callback is stored before registering, so a broadcast that arrives at once already
        // finds it.
        this.listener=listener;
        context.registerReceiver(keyWatcherReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void stopListening() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so call
        // this only after startListening.
        context.unregisterReceiver(keyWatcherReceiver);
    }

    class KeyWatcherReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(EXTRA_REASON);
                Log.i(TAG, "reason: " + reason);
                // The constant comes first in each comparison, so a missing extra (a null reason)
                // matches no branch and does nothing.
                if (REASON_HOME_KEY.equals(reason)) {
                	// The flag is set before the callback runs, so a screen that calls
                	// ScreenDialogGuard.guard when it comes back sees it.
                	ScreenDialogGuard.setPending(true);
                    Log.i(TAG, REASON_HOME_KEY);
                    if (listener!=null) {
                        listener.onHomeKeyPressed();
                    }
                } else if (REASON_RECENT_APPS.equals(reason)) {
                    // 长按home键 或者 activity切换键
                	ScreenDialogGuard.setPending(true);
                	Log.i(TAG, "long press home key or activity switch");
                	// A null callback still leaves the pending flag set.
                	if (listener!=null) {
                		listener.onHomeKeyPressed();
                	}

                } else if (REASON_LOCK.equals(reason)) {
                    // 锁屏
                	Log.i(TAG, REASON_LOCK);

                } else if (REASON_ASSIST.equals(reason)) {
                	Log.i(TAG, REASON_ASSIST);

                }
            }
        }
    }

    public interface HomeKeyCallback {
        void onHomeKeyPressed();
    }
}
