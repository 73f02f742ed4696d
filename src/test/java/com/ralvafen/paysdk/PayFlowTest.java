/*
 * Robolectric tests for the payment SDK. Each starts a payment with pay(payReq(orderId)) and then
 * walks the SDK's activities, dialogs and fragment by resource name, using PayTestBase helpers.
 * next waits for a given activity to follow the previous one, awaitText and await poll until a
 * condition holds, and awaitResult checks the code the payment returned. Every test uses its own
 * order id and wallet phone, because the server keeps what a flow changes, such as pay passwords,
 * bound cards and real-name status. logIn covers the shared path from wallet login to a cashier
 * showing ¥12.50.
 */
package com.ralvafen.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvafen.paysdk.openapi.PayReq;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.ui.AActivity;
import com.ralvafen.paysdk.ui.AuthActivity;
import com.ralvafen.paysdk.ui.BActivity;
import com.ralvafen.paysdk.ui.CActivity;
import com.ralvafen.paysdk.ui.DActivity;
import com.ralvafen.paysdk.ui.EActivity;
import com.ralvafen.paysdk.ui.FActivity;
import com.ralvafen.paysdk.ui.GActivity;
import com.ralvafen.paysdk.ui.IActivity;
import com.ralvafen.paysdk.view.VerifyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.Sessions;
import stub.server.Store;

/**
 * One test per job of the payment SDK, each started through EBaoPayApi.pay as the host screens do.
 * Each uses its own wallet user of stubs/server/wallet.json, since the server keeps its changes.
 */
public class PayFlowTest extends PayTestBase {

    /**
     * Logs in with the given phone and the shared password "abc123". It returns the cashier only
     * once the amount shows, so callers can press btn1 at once.
     */
    private IActivity logIn(String orderId, String phone) throws Exception {
        pay(payReq(orderId));
        AActivity login = next(host, AActivity.class);
        type(login, "et_login_username", phone);
        type(login, "et_login_password", "abc123");
        click(login, "btn_login");
        IActivity cashier = next(login, IActivity.class);
        awaitText(cashier, "moneyTv", "¥12.50");
        return cashier;
    }

    @Test
    public void withoutAppLoginTheWalletLoginOpensAndBackCancels() throws Exception {
        pay(payReq("M-1001"));
        AActivity login = next(host, AActivity.class);
        assertEquals("登录", text(login, "pay_tv_title"));
        // Only the password form shows at first, because codeLayout is GONE.
        assertEquals(View.GONE, view(login, "codeLayout").getVisibility());
        // Backing out of login must end the payment with result "-1", unlike the "1" that the
        // failed payments below return.
        login.onBackPressed();
        awaitResult("-1");
    }

    @Test
    public void walletLoginShowsTheOrderToPay() throws Exception {
        IActivity cashier = logIn("M-1002", "13800000001");
        assertEquals("社保缴费", text(cashier, "shTv"));
        assertEquals("城乡居民养老保险缴费", text(cashier, "desTv"));
        assertEquals("M-1002", text(cashier, "numTv"));
        // The cashier masks the middle four digits of the wallet phone.
        assertEquals("138****0001", text(cashier, "userTv"));
        assertTrue(view(cashier, "btn1").isEnabled());
    }

    @Test
    public void appUserWithoutPayPasswordSetsOneThenReachesTheCashier() throws Exception {
        // The host passes its own login (user id, code, token); the wallet trusts the app session.
        Store.Account account = server.store().accountByPhone("13800000002");
        // The host's own login replaces the wallet login: userId, userCode "U" plus the id, and
        // userToken "T" plus the session id. As a result no AActivity appears and the flow starts
        // at CActivity.
        Sessions.Session session = server.sessions().login(account);
        PayReq req = payReq("M-1004");
        req.userId = account.userId;
        req.userCode = "U" + account.userId;
        req.userToken = "T" + session.id;
        pay(req);
        CActivity setPwd = next(host, CActivity.class);
        assertEquals("设置支付密码", text(setPwd, "pay_tv_title"));
        // The same passView takes the password twice. After the first entry the tip asks for
        // confirmation, and only after the matching second entry is pay_btn_next clicked.
        enterPassword(view(setPwd, "passView"), "246810");
        assertEquals("请再次输入以确认", text(setPwd, "tipTv"));
        enterPassword(view(setPwd, "passView"), "246810");
        click(setPwd, "pay_btn_next");
        IActivity cashier = next(setPwd, IActivity.class);
        awaitText(cashier, "moneyTv", "¥12.50");
        // Once the password is set, the SDK's stored user info must report allowPament "0".
        assertEquals("0", EbaoInfoUtils.getSdkInfo().getUserInfo().getAllowPament());
    }

