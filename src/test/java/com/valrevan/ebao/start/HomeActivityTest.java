/*
 * Covers HomeActivity's tabs and its login gate. One controller per test is kept in a field so the
 * @After can pause, stop and destroy it. Tabs are fragments found by tag (index, query, mine) in
 * the support FragmentManager; a tab click commits a transaction that runs only when the main
 * looper is idled, so each switch is followed by an idle. Grid cells are tapped by building the
 * cell from the adapter. The session singleton is filled in one test and always emptied in
 * finally.
 */
package com.valrevan.ebao.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.talrolor.core.common.UserSession;

import com.jl.application.AndroidApplication;
import com.valrevan.ebao.home.IndexFragment;
import com.valrevan.ebao.home.MineFragment;
import com.valrevan.ebao.home.QueryFragment;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.calculator.SICalculatorActivity;
import com.valrevan.ebao.ui.mine.MyAccountActivity;
import com.valrevan.kf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start: HomeActivity shows the home tab and switches tabs; a protected home entry
 * goes through the login gate while nobody is logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;

    /**
     * setup() creates, starts and resumes the activity, and the idle runs posted work such as
     * fragment commits before the caller looks for tabs.
     */
    private HomeActivity start() {
        controller = Robolectric.buildActivity(HomeActivity.class);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void finish() {
        // Listener registries are process-wide: the screens leave them when destroyed.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Returns null for a tag whose fragment has not been added yet.
     */
    private Fragment tab(HomeActivity home, String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void startsOnHomeTabAndSwitchesTabs() {
        HomeActivity home = start();
        Fragment index = tab(home, "index");
        assertTrue(index instanceof IndexFragment);
        assertTrue(index.isVisible());
        assertEquals("开封医保", ((TextView) index.getView().findViewById(R.id.tv_title)).getText().toString());

        home.findViewById(R.id.home_tab_query).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment query = tab(home, "query");
        assertTrue(query instanceof QueryFragment);
        assertTrue(query.isVisible());
        // The earlier tab is hidden rather than removed, so it stays in the manager.
        assertTrue(index.isHidden());

        home.findViewById(R.id.home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = tab(home, "mine");
        assertTrue(mine instanceof MineFragment);
        assertTrue(query.isHidden());
        // Logged out: the login row shows, the user block is hidden.
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.regis_login).getVisibility());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.my_infor).getVisibility());

        // Back to the first tab: the same fragment instance is shown again, not a new one.
        home.findViewById(R.id.home_tab_index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reference equality: switching back must reuse the hidden instance, not add a new one.
        assertTrue(tab(home, "index") == index);
        assertTrue(index.isVisible());
        assertFalse(index.isHidden());
    }

    /**
     * The cell is built fresh and never attached; performItemClick hands it to the grid's item
     * listener with the position as both position and id.
     */
    private static void tapCell(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
    }

    @Test
    public void homeGridOpensCalculatorWithoutLogin() {
        HomeActivity home = start();
        GridView bottom = (GridView) tab(home, "index").getView().findViewById(R.id.index_bottom);
        tapCell(bottom, 0); // 社保计算器
        // No login check stands in the way, so the calculator is the first intent queued.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SICalculatorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void queryGridItemGoesThroughLoginGate() {
        HomeActivity home = start();
        home.findViewById(R.id.home_tab_query).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView total = (GridView) tab(home, "query").getView().findViewById(R.id.hall_gridview_total);
        tapCell(total, 3); // 历史结算单查询: employees only, after login
        Intent next = shadowOf(home).getNextStartedActivity();
        // With nobody logged in, the tap queues LoginActivity with the mark and showtip extras
        // instead of the target screen.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("mark"));
        assertEquals("历史结算单查询", next.getStringExtra("showtip"));
    }

    @Test
    public void mineTabFollowsLoginState() {
        HomeActivity home = start();
        home.findViewById(R.id.home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = tab(home, "mine").getView();
        // The user block is GONE while logged out, but performClick still runs its listener, which
        // only toasts.
        mine.findViewById(R.id.my_infor).performClick();
        assertTrue(ShadowToast.showedToast("请登录后重试"));

        UserInfo user = new UserInfo();
        user.setNickname("小明");
        user.setFlag("0");
        user.setPhone_no("13800000000");
        // The checks follow with no looper idle, so the mine view must update at the moment the
        // session changes.
        UserSession.getInstance().setUserInfo(user);
        try {
            assertEquals(View.VISIBLE, mine.findViewById(R.id.my_infor).getVisibility());
            assertEquals(View.GONE, mine.findViewById(R.id.regis_login).getVisibility());
            assertEquals("您好，小明", ((TextView) mine.findViewById(R.id.nick_name)).getText().toString());
            mine.findViewById(R.id.my_infor).performClick();
            assertEquals(MyAccountActivity.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // In finally so a failed assertion cannot leave a user in the process-wide session.
            UserSession.getInstance().setUserInfo(null);
        }
        // Clearing the session must bring the login row back, again with no idle.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.regis_login).getVisibility());
    }

    @Test
    public void messageBellOpensLoginWhenLoggedOut() {
        HomeActivity home = start();
        View index = tab(home, "index").getView();
        // With nobody logged in the bell queues LoginActivity, with isAutho set and the showtip
        // text for the message screen.
        index.findViewById(R.id.rightBtn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isAutho", false));
        assertEquals("我的消息", next.getStringExtra("showtip"));
    }
}
