/*
 * Called from the download worker threads with the running byte total.
 */
package com.ralvafen.downloader.core;

/**
 * Progress of a FileDownloader: the number of bytes downloaded so far.
 */
public interface DownloadProgressCallback {
    void onProgress(int downloaded);
}
