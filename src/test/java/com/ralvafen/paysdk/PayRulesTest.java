/*
 * Drives the payment entry point through PayTestBase with requests that each break one rule. It
 * checks the result code the payer callback receives and which screens do or do not open. Each
 * payment test builds a request with payReq, changes one field and calls pay. It then reads
 * results at once, waits with awaitResult, or follows the login and cashier screens with next. The
 * last test skips the screens: it feeds envelopes built by answer straight into
 * PayRequest.requestSuccess and reads what a CallBackManager listener receives.
 */
package com.ralvafen.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;

import com.ralvafen.paysdk.bean.VerifyPayPwdEntity;
import com.ralvafen.paysdk.manager.PayRequest;
import com.ralvafen.paysdk.openapi.MerchantConfig;
import com.ralvafen.paysdk.openapi.PayReq;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.request.OnResultCallBack;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.ui.AActivity;
import com.ralvafen.paysdk.ui.IActivity;
import com.ralvafen.paysdk.utils.DataProcessUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.Store;

/**
 * The rules the payment jobs rest on: argument and login checks, the order deadline, the signed
 * envelope of the gateway's answers.
 */
public class PayRulesTest extends PayTestBase {
    /** Public half of the merchant key (wallet.json merchants[0].publicKey). */
    private static final String MERCHANT_PUB = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDYY9ldOYnBcWCrre4jKC75EqFx0kZ4ui3EjtSg/auNHeaMnoThsi3KbyBS/zv10cRr/whoP2WZ7l69ClfR8iTUEe4oK3qBbOCuJG7glHp3CKKsKt9Bqgpu0cmOD3jWaWJE/odFpnMIFJiOu8pnXb5cmby4lnjjUCnhAWL5eesvawIDAQAB";

