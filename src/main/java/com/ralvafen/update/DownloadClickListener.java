/*
 * Click handler that the dialog's error state puts on the confirm button; a click asks the dialog
 * to start the download again.
 */
package com.ralvafen.update;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final EbaoUpdateDialogActivity activity;

    DownloadClickListener(EbaoUpdateDialogActivity updateDialogActivity) {
        activity = updateDialogActivity;
    }

    @Override
    public void onClick(View view) {
       activity.startDownload();
    }
}
