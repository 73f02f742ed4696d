/*
 * Delivers update-check results on the main thread: an available update that is forced or set to
 * auto-download goes straight to install or the update dialog, and any other result goes to the
 * registered listener.
 */
package com.ralvafen.update.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvafen.update.common.EbaoUpdateInfo;

class UpdateHandler extends Handler {

    /** The app's context, held here because the first of two results clears UpdateManager's. */
    private final Context context;

    UpdateHandler(Context context) {
        // Binding to the main looper makes handleMessage run on the main thread, whatever thread
        // sendResult is called from.
        super(context.getMainLooper());
        this.context = context.getApplicationContext();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0 && (((EbaoUpdateInfo) msg.obj).force
                || UpdateConfig.isAutoDownload())) {
            // 强制升级或自动下载时，直接安装已下载的文件或弹出更新对话框
            UpdateManager.handleDownloadedUpdate(context,
                    (EbaoUpdateInfo) msg.obj);
        } else if (UpdateManager.updateListener != null) {
            UpdateManager.updateListener.onUpdate(msg.what,
                    (EbaoUpdateInfo) msg.obj);
        }
        // Cleared after every message, even when no listener is set.
        UpdateManager.context = null;
    }

}
