/*
 * Bridges binding to messaging: once DownloadingService connects, the binder is wrapped in a
 * Messenger stored on the client and the download task is sent.
 */
package com.ralvafen.update.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

class DownloadServiceConnection implements ServiceConnection {

    final DownloadClient client;

    DownloadServiceConnection(DownloadClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // We are communicating with the service using a Messenger, so here
        // we get a client-side representation of that from the raw IBinder
        // object and send it the download task.
        try {
            // Stored on the client so other code holding it can reach the service.
            client.service = new Messenger(service);
            DownloadClient.DownloadTaskInfo di = new DownloadClient.DownloadTaskInfo(client.url, client.md5,client.versionCode,client.channel);
            Message msg = Message.obtain();
            msg.setData(di.toBundle());
            // What 1 carries the task bundle; replyTo lets the service answer through the client's
            // ServiceMessageHandler.
            msg.what = 1;
            msg.replyTo = client.messenger;
            client.service.send(msg);
        } catch (Exception se) {
            se.printStackTrace();
        }
    }

    /**
     * This is called when the connection with the service has been
     * unexpectedly disconnected.
     */
    @Override
    public void onServiceDisconnected(ComponentName className) {
        // Cleared so code holding the client does not send to a dead service Messenger.
        client.service = null;
    }
}
