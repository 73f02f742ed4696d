/*
 * Two Robolectric tests on the server-backed test base, and each one logs in first. The first
 * grants the camera, storage and phone-state permissions and opens the screen. It clicks the
 * confirm button, then polls until the screen starts LivenessActivity and shows the matching
 * toast. The second leaves the phone-state permission off and checks the permission request code.
 * Each test tears the activity down and resets the UserSession singleton in finally, so neither
 * leaves state for the next test.
 */
package com.valrevan.ebao.ui.expcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.sensetime.sample.liveness.LivenessActivity;
import com.valrevan.kf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.constant.SecurityActions;

/** 养老资格认证: the face platform knows the bound user (existPerson), so the liveness check starts. */
public class OnLineLiveValidateActivityTest extends ServerTestBase {

    @Test
    public void knownPersonGoesOnToTheLivenessCheck() throws Exception {
        login("13800000001", "abc123");
        // The permissions are granted before setup(), which creates and resumes the activity, so
        // the screen opens with all three already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityController<OnLineLiveValidateActivity> c = Robolectric.buildActivity(OnLineLiveValidateActivity.class,
                new Intent()).setup();
        try {
            assertEquals(0, await(SecurityActions.GET_SI_REAL_INFO).code);
            OnLineLiveValidateActivity activity = c.get();
            activity.findViewById(R.id.onlive_ylj_ensure).performClick();
            Intent next = null;
            // Each round runs the main looper's queued tasks and then looks for a started intent.
            // 1000 rounds with 10 ms sleeps cap the wait at about ten seconds, plus the time spent
            // idling.
            for (int i = 0; i < 1000 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
                Thread.sleep(10);
            }
            assertNotNull("no answer from existPerson", next);
            assertTrue(ShadowToast.showedToast("返回码为1，存在用户，可进行验证"));
            assertEquals(LivenessActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            c.pause().stop().destroy();
            UserSession.getInstance().setUserInfo(null);
        }
    }

    @Test
    public void firstOpenWithoutPermissionsAsksForThem() throws Exception {
        login("13800000001", "abc123");
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Only the phone-state flag on the TelephonyManager shadow is set here, and unlike the
        // other test nothing is granted.
        shadowOf(phone).setReadPhoneStatePermission(false); // not granted yet
        ActivityController<OnLineLiveValidateActivity> c = Robolectric.buildActivity(OnLineLiveValidateActivity.class,
                new Intent()).setup();
        try {
            assertEquals(1011, shadowOf(c.get()).getLastRequestedPermission().requestCode);
            await(SecurityActions.GET_SI_REAL_INFO); // the screen's own query, answered before the session is cleared
        } finally {
            c.pause().stop().destroy();
            UserSession.getInstance().clearSession();
        }
    }
}
