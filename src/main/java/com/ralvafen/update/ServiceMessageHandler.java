/*
 * Receives client requests on the service's messenger. Message 1 carries the client's reply
 * messenger and a bundle of task info; both are stored on the service before a new thread starts
 * the download.
 */
package com.ralvafen.update;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralvafen.update.download.DownloadClient.DownloadTaskInfo;
import com.ralvafen.update.utils.UpdateLog;

class ServiceMessageHandler extends Handler {
    final DownloadingService service;

    ServiceMessageHandler(DownloadingService downloadingService) {
        service = downloadingService;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                service.clientMessenger = message.replyTo;
                UpdateLog.log("mClientMessenger");
                Bundle replyTo = message.getData();
                service.downloadInfo = DownloadTaskInfo.fromBundle(replyTo);
                new StartDownloadThread(this).start();
                break;
        }
    }
}
