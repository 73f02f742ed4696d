/*
 * Runs on the service's main-thread handler and turns the worker's numbered status messages into
 * notification updates, changes to the downloading flag and matching messages to the bound client.
 * Forwarding is skipped when no client messenger is set, and a failed send is only printed, so the
 * notification and flag still change. Message 1 must come first because it creates the
 * notification that messages 3, 4 and 5 update.
 */
package com.ralvafen.update;

import android.app.Notification;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.ralvafen.update.network.UpdateChecker;

class ServiceHandler extends Handler {
    final DownloadingService service;

    ServiceHandler(DownloadingService downloadingService) {
        service = downloadingService;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // download start
            case 1: {
                service.downloading = true;
                if (service.clientMessenger != null) {
                    try {
                        Message msgStart = Message.obtain();
                        msgStart.what = 1;
                        service.clientMessenger.send(msgStart);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                service.showNotification();
            }
                break;
            // total size
            case 2: {
                if (service.clientMessenger != null) {
                    Message msgTotalSize = Message.obtain();
                    try {
                        msgTotalSize.what = 2;
                        msgTotalSize.arg1 = message.arg1;
                        service.clientMessenger.send(msgTotalSize);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
                break;
            // download progress
            case 3: {
                int downloadedSize = message.arg1;
                // arg1 is bytes done and arg2 the total set by DownloadProgressListener; only
                // bytes done is forwarded, because the client already received the total in
                // message 2.
                service.updateNotification("正在下载", message.arg1, message.arg2);
                if (service.clientMessenger != null) {
                    Message msgCompleteSize = Message.obtain();
                    try {
                        msgCompleteSize.what = 3;
                        msgCompleteSize.arg1 = downloadedSize;
                        service.clientMessenger.send(msgCompleteSize);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
                break;
            // download error
            case 4: {
                if (service.clientMessenger != null) {
                    Message msgErrorSize = Message.obtain();
                    try {
                        msgErrorSize.what = 4;
                        msgErrorSize.arg1 = 6;
                        service.clientMessenger.send(msgErrorSize);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Resets the bar to 0 of 100. The lines below then replace the ongoing flag set by
                // updateNotification with auto-cancel and post the notification again, so the
                // failure notice can be dismissed.
                service.updateNotification("下载失败", 0, 100);
                service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                service.notificationManager.notify(0, service.notification);
                // Cleared so that a later start or onStartCommand can run the download again.
                service.downloading = false;
            }
                break;
            // download success
            case 5: {
                if (service.clientMessenger != null) {
                    Message msgSuccess = Message.obtain();
                    try {
                        msgSuccess.what = 5;
                        Bundle data = new Bundle();
                        data.putString("filename", service.downloadInfo.md5);
                        msgSuccess.setData(data);
                        service.clientMessenger.send(msgSuccess);
                        // This success text is set only when a client exists, and the cancel below
                        // removes the notification either way.
                        service.updateNotification("下载成功", 100, 100);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                UpdateChecker.startCountDown(service.getApplicationContext(),
                        service.downloadInfo.versionCode, service.downloadInfo.channelName);
                service.notificationManager.cancel(0);
                service.downloading = false;
                // The service stops itself only after success; after an error it keeps running.
                service.stopSelf();
            }
                break;
            default:
                break;
        }
    }
}
