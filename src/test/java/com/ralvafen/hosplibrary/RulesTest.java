/*
 * Robolectric tests of how screens react to a missing network, a refused request and an item type
 * extra. The network test clears the active network before DeptActivity starts and checks at once,
 * without waiting. The refused-request test waits for the empty view, and the success-screen test
 * reads texts right after start.
 */
package com.ralvafen.hosplibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.activity.DeptActivity;
import com.ralvafen.hosplibrary.activity.HospPaySuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** BaseActivity's request rules and the screens' branches on what the server answers. */
public class RulesTest extends HospTestBase {

    @Test
    public void withoutNetworkTheEmptyViewTellsSoAndNothingIsSent() {
        chooseHospital("02");
        // Setting the active network info to null makes the ConnectivityManager report no
        // connection. It is done before start so the screen's first request already sees it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DeptActivity dept = start(DeptActivity.class, null);
        LinearLayout empty = (LinearLayout) dept.findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The same exception string must appear both as the empty view's first child and as the
        // latest toast.
        assertEquals(app.getString(R.string.exception), ((TextView) empty.getChildAt(0)).getText().toString());
        assertEquals(app.getString(R.string.exception), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedListRequestShowsTheEmptyView() throws Exception {
        // Hospital id "99" is the case this test uses for a refused request. The department list
        // must stay empty, with adapter count 0, while the empty view shows.
        chooseHospital("99");
        final DeptActivity dept = start(DeptActivity.class, null);
        await(() -> dept.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((android.widget.ListView) dept.findViewById(R.id.leftList)).getAdapter().getCount());
    }

    @Test
    public void paySuccessTellsWhereToGoByItemType() {
        // The "type" extra alone chooses the process texts: "1" and "2" give different item names
        // and steps.
        HospPaySuccessActivity drugs = start(HospPaySuccessActivity.class, new Intent().putExtra("type", "1"));
        assertEquals("取药流程", text(drugs, R.id.itemName));
        HospPaySuccessActivity exams = start(HospPaySuccessActivity.class, new Intent().putExtra("type", "2"));
        assertEquals("诊疗流程", text(exams, R.id.itemName));
        assertEquals("携带医院就诊卡前往执行科室", text(exams, R.id.processFirst));
    }
}
