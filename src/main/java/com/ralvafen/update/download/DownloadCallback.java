/*
 * Receives download events relayed from the service: start, total size, progress, status codes and
 * the final result with its file.
 */
package com.ralvafen.update.download;

public interface DownloadCallback {
    void onDownloadSize(int size);

    void onDownloadEnd(int result, int reason, String file);

    void onDownloadUpdate(int progress);

    void onDownloadStart();

    void onDownloadStatus(int status);

}
