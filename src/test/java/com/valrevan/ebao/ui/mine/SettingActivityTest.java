/*
 * Checks that the push toggle follows the server's switch value rather than a local preference.
 * The open helper builds the settings screen, waits for the switch read and idles so the toggle
 * shows it. The test turns the switch off and waits for the set call. It then forces the local
 * preference on and reopens the screen, which must still show off. Each screen is destroyed before
 * the next is built, and the user is dropped in finally.
 */
package com.valrevan.ebao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ToggleButton;

import com.valrevan.ebao.push.PushPreferences;
import com.valrevan.kf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.core.push.api.PushMethodNames;

/** The push switch of a logged-in user: read from the server on open, set there on toggle. */
public class SettingActivityTest extends ServerTestBase {

    private ActivityController<SettingActivity> open() throws InterruptedException {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        // The toggle is only meaningful after this read succeeds and the looper has delivered it.
        assertEquals(0, await(PushMethodNames.GET_PUSH_SWITCH_VALUE).code);
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void toggleIsKeptOnTheServer() throws Exception {
        login("13800000001", "abc123");
        try {
            ActivityController<SettingActivity> first = open();
            ToggleButton toggle = (ToggleButton) first.get().findViewById(R.id.message_push_toggle);
            // The logged-in test user starts with push on.
            assertTrue(toggle.isChecked());
            toggle.performClick();
            // The click sends the new value; its success must be confirmed before reopening.
            assertEquals(0, await(PushMethodNames.SET_PUSH_SWITCH_IS_VALID).code);
            // Destroyed before the second open so only one settings screen exists at a time.
            first.pause().stop().destroy();

            // The local preference says on again: the screen shows what the server keeps.
            PushPreferences.setSwitchOn(true);
            ActivityController<SettingActivity> second = open();
            // Unchecked despite the local preference, so the value comes from the server.
            assertFalse(((ToggleButton) second.get().findViewById(R.id.message_push_toggle)).isChecked());
            second.pause().stop().destroy();
        } finally {
            UserSession.getInstance().setUserInfo(null);
        }
    }
}
