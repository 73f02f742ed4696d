/*
 * Sets up the palm-hospital module as the host app opens it, logged in as a seeded account, and
 * gives the tests helpers for driving its screens under Robolectric. logIn runs before each test:
 * it opens a server session for the account and stores a HospUserInfo carrying that session's
 * token. chooseHospital must be called before a screen starts, because screens read the chosen
 * hospital when they load. await pumps the main looper, where Volley answers arrive, so every
 * check on loaded data goes through await or awaitRows.
 */
package com.ralvafen.hosplibrary;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stub.server.StubServer;
import stub.server.Store;

/**
 * The palm-hospital module as the host app opens it (FunctionAccessChecker fills HospUserInfo and
 * starts HomeActivity), talking to the stand-in server in-process on the module's own URLs (needs
 * -Djdk.net.hosts.file=stubs/server/hosts and the server's trust store).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class HospTestBase {

    /** 张伟 in stubs/server/data.json: an account bound to his ID card; his records are in hospital.json. */
    protected static final String PHONE = "13800000001";
    /**
     * The same ID number is set as the user's real ID in logIn.
     */
    protected static final String ID_NO = "410105199203152464";

    /**
     * The server is shared, so records changed by one test, such as bookings and cancellations,
     * remain for the next.
     */
    protected StubServer server;
    protected Application app;
    protected HospUserInfo user;

    @Before
    public void logIn() throws Exception {
        server = StubServer.shared();
        app = RuntimeEnvironment.getApplication();
        // The account is looked up by phone in the seeded store. Its user id becomes the person
        // id, which also keys the stored hospital choice.
        Store.Account account = server.store().accountByPhone(PHONE);
        user = new HospUserInfo();
        user.setPersonId(account.userId);
        user.setUserCode(PHONE);
        // Logging in on the server opens a real session, and its id prefixed with "T" forms the
        // token the module sends with its requests.
        user.setpToken("T" + server.sessions().login(account).id);
        user.setpName("张伟");
        user.setpRealIdNo(ID_NO);
        user.setpCardId("K10000001");
        user.setpSiId("K10000001");
        // The module's screens read the user from this cache, so it must be stored before any
        // activity starts.
        HospCacheInfoManager.setHospUserInfo(app, user);
    }

    protected void chooseHospital(String hospId) {
        // The choice is set both in the static field and in stored preferences under "hospitalId"
        // plus the person id. For example, person id P1 gives the key "hospitalIdP1".
        PalmHospApplication.hospitalId = hospId;
        PalmHospApplication.setStringWithValue(app, "hospitalId" + user.getPersonId(), hospId);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A given intent is retargeted to cls in place with setClass, so its extras are kept. A
        // null intent is replaced by a plain one with no extras.
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app, cls) : intent.setClass(app, cls)).setup().get();
    }

    /** Runs the main looper until the condition holds (Volley answers arrive on it). */
    protected void await(Callable<Boolean> condition) throws Exception {
        // There are up to 500 rounds with 20 ms sleeps, about 10 seconds, and the looper is idled
        // before each check so queued answers are handled.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        // fail throws an AssertionError, which ends the test.
        fail("timed out");
    }

    /** Waits until the list shows at least n rows (header and footer rows of AutoListView excluded). */
    protected void awaitRows(final ListView list, final int n) throws Exception {
        // For example, an adapter count of 4 with one header and one footer counts as 2 rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= n);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row view at adapter position (as the list draws it). */
    protected static View row(ListView list, int position) {
        // getView is called with a null convertView, so a fresh row view is built from the
        // adapter's data rather than taking the one on screen.
        return list.getAdapter().getView(position, null, list);
    }

    protected static void clickRow(ListView list, int position) {
        // performItemClick calls the list's item click listener with the same view, position and
        // id a tap would give.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    protected Intent nextStarted() {
        // Each call takes the next activity started from the application and removes it from the
        // queue. It returns null when none is waiting.
        return shadowOf(app).getNextStartedActivity();
    }
}
