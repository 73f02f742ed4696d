package com.valrevan.ebao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jl.application.AndroidApplication;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.ui.account.ModifyPwdActivity;
import com.valrevan.kf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.talrolor.core.callback.ListCallbackManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.talrolor.core.common.UserSession;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class MyAccountActivityTest {

    @After
    public void tearDown() {
        ListCallbackManager.getInstance().clearCallbacks();
        UserSession.getInstance().clearSession();
    }

    /** The account screen MineFragment opens shows the session user and leads to the password change. */
    @Test
    public void showsTheUserAndOpensPasswordChange() {
        UserInfo user = new UserInfo();
        user.setPhone_no("13800138000");
        user.setNickname("张三");
        user.setRealNameStatus("1");
        user.setPersonal_type("1");
        UserSession.getInstance().setUserInfo(user);

        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class,
                new Intent()).setup().get();

        assertEquals("手机号：13800138000", ((TextView) activity.findViewById(R.id.modify_phoneTv)).getText().toString());
        assertEquals("已认证", ((TextView) activity.findViewById(R.id.is_have_real_auth)).getText().toString());
        activity.findViewById(R.id.pwdLayout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Without a logged-in user the screen closes itself. */
    @Test
    public void closesWithoutUser() {
        UserSession.getInstance().clearSession();
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class,
                new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }
}
