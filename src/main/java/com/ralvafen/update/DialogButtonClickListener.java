/*
 * Routes clicks on the update dialog's buttons to the dialog activity by comparing the view id
 * with the button ids the activity holds; one instance serves both buttons.
 */
package com.ralvafen.update;

import android.view.View;

/**
 * Shared click action of the update dialog: the OK button starts the download, the cancel button
 * closes the dialog.
 */
class DialogButtonClickListener implements View.OnClickListener {
    final EbaoUpdateDialogActivity activity;

    DialogButtonClickListener(EbaoUpdateDialogActivity updateDialogActivity) {
        activity = updateDialogActivity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == activity.okButtonId) {
            activity.startDownload();
        } else if (id == activity.cancelButtonId) {
            activity.finish();
        }
    }
}
