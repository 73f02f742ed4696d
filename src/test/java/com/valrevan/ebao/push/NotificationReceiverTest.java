/*
 * Calls NotificationReceiver.onReceive directly with a tap intent carrying title, url, msgID and
 * groupID. It then reads the screens started on the application through its shadow, checking their
 * order, detail first and home second, and the extras passed to the detail screen.
 */
package com.valrevan.ebao.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jl.application.AndroidApplication;
import com.valrevan.ebao.start.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tap on a push notification while the app runs opens the home screen with the message on top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class NotificationReceiverTest {

    @Test
    public void tapOpensHomeThenTheMessage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, NotificationReceiver.class);
        tap.putExtra("title", "缴费提醒");
        tap.putExtra("url", "http://insurance.example/msg/1.htm");
        tap.putExtra("msgID", "m1");
        tap.putExtra("groupID", "2");
        // Called directly with the application as context rather than through broadcast delivery,
        // so it runs at once and needs no looper idling.
        new NotificationReceiver().onReceive(app, tap);

        // Started together as one stack (startActivities): the message on top of the home screen.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Only title and message id are checked on the detail intent; the url and groupID put on
        // the tap are not asserted.
        assertEquals("缴费提醒", detail.getStringExtra(MessageDetailActivity.TITLE));
        assertEquals("m1", detail.getStringExtra(MessageDetailActivity.MESSAGE_ID));
    }
}
