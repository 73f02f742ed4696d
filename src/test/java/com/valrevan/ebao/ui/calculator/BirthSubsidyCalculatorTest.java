/*
 * Exercises the calculator tab host and the maternity-allowance tab without extending the shared
 * server base. The first two tests use only local checks: the tab count, toasts for missing input,
 * a picker dialog and the base / 30 result. The third test has the server answer the pay days and
 * switches the difficult-birth picker between two calculations. The pick and daysAfterCalculating
 * helpers hide the dialog handling and the polling.
 */
package com.valrevan.ebao.ui.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.application.AndroidApplication;
import com.valrevan.kf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.talrolor.core.callback.ListCallbackManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class BirthSubsidyCalculatorTest {

    /** Screens of earlier tests stay registered with the process-wide callback list. */
    @After
    public void forgetScreens() {
        ListCallbackManager.getInstance().clearCallbacks();
    }

    /** The calculator screen holds the four calculator tabs; the first tab starts highlighted. */
    @Test
    public void calculatorHasFourTabs() {
        // The screen is built without extras; setup runs it through create, start and resume.
        SICalculatorActivity activity = Robolectric.buildActivity(SICalculatorActivity.class, new Intent()).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.cal_content_detail);
        assertEquals(4, pager.getAdapter().getCount());
        // The first tab's label is the first child of the first child of the tab strip, so this
        // relies on that nesting in the layout.
        TextView firstTab = (TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.title_action_cal))
                .getChildAt(0)).getChildAt(0);
        assertEquals(activity.getResources().getColor(R.color.calculator_text_bottom_color), firstTab.getCurrentTextColor());
    }

    /** Maternity allowance: refuses without the baby count or the base, then shows base / 30 a day. */
    @Test
    public void checksInputAndShowsTheDailyAmount() {
        BirthSubsidyCalculatorActivity activity = Robolectric.buildActivity(BirthSubsidyCalculatorActivity.class,
                new Intent()).setup().get();

        // With nothing chosen, the first check to fail is the baby count, so its toast comes
        // first.
        activity.findViewById(R.id.ylj_ensure).performClick();
        assertEquals("请输入胎儿个数", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.numberTv).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Position 1 of the count list is twins; the picker's text must change to show it.
        shadowOf(list).performItemClick(1);
        assertEquals("双胞胎", ((TextView) activity.findViewById(R.id.numberTv)).getText().toString());

        // With the count now set, the next missing item is the base, giving the second toast.
        activity.findViewById(R.id.ylj_ensure).performClick();
        assertEquals("平均缴费基数不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.birth_stand)).setText("6000");
        activity.findViewById(R.id.ylj_ensure).performClick();
        // The result is posted to the main looper, so it is idled before reading.
        ShadowLooper.idleMainLooper();
        // 6000 / 30 = 200, printed as a double, hence "200.0".
        assertEquals("200.0", ((TextView) activity.findViewById(R.id.result0_day)).getText().toString());
    }

    /**
     * Opens the picker dialog behind the given view and clicks the list item at position in the
     * latest dialog; it relies on the click showing that dialog synchronously.
     */
    private static void pick(BirthSubsidyCalculatorActivity activity, int picker, int position) {
        activity.findViewById(picker).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(position);
    }

    private static String daysAfterCalculating(BirthSubsidyCalculatorActivity activity) throws InterruptedException {
        TextView days = (TextView) activity.findViewById(R.id.result1_day);
        // Cleared first so the loop can tell a fresh answer from the previous one; otherwise a
        // second call would return the old "98" at once.
        days.setText("");
        activity.findViewById(R.id.ylj_ensure).performClick();
        // Polls up to 500 times with 10 ms sleeps, about five seconds, because the answer arrives
        // from the server on another thread; on timeout an empty string is returned and the
        // caller's assertion fails.
        for (int i = 0; i < 500 && days.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return days.getText().toString();
    }

    /** The server answers the pay days: a difficult birth (是) gets 15 days more than a normal one (否). */
    @Test
    public void difficultBirthGetsMoreDays() throws Exception {
        // Called before the activity is built, since this test's day count comes from the server.
        StubServer.shared();
        BirthSubsidyCalculatorActivity activity = Robolectric.buildActivity(BirthSubsidyCalculatorActivity.class,
                new Intent()).setup().get();
        pick(activity, R.id.numberTv, 0);
        ((EditText) activity.findViewById(R.id.birth_stand)).setText("6000");
        // Position 1 of the difficult-birth picker gives 98 days, position 0 gives 113, a
        // difference of 15.
        pick(activity, R.id.ncTv, 1);
        assertEquals("98", daysAfterCalculating(activity));
        pick(activity, R.id.ncTv, 0);
        assertEquals("113", daysAfterCalculating(activity));
    }
}
