/*
 * Checks the account screen for a logged-in user and its two exits, the password change and the
 * real-name record. It also checks that the screen closes when no user is logged in. Each test
 * logs in through the shared server base or clears the session before building the screen.
 * tearDown clears both the callbacks and the session, so no login leaks into the next test.
 */
package com.valrevan.ebao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.valrevan.ebao.ui.account.ModifyPwdActivity;
import com.valrevan.kf.R;

import org.junit.After;
import org.junit.Test;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.callback.ListCallbackManager;
import org.robolectric.Robolectric;

import cn.talrolor.core.common.UserSession;

import static org.robolectric.Shadows.shadowOf;

public class MyAccountActivityTest extends ServerTestBase {

    @After
    public void tearDown() {
        ListCallbackManager.getInstance().clearCallbacks();
        // Session clearing sits in the teardown, so a failing assertion cannot leave the user
        // logged in.
        UserSession.getInstance().clearSession();
    }

    /** The account screen MineFragment opens shows the logged-in user (张伟) and leads to the password change. */
    @Test
    public void showsTheUserAndOpensPasswordChange() throws Exception {
        login("13800000001", "abc123");

        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class,
                new Intent()).setup().get();

        // The texts come from the logged-in test user, so they change with that account's data.
        assertEquals("手机号：13800000001", ((TextView) activity.findViewById(R.id.modify_phoneTv)).getText().toString());
        assertEquals("已认证", ((TextView) activity.findViewById(R.id.is_have_real_auth)).getText().toString());
        // The identity number is shown masked, keeping only its first four and last four digits.
        assertEquals("4101**********2464", ((TextView) activity.findViewById(R.id.bind_identify)).getText().toString());
        assertEquals("五险", ((TextView) activity.findViewById(R.id.bind_insurance)).getText().toString());
        activity.findViewById(R.id.pwdLayout).performClick();
        // Read without polling, so the password layout starts its screen synchronously.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), next.getComponent().getClassName());
    }

    /** 实名认证 shows the record of 13800000001's bank-card check, the card with it. */
    @Test
    public void realNameRecordShowsTheBankCard() throws Exception {
        login("13800000001", "abc123");
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class,
                new Intent()).setup().get();
        activity.findViewById(R.id.real_info_auth_layout).performClick();
        // The record screen is built from the started intent so it receives the extras the account
        // screen passes.
        RealInfoDetailActivity detail = Robolectric.buildActivity(RealInfoDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The record's fields are filled only after this request answers.
        await("getRealInfoBySerialId");
        assertEquals("银行卡号：6222021700000000012", ((TextView) detail.findViewById(R.id.real_info_auth_bank_num)).getText().toString());
    }

    /** Without a logged-in user the screen closes itself. */
    @Test
    public void closesWithoutUser() {
        // Cleared again in case the user from an earlier test is still set.
        UserSession.getInstance().clearSession();
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class,
                new Intent()).setup().get();
        // The screen finishes during setup when there is no user.
        assertTrue(activity.isFinishing());
    }
}
