/*
 * Logs a user in by calling SecurityFacade.login directly and catching the Login answer through a
 * listener on ListCallbackManager. It then opens QuerySiCardStateActivity and polls until
 * si_card_state shows text. The session user is the only link between the login and the screen.
 * The screen is destroyed and the session emptied in finally.
 */
package com.valrevan.ebao.sicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.ListCallbackManager;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;

import com.jl.application.AndroidApplication;
import com.jl.util.Encryptor;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.kf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/**
 * The social-card state query of a logged-in user, against the stand-in server (in-process, on the
 * app's own URLs: needs -Djdk.net.hosts.file=stubs/server/hosts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class QuerySiCardStateActivityTest {

    /**
     * Runs the tasks queued on the main looper; callbacks posted there from the network thread are
     * delivered only when this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to 1000 rounds of 10 ms. On timeout it returns without failing and leaves the
     * session as it was, so the later wait for the card state is what fails.
     */
    private static void logIn(String phone, String password) throws InterruptedException {
        // A one-element array, because the anonymous listener can capture only effectively final
        // locals but must flip the flag.
        final boolean[] done = new boolean[1];
        CallbackListener l = new CallbackListener() {
            @Override
            public void onStartCallBack(String... extras) {
            }

            @Override
            public void onFinishCallBack(String key, int code, BaseEntity entity, String... extras) {
                if ("Login".equals(key)) {
                    // As the login screen does: the logged-in user goes into the session.
                    UserSession.getInstance().setUserInfo(code == 0 ? (UserInfo) entity : null);
                    done[0] = true;
                }
            }

            @Override
            public void onResumeCallBack() {
            }
        };
        // Registered before the request is sent, so the answer cannot arrive before there is a
        // listener for it.
        ListCallbackManager.getInstance().addCallback(l);
        SecurityFacade.getInstance().login(SecurityParams.buildLoginRequest(phone, Encryptor.encrypt(password), "", "0"));
        for (int i = 0; i < 1000 && !done[0]; i++) {
            idle();
            Thread.sleep(10);
        }
        // Removed once done, since the list is process-wide and would otherwise keep receiving
        // calls in later tests.
        ListCallbackManager.getInstance().removeCallback(l);
    }

    @Test
    public void showsTheCardStateOfTheLoggedInUser() throws Exception {
        StubServer.shared();
        logIn("13800000001", "abc123");
        // Clears any real-name info left in the singleton session, so only the user just logged in
        // is there when the screen starts.
        UserSession.getInstance().setRealInfo(null);
        ActivityController<QuerySiCardStateActivity> c = Robolectric.buildActivity(QuerySiCardStateActivity.class).setup();
        try {
            TextView state = (TextView) c.get().findViewById(R.id.si_card_state);
            // Empty text means no answer has reached the screen yet.
            for (int i = 0; i < 1000 && state.getText().length() == 0; i++) {
                idle();
                Thread.sleep(10);
            }
            if (state.getText().length() == 0) {
                fail("no card state");
            }
            assertEquals("您的社会保障卡状态正常", state.getText().toString());
        } finally {
            // In finally so the screen leaves the listener registries and the session is emptied
            // even when the wait fails.
            c.pause().stop().destroy();
            UserSession.getInstance().setUserInfo(null);
        }
    }
}
