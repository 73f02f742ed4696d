/*
 * Drives the home screen and the grid editor end to end: it logs in, builds the home activity,
 * reads its function grid through the adapter's data, then builds the editor from the intent the
 * home screen tried to start. The test awaits the server calls getHomeIcon, saveHomeIcon and
 * getHomeIcon again, in that order. It then hands the editor's result back to the home activity so
 * the grid reloads. The finally block tears the home screen down and clears the user so later
 * tests in the process start logged out.
 */
package com.valrevan.ebao.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.common.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrevan.app.vo.index.FunctionTabItem;
import com.valrevan.ebao.start.HomeActivity;
import com.valrevan.kf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home grid's "+ 自定义" opens the grid editor; a function added there (edit, plus, done) is
 * saved on the stand-in server and shows in the home grid's own apps when the editor returns.
 */
public class ApplicationEditActivityTest extends ServerTestBase {

    /**
     * The cast assumes a BaseQuickAdapter backs the grid. Rows are read afresh on every call, so
     * callers see the data after a reload.
     */
    @SuppressWarnings("unchecked")
    private static List<FunctionTabItem> rows(RecyclerView grid) {
        return ((BaseQuickAdapter<FunctionTabItem, ?>) grid.getAdapter()).getData();
    }

    /** The names in the first section (我的应用) of a grid. */
    private static List<String> ownApps(RecyclerView grid) {
        List<String> names = new ArrayList<String>();
        List<FunctionTabItem> rows = rows(grid);
        // Row 0 is taken as the first section's header, so the scan starts at 1 and stops at the
        // next header; rows with no name are skipped. Example: header, A, B, header, C gives [A,
        // B].
        for (int i = 1; i < rows.size() && !rows.get(i).isHeader; i++) {
            if (rows.get(i).t.getName() != null) {
                names.add(rows.get(i).t.getName());
            }
        }
        return names;
    }

    /** The view with the given id in a grid's row, once the grid has been laid out (next frame). */
    private static View cell(RecyclerView grid, int position, int id) {
        // Runs main-looper work due within 100 ms so a grid that was just filled gets its layout
        // pass. Without it, findViewHolderForAdapterPosition returns null for rows not yet bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView.findViewById(id);
    }

    @Test
    public void addedFunctionShowsOnTheHomeGrid() throws Exception {
        login("13800000001", "abc123");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            await("getHomeIcon");
            RecyclerView homeGrid = (RecyclerView) home.get().getSupportFragmentManager().findFragmentByTag("index")
                    .getView().findViewById(R.id.rv_index_function);
            // Checked first so the final assertion proves the add rather than a function the user
            // already had.
            assertFalse(ownApps(homeGrid).contains("年度费用统计"));

            View custom = cell(homeGrid, 0, R.id.tv_item_function_head_right);
            assertEquals("+ 自定义", ((TextView) custom).getText().toString());
            custom.performClick();
            // The shadow records the startActivityForResult intent instead of starting anything,
            // so the editor is built by hand from it.
            Intent open = shadowOf(home.get()).getNextStartedActivityForResult().intent;
            assertEquals(ApplicationEditActivity.class.getName(), open.getComponent().getClassName());

            ActivityController<ApplicationEditActivity> editor = Robolectric.buildActivity(ApplicationEditActivity.class, open).setup();
            RecyclerView all = (RecyclerView) editor.get().findViewById(R.id.rv_app_edit_bottom);
            // The editor fills its list asynchronously. This polls up to 1000 times, 10 ms apart
            // (about 10 s), and on timeout falls through to the later assertions.
            for (int i = 0; i < 1000 && rows(all).isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            editor.get().findViewById(R.id.rightTv).performClick(); // 编辑
            // Stays -1 if the function isn't listed, which makes cell fail its not-null check; if
            // it is listed twice, the last match wins.
            int row = -1;
            for (int i = 0; i < rows(all).size(); i++) {
                FunctionTabItem item = rows(all).get(i);
                if (!item.isHeader && "年度费用统计".equals(item.t.getName())) {
                    row = i;
                }
            }
            View plus = cell(all, row, R.id.iv_item_app_edit_plus);
            // The plus mark being shown confirms that the first rightTv click switched the editor
            // into edit mode.
            assertTrue(plus.isShown());
            plus.performClick();
            editor.get().findViewById(R.id.rightTv).performClick(); // 完成: saves
            assertEquals(0, await("saveHomeIcon").code);
            editor.pause().stop().destroy();

            // A cancelled result with no data is enough to make the home screen fetch getHomeIcon
            // again. The same homeGrid reference is then read, so its adapter data must have been
            // refreshed in place.
            shadowOf(home.get()).receiveResult(open, Activity.RESULT_CANCELED, null);
            await("getHomeIcon");
            assertTrue(ownApps(homeGrid).contains("年度费用统计"));
        } finally {
            home.pause().stop().destroy();
            UserSession.getInstance().setUserInfo(null);
        }
    }
}
