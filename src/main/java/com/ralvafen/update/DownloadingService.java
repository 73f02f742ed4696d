/*
 * Bound service that downloads the update file in the background and reports on it both in a
 * notification and to the bound client. A client sends message 1 through the messenger, and
 * ServiceMessageHandler stores its reply messenger and task info. A thread then calls
 * startDownload, which runs DownloadRunnable on another thread. That runnable posts numbered
 * messages (1 start, 2 total size, 3 progress, 4 error, 5 success) to ServiceHandler, which owns
 * the notification, the downloading flag and forwarding to the client.
 */
package com.ralvafen.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ralvafen.downloader.core.FileDownloader;
import com.ralvafen.update.download.DownloadClient.DownloadTaskInfo;
import com.ralvafen.update.utils.ResourceLookup;
import com.ralvafen.update.utils.UpdateFileUtils;
import com.ralvafen.update.utils.UpdateLog;

public class DownloadingService extends Service {

    /**
     * Incoming side of the binding: client messages are handled by ServiceMessageHandler.
     */
    private Messenger messenger = new Messenger(new ServiceMessageHandler(this));

    /**
     * Created with the service on the main thread, so status messages from the worker thread are
     * handled there in the order they were sent.
     */
    Handler handler = new ServiceHandler(this);
    // 客户端的handler
    Messenger clientMessenger;

    /**
     * Filled from the client's bundle before a download starts; when it is null or has an empty
     * url, the runnable does no work.
     */
    protected DownloadTaskInfo downloadInfo;
    NotificationManager notificationManager;
    Notification notification;
    /**
     * Set true when ServiceHandler handles the start message, and cleared on error, on success and
     * in onDestroy.
     */
    boolean downloading;
    private ResourceLookup resources;

    @Override
    public void onCreate() {
        super.onCreate();
        UpdateLog.logToFile(getApplicationContext(),"onCreate");
        resources = ResourceLookup.getInstance(this.getApplicationContext());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent i) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        UpdateLog.log("onDestroy");
        super.onDestroy();
        downloading = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start restarts the work only when a client has already bound and supplied its
        // messenger, and no download is running.
        if (clientMessenger != null && !downloading) {
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    final void showNotification() {
        Drawable mIconDrawable = UpdateFileUtils.getAppIcon(getApplicationContext());
        // Draws the app icon drawable into a bitmap of its own size so the remote view can show
        // it, keeping an alpha channel unless the drawable reports itself opaque.
        Bitmap mNotificationIcon = Bitmap.createBitmap(mIconDrawable.getIntrinsicWidth(),
                mIconDrawable.getIntrinsicHeight(),
                mIconDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mNotificationIcon);
        mIconDrawable.setBounds(0, 0, mIconDrawable.getIntrinsicWidth(),
                mIconDrawable.getIntrinsicHeight());
        mIconDrawable.draw(canvas);
        long when = System.currentTimeMillis();

        notification = new Notification();
        notification.tickerText = "开始下载";
        notification.when = when;
        notification.icon = android.R.color.transparent;
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        RemoteViews contentView = new RemoteViews(getPackageName(), resources.getLayout("ebao_update_notification"));
        if (mNotificationIcon != null) {
            contentView.setImageViewBitmap(resources.getId("imageView"), mNotificationIcon);
        }
        contentView.setTextViewText(resources.getId("fileName"), "正在下载");
        notification.contentView = contentView;
        Intent localIntent = new Intent();
        PendingIntent localPendingIntent = PendingIntent.getActivity(this,
                0, localIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        notification.contentIntent = localPendingIntent;
        // Id 0 is shared with updateNotification and with the cancel on success, so all of them
        // act on this one notification.
        notificationManager.notify(0, notification);
    }

    final void startDownload() {
        if (!downloading) {
            new Thread(new DownloadRunnable(handler)).start();
        }
    }

    final void updateNotification(String text, int value, int total) {
        // Needs showNotification to have run already, which holds because the worker posts the
        // start message before any progress; 512 of 2048 shows 25%.
        RemoteViews views = notification.contentView;
        views.setTextViewText(resources.getId("rate"), String.valueOf((int) ((float) value / total * 100)) + "%");
        views.setProgressBar(resources.getId("progress"), total, value, false);
        views.setTextViewText(resources.getId("fileName"), text);
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(0, notification);
    }

    class DownloadRunnable implements Runnable {

        Handler handler;

        public DownloadRunnable(Handler handler) {
            super();
            this.handler = handler;
        }

        @Override
        public void run() {
            // Sent before any work, so the start is handled before any size or progress message.
            handler.sendEmptyMessage(1);
            download();
        }

        private void download() {
            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.url)) {
                int filesize = 0;
                try {
                    // 3 个下载线程
                    FileDownloader fileDownloader = new FileDownloader(getApplicationContext(), downloadInfo.url, downloadInfo.md5,
                            UpdateFileUtils.getUpdateDir(getApplicationContext()), 3);
                    filesize = fileDownloader.getFileSize();
                    UpdateLog.log("filesize=" + filesize);
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.arg1 = filesize;
                    handler.sendMessage(msg);

                    // Success means the byte count returned by download equals the size reported
                    // up front; any other count, or an exception, is sent as message 4.
                    if (filesize == fileDownloader.download(new DownloadProgressListener(this, filesize))) {
                        handler.sendEmptyMessage(5);
                    } else {
                        Message errorMsg = Message.obtain();
                        errorMsg.what = 4;
                        handler.sendMessage(errorMsg);
                    }
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 4;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }
    }
}
