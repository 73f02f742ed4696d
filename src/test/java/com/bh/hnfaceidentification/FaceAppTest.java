/*
 * Drives the face-check app's screens under Robolectric and asserts which screen each step starts
 * and with which extras. Tests first set the server's answers through SmallRoutes on the shared
 * StubServer, or store a remembered person in the "license" preferences. Then they build an
 * activity and click through it. Replies come back on other threads, so awaitStarted pumps the
 * main looper and polls until a start is recorded. The input-validation test and the failed-check
 * screen test need no server reply, so they assert right away.
 */
package com.bh.hnfaceidentification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.SmallRoutes;
import stub.server.StubServer;

/**
 * The face-check app from its launcher, against the stand-in face platform in-process (needs
 * -Djdk.net.hosts.file=stubs/server/hosts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceAppTest {
    /** 张伟 and 李娜 in stubs/server/data.json. */
    private static final String NAME = "张伟", ID_NO = "410105199203152464";
    /**
     * The second person is the one the appeal tests give face state 2 on the server.
     */
    private static final String NAME2 = "李娜", ID_NO2 = "410106198808084726";

    /**
     * The Robolectric application; rememberPerson writes into its preferences and the login test
     * reads the saved id back from them.
     */
    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every test gets the same server through StubServer.shared(), so state is set through
        // SmallRoutes right before the screen that asks for it is built.
        server = StubServer.shared();
    }

    /**
     * commit() writes synchronously, unlike apply(), so the name and id are stored before the
     * welcome screen is built on the following line.
     */
    private void rememberPerson(String name, String id) {
        app.getSharedPreferences("license", Context.MODE_PRIVATE).edit().putString("name", name).putString("id", id).commit();
    }

    /**
     * Up to 500 rounds of an idle plus a 20 ms sleep, about ten seconds. Each idle runs callbacks
     * that reply threads posted to the main looper, then the shadow's started-activity queue is
     * checked. The first intent found is returned and removed from the queue.
     */
    private Intent awaitStarted(Activity from) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        fail("nothing started");
        // fail always throws, so this return is never reached; it is there only because Java
        // requires the method to return a value.
        return null;
    }

    @Test
    public void welcomeWithoutRememberedPersonGoesToLogin() throws Exception {
        // Nothing is remembered in the preferences here, so the welcome screen must send the user
        // to login and finish itself.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = awaitStarted(welcome);
        assertEquals(LoginUiActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void welcomeSendsPersonInAppealToTheirLog() throws Exception {
        // The server reports face state 2 for this ID number, and the welcome screen must pass
        // that number on as the "state" extra asserted below.
        SmallRoutes.of(server).setFaceState(ID_NO2, 2);
        rememberPerson(NAME2, ID_NO2);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = awaitStarted(welcome);
        assertEquals(ShowUserLogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ID_NO2, next.getStringExtra("id"));
        assertEquals(2, next.getIntExtra("state", 0));
    }

    @Test
    public void leavingTheAppealLogEarlyShowsNoLateNotice() throws Exception {
        // Builds the log screen directly with the same three extras the welcome screen sends, so
        // this test does not depend on the server.
        Intent intent = new Intent(app, ShowUserLogActivity.class).putExtra("id", ID_NO2).putExtra("name", NAME2).putExtra("state", 2);
        ShowUserLogActivity log = Robolectric.buildActivity(ShowUserLogActivity.class, intent).setup().get();
        log.findViewById(R.id.imb_top_bar_left_back).performClick();
        assertTrue(log.isFinishing());
        // The sleep outlasts the notice's delay, and the idle that follows runs whatever has come
        // due. A null latest dialog then shows that the back press left nothing behind to show.
        Thread.sleep(8500); // the appeal notice comes after eight seconds
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginChecksThePersonAndOpensTheFaceCheck() throws Exception {
        LoginUiActivity login = Robolectric.buildActivity(LoginUiActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_user_name)).setText(NAME);
        ((EditText) login.findViewById(R.id.edt_id_card)).setText(ID_NO);
        // The login click asks the server about the person, so the next screen appears only after
        // the reply; awaitStarted waits for it.
        login.findViewById(R.id.txt_login).performClick();
        Intent next = awaitStarted(login);
        assertEquals(FaceRecognitionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ID_NO, next.getStringExtra("id"));
        // the person is remembered for the next start
        assertEquals(ID_NO, app.getSharedPreferences("license", 0).getString("id", null));

        // the check screen shows the outline for the person: a woman (17th digit even) under 40
        FaceRecognitionActivity check = Robolectric.buildActivity(FaceRecognitionActivity.class, next).setup().get();
        assertEquals("认证", ((TextView) check.findViewById(R.id.txt_title)).getText().toString());
        ImageView head = (ImageView) check.findViewById(R.id.head);
        // getCreatedFromResId reports which drawable resource the background came from, which is
        // how the outline chosen for the person is checked.
        assertEquals(R.drawable.nv1, shadowOf(head.getBackground()).getCreatedFromResId());
    }

    @Test
    public void loginRejectsBadInputWithoutAsking() {
        // IsNull is called directly, with no click and no server. It returns false for a
        // Latin-letter name with a valid ID, false for a valid name with a 14-digit ID, and true
        // only when both fields pass.
        LoginUiActivity login = Robolectric.buildActivity(LoginUiActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_user_name)).setText("Zhang");
        ((EditText) login.findViewById(R.id.edt_id_card)).setText(ID_NO);
        assertFalse(login.IsNull());
        ((EditText) login.findViewById(R.id.edt_user_name)).setText(NAME);
        ((EditText) login.findViewById(R.id.edt_id_card)).setText("41010519920315");
        assertFalse(login.IsNull());
        ((EditText) login.findViewById(R.id.edt_id_card)).setText(ID_NO);
        assertTrue(login.IsNull());
    }

    @Test
    public void failedCheckScreenButtonsLeadOn() {
        // With no extras, the recheck button leads back to the face check.
        CheckFaceFailedActivity failed = Robolectric.buildActivity(CheckFaceFailedActivity.class).setup().get();
        failed.findViewById(R.id.btn_recheck).performClick();
        assertEquals(FaceRecognitionActivity.class.getName(),
                shadowOf(failed).getNextStartedActivity().getComponent().getClassName());

        // With state 2, the recheck button is hidden and reload leads to login instead.
        failed = Robolectric.buildActivity(CheckFaceFailedActivity.class,
                new Intent(app, CheckFaceFailedActivity.class).putExtra("state", 2)).setup().get();
        assertEquals(android.view.View.INVISIBLE, failed.findViewById(R.id.btn_recheck).getVisibility());
        failed.findViewById(R.id.btn_reload).performClick();
        Intent next = shadowOf(failed).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginUiActivity.class.getName(), next.getComponent().getClassName());
    }
}
