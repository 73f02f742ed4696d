/*
 * Tests the callback path without a server. A VolleyResponseHandler attached to the singleton
 * ListCallbackManager is fed raw JSON bodies, NetworkResponse objects and errors directly. A
 * recording listener captures the key and code of each finish notification. The three tests check
 * routing by tag and removal of a listener, that the login cookie is stored only on code 0, and
 * that a listener removing itself during a notification does not block delivery to the others.
 */
package cn.talrolor.core.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import com.jl.application.AndroidApplication;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.talrolor.core.request.handler.VolleyResponseHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class ListCallbackManagerTest {

    /**
     * keys and codes grow in step: index i in each list is the i-th finish the listener heard.
     */
    private final List<String> keys = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();

    private final CallbackListener listener = new CallbackListener() {
        @Override
        public void onStartCallBack(String... extras) {
        }

        @Override
        public void onFinishCallBack(String key, int errcode, BaseEntity entity, String... extras) {
            keys.add(key);
            codes.add(errcode);
        }

        @Override
        public void onResumeCallBack() {
        }
    };

    private static byte[] json(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** A facade's result reaches the registered listener under its tag, and none after removal. */
    @Test
    public void resultReachesListenerUntilRemoved() {
        VolleyResponseHandler handler = new VolleyResponseHandler();
        // The handler reports to the manager only once it is attached, and the manager fans each
        // result out to every registered listener.
        handler.attach(ListCallbackManager.getInstance());
        ListCallbackManager.getInstance().addCallback(listener);

        handler.onSuccess(json("{\"code\":0,\"message\":\"ok\"}"), "querySiCardState", BaseEntity.class);
        // auto-login answers are re-tagged for the screens waiting on user info
        handler.onSuccess(json("{\"code\":7}"), "autoLogin", UserInfo.class);
        // A TimeoutError is reported under the same tag; the test only requires the resulting code
        // to be nonzero.
        handler.onError(new TimeoutError(), "querySiCardState", BaseEntity.class);

        assertEquals("querySiCardState", keys.get(0));
        assertEquals(0, (int) codes.get(0));
        assertEquals("GetUserInfo", keys.get(1));
        assertEquals(1000, (int) codes.get(1));
        assertEquals("querySiCardState", keys.get(2));
        assertTrue(codes.get(2) != 0);

        ListCallbackManager.getInstance().removeCallback(listener);
        // The listener has been removed, so this success must not add a fourth entry.
        handler.onSuccess(json("{\"code\":0}"), "querySiCardState", BaseEntity.class);
        assertEquals(3, keys.size());
    }

    /** Login keeps the session cookie only when the server answers code 0. */
    @Test
    public void loginSavesCookieOnlyOnSuccess() {
        VolleyResponseHandler handler = new VolleyResponseHandler();
        handler.attach(ListCallbackManager.getInstance());
        Map<String, String> headers = new HashMap<>();
        headers.put("Set-Cookie", "JSESSIONID=bad");
        // A code 3 answer carries a Set-Cookie header, yet AndroidApplication must keep no cookie
        // from it.
        handler.onSuccess(new NetworkResponse(200, json("{\"code\":3}"), headers, false), "Login", UserInfo.class);
        assertEquals("", AndroidApplication.getCookie());

        headers.put("Set-Cookie", "JSESSIONID=good");
        // On a code 0 answer the whole header value is kept as the cookie.
        handler.onSuccess(new NetworkResponse(200, json("{\"code\":0}"), headers, false), "Login", UserInfo.class);
        assertEquals("JSESSIONID=good", AndroidApplication.getCookie());
    }

    /** A listener that removes itself on its result does not keep the next one from getting it. */
    @Test
    public void listenerRemovingItselfDoesNotSkipTheNext() {
        final ListCallbackManager manager = ListCallbackManager.getInstance();
        manager.addCallback(listener);
        // This second listener removes itself from inside its own callback, changing the manager's
        // list while a notification is in progress.
        manager.addCallback(new CallbackListener() {
            @Override
            public void onStartCallBack(String... extras) {
            }

            @Override
            public void onFinishCallBack(String key, int errcode, BaseEntity entity, String... extras) {
                manager.removeCallback(this);
            }

            @Override
            public void onResumeCallBack() {
            }
        });

        // Whatever order the manager iterates in, this one notification must still reach the
        // recording listener exactly once.
        manager.notifyFinish("querySiCardState", 0, null);
        manager.removeCallback(listener);

        assertEquals(1, keys.size());
    }
}
