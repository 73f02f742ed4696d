/*
 * Shows the titled dialog on a bare activity, with an empty title and empty button text. It checks
 * that the ensure button both dismisses the dialog and runs the callback.
 */
package com.valrevan.ebao.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.jl.application.AndroidApplication;
import com.valrevan.kf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The titled dialog back doesn't close, as BindingCardActivity shows a refused card: its button, with no word, still closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class DialogUtilTest {

    @Test
    public void titledDialogClosesByItsButtonWithoutAWord() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, because the lambda can only capture effectively final locals yet
        // must record that it ran.
        final boolean[] ensured = {false};
        DialogUtil.showTitledDialog(activity, "", "银行卡信息不符", "", () -> ensured[0] = true);
        // Idling lets the dialog lay out. The size check then proves the button has real bounds
        // despite its empty label, so a user could still tap it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ensure = dialog.getWindow().findViewById(R.id.ensure);
        assertTrue(ensure.getWidth() > 0 && ensure.getHeight() > 0);
        ensure.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ensured[0]);
    }
}
