/*
 * Calls the service's startDownload from a separate thread, and startDownload in turn starts the
 * download runnable on its own thread.
 */
package com.ralvafen.update;

class StartDownloadThread extends Thread {
    final ServiceMessageHandler handler;

    StartDownloadThread(ServiceMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.service.startDownload();
    }
}
