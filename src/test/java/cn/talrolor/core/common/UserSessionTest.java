/*
 * Runs one scenario through the session state: the LoginFlagStore flag, a saved LoginRecord, the
 * UserSession user and verified flag, and the UserInfoListener events on EventBus. Setting a user
 * must be followed by a login event. clearSession must then drop the user, the saved record and
 * the verified flag, and raise a logout event, with exactly two events in that order.
 */
package cn.talrolor.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.jl.application.AndroidApplication;
import com.valrevan.app.vo.security.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.common.core.security.record.LoginRecord;
import cn.common.core.security.record.LoginRecordStore;
import cn.talrolor.core.request.handler.LoginFlagStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class UserSessionTest {

    /** Login then logout, as LoginFragment and the account screen drive them. */
    @Test
    public void loginThenLogoutKeepsAndClearsTheSession() {
        // Collects each action code in the order the listener receives it.
        final List<Integer> actions = new ArrayList<>();
        UserInfoListener listener = new UserInfoListener() {
            @Override
            public void changeUserInfo(UserInfo userInfo, int actionOfLoad) {
                actions.add(actionOfLoad);
            }
        };
        EventBus.getInstance().addListener(listener);

        // a failed login is remembered, a later successful one flips the flag back
        LoginFlagStore.setLoggedIn(false);
        assertFalse(LoginFlagStore.isLoggedIn());
        LoginFlagStore.setLoggedIn(true);
        assertTrue(LoginFlagStore.isLoggedIn());

        UserInfo user = new UserInfo();
        user.setUser_id("u1");
        user.setPersonal_type("2");
        LoginRecord record = new LoginRecord();
        record.setPhone("13800000000");
        record.setPassword("enc");
        // The record is saved before the session is filled, so that clearSession can be seen
        // removing it.
        LoginRecordStore.save(record);
        UserSession.getInstance().setUserInfo(user);
        UserSession.getInstance().setLoginVerified(true);

        assertSame(user, UserSession.getInstance().getUserInfo());
        assertTrue(LoginRecordStore.hasRecord());
        assertEquals("13800000000", LoginRecordStore.getRecord().getPhone());

        UserSession.getInstance().clearSession();

        assertNull(UserSession.getInstance().getUserInfo());
        assertFalse(LoginRecordStore.hasRecord());
        assertFalse(UserSession.getInstance().isLoginVerified());
        // Across setting the user, marking the login verified and clearing, exactly two events
        // must arrive.
        assertEquals(2, actions.size());
        assertEquals(UserInfoListener.ACTION_LOGIN, (int) actions.get(0));
        assertEquals(UserInfoListener.ACTION_LOGOUT, (int) actions.get(1));
        EventBus.getInstance().removeListener(listener);
    }
}
