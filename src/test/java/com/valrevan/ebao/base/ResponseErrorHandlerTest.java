/*
 * Checks ResponseErrorHandler.handleResponse, which takes a screen, a request key, a result code
 * and the entity, against three outcomes. Code 1000 clears the session user and starts
 * LoginActivity, except for the GetUserInfo key. Code 100 starts DownLineNoticeActivity once for a
 * logged-in user. Other codes show a toast. The UserSession singleton is shared by every call, so
 * login() seeds it and the @After empties it; started screens and toasts are read back through
 * Robolectric shadows.
 */
package com.valrevan.ebao.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.talrolor.core.common.UserSession;

import com.jl.application.AndroidApplication;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.mine.DownLineNoticeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The shared reaction to request results: expired token (1000), kicked offline (100), plain errors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class ResponseErrorHandlerTest {

    /**
     * JUnit builds a new instance per test, so each test gets a freshly set-up Activity whose
     * queue of started intents is empty.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Puts a user with only a nickname into the process-wide session and leaves the login-verified
     * flag false.
     */
    private static void login() {
        UserInfo user = new UserInfo();
        user.setNickname("小明");
        UserSession.getInstance().setUserInfo(user);
        UserSession.getInstance().setLoginVerified(false);
    }

    /**
     * Both session fields are reset because UserSession is a singleton, and a user left behind
     * would change what the handler sees in the next test.
     */
    @After
    public void logout() {
        UserSession.getInstance().setUserInfo(null);
        UserSession.getInstance().setLoginVerified(false);
    }

    @Test
    public void expiredTokenLogsOutAndAsksForLoginExceptOnSilentAutoLogin() {
        login();
        ResponseErrorHandler.handleResponse(activity, "Login", 1000, new BaseEntity(1000));
        assertNull(UserSession.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The auto login at start reports 1000 when there is no saved login: no login screen.
        ResponseErrorHandler.handleResponse(activity, "GetUserInfo", 1000, new BaseEntity(1000));
        // getNextStartedActivity removes the intent it returns, so the LoginActivity intent read
        // above is gone and null here means this second call started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineNoticeShowsOnceForALoggedInUser() {
        login();
        ResponseErrorHandler.handleResponse(activity, "querySiCardState", 100, new BaseEntity(100));
        assertEquals(DownLineNoticeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A repeat of code 100 for the same session must queue no second notice; the first intent
        // was already taken, so null proves nothing new was started.
        ResponseErrorHandler.handleResponse(activity, "querySiCardState", 100, new BaseEntity(100));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void errorsShowTheServerMessageOrTheCredentialsText() {
        // For the Login key with 25025 the entity's own text "x" is ignored in favour of a fixed
        // credentials message, while code 500 on another key shows the entity's message as it
        // came.
        ResponseErrorHandler.handleResponse(activity, "Login", 25025, new BaseEntity(25025, "x"));
        assertEquals("账号或密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        ResponseErrorHandler.handleResponse(activity, "querySiCardState", 500, new BaseEntity(500, "服务器忙"));
        assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());
    }
}
