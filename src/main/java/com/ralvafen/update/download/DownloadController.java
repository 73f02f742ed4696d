/*
 * Adapts DownloadClient events to an IDownloadListener and tracks whether a download is running.
 * init() must be called before start(), which builds a fresh DownloadClient with this object as
 * its callback and binds it. When the download ends, the reported file string is passed to
 * UpdateManager.installByMd5.
 */
package com.ralvafen.update.download;

import android.content.Context;

import com.ralvafen.update.common.IDownloadListener;

public class DownloadController implements DownloadCallback {

    private String url;
    private String md5;
    private int versionCode;
    private String channel;
    private Context context;
    /**
     * Set true on start or on status 2 or 7, and false on end or on status 6; UpdateManager reads
     * it to refuse new checks while a download runs.
     */
    private boolean downloading = false;
    private DownloadClient downloader;
    private IDownloadListener listener;

    public DownloadController() {

    }

    public void init(Context context, String url, String md5, int versionCode,
                     String channel, IDownloadListener listener) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.md5 = md5;
        this.versionCode = versionCode;
        this.channel = channel;
        this.listener = listener;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void start() {
        downloader = new DownloadClient(context, url, md5, versionCode,
                channel, this);
        downloader.bind();
    }

    @Override
    public void onDownloadStart() {
        downloading = true;
        if (listener != null) {
            listener.OnDownloadStart();
        }
    }

    @Override
    public void onDownloadSize(int size) {
        if (listener != null) {
            listener.OnDownloadSize(size);
        }
    }

    @Override
    public void onDownloadUpdate(int progress) {
        if (listener != null) {
            listener.OnDownloadUpdate(progress);
        }
    }

    @Override
    public void onDownloadEnd(int result, int reason, String file) {
        // The reason code is not forwarded; the listener only sees the result and the file.
        downloading = false;
        if (listener != null) {
            listener.OnDownloadEnd(result, file);
        }
        UpdateManager.installByMd5(context, file);
    }

    @Override
    public void onDownloadStatus(int status) {
        switch (status) {
            case 2:
            case 7:
                downloading = true;
                break;
            // Status 6 reaches the listener as an end with result -1 and no file, but no install
            // is attempted.
            case 6:
                downloading = false;
                if (listener != null) {
                    listener.OnDownloadEnd(-1, null);
                }
                break;
            default:
                break;
        }

    }
}