    @Test
    public void incompleteRequestEndsAtOnceWithInvalidParams() {
        PayReq req = payReq("M-2001");
        req.ybgy = null;
        pay(req);
        // A null ybgy is caught before any network work, so results already holds 9001 when pay
        // returns, without idling the looper, and nothing was started from the host.
        assertEquals("9001", results.get(0));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void appTokenTheWalletDoesNotKnowEndsAsLoggedOut() throws Exception {
        PayReq req = payReq("M-2002");
        req.userId = "100001";
        req.userCode = "U100001";
        // With userId, userCode and userToken all set, the payment takes the app-login route; the
        // token names no session the server issued, so the job ends with 9000.
        req.userToken = "Tnot-a-session";
        pay(req);
        awaitResult("9000");
    }

    @Test
    public void requestsThatCannotBeSignedAreRefusedSoThePaymentEndsLoggedOut() throws Exception {
        // An app login, but merchant keys the gateway does not know, so it signs nothing.
        Store.Account account = server.store().accountByPhone("13800000001");
        PayReq req = payReq("M-2005");
        req.appId = "YOUR_APP_ID";
        req.shsy = "YOUR_PRIVATE_KEY";
        req.userId = account.userId;
        req.userCode = "U" + account.userId;
        // The token is "T" plus the id of a session the server really opened, so the login itself
        // is valid and only the unknown merchant keys make the job end with 9000.
        req.userToken = "T" + server.sessions().login(account).id;
        pay(req);
        awaitResult("9000");
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void loginChecksThePhoneFormatBeforeAsking() throws Exception {
        pay(payReq("M-2003"));
        AActivity login = next(host, AActivity.class);
        // The button is disabled on an empty form; after typing, click asserts that it has become
        // enabled before clicking.
        assertTrue(!view(login, "btn_login").isEnabled());
        // Seven digits fail the phone format check on the device: a toast appears and the login
        // screen starts nothing.
        type(login, "et_login_username", "1380000");
        type(login, "et_login_password", "abc123");
        click(login, "btn_login");
        assertEquals("手机号输入格式不符，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anOrderPastItsDeadlineTimesOut() throws Exception {
        PayReq req = payReq("M-2004");
        // An expiry of 0 makes the order already late when the cashier opens, so the cashier shows
        // the dialog tagged timeOutFragment instead of taking the payment.
        req.merOrderExpire = 0;
        pay(req);
        AActivity login = next(host, AActivity.class);
        type(login, "et_login_username", "13800000001");
        type(login, "et_login_password", "abc123");
        click(login, "btn_login");
        final IActivity cashier = next(login, IActivity.class);
        // The dialog is added after login, once the cashier's work has run, so the test polls for
        // its tag before reading it.
        await("timeout dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cashier.getFragmentManager().findFragmentByTag("timeOutFragment") != null;
            }
        });
        DialogFragment timeout = (DialogFragment) cashier.getFragmentManager().findFragmentByTag("timeOutFragment");
        View dialog = timeout.getDialog().getWindow().getDecorView();
        assertEquals("付款超时", ((android.widget.TextView) view(dialog, "clear_title")).getText().toString());
        // While the timeout dialog is up the pay button btn1 stays disabled, and confirming the
        // dialog ends the payment with code 3.
        assertEquals(false, view(cashier, "btn1").isEnabled());
        view(dialog, "clear_cache_ok").performClick();
        awaitResult("3");
    }

    @Test
    public void answersAreOnlyTakenWhenTheGatewaySignedThem() throws Exception {
        // ePublic is the key that answers are checked against; it is static and startHost does not
        // reset it, so it keeps this value after the test.
        RequestConfig.ePublic = MerchantConfig.YBGY;
        // got[0] receives the result string; got[1] receives the pay token, or null when the
        // delivered object is not a VerifyPayPwdEntity.
        final String[] got = new String[2];
        CallBackManager.getInstance().addListener(new OnResultCallBack() {
            @Override
            public void onStartCallBack(String type, String... keys) {
            }

            @Override
            public void onFinishCallBack(String type, String result, Object json, String... keys) {
                got[0] = result;
                got[1] = json instanceof VerifyPayPwdEntity ? ((VerifyPayPwdEntity) json).getPayToken() : null;
            }

            @Override
            public void onResumeCallBack() {
            }
        });
        PayRequest api = new PayRequest(MerchantConfig.APP_ID, MerchantConfig.SHSY, "000001");
        String data = "{\"resultCode\":\"0\",\"accountId\":\"A100001\",\"payToken\":\"P-1\"}";
        // Signed with the merchant's own key instead of the gateway's: refused.
        api.requestSuccess(answer(data, DataProcessUtils.sign(data, MerchantConfig.SHSY)), "verifyPayPassword",
                VerifyPayPwdEntity.class, MerchantConfig.SHSY);
        // The envelope decrypts correctly, but the signature was made with SHSY rather than the
        // key in ePublic, so verification fails: SIGN_ERROR and no pay token.
        assertEquals(RequestConfig.SIGN_ERROR, got[0]);
        assertNull(got[1]);
        // Not decryptable with the merchant key: refused too.
        api.requestSuccess("{\"resultCode\":\"0\",\"keys\":\"AAAA\",\"data\":\"AAAA\",\"sign\":\"AAAA\"}",
                "verifyPayPassword", VerifyPayPwdEntity.class, MerchantConfig.SHSY);
        // keys, data and sign all carry the same short string, which the merchant key cannot open,
        // so the result is ILLEGAL_OPERATION rather than SIGN_ERROR.
        assertEquals(RequestConfig.ILLEGAL_OPERATION, got[0]);
    }

    /** An answer sealed for the merchant: key/iv under its public key, data AES-encrypted. */
    private static String answer(String data, String sign) throws Exception {
        // A fresh key and IV from getKeyIv encrypt the data with AES, and the pair is
        // RSA-encrypted under MERCHANT_PUB for the handler to unwrap; the caller picks the signer
        // by passing sign in.
        String[] keyIv = DataProcessUtils.getKeyIv();
        return new JSONObject().put("resultCode", "0")
                .put("keys", DataProcessUtils.rsaEncrypt(keyIv[0], keyIv[1], MERCHANT_PUB))
                .put("data", DataProcessUtils.aesEncrypt(data, keyIv[0], keyIv[1]))
                .put("sign", sign).toString();
    }
}
