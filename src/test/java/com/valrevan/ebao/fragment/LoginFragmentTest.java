/*
 * Drives the login form that LoginActivity holds in fragment_container. One path runs end to end
 * from HomeActivity's mine tab with a real request answered by StubServer; the other covers the
 * checks that refuse before any request is sent. Every screen built through start() is recorded so
 * the @After can take it down and then clear the session user. Robolectric runs posted main-thread
 * work only when the looper is idled, and the network answer arrives from another thread, so the
 * end-to-end test polls.
 */
package com.valrevan.ebao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.talrolor.core.common.UserSession;

import com.jl.application.AndroidApplication;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.start.HomeActivity;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.util.AccountStore;
import com.valrevan.kf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * Login from the Mine tab through the login screen, against the stand-in server (in-process, on the
 * app's own URLs: needs -Djdk.net.hosts.file=stubs/server/hosts), and the login form's own checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class LoginFragmentTest {

    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    /**
     * setup() takes the activity through create, start and resume. The controller is recorded and
     * the main looper drained so work posted during creation has run before the caller reads any
     * view. A null intent is passed straight to buildActivity.
     */
    private <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    @After
    public void logout() {
        // Listener registries are process-wide: the screens leave them when destroyed.
        for (ActivityController<?> c : started) {
            // Runs the lifecycle in its real order; destroying without pause and stop would skip
            // the callbacks a screen may use to unregister.
            c.pause().stop().destroy();
        }
        UserSession.getInstance().setUserInfo(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the form inside whatever fragment sits in fragment_container, fills phone and
     * password, and sets the agreement box. It returns the form root so the caller can reach its
     * login button; with no fragment there yet the getView call throws a NullPointerException.
     */
    private static View fill(LoginActivity login, String phone, String password, boolean agree) {
        View form = login.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        ((EditText) form.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) form.findViewById(R.id.passEt)).setText(password);
        ((CheckBox) form.findViewById(R.id.rb_bottom_register)).setChecked(agree);
        return form;
    }

    @Test
    public void loginFromMineTabShowsTheUser() throws Exception {
        StubServer.shared();
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.home_tab_mine).performClick();
        idle();
        // The tab switch is a fragment transaction that commits only when the looper runs, hence
        // the idle before this lookup by tag.
        View mine = home.getSupportFragmentManager().findFragmentByTag("mine").getView();
        mine.findViewById(R.id.regis_login).performClick();
        // Robolectric only queues the intent, so the login screen is built by hand from this exact
        // intent to keep its extras.
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = start(LoginActivity.class, toLogin);
        fill(login, "13800000001", "abc123", true).findViewById(R.id.loginBtn).performClick();
        UserInfo user = null;
        // Each round idles the looper so a result posted from the network thread is delivered,
        // then reads the session; 1000 rounds of 10 ms give roughly ten seconds.
        for (int i = 0; i < 1000 && user == null; i++) {
            idle();
            user = UserSession.getInstance().getUserInfo();
            Thread.sleep(10);
        }
        // A null user after the loop means the time ran out with no answer.
        if (user == null) {
            fail("no login answer");
        }
        assertEquals("13800000001", user.getPhone_no());
        // The mine fragment is still attached to home, so the same view objects read before the
        // login must now show the user block.
        assertTrue(login.isFinishing());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.my_infor).getVisibility());
        assertNotNull(((TextView) mine.findViewById(R.id.nick_name)).getText());
    }

    @Test
    public void formChecksComeBeforeAnyRequest() {
        LoginActivity login = start(LoginActivity.class, null);
        // With the agreement unchecked the click only toasts, so no server and no looper idling
        // are needed.
        fill(login, "13800000001", "abc123", false).findViewById(R.id.loginBtn).performClick();
        assertEquals("请勾选用户协议！", ShadowToast.getTextOfLatestToast());

        // A cancelled account (marked on this device) is refused without asking the server.
        AccountStore.setDismissUser(login, "13800000001");
        try {
            fill(login, "13800000001", "abc123", true).findViewById(R.id.loginBtn).performClick();
            assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        } finally {
            // Done in finally so the local cancelled mark is cleared even when the assertion above
            // fails.
            AccountStore.setDismissUser(login, "");
        }
    }
}
