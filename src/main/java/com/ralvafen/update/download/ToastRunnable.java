/*
 * Shows a short toast saying an update is in progress; UpdateManager posts it to the main thread
 * while a download runs.
 */
package com.ralvafen.update.download;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {

    private final Context context;

    ToastRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String msg = "正在更新...";
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
