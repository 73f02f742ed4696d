/*
 * Covers the three search screens and the hospital detail screen. The mapOf helper opens a search
 * screen with given extras and taps its map button. It reports the started class together with the
 * hosType extra, so both come out in one string comparison. The second test waits for real
 * hospital rows, clicks the first one and opens the detail screen from the started intent. The
 * detail fields are compared with the row's Hosp object.
 */
package com.valrevan.ebao.ui.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.app.vo.assistant.Hosp;

import com.valrevan.ebao.kf.MyAppliction;
import com.valrevan.ebao.ui.map.FindDrugStoreMapActivity;
import com.valrevan.ebao.ui.map.FindHospitalMapActivity;
import com.valrevan.ebao.ui.map.FindOrgMapActivity;
import com.valrevan.kf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.talrolor.core.callback.ListCallbackManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/**
 * The three search screens (hospitals, pharmacies, agencies) open as the home grid opens them,
 * and their map button shows the same search on the map; a hospital found opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyAppliction.class)
public class FindScreensTest {

    /** Screens of earlier tests stay registered with the process-wide callback list. */
    @After
    public void forgetScreens() {
        ListCallbackManager.getInstance().clearCallbacks();
    }

    /**
     * Returns "class|hosType"; when the search screen passes no hosType, getStringExtra gives null
     * and the concatenation prints "null".
     */
    private static String mapOf(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        activity.findViewById(R.id.btn_map).performClick();
        // Read without polling, so the map click must start its activity synchronously.
        Intent map = shadowOf(activity).getNextStartedActivity();
        return map.getComponent().getClassName() + "|" + map.getStringExtra("hosType");
    }

    @Test
    public void searchScreensOpenTheirMaps() {
        // The hospital screen forwards its ent_cat_id "6" as hosType; the other two screens get no
        // extra and forward none.
        assertEquals(FindHospitalMapActivity.class.getName() + "|6",
                mapOf(FindHospitalActivity.class, new Intent().putExtra("ent_cat_id", "6")));
        assertEquals(FindDrugStoreMapActivity.class.getName() + "|null", mapOf(FindDrugStoreActivity.class, new Intent()));
        assertEquals(FindOrgMapActivity.class.getName() + "|null", mapOf(FindOrgActivity.class, new Intent()));
    }

    /**
     * Lets queued main-thread work run, then sleeps 10 ms so an answer arriving on another thread
     * has time to post.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    @Test
    public void hospitalRowOpensItsDetail() throws Exception {
        StubServer.shared();
        FindHospitalActivity find = Robolectric.buildActivity(FindHospitalActivity.class, new Intent()).setup().get();
        ListView list = (ListView) find.findViewById(R.id.listview);
        // With headers, the first data row sits at position equal to the header count.
        int row = list.getHeaderViewsCount();
        // Waits up to 1000 rounds while the adapter holds only headers and footers, i.e. no
        // hospital has arrived yet.
        for (int i = 0; i < 1000 && list.getAdapter().getCount() == row + list.getFooterViewsCount(); i++) {
            idle();
        }
        // Read before the click so the detail screen can be compared with the same row.
        Hosp hosp = (Hosp) list.getAdapter().getItem(row);
        // The row's position is passed as its id as well.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent detail = shadowOf(find).getNextStartedActivity();
        assertEquals(HospitalDetailActivity.class.getName(), detail.getComponent().getClassName());

        HospitalDetailActivity screen = Robolectric.buildActivity(HospitalDetailActivity.class, detail).setup().get();
        ViewGroup phones = (ViewGroup) screen.findViewById(R.id.phones);
        // The phone rows are added once the detail answer arrives, so their presence marks the
        // load as done.
        for (int i = 0; i < 1000 && phones.getChildCount() == 0; i++) {
            idle();
        }
        assertEquals(hosp.getHosp_name(), ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals(hosp.getAddress(), ((TextView) screen.findViewById(R.id.addressTv)).getText().toString());
        // The first phone row's first child holds the number text.
        assertEquals(hosp.getPhone1(), ((TextView) ((ViewGroup) phones.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
