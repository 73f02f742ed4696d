/*
 * Base for payment tests run under Robolectric. Each test gets a fresh host activity, cleared
 * static SDK state and the shared server. It builds a request with payReq and starts it with pay,
 * whose callback appends every result code to results. Robolectric does not start the screens the
 * SDK requests by itself, so next takes each started intent, pauses the screen in front, and
 * builds or resumes the target while keeping its own stack of controllers. All waiting goes
 * through await, which idles the main looper in short rounds, and the view helpers look up views
 * by resource name.
 */
package com.ralvafen.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvafen.paysdk.keyboard.KeyboardPasswordView;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.openapi.EbaoPayCallBack;
import com.ralvafen.paysdk.openapi.MerchantConfig;
import com.ralvafen.paysdk.openapi.PayReq;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.support.ActivityHelper;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.TimeoutConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * Starts the payment SDK the way its hosts do (EBaoPayApi.pay from a host screen) against the
 * stand-in wallet gateway (stubs/server PayRoutes, in-process; needs -Djdk.net.hosts.file and the
 * stub trust store), and follows the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class PayTestBase {
    protected StubServer server;
    protected Activity host;
    /**
     * Holds every code the payer callback received, in arrival order; awaitResult checks that the
     * last entry is the expected one.
     */
    protected final List<String> results = new ArrayList<String>();
    /** The screens started so far, oldest first, with the one in front resumed. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

    @Before
    public void startHost() throws Exception {
        server = StubServer.shared();
        // The stack is cleared before the host is tracked, so the host is always its first entry
        // and the fallback screen for front().
        stack.clear();
        // setup() takes the host through create, start and resume, so it is the resumed screen
        // when pay is called.
        host = track(Robolectric.buildActivity(Activity.class).setup());
        // The SDK keeps its state in statics: start every test from a clean SDK.
        RequestConfig.context = host.getApplicationContext();
        EbaoInfoUtils.getSdkInfo().clearInfo();
        CallBackManager.getInstance().removeAllListener();
        ActivityHelper.getInstance().popAllActivityExceptOne(null);
        TimeoutConfig.isTimeout = false;
    }

    /**
     * Fills every merchant field and sets the given order id; the tests null or change single
     * fields to break one rule. Without user fields, pay goes through the login screen AActivity.
     */
    protected PayReq payReq(String orderId) {
        PayReq r = new PayReq();
        r.appId = MerchantConfig.APP_ID;
        r.systemId = "000001";
        r.orderId = orderId;
        r.amount = "12.50";
        r.goodDes = "城乡居民养老保险缴费";
        r.workSpActId = "WS01";
        r.transBusiType = "01";
        r.transSecBusiType = "0101";
        r.callbackUrl = "https://service.example/pay/notify";
        r.buySelf = "1";
        r.shsy = MerchantConfig.SHSY;
        r.ybgy = MerchantConfig.YBGY;
        return r;
    }

    protected void pay(PayReq req) {
        // Called on the host as an app would call it; the callback keeps only the code and drops
        // desc and the order id.
        EBaoPayApi.getApi().pay(host, req, new EbaoPayCallBack() {
            @Override
            public void onPayCallBack(String code, String desc, String orderId) {
                results.add(code);
            }
        });
    }

    /** Runs the main looper (Volley delivers there) until the condition holds, at most ~10 s. */
    protected void await(String what, Callable<Boolean> condition) throws Exception {
        // 1000 rounds of idling plus a 10 ms sleep bound the wait at about 10 seconds plus the
        // idling time; the sleep gives threads off the main looper time to post their answers.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                // One more idle after the condition holds runs tasks queued by the same delivery,
                // so the caller sees the state settled.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(10);
        }
        // fail throws, so the test ends here with the description of what never happened.
        fail("timed out waiting for " + what);
    }

    /**
     * Pushes the controller on top of the stack and returns its activity.
     */
    private <T extends Activity> T track(ActivityController<T> c) {
        stack.add(c);
        return c.get();
    }

    /**
     * The next screen started (by any screen, like the system does), which must be of the class:
     * the screen in front is paused, and the new one created and resumed. With CLEAR_TOP an open
     * screen of the class comes back to the front with the intent, and those above it finish.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(final Activity from, Class<T> cls) throws Exception {
        // peek leaves the intent queued, so getNextStartedActivity below still consumes it; any
        // intent started from that screen ends the wait.
        await(cls.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent must name exactly cls; a different screen fails here instead of being built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The front screen is paused before the next one is resumed, keeping the order the system
        // uses.
        ActivityController<? extends Activity> top = front();
        if (top != null) {
            top.pause();
        }
        T activity = null;
        // For CLEAR_TOP the stack is searched from the top for a live instance of exactly cls
        // (subclasses do not match). Every controller above it is finished, and it gets the intent
        // through newIntent and resumes. Example: with host, login and cashier tracked, CLEAR_TOP
        // to the login class finishes the cashier and reuses the login screen.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0 && activity == null; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().getClass() == cls && !c.get().isFinishing()) {
                    for (ActivityController<? extends Activity> above : stack.subList(i + 1, stack.size())) {
                        above.get().finish();
                    }
                    c.newIntent(intent).resume();
                    activity = (T) c.get();
                }
            }
        }
        // Without CLEAR_TOP, or with no live instance found, a new activity is built from the
        // intent, set up and pushed.
        if (activity == null) {
            activity = track(Robolectric.buildActivity(cls, intent).setup());
        }
        // Idles once more so work the new screen posts while resuming runs before the test acts on
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The newest screen that is not finishing. */
    private ActivityController<? extends Activity> front() {
        // Finished screens stay in the list, so the search skips them; it returns null only when
        // every tracked screen is finishing.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) {
                return stack.get(i);
            }
        }
        return null;
    }

    /** After the screens above it finished, the screen in front again is resumed. */
    protected void resumeFront() {
        // Precondition: at least one tracked screen is not finishing; otherwise front() returns
        // null and this throws.
        front().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls until the TextView shows exactly the text; an id that resolves to no view fails at
     * once through view's assertNotNull.
     */
    protected void awaitText(final Activity a, final String id, final String text) throws Exception {
        await(id + " = " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(a, id));
            }
        });
    }

    protected void awaitResult(final String code) throws Exception {
        await("pay result " + code, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.contains(code);
            }
        });
        // contains accepts the code at any position, so this also requires it to be the latest
        // code, which catches a later, different result.
        assertEquals(code, results.get(results.size() - 1));
    }

    /** The view of the dialog fragment shown under the tag, once it shows. */
    protected View dialog(final Activity a, final String tag) throws Exception {
        await(tag + " shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
                // Waits for the fragment, its dialog and that dialog showing; a fragment that is
                // added but has no dialog yet does not pass.
                return f != null && f.getDialog() != null && f.getDialog().isShowing();
            }
        });
        // Returns the dialog window's decor view, because the dialog's views are not in the
        // activity's window that view(Activity, String) searches.
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** The SMS code the server sent to the phone (what its owner reads), once sent. */
    protected String smsCode(final String phone) throws Exception {
        await("SMS to " + phone, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the server's record for the phone; the code returned is the latest one
                // sent to it.
                return server.sms().lastCode(phone) != null;
            }
        });
        return server.sms().lastCode(phone);
    }

    /** Digits typed on the SDK's number pad of a password grid. */
    protected static void enterPassword(View grid, String digits) {
        // Appends one character per call, so "123456" makes six appends in order.
        for (char c : digits.toCharArray()) {
            ((KeyboardPasswordView) grid).append(String.valueOf(c));
        }
    }

    protected static View view(View root, String id) {
        // The id is resolved by name in the context's package at run time; an unknown name finds
        // no view and fails the assertNotNull below, with the id as its message.
        View v = root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        assertNotNull(id, v);
        return v;
    }

    protected static View view(Activity a, String id) {
        return view(a.getWindow().getDecorView(), id);
    }

    protected static String text(Activity a, String id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers but sends no key events.
     */
    protected static void type(Activity a, String id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    protected static void click(Activity a, String id) {
        // A disabled view fails the test instead of the click being silently ignored.
        assertEquals(id + " enabled", true, view(a, id).isEnabled());
        view(a, id).performClick();
    }
}
