/*
 * Turns each downloader progress callback into message 3, carrying bytes done in arg1 and the
 * total fixed at construction in arg2. It posts the message to the runnable's handler, so updates
 * happen on that handler's thread rather than the downloader's.
 */
package com.ralvafen.update;

import android.os.Message;

import com.ralvafen.downloader.core.DownloadProgressCallback;
import com.ralvafen.update.utils.UpdateLog;

class DownloadProgressListener implements DownloadProgressCallback {
    final DownloadingService.DownloadRunnable runnable;
    private final int fileSize;

    DownloadProgressListener(DownloadingService.DownloadRunnable runnable, int size) {
        this.runnable = runnable;
        fileSize = size;
    }

    @Override
    public void onProgress(int size) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = size;
        msg.arg2 = fileSize;
        runnable.handler.sendMessage(msg);
        UpdateLog.log("size=" + size);
    }
}
