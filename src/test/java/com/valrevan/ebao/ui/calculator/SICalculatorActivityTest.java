/*
 * Checks that tapping each tab header moves the calculator pager to that page. The first tap jumps
 * from page 0 straight to page 3, whose fragment fetches its standard from the server. The test
 * polls until that text appears and compares it with the formatted string resource. It then taps
 * tabs 1, 2 and 0 in turn and checks the current item after each idle.
 */
package com.valrevan.ebao.ui.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevan.ebao.adapter.MyCalPagerAdapter;
import com.valrevan.kf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.talrolor.core.ServerTestBase;

/** The calculator's tab headers: a tap opens its page; 失业 straight from the first tab asks the server for its standard. */
public class SICalculatorActivityTest extends ServerTestBase {

    @Test
    public void eachTabOpensItsPage() throws Exception {
        SICalculatorActivity activity = Robolectric.buildActivity(SICalculatorActivity.class, new Intent()).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.cal_content_detail);
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.title_action_cal);

        // Header index equals pager page index; that correspondence is what the test asserts.
        tabs.getChildAt(3).performClick(); // 失业, straight from 养老
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        // The fragment comes from the adapter, so its view exists only after the pager has created
        // page 3.
        TextView standard = (TextView) ((MyCalPagerAdapter) pager.getAdapter()).getItem(3).getView()
                .findViewById(R.id.standard);
        // Polls up to 1000 × 10 ms for the server answer to fill the standard text.
        for (int i = 0; i < 1000 && standard.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(activity.getString(R.string.current_standard, "1800.00"), standard.getText().toString());

        // Order ends on tab 0 so every other page is visited and the strip returns to its start.
        for (int tab : new int[] { 1, 2, 0 }) {
            tabs.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
        }
    }
}
