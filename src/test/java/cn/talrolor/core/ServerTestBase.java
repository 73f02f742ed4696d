/*
 * Shared harness for the server tests. Before each test it takes the shared StubServer and
 * registers a listener on ListCallbackManager that records every finished request as a Result;
 * after each test it unregisters the listener. A test fires a facade call and then awaits that
 * call's key. await pumps the Robolectric main looper so Volley can deliver, and returns the first
 * matching Result. login and endServerSession are built on await for the two session steps most
 * tests need.
 */
package cn.talrolor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jl.application.AndroidApplication;
import com.jl.util.Encryptor;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.ListCallbackManager;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;
import stub.server.StubServer;

/**
 * Drives the app's facades against the stand-in server started in-process (on the app's own
 * URLs: needs -Djdk.net.hosts.file=stubs/server/hosts and the trust store), collecting what the
 * shared ListCallbackManager hears.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public abstract class ServerTestBase {

    /** One finished request as a listener hears it. */
    protected static class Result {
        /**
         * The tag the finish callback reported, for example "Login" or one of the method-name
         * constants.
         */
        public final String key;
        public final int code;
        public final BaseEntity entity;
        /**
         * The varargs the finish callback carried. Some tests read extras[0] as an echo of what
         * the request sent.
         */
        public final String[] extras;

        Result(String key, int code, BaseEntity entity, String[] extras) {
            this.key = key;
            this.code = code;
            this.entity = entity;
            this.extras = extras;
        }
    }

    /**
     * Filled by the listener as results are delivered and read by await, which empties it on every
     * match.
     */
    private final List<Result> results = new ArrayList<Result>();
    private final CallbackListener listener = new CallbackListener() {
        @Override
        public void onStartCallBack(String... extras) {
        }

        @Override
        public void onFinishCallBack(String key, int errcode, BaseEntity entity, String... extras) {
            results.add(new Result(key, errcode, entity, extras));
        }

        @Override
        public void onResumeCallBack() {
        }
    };

    /**
     * Tests that seed data, such as creating accounts in the store, reach the server through this
     * field.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.shared();
        // ListCallbackManager is a singleton. Registering here means no result the test triggers
        // is missed, and removing the listener in @After keeps it from collecting the next test's
        // results.
        ListCallbackManager.getInstance().addCallback(listener);
    }

    @After
    public void stopListening() {
        ListCallbackManager.getInstance().removeCallback(listener);
    }

    /** Waits (bounded) for the result under key, letting Volley deliver on the main looper. */
    protected Result await(String key) throws InterruptedException {
        // Up to 1000 rounds of idling plus a 10 ms sleep, so roughly ten seconds before the wait
        // fails.
        for (int i = 0; i < 1000; i++) {
            // Volley posts its deliveries to the main looper. Under Robolectric those posts do not
            // run until the looper is idled, so without this call the listener never fires.
            shadowOf(Looper.getMainLooper()).idle();
            for (Result r : results) {
                if (r.key.equals(key)) {
                    // Clearing drops every collected result, including any for other keys that
                    // arrived first. A test must therefore await each call before relying on the
                    // next one.
                    results.clear();
                    return r;
                }
            }
            Thread.sleep(10);
        }
        // fail throws, so the return below is there only because the method must return a value.
        fail("no answer for " + key);
        return null;
    }

    /** Logs in through SecurityFacade and keeps the user in the session, as the login screen does. */
    protected UserInfo login(String phone, String password) throws InterruptedException {
        // The password is sent Encryptor-encrypted, the same form in which stored accounts keep
        // it; "cid" and "0" are fixed.
        SecurityFacade.getInstance().login(SecurityParams.buildLoginRequest(phone, Encryptor.encrypt(password), "cid", "0"));
        Result r = await("Login");
        assertEquals(0, r.code);
        // The user is put into UserSession only after code 0 is asserted, so a failed login fails
        // the test here instead of leaving a null user behind.
        UserSession.getInstance().setUserInfo((UserInfo) r.entity);
        return (UserInfo) r.entity;
    }

    /** Logs out on the server only: the app still holds its user and its (now dead) cookie. */
    protected void endServerSession() throws InterruptedException {
        // After this call the app still holds its user, so later calls go out as if logged in and
        // the server answers them with 1000.
        SecurityFacade.getInstance().logout();
        assertEquals(0, await("LoginOut").code);
    }
}
