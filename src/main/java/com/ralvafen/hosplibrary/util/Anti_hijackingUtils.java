/*
 * Singleton shared by all activities. onPause clears a flag and schedules a main-thread check
 * after CHECK_DELAY ms, and an onResume arriving within that time sets the flag again so no
 * warning appears. When the app moves between its own screens, the next screen's onResume lands
 * before the check. Otherwise a toast warns that the app went to the background.
 */
package com.ralvafen.hosplibrary.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 防界面劫持：一个界面暂停后，若短时间内本应用没有别的界面恢复，说明其他程序覆盖了本应用，提示用户
 */
public class Anti_hijackingUtils {

    private static final long CHECK_DELAY = 500;

    private static Anti_hijackingUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean resumed;

    private Anti_hijackingUtils() {
    }

    public static synchronized Anti_hijackingUtils getinstance() {
        if (instance == null) {
            instance = new Anti_hijackingUtils();
        }
        return instance;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause(Activity activity) {
        resumed = false;
        // The delayed task holds the application context rather than the paused activity, so the
        // activity is not kept alive by it.
        final Context appContext = activity.getApplicationContext();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!resumed) {
                    Toast.makeText(appContext, "应用已进入后台运行，请注意账户安全", Toast.LENGTH_SHORT).show();
                }
            }
        }, CHECK_DELAY);
    }
}
