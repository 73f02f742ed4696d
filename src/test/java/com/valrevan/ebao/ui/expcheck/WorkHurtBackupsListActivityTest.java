/*
 * Follows the work-injury filing cell from the home screen's query tab through the login gate to
 * the filing list. The home screen is built and idled before the login, and the gate is judged at
 * click time. After the click the test polls for the started intent. It then builds the list
 * screen from that same intent and expects exactly one data row once the list request answers.
 * Both activities are destroyed and the user dropped in finally.
 */
package com.valrevan.ebao.ui.expcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.valrevan.ebao.start.HomeActivity;
import com.valrevan.kf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.common.UserSession;

/** The 工伤备案 cell of the query tab: for a bound user the gate lets it through to the filing list. */
public class WorkHurtBackupsListActivityTest extends ServerTestBase {

    @Test
    public void cellOpensTheFilingListForABoundUser() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Stays null until the gate has passed, so finally destroys it only if it was built.
        ActivityController<WorkHurtBackupsListActivity> list = null;
        try {
            shadowOf(Looper.getMainLooper()).idle();
            login("13800000001", "abc123");
            home.get().findViewById(R.id.home_tab_query).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The query page is found by its fragment tag, which exists only after the tab click
            // and idle above.
            GridView grid = (GridView) home.get().getSupportFragmentManager().findFragmentByTag("query").getView()
                    .findViewById(R.id.hall_gridview_gongshang);
            // A fresh cell view is made so performItemClick has a view to pass; position 1 and id
            // 1 select the filing entry.
            View cell = grid.getAdapter().getView(1, null, grid); // 工伤备案
            grid.performItemClick(cell, 1, 1);

            Intent next = null;
            // Polls up to 1000 × 10 ms because the gate may consult the server before starting the
            // next screen.
            for (int i = 0; i < 1000 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(home.get()).getNextStartedActivity();
                Thread.sleep(10);
            }
            assertNotNull("the gate let nothing through", next);
            assertEquals(WorkHurtBackupsListActivity.class.getName(), next.getComponent().getClassName());

            // Built from the started intent so the list sees exactly the extras the gate passed.
            list = Robolectric.buildActivity(WorkHurtBackupsListActivity.class, next).setup();
            assertEquals(0, await("injuryBackupsList").code);
            shadowOf(Looper.getMainLooper()).idle();
            ListView rows = (ListView) list.get().findViewById(R.id.auto_listview_wh_backups);
            // Header and footer views are subtracted so only data rows count.
            assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        } finally {
            if (list != null) {
                list.pause().stop().destroy();
            }
            home.pause().stop().destroy();
            UserSession.getInstance().setUserInfo(null);
        }
    }
}
