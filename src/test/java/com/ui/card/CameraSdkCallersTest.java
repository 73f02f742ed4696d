/*
 * Builds the face check screen under Robolectric and checks two paths that leave it unchanged.
 * Tapping the ID scan icon starts no activity and shows a toast. A liveness capture that comes
 * back cancelled raises no dialog and does not finish the screen.
 */
package com.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.livedetect.LiveDetectActivity;
import com.valrevan.ebao.ui.certification.FaceLiveValidateActivity;
import com.valrevan.kf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The real-name face check screen with the camera SDKs' stand-ins: the ID-card OCR engine has no
 * licence, so no scanner opens and the screen says so; the liveness camera comes back cancelled and
 * the screen stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSdkCallersTest {

    @Test
    public void idCardScanWithoutOcrLicenceOpensNoScanner() {
        FaceLiveValidateActivity screen = Robolectric.buildActivity(FaceLiveValidateActivity.class).setup().get();
        screen.findViewById(R.id.img_id_scan).performClick();
        // Nothing started means no scanner opened; any toast passes, since its text is not
        // checked.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void cancelledLivenessLeavesTheScreenAsItWas() {
        FaceLiveValidateActivity screen = Robolectric.buildActivity(FaceLiveValidateActivity.class).setup().get();
        // as goGuoMinSdk starts the liveness camera (request code START_LIVEDETECT = 0)
        Intent live = new Intent(screen, LiveDetectActivity.class);
        // Registers the request under code 0, so the result delivered below is matched to it.
        screen.startActivityForResult(live, 0);
        ActivityController<LiveDetectActivity> camera = Robolectric.buildActivity(LiveDetectActivity.class, live).setup();
        // Set up with no camera work, the liveness activity already reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera.get()).getResultCode());
        // receiveResult passes the camera's code and data to the screen's onActivityResult as if
        // the camera had finished.
        shadowOf(screen).receiveResult(live, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
    }
}
