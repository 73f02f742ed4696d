/*
 * Runs check results on the main thread and chooses between the built-in install path and the
 * app's listener.
 */
package com.ralvafen.update.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvafen.update.common.EbaoUpdateInfo;

class UpdateHandler extends Handler {

    UpdateHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only result 0 combined with a forced update or auto-download takes the built-in path;
        // every other result goes to the listener if one is set.
        if (msg.what == 0 && (((EbaoUpdateInfo) msg.obj).force
                || UpdateConfig.isAutoDownload())) {
            // 强制升级或自动下载时，直接安装已下载的文件或弹出更新对话框
            UpdateManager.handleDownloadedUpdate(UpdateManager.context,
                    (EbaoUpdateInfo) msg.obj);
        } else if (UpdateManager.updateListener != null) {
            UpdateManager.updateListener.onUpdate(msg.what,
                    (EbaoUpdateInfo) msg.obj);
        }
        // Clears the context stored by startCheck once the result is handled.
        UpdateManager.context = null;
    }

}
