/*
 * Mirrors download events onto the update dialog. The reported total size becomes the progress bar
 * maximum, and each update moves the bar and redraws the percent text. The start and end events
 * switch the dialog into its downloading or error state, or close it.
 */
package com.ralvafen.update;

import com.ralvafen.update.common.IDownloadListener;
import com.ralvafen.update.utils.UpdateLog;

class DialogDownloadListener implements IDownloadListener {
    final EbaoUpdateDialogActivity activity;

    DialogDownloadListener(EbaoUpdateDialogActivity updateDialogActivity) {
        activity = updateDialogActivity;
    }

    @Override
    public void OnDownloadUpdate(int size) {
        UpdateLog.log("OnDownloadUpdate=" + size);
        activity.progressBar.setProgress(size);
        // The percent is worked out from the bar's own progress and max after setting it, so 250
        // of a max of 1000 shows 25%.
        int percent = (int) (((float) (activity.progressBar.getProgress()) / activity.progressBar
                .getMax()) * 100);
        activity.progressText.setText(percent + "%");
        UpdateLog.log("OnDownloadUpdate");
    }

    @Override
    public void OnDownloadStart() {
        UpdateLog.log("OnDownloadStart");
        activity.showDownloadingState();
    }

    @Override
    public void OnDownloadEnd(int result, String filePath) {
        UpdateLog.log("OnDownloadEnd");
        // Only a failure (-1) during a forced update keeps the dialog open, in its retry state;
        // every other end closes the activity.
        if (result == -1 && activity.forceUpdate) {
            activity.showErrorState();
        } else {
            activity.finish();
        }
    }

    @Override
    public void OnDownloadSize(int size) {
        UpdateLog.log("OnDownloadSize=" + size);
        activity.progressBar.setMax(size);
    }
}
