/*
 * Drives the home screen's function grids under Robolectric against the ServerTestBase server. Its
 * login and await helpers sign users in and wait for named server replies. grid builds a fresh
 * HomeActivity, switches to a tab and returns a grid from that tab's fragment. tapCell clicks a
 * cell, and nextScreen or assertMismatchDialog then poll the main looper for the outcome. leave
 * destroys the home screen and clears the UserSession singleton, so no login or retry count
 * carries into the next test.
 */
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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.callback.ListCallbackManager;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;
import cn.talrolor.module.security.impl.RemoteSecurityApi;

import com.jl.util.Encryptor;
import com.valrevan.app.vo.security.RealInfoBySerialId;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.loan.CertificateAddressDetialActiviy;
import com.valrevan.ebao.loan.CertificateMailingActivity;
import com.valrevan.ebao.loan.ConfirmApplyActiviy;
import com.valrevan.ebao.loan.EditCertificateActivity;
import com.valrevan.ebao.start.HomeActivity;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.certification.BindingIdCardActivity;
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

    /**
     * The home screen grid built last; nextScreen reads its started intents and leave destroys it.
     */
    private ActivityController<HomeActivity> controller;

    private GridView topGrid() {
        return grid(R.id.home_tab_index, "index", R.id.index_top);
    }

    /**
     * Each call builds and sets up a new HomeActivity, replacing controller. The idle after the
     * tab click lets the fragment transaction run, so findFragmentByTag can find the tab.
     */
    private GridView grid(int tabId, String tab, int gridId) {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) controller.get().getSupportFragmentManager().findFragmentByTag(tab).getView()
                .findViewById(gridId);
    }

    /** Waits (bounded) for the next screen the home screen starts. */
    private Intent nextScreen() throws InterruptedException {
        // At most 1000 rounds of an idle and a 10 ms sleep, since the gate may wait on a server
        // reply before starting a screen.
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
        // controller is still null when a test fails before calling grid.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The session is a singleton shared by all tests, so a user logged in here would otherwise
        // reach the next test.
        UserSession.getInstance().clearSession();
    }

    private static void tapCell(GridView grid, int position) {
        // Builds the cell through the adapter with no view to reuse. performItemClick passes the
        // position as both position and id, as a tap would reach the grid's item-click listener.
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
    }

    @Test
    public void boundUserReachesTheElectronicCard() throws Exception {
        GridView grid = topGrid();
        // The login happens after the grid is built, so the home screen starts logged out and the
        // gate reads the session only when the cell is tapped.
        login("13800000001", "abc123");
        tapCell(grid, 0); // 电子社保卡
        assertEquals(EditNameAndIDActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void realNamedUserWithoutABoundIdCardReachesTheFunction() throws Exception {
        GridView grid = topGrid();
        login("13800000001", "abc123").setId_no(); // real-named, ID card not bound
        tapCell(grid, 0); // 电子社保卡
        assertEquals(EditNameAndIDActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void afterTheMismatchDialogAnotherAccountBindsItsIdCardAndPassesTheGate() throws Exception {
        GridView grid = topGrid();
        login("13800000001", "abc123");
        // As a real-name screen leaves it: the name typed there, not the bound person's.
        RealInfoBySerialId typed = new RealInfoBySerialId();
        typed.setRealName("张三");
        typed.setUserIdCardNo("410105199203152464");
        UserSession.getInstance().setRealInfoBySerialId(typed);
        tapCell(grid, 0); // 电子社保卡
        assertMismatchDialog();
        // Acknowledging the dialog logs the user out: LoginOut must reply 0 and the session must
        // hold no user.
        ShadowDialog.getLatestDialog().findViewById(R.id.can_pay_have_know).performClick();
        assertEquals(0, await("LoginOut").code);
        assertNull(UserSession.getInstance().getUserInfo());

        // A new account, real-named by face as 刘洋 (as FaceLiveValidateActivity leaves it), opens the
        // bind screen, whose getRealInfoBySerialId reply must leave it logged in.
        SecurityFacade facade = SecurityFacade.getInstance();
        // Sign-up for a new account: send an SMS, validate it with the code the server recorded
        // last for that number, then register with the encrypted password. Each step is awaited
        // for code 0 before the next, because each one needs the one before.
        facade.sendSms(SecurityParams.buildSendSmsRequest("13800000004", "1"));
        assertEquals(0, await("SendSMS").code);
        facade.validateSms(SecurityParams.buildValidateSmsRequest("13800000004", server.sms().lastCode("13800000004"), "1"));
        assertEquals(0, await("ValidateSMS").code);
        facade.register(SecurityParams.buildPhonePasswordRequest("13800000004", Encryptor.encrypt("pass123")));
        assertEquals(0, await("Register").code);
        UserInfo user = login("13800000004", "pass123");
        // The face check is called on its own API object attached to ListCallbackManager, and its
        // reply is awaited by name like the facade calls.
        RemoteSecurityApi faceCheck = new RemoteSecurityApi();
        faceCheck.attach(ListCallbackManager.getInstance());
        faceCheck.realAuthByLiveFace(SecurityParams.buildFaceAuthRequest("刘洋", "41030319750620358X", "AAAA"));
        assertEquals(0, await("realAuthByLiveFace").code);
        // Setting real-name status "1" on the user in the session leaves it as the face screen
        // would.
        user.setRealNameStatus("1");
        UserSession.getInstance().setUserInfo(user);
        ActivityController<BindingIdCardActivity> bind = Robolectric.buildActivity(BindingIdCardActivity.class,
                new Intent(controller.get(), BindingIdCardActivity.class)).setup();
        // The bind screen asks for getRealInfoBySerialId when it is created. After that reply, the
        // session must still hold this new account.
        assertEquals(0, await("getRealInfoBySerialId").code);
        assertEquals("13800000004", UserSession.getInstance().getUserInfo().getUserCode());
        ((LinearLayout) bind.get().findViewById(R.id.bind_people_type)).getChildAt(0).performClick(); // 职工
        // Submitting after choosing the first person type binds the ID card; the session user's
        // id_no must then be the face-checked number.
        bind.get().findViewById(R.id.subAuthCodeBtn).performClick();
        assertEquals(0, await("BindIdCard").code);
        bind.pause().stop().destroy();
        assertEquals("41030319750620358X", UserSession.getInstance().getUserInfo().getId_no());

        // The same home screen and grid from the start of the test; with the ID card now bound to
        // the real-named person, the gate opens the function.
        tapCell(grid, 0); // 电子社保卡
        assertEquals(EditNameAndIDActivity.class.getName(), nextScreen().getComponent().getClassName());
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
        // The gate reads the user from the session, so it is replaced with the entity BindIdCard
        // returned, which carries the new ID card.
        UserSession.getInstance().setUserInfo((UserInfo) bound.entity);
        tapCell(grid, 0); // 电子社保卡: the gate asks the server for the real-name person and compares
        assertMismatchDialog();
    }

    /**
     * Polls up to 1000 rounds of 10 ms for a dialog that has the title view. It then checks the
     * title, a retry count of 1 for this first mismatch, and that no screen was started.
     */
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
        // Tapped while logged out, the cell leads to login. After login, the held job must open
        // the health-check page for the user who has just logged in.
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
        // The page URL must carry the ID card number of the account that has just logged in.
        assertTrue(page.getStringExtra(EbaoWebViewActivityDetial.ExtraWebViewURL).contains("getSubscribe.htm?idcard=410105199203152464&"));
    }

    @Test
    public void certificateMailingOpensUntilAppliedThenTheDialog() throws Exception {
        GridView grid = grid(R.id.home_tab_life, "life", R.id.exam_query);
        login("13800000001", "abc123");
        tapCell(grid, 0); // 职称证书邮寄服务
        Intent toMailing = nextScreen();
        assertEquals(CertificateMailingActivity.class.getName(), toMailing.getComponent().getClassName());

        // Applying through the form: 同意, the region, the detailed address, the phone, then 提交.
        ActivityController<CertificateMailingActivity> mailing = Robolectric.buildActivity(CertificateMailingActivity.class, toMailing).setup();
        mailing.get().findViewById(R.id.tv_agree).performClick();
        // Robolectric does not launch started screens, so each step builds the next activity from
        // the intent the previous one started.
        ActivityController<EditCertificateActivity> form = Robolectric.buildActivity(EditCertificateActivity.class,
                shadowOf(mailing.get()).getNextStartedActivity()).setup();
        form.get().findViewById(R.id.ly_location).performClick();
        // The region picker is shown in a popup window: its first child takes the region text and
        // its second confirms it.
        ViewGroup picker = (ViewGroup) shadowOf(form.get().getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.apvAddress);
        ((EditText) picker.getChildAt(0)).setText("河南省开封市");
        picker.getChildAt(1).performClick(); // 确定
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click a frame
        form.get().findViewById(R.id.ly_address_detial).performClick();
        Intent toDetail = shadowOf(form.get()).getNextStartedActivity();
        ActivityController<CertificateAddressDetialActiviy> detail = Robolectric.buildActivity(CertificateAddressDetialActiviy.class, toDetail).setup();
        ((EditText) detail.get().findViewById(R.id.estimate_content)).setText("鼓楼区中山路1号");
        detail.get().findViewById(R.id.tv_comfim).performClick();
        // Hands the detail screen's result code and intent back to the form, as onActivityResult
        // would be called on return.
        shadowOf(form.get()).receiveResult(toDetail, shadowOf(detail.get()).getResultCode(), shadowOf(detail.get()).getResultIntent());
        ((EditText) form.get().findViewById(R.id.edit_phone)).setText("13800000001");
        shadowOf(Looper.getMainLooper()).idle();
        form.get().findViewById(R.id.tv_next).performClick();
        ActivityController<ConfirmApplyActiviy> confirm = Robolectric.buildActivity(ConfirmApplyActiviy.class,
                shadowOf(form.get()).getNextStartedActivity()).setup();
        confirm.get().findViewById(R.id.tv_next).performClick();
        // Confirming posts addZxsyjfw. Acknowledging the success dialog must finish confirm, form
        // and mailing together.
        assertEquals(0, await("addZxsyjfw").code);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog applied = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) applied.findViewById(R.id.pay_judge_show_text)).getText().toString().startsWith("您的申请已提交"));
        applied.findViewById(R.id.can_pay_have_know).performClick();
        assertTrue(confirm.get().isFinishing() && form.get().isFinishing() && mailing.get().isFinishing());
        // All four controllers are destroyed before the home screen is used again.
        for (ActivityController<?> c : new ActivityController<?>[] {confirm, detail, form, mailing}) {
            c.pause().stop().destroy();
        }

        // The second tap runs checkzxsyjfw, which now replies 10. The gate then shows a new dialog
        // saying the application was submitted, and opens no screen.
        tapCell(grid, 0);
        assertEquals(10, await("checkzxsyjfw").code);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotSame(applied, d);
        assertTrue(((TextView) d.findViewById(R.id.pay_judge_show_text)).getText().toString().startsWith("您的申请已提交"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
