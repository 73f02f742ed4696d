/*
 * Checks the forced-offline notice: the screen shows a dialog on creation, and its login-again
 * button ends the session. The same click opens the login screen and finishes the notice. A
 * non-null UserInfo is installed first so that a null afterwards proves the click cleared it.
 */
package com.valrevan.ebao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.jl.application.AndroidApplication;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.kf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.talrolor.core.callback.ListCallbackManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.talrolor.core.common.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class DownLineNoticeActivityTest {

    /** Screens of earlier tests stay registered with the process-wide callback list. */
    @After
    public void forgetScreens() {
        ListCallbackManager.getInstance().clearCallbacks();
    }

    /** Kicked offline: "重新登录" drops the session and opens the login screen. */
    @Test
    public void loginAgainClearsTheSession() {
        UserSession.getInstance().setUserInfo(new UserInfo());
        DownLineNoticeActivity activity = Robolectric.buildActivity(DownLineNoticeActivity.class,
                new Intent()).setup().get();
        // The notice is a dialog shown during setup, so it is taken as the latest dialog.
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.down_line_repeat_login).performClick();

        // Checked straight after the click, so the session is cleared synchronously.
        assertNull(UserSession.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The notice must also finish itself, not just start the login screen.
        assertTrue(activity.isFinishing());
    }
}
