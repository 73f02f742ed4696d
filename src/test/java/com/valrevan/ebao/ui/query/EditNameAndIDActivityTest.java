/*
 * Before each test, initialises the e-card SDK, waits for it and logs in; after each test, clears
 * the session. The success test polls until the screen starts the SDK's web page, fetches that
 * page's HTML directly and feeds its first link to the page's WebViewClient as a tap. It then
 * waits for the screen to finish and reads the sign flag from the server's store. The failure test
 * changes the user's name and waits for the toast the screen shows.
 */
package com.valrevan.ebao.ui.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.common.UserSession;

import com.elvinex.pksdk.PKWebActivity;
import com.elvinex.pksdk.api.PKSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The electronic social card as the gate opens it for a bound user: the e-card SDK (initialised as
 * MyAppliction does) has the card issued by the stand-in server, its page reports back, and the
 * screen saves the signing and closes.
 */
public class EditNameAndIDActivityTest extends ServerTestBase {

    @Before
    public void initSdk() throws Exception {
        // Init completes asynchronously; the loop idles up to 1000 times (about 10 s) and carries
        // on even if isInitSuccess never turns true.
        PKSDK.init(RuntimeEnvironment.getApplication(), "", true);
        for (int i = 0; i < 1000 && !PKSDK.isInitSuccess(); i++) {
            idle();
        }
        login("13800000001", "abc123");
    }

    @After
    public void leave() {
        UserSession.getInstance().clearSession();
    }

    /**
     * One polling step: runs queued main-thread work, then sleeps 10 ms so background threads can
     * post their replies.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    @Test
    public void boundUserGetsTheCardIssuedAndTheScreenCloses() throws Exception {
        EditNameAndIDActivity screen = Robolectric.buildActivity(EditNameAndIDActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditNameAndIDActivity.class)).setup().get();
        Intent page = null;
        // The page is started only after the screen's server exchange has answered, so the intent
        // appears after some idles.
        for (int i = 0; i < 1000 && page == null; i++) {
            idle();
            page = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("no e-card page", page);
        PKWebActivity web = Robolectric.buildActivity(PKWebActivity.class, page).setup().get();
        // The user taps the page's 完成 link.
        String url = page.getStringExtra("pk_url");
        // Robolectric's WebView renders no page, so the HTML is read straight from pk_url and the
        // first href is taken as the 完成 link.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(
                new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(link.find());
        // The SDK page's WebView is taken to be the first child of the content frame.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // The relative href is resolved against the page URL. A true return means the client
        // handled the link itself, which is what moves the screen to finish.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new URL(new URL(url), link.group(1)).toString()));
        for (int i = 0; i < 1000 && !screen.isFinishing(); i++) {
            idle();
        }
        assertTrue(screen.isFinishing());
        // eCardSigns is keyed by ID number; a signFlag of "1" shows the signing was saved.
        Map<?, ?> signs = (Map<?, ?>) server.store().data().get("eCardSigns");
        assertEquals("1", ((Map<?, ?>) signs.get("410105199203152464")).get("signFlag"));
    }

    @Test
    public void nameNotMatchingTheIdNumberShowsTheServersMessage() throws Exception {
        // Changing the session's real name breaks the name and ID pair, and the screen shows the
        // server's refusal as a toast.
        UserSession.getInstance().getUserInfo().setReal_name("张三");
        Robolectric.buildActivity(EditNameAndIDActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditNameAndIDActivity.class)).setup();
        // Polls until any toast appears, about 10 s at most, then checks its text.
        for (int i = 0; i < 1000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
        }
        assertEquals("姓名与身份证号不符", ShadowToast.getTextOfLatestToast());
    }
}
