/*
 * Shared base of the pharmacy managers. It holds one static request queue and a static list of
 * listeners, and notifyCallBack broadcasts every result to all listeners, who tell results apart
 * by the method name. Listeners are added and removed under the class lock, and each is held once.
 */
package com.valrevan.pharmacy.manager;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the pharmacy's requests and hands each result to the screens registered for results, as
 * onCallBack(method, code, value).
 */
public class BaseManager {
    public interface CallBack {
        void onCallBack(String method, int returnCode, Object returnValues, String... params);
    }

    private static final List<CallBack> callBacks = new ArrayList<CallBack>();
    private static RequestQueue requestQueue;

    public static synchronized void addCallBack(Context context, CallBack callBack) {
        if (requestQueue == null) {
            // Built from the application context on the first registration and kept for the
            // process, so the queue never holds an activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        if (!callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public static synchronized void removeCallBack(CallBack callBack) {
        callBacks.remove(callBack);
    }

    protected static synchronized RequestQueue getRequestQueue() {
        return requestQueue;
    }

    protected void notifyCallBack(String method, int returnCode, Object returnValues, String... params) {
        List<CallBack> copy;
        synchronized (BaseManager.class) {
            // Iterating a snapshot lets a listener add or remove listeners during the broadcast
            // without a concurrent-modification failure, and the lock is not held while listeners
            // run.
            copy = new ArrayList<CallBack>(callBacks);
        }
        for (CallBack callBack : copy) {
            callBack.onCallBack(method, returnCode, returnValues, params);
        }
    }
}
