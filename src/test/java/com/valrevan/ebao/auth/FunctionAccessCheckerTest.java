package com.valrevan.ebao.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;

import com.valrevan.app.vo.security.RealInfoBySerialId;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.loan.CertificateMailingActivity;
import com.valrevan.ebao.loan.ConfirmApplyActiviy;
import com.valrevan.ebao.start.HomeActivity;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.query.EditNameAndIDActivity;
import com.valrevan.ebao.web.EbaoWebViewActivityDetial;
import com.valrevan.kf.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The function gate as the home screen's grids call it, against the stand-in server: a bound user's
 * real-name information is compared with the bound person (unbinduserbyidno) before the screen
 * opens; a job held over a login, and the certificate-mailing check, run for the user then logged in.
 */
public class FunctionAccessCheckerTest extends ServerTestBase {

    private ActivityController<HomeActivity> controller;

    private GridView topGrid() {
        return grid(R.id.home_tab_index, "index", R.id.index_top);
    }

    private GridView grid(int tabId, String tab, int gridId) {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) controller.get().getSupportFragmentManager().findFragmentByTag(tab).getView()
                .findViewById(gridId);
    }

    /** Waits (bounded) for the next screen the home screen starts. */
    private Intent nextScreen() throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        fail("the gate opened no screen");
        return null;
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserSession.getInstance().clearSession();
    }

    private static void tapCell(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
    }

    @Test
    public void boundUserReachesTheElectronicCard() throws Exception {
        GridView grid = topGrid();
        login("13800000001", "abc123");
        tapCell(grid, 0); // 电子社保卡
        assertEquals(EditNameAndIDActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void realNameNotMatchingTheBoundPersonGetsTheMismatchDialog() throws Exception {
        GridView grid = topGrid();
        login("13800000001", "abc123");
        // As a real-name screen leaves it: the name typed there, not the bound person's.
        RealInfoBySerialId typed = new RealInfoBySerialId();
        typed.setRealName("张三");
        typed.setUserIdCardNo("410105199203152464");
        UserSession.getInstance().setRealInfoBySerialId(typed);
        tapCell(grid, 0); // 电子社保卡
        assertMismatchDialog();
    }

    @Test
    public void boundIdCardThatIsNotTheRealNamedPersonsGetsTheMismatchDialog() throws Exception {
        GridView grid = topGrid();
        UserInfo user = login("13800000002", "abc123");
        // 李娜 proves who she is by her bank card, then binds another person's ID card.
        SecurityFacade.getInstance().bindBankCard(SecurityParams.buildBindBankCardRequest(user.getSericalNum(),
                "6228480012000000021", "13800000002", "李娜", "410106198808084726"));
        assertEquals(0, await("BindBankCard").code);
        SecurityFacade.getInstance().bindIdCard(SecurityParams.buildBindIdCardRequest("王强", "41010219800101123X", "1"));
        Result bound = await("BindIdCard");
        assertEquals(0, bound.code);
        UserSession.getInstance().setUserInfo((UserInfo) bound.entity);
        tapCell(grid, 0); // 电子社保卡: the gate asks the server for the real-name person and compares
        assertMismatchDialog();
    }

    private void assertMismatchDialog() throws Exception {
        TextView title = null;
        for (int i = 0; i < 1000 && title == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            title = d == null ? null : (TextView) d.findViewById(R.id.pay_judge_big_text);
            Thread.sleep(10);
        }
        if (title == null) {
            fail("no dialog");
        }
        assertEquals("身份信息不匹配", title.getText().toString());
        assertEquals(1, UserSession.getInstance().getRetryCount());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void healthCheckAfterLoginOpensTheLoggedInUsersPage() throws Exception {
        tapCell(grid(R.id.home_tab_query, "query", R.id.ng_tjyy), 0); // 健康体检, logged out
        Intent toLogin = nextScreen();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        View form = login.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        ((EditText) form.findViewById(R.id.phoneEt)).setText("13800000001");
        ((EditText) form.findViewById(R.id.passEt)).setText("abc123");
        ((CheckBox) form.findViewById(R.id.rb_bottom_register)).setChecked(true);
        form.findViewById(R.id.loginBtn).performClick();
        Intent page = nextScreen();
        login.pause().stop().destroy();
        assertEquals(EbaoWebViewActivityDetial.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(EbaoWebViewActivityDetial.ExtraWebViewURL).contains("getSubscribe.htm?idcard=410105199203152464&"));
    }

    @Test
    public void certificateMailingOpensUntilAppliedThenTheDialog() throws Exception {
        GridView grid = grid(R.id.home_tab_life, "life", R.id.exam_query);
        login("13800000001", "abc123");
        tapCell(grid, 0); // 职称证书邮寄服务
        assertEquals(CertificateMailingActivity.class.getName(), nextScreen().getComponent().getClassName());

        // Applying, as the address screen starts the confirmation.
        Intent apply = new Intent(controller.get(), ConfirmApplyActiviy.class).putExtra("location", "河南省开封市")
                .putExtra("detial", "鼓楼区中山路1号").putExtra("phone", "13800000001");
        ActivityController<ConfirmApplyActiviy> confirm = Robolectric.buildActivity(ConfirmApplyActiviy.class, apply).setup();
        confirm.get().findViewById(R.id.tv_next).performClick();
        assertEquals(0, await("addZxsyjfw").code);
        confirm.pause().stop().destroy();
        Dialog applied = ShadowDialog.getLatestDialog();

        tapCell(grid, 0);
        assertEquals(10, await("checkzxsyjfw").code);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotSame(applied, d);
        assertTrue(((TextView) d.findViewById(R.id.pay_judge_show_text)).getText().toString().startsWith("您的申请已提交"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