    @Test
    public void payWithBoundCardChecksPasswordAndSmsButTheBankLeavesItUnpaid() throws Exception {
        IActivity cashier = logIn("M-1003", "13800000001");
        click(cashier, "btn1");
        // A wrong pay password is refused; "重新输入" brings the password pad back.
        enterPassword(view(dialog(cashier, "pdialog"), "passView"), "111111");
        // The wrong password has to be refused with a VerifyDialog; the test waits until that is
        // the latest dialog and is showing before reading its title.
        await("wrong-password dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof VerifyDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        View wrong = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("密码错误", text(wrong, "clear_title"));
        view(wrong, "clear_cache_cancel").performClick();
        // The correct password on the restored pad leads on to the card dialog.
        enterPassword(view(dialog(cashier, "pdialog"), "passView"), "123456");

        // The bound card is offered (with "new card" below it); it leads to the SMS page.
        ListView cards = (ListView) view(dialog(cashier, "cdialog"), "listView");
        // The title is read by asking the adapter for row 0 and looking up the id that titleTv
        // carries in the list. This checks the adapter's text even if the row is not laid out.
        assertEquals("中国工商银行储蓄卡(0018)", ((TextView) cards.getAdapter().getView(0, null, cards)
                .findViewById(view(cards, "titleTv").getId())).getText().toString());
        cards.performItemClick(cards, 0, 0);
        FActivity smsPage = next(cashier, FActivity.class);
        assertEquals("短信验证", text(smsPage, "pay_tv_title"));
        assertEquals("尾号0018", text(smsPage, "numTv"));
        click(smsPage, "btn_count_down");
        // A wrong code is told as wrong, not as expired; the code sent still works after it.
        String code = smsCode("13800000001");
        // The wrong code is picked to differ from the one sent: "111111" if the real code is
        // "000000", otherwise "000000".
        type(smsPage, "et_check_phone_number_code", code.equals("000000") ? "111111" : "000000");
        click(smsPage, "btn1");
        await("wrong-code toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证码错误，请重新输入".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
        // The code from before the wrong attempt is typed again, so a failed try must not
        // invalidate it.
        type(smsPage, "et_check_phone_number_code", code);
        click(smsPage, "btn1");

        GActivity result = next(smsPage, GActivity.class);
        // layout12 must be visible while failTv shows the failure.
        assertEquals(View.VISIBLE, view(result, "layout12").getVisibility());
        assertEquals("支付失败", text(result, "failTv"));
        click(result, "btn1");
        // A failed payment closed from the result screen returns "1" to the host.
        awaitResult("1");
    }

    @Test
    public void payWithANewCardVerifiesItsHolderButTheBankLeavesItUnpaid() throws Exception {
        // This wallet user has no bound card, so after the password the cashier goes straight to
        // FActivity in add-card mode.
        IActivity cashier = logIn("M-1008", "13800000007");
        click(cashier, "btn1");
        enterPassword(view(dialog(cashier, "pdialog"), "passView"), "123456");
        // No card bound yet: straight to adding one.
        FActivity addCard = next(cashier, FActivity.class);
        assertEquals("添加银行卡", text(addCard, "pay_tv_title"));
        type(addCard, "cardTv", "6222020000000000075");
        click(addCard, "btn1");
        // FActivity changes its title in place after the card number is accepted. It then asks for
        // the holder's details, with the bank already filled in from the card number.
        awaitText(addCard, "pay_tv_title", "填写银行卡信息");
        assertEquals("中国工商银行", text(addCard, "bankTv"));
        type(addCard, "idTv", "110105198503042018");
        type(addCard, "nameTv", "孙丽");
        type(addCard, "phoneTv", "13800000007");
        click(addCard, "btn_count_down");
        type(addCard, "et_check_phone_number_code", smsCode("13800000007"));
        click(addCard, "btn1");
        GActivity result = next(addCard, GActivity.class);
        assertEquals("支付失败", text(result, "failTv"));
        click(result, "btn1");
        awaitResult("1");
    }

    @Test
    public void payingWithoutRealNameAsksForTheBankCardCheck() throws Exception {
        // This wallet user lacks real-name status, so btn1 leads to EActivity for the pay password
        // and then to AuthActivity.
        IActivity cashier = logIn("M-1005", "13800000005");
        click(cashier, "btn1");
        EActivity check = next(cashier, EActivity.class);
        enterPassword(view(check, "passView"), "123456");
        AuthActivity auth = next(check, AuthActivity.class);
        assertEquals("实名认证", text(auth, "pay_tv_title"));
        click(auth, "pay_btn_nextstep");
        // Idling the main looper runs whatever the click queued there, so the title has switched
        // to the card check before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("银行卡信息验证", text(auth, "pay_tv_title"));
        type(auth, "et_name", "赵敏");
        type(auth, "et_card_no", "6227000000000000052");
        type(auth, "et_phone_number", "13800000005");
        click(auth, "count_down");
        type(auth, "et_check_phone_number_code", smsCode("13800000005"));
        click(auth, "btn_done");
        next(auth, IActivity.class);
        // After btn_done, the SDK's user info must hold real-name status "1" and the name typed
        // into the form.
        assertEquals("1", EbaoInfoUtils.getSdkInfo().getUserInfo().getRealNameStatus());
        assertEquals("赵敏", EbaoInfoUtils.getSdkInfo().getUserInfo().getRealNameName());
    }

    @Test
    public void newWalletUserRegistersWithAnSmsCode() throws Exception {
        pay(payReq("M-1007"));
        AActivity login = next(host, AActivity.class);
        // pay_tvBtn_right on the login screen opens registration.
        click(login, "pay_tvBtn_right");
        BActivity register = next(login, BActivity.class);
        type(register, "et_phone_number", "13800000099");
        click(register, "tv_send_code");
        type(register, "et_verification_code", smsCode("13800000099"));
        type(register, "et_password", "pass1234");
        click(register, "pay_btn_reg_finish");
        CActivity setPwd = next(register, CActivity.class);
        assertEquals("设置支付密码", text(setPwd, "pay_tv_title"));
        // After registration the SDK's user code is the registered phone, and the flow continues
        // to setting a pay password.
        assertEquals("13800000099", EbaoInfoUtils.getSdkInfo().getUserInfo().getUserCode());
    }

    @Test
    public void forgottenLoginPasswordIsResetWithAnSmsCode() throws Exception {
        pay(payReq("M-1006"));
        AActivity login = next(host, AActivity.class);
        click(login, "tv_login_forget_password");
        final DActivity reset = next(login, DActivity.class);
        assertEquals("找回登录密码", text(reset, "pay_tv_title"));
        type(reset, "et_phone_number", "13800000006");
        click(reset, "tv_send_code");
        type(reset, "et_verification_code", smsCode("13800000006"));
        click(reset, "pay_btn_next");
        // The same DActivity switches from the SMS step to the reset form, so the test waits on
        // the title instead of a new activity.
        awaitText(reset, "pay_tv_title", "重置登录密码");
        // SetPwFragment builds its form in code: password, line, confirmation, button.
        ViewGroup form = (ViewGroup) ((ViewGroup) view(reset, "fragment")).getChildAt(0);
        ((TextView) form.getChildAt(0)).setText("newpwd88");
        ((TextView) form.getChildAt(2)).setText("newpwd88");
        // Both fields hold the same password when the button is clicked.
        form.getChildAt(3).performClick();
        await("reset finished", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The reset counts as done when DActivity finishes, which brings back the login
                // activity kept from before.
                return reset.isFinishing();
            }
        });
        // Back on the login screen, the new password opens the wallet.
        resumeFront();
        type(login, "et_login_username", "13800000006");
        type(login, "et_login_password", "newpwd88");
        click(login, "btn_login");
        // Reaching the cashier proves the server stored the new login password.
        next(login, IActivity.class);
    }
}
