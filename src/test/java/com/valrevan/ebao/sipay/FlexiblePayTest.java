/*
 * Drives online payment for a flexible-employment payer on top of PayTestBase, whose server, host
 * and screen helpers it uses. It creates an account in the server store bound to an ID number,
 * logs in through SecurityFacade, then walks the screens in order: start page, pay list, month
 * picker, base picker, note detail, and the pay SDK's password and cashier screens. Each picker's
 * result is handed back by returnResult, since it is delivered by hand rather than by the
 * framework. The run ends by backing out of the cashier and waiting for the unpaid toast.
 */
package com.valrevan.ebao.sipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jl.application.AndroidApplication;
import com.jl.util.Encryptor;
import com.ralvafen.paysdk.PayTestBase;
import com.ralvafen.paysdk.ui.CActivity;
import com.ralvafen.paysdk.ui.IActivity;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.ListCallbackManager;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;
import stub.server.Store;

/**
 * 在线缴费 of a flexible-employment payer (刘洋): the due months, one of the four bases, the note, and
 * 去缴费 to the pay SDK's cashier with the note's own amount, left unpaid.
 */
@Config(application = AndroidApplication.class)
public class FlexiblePayTest extends PayTestBase {

    @Test
    public void aNoteOfTheDueMonthsIsPaidForItsOwnAmountAndStaysUnpaid() throws Exception {
        // The password is stored already passed through Encryptor, the same form the login request
        // sends.
        Store.Account account = server.store().createAccount("13700000042", Encryptor.encrypt("pay123"));
        account.boundIdNo = "41030319750620358X";
        login("13700000042", "pay123");
        // Granted before any screen starts, so no permission prompt interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Started from the base class's host activity; each next call then picks up the screen the
        // one before opened.
        host.startActivity(new Intent(host, OnLinePaySiActivity.class));
        OnLinePaySiActivity start = next(host, OnLinePaySiActivity.class);
        click(start, "on_line_pay1");
        NewAddPayListActivity list = next(start, NewAddPayListActivity.class);

        click(list, "new_add_pay_select_month");
        final NewAddPaySelMonActivity monthsPage = next(list, NewAddPaySelMonActivity.class);
        // The lambda calls dueMonths again on every poll, because the month rows appear only after
        // the server answers.
        await("months listed", () -> !dueMonths(monthsPage).isEmpty());
        List<CheckBox> due = dueMonths(monthsPage);
        // Exactly three months must be both enabled and month-shaped; collect leaves out the
        // check-all row and the disabled ones.
        assertEquals(3, due.size());
        for (CheckBox month : due) {
            month.performClick();
        }
        // Confirming finishes the picker, and returnResult then carries its result back to the
        // list.
        click(monthsPage, "select_month_confirm");
        returnResult(list, monthsPage, NewAddPaySelMonActivity.class);

        click(list, "new_add_pay_sel_base");
        final NewAddPaySelBaseActivty bases = next(list, NewAddPaySelBaseActivty.class);
        await("bases listed", () -> text(bases, "money4").length() > 0);
        String hint = ((EditText) view(bases, "input_pay_base_money")).getHint().toString();
        // The regex asks only for two separate runs of digits somewhere in the hint.
        assertTrue(hint, hint.matches(".*\\d+.*\\d+.*"));
        for (int i = 1; i <= 4; i++) {
            assertTrue(text(bases, "desc" + i).contains("%档"));
        }
        // An amount of 1 must be refused with a toast equal to the hint; the first of the four
        // listed bases is picked instead.
        type(bases, "input_pay_base_money", "1");
        click(bases, "submit_complete");
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        click(bases, "ll_money1");
        returnResult(list, bases, NewAddPaySelBaseActivty.class);

        // The agreement row is ticked before go_ebao_pay, which comes next.
        click(list, "agree_check_layout");
        click(list, "go_ebao_pay");
        final PayNoteDetailActivity note = next(list, PayNoteDetailActivity.class);
        // The amount field is empty until the note loads, and its text is kept exactly as shown
        // for the cashier check.
        await("note loaded", () -> text(note, "tv_should_pay_num").length() > 0);
        String amount = text(note, "tv_should_pay_num");
        click(note, "pay_go");

        // The app login goes on into the wallet, whose new user first sets a pay password.
        CActivity setPassword = next(note, CActivity.class);
        // The same passView takes the six digits twice, once to set the password and once to
        // confirm it, before next is pressed.
        enterPassword(view(setPassword, "passView"), "135790");
        enterPassword(view(setPassword, "passView"), "135790");
        click(setPassword, "pay_btn_next");
        IActivity cashier = next(setPassword, IActivity.class);
        // The cashier must show the note's amount unchanged with the ¥ prefix.
        awaitText(cashier, "moneyTv", "¥" + amount);
        // Backing out raises a give-up dialog whose clear_cache_cancel button, despite its id,
        // reads 确定 and confirms leaving.
        cashier.onBackPressed();
        View giveUp = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定", text(giveUp, "clear_cache_cancel"));
        view(giveUp, "clear_cache_cancel").performClick();
        assertTrue(cashier.isFinishing());
        // With the cashier finished, the note screen is resumed and must report that no payment
        // result came and the note is still due.
        resumeFront();
        await("unpaid answer", () -> "未收到支付结果，缴费单仍为待缴费".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through SecurityFacade and keeps the user in the session, as the login screen does. */
    private void login(String phone, String password) throws Exception {
        // A one-element array so the anonymous listener can hand the user back to this method.
        final UserInfo[] user = new UserInfo[1];
        ListCallbackManager.getInstance().addCallback(new CallbackListener() {
            @Override
            public void onStartCallBack(String... extras) {
            }

            @Override
            public void onFinishCallBack(String key, int errcode, BaseEntity entity, String... extras) {
                // Only a successful Login answer fills the slot; a failed one leaves it null, so
                // the await below never sees its condition.
                if ("Login".equals(key) && errcode == 0) user[0] = (UserInfo) entity;
            }

            @Override
            public void onResumeCallBack() {
            }
        });
        SecurityFacade.getInstance().login(SecurityParams.buildLoginRequest(phone, Encryptor.encrypt(password), "cid", "0"));
        await("login", () -> user[0] != null);
        UserSession.getInstance().setUserInfo(user[0]);
    }

    /** The picker has finished with its result; the screen that asked gets it and is in front again. */
    private void returnResult(android.app.Activity to, android.app.Activity picker, Class<?> cls) {
        // The picker must have finished itself before its result code and data are read.
        assertTrue(picker.isFinishing());
        // Robolectric finds the request code from an intent equal to the one the screen started
        // the picker with, so the intent is rebuilt for the same component. The picker's own
        // result code and data are then passed to the asking screen's onActivityResult.
        shadowOf(to).receiveResult(new Intent(to, cls), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        resumeFront();
    }

    /** The months that can be checked (not the 全选 row, not paid ones). */
    private static List<CheckBox> dueMonths(android.app.Activity a) {
        // Walks the whole window from the decor view, so month rows count wherever the layout puts
        // them.
        List<CheckBox> found = new ArrayList<CheckBox>();
        collect(a.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View v, List<CheckBox> found) {
        // A box counts when it is enabled and its text is four digits, an optional dash, then two
        // digits. The check-all row fails the pattern and disabled boxes are left out.
        // Non-matching boxes are skipped, not descended into.
        if (v instanceof CheckBox && v.isEnabled() && ((CheckBox) v).getText().toString().matches("\\d{4}-?\\d{2}")) {
            found.add((CheckBox) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }
}
