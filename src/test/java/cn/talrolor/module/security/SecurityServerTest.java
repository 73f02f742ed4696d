/*
 * Drives the account jobs (SMS code, register, login, captcha, logout, ID-card and bank-card
 * real-name binding, and the gov-affairs login) through the shared SecurityFacade against an
 * in-process server. Each facade call returns at once; the answer is collected with await, keyed
 * by the job name the facade reports, and carries a numeric code plus an entity. Tests read
 * server-side state (the last SMS code sent, a session's captcha, a clock that can be moved
 * forward) so they can answer checks a user would answer by hand. Session cookies persist in
 * AndroidApplication between calls, so the order of calls inside a test matters.
 */
package cn.talrolor.module.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jl.application.AndroidApplication;
import com.jl.util.Encryptor;
import com.valrevan.app.vo.base.ByteEntity;
import com.valrevan.app.vo.security.RealInfo;
import com.valrevan.app.vo.security.RealInfoBySerialId;
import com.valrevan.app.vo.security.RealInfo_;
import com.valrevan.app.vo.security.UserInfo;

import org.junit.Test;

import cn.talrolor.core.ServerTestBase;

/**
 * The account jobs through SecurityFacade, Volley and the stand-in server (in-process, on the app's
 * own URLs: needs -Djdk.net.hosts.file=stubs/server/hosts).
 */
public class SecurityServerTest extends ServerTestBase {

    /**
     * One facade instance is shared by every test. Any login state left in the application cookie
     * can therefore carry from one call to the next.
     */
    private final SecurityFacade facade = SecurityFacade.getInstance();

    /**
     * The password is passed through Encryptor before sending, as a typed password would be. Only
     * the result of the "Login" job is returned, so callers read its code and entity.
     */
    private Result attemptLogin(String phone, String password) throws InterruptedException {
        facade.login(SecurityParams.buildLoginRequest(phone, Encryptor.encrypt(password), "cid", "0"));
        return await("Login");
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        String phone = "13700000011";
        facade.sendSms(SecurityParams.buildSendSmsRequest(phone, "1"));
        assertEquals(0, await("SendSMS").code);
        // The code is read from the server's record of the last SMS sent to this phone, so no
        // message has to be received.
        facade.validateSms(SecurityParams.buildValidateSmsRequest(phone, server.sms().lastCode(phone), "1"));
        assertEquals(0, await("ValidateSMS").code);
        // Registration succeeds here only because ValidateSMS has just passed for this phone.
        // wrongOrExpiredSmsCodeIsRefused shows that without that step the same call gets 70018.
        facade.register(SecurityParams.buildPhonePasswordRequest(phone, Encryptor.encrypt("pass123")));
        Result registered = await("Register");
        assertEquals(0, registered.code);
        assertEquals(phone, ((UserInfo) registered.entity).getPhone_no());

        Result login = attemptLogin(phone, "pass123");
        assertEquals(0, login.code);
        assertEquals(phone, ((UserInfo) login.entity).getPhone_no());
        // The login leaves a session cookie in the application. Later requests carry it.
        assertTrue(AndroidApplication.getCookie().startsWith("JSESSIONID="));

        // The number is now taken: a second registration code is refused with the code SendCodeFragment checks.
        facade.sendSms(SecurityParams.buildSendSmsRequest(phone, "1"));
        assertEquals(70013, await("SendSMS").code);
    }

    @Test
    public void wrongPasswordGetsCredentialsCodeThenCaptcha() throws Exception {
        String phone = "13700000012";
        // The account is written straight into the server store, which skips the SMS and register
        // steps.
        server.store().createAccount(phone, Encryptor.encrypt("right1"));
        assertEquals(70012, attemptLogin(phone, "wrong1").code);
        assertEquals(70012, attemptLogin(phone, "wrong2").code);
        Result third = attemptLogin(phone, "wrong3");
        assertEquals(70012, third.code);
        // Only the third failed attempt is checked for the captcha flag. The first two are
        // asserted only for their refusal code.
        assertEquals(1, third.entity.getNeedVerifyCodeFlg());
        // Even the right password now needs the image captcha first, which goes with the session
        // cookie the failed logins left.
        assertEquals(70019, attemptLogin(phone, "right1").code);
        // The image request takes no parameters. It is answered on the same session cookie that
        // the failed logins left.
        facade.getVerifyCodeImg(null);
        byte[] png = ((ByteEntity) await("getVerifyCodeImg").entity).getDataByte();
        // 0x89 is the first byte of the PNG file signature. Checking it shows the body is a PNG
        // image, not an error text.
        assertEquals((byte) 0x89, png[0]);
        // The regex keeps only the cookie value. For example, "JSESSIONID=abc; Path=/" becomes
        // "abc", which is the key of the server's session record.
        String session = AndroidApplication.getCookie().replaceFirst("^JSESSIONID=([^;]*).*$", "$1");
        // The captcha text is taken from the server's session record instead of being read off the
        // image.
        facade.checkVerifyCodeImg(SecurityParams.buildVerifyCodeRequest(server.sessions().find(session).captcha));
        assertEquals(0, await("checkVerifyCodeImg").code);
        assertEquals(0, attemptLogin(phone, "right1").code);
    }

    @Test
    public void wrongOrExpiredSmsCodeIsRefused() throws Exception {
        String phone = "13700000013";
        facade.sendSms(SecurityParams.buildSendSmsRequest(phone, "1"));
        assertEquals(0, await("SendSMS").code);
        String code = server.sms().lastCode(phone);
        // The wrong code is chosen so it can never equal the real one: if the real code is
        // "000000", "111111" is sent instead.
        String wrong = code.equals("000000") ? "111111" : "000000";
        facade.validateSms(SecurityParams.buildValidateSmsRequest(phone, wrong, "1"));
        assertEquals(70016, await("ValidateSMS").code);

        // The server clock moves forward 6 minutes (360000 ms). After that, the code that was
        // right is answered as expired (70017) rather than wrong (70016).
        server.advanceClock(6 * 60 * 1000L);
        facade.validateSms(SecurityParams.buildValidateSmsRequest(phone, code, "1"));
        Result expired = await("ValidateSMS");
        assertEquals(70017, expired.code);
        assertNotNull(expired.entity.getMessage());

        // Without a passed check the number cannot be registered.
        facade.register(SecurityParams.buildPhonePasswordRequest(phone, Encryptor.encrypt("pass123")));
        assertEquals(70018, await("Register").code);
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        // This is a seeded account with password abc123. No setup step creates it.
        assertEquals(0, attemptLogin("13800000001", "abc123").code);
        facade.getSiRealInfo();
        Result info = await("GetSiRealInfo");
        assertEquals(0, info.code);
        assertEquals("张伟", ((RealInfo) info.entity).getReal_name());

        facade.logout();
        assertEquals(0, await("LoginOut").code);
        facade.getSiRealInfo();
        // After logout the same request gets code 1000, which shows the session no longer opens
        // the user's data.
        assertEquals(1000, await("GetSiRealInfo").code);
    }

    @Test
    public void bindIdCardTakesRealNameStatusFromRegistry() throws Exception {
        assertEquals(0, attemptLogin("13800000002", "abc123").code);
        // The name does not match the registry's person for this ID number, so the binding is
        // refused with 70020. With the matching name (next call) it is accepted.
        facade.bindIdCard(SecurityParams.buildBindIdCardRequest("王强", "410106198808084726", "1"));
        assertEquals(70020, await("BindIdCard").code);

        facade.bindIdCard(SecurityParams.buildBindIdCardRequest("李娜", "410106198808084726", "1"));
        Result bound = await("BindIdCard");
        assertEquals(0, bound.code);
        UserInfo user = (UserInfo) bound.entity;
        // After the ID card is bound, the user's flag is "1" while the real-name status stays "0".
        assertEquals("1", user.getFlag());
        assertEquals("0", user.getRealNameStatus());
        assertEquals("410106198808084726", user.getId_no());
    }

    @Test
    public void bankCardRealNameChecksTheCardAndVerifiesTheAccount() throws Exception {
        // A new account, not bound: the four factors are the registry's person's.
        server.store().createAccount("13800000003", Encryptor.encrypt("abc123"));
        Result login = attemptLogin("13800000003", "abc123");
        // The serial number from the login answer serves as the user id in the bank-card and
        // real-name requests below.
        String userId = ((UserInfo) login.entity).getSericalNum();
        assertEquals("0", ((UserInfo) login.entity).getRealNameStatus());
        // BindingCardActivity's order: card number, phone, name, ID number.
        facade.bindBankCard(SecurityParams.buildBindBankCardRequest(userId, "6217000010000000038", "13800000003", "王强", "41010219800101123X"));
        // This card number differs from the accepted one only in its last digit, and it is refused
        // with 70026.
        assertEquals(70026, await("BindBankCard").code);

        facade.bindBankCard(SecurityParams.buildBindBankCardRequest(userId, "6217000010000000037", "13800000003", "王强", "41010219800101123X"));
        Result checked = await("BindBankCard");
        assertEquals(0, checked.code);
        // The ID number comes back masked: the first four and last four characters are kept, with
        // ten asterisks between them (18 characters in all).
        assertEquals("4101**********123X", ((RealInfo_) checked.entity).getRealNameCardNo());
        // The real-name record keeps the card checked.
        facade.getRealInfoBySerialId(SecurityParams.buildUserIdRequest(userId));
        assertEquals("6217000010000000037", ((RealInfoBySerialId) await("getRealInfoBySerialId").entity).getRealBankInfo());
        // A fresh login now reports real-name status "1", where it was "0" before the bank card
        // was checked.
        assertEquals("1", ((UserInfo) attemptLogin("13800000003", "abc123").entity).getRealNameStatus());
    }

    @Test
    public void govAffairsLoginLetsAPhoneWithoutAccountSetItsPassword() throws Exception {
        String phone = "13900000008";
        // Before the gov-affairs login succeeds, this phone has no account, so setting a password
        // is refused with 70018.
        facade.authSetPassword(SecurityParams.buildPhoneLoginRequest(phone, Encryptor.encrypt("new123")));
        assertEquals(70018, await("authSetPassword").code);
        // LoginActivityAuthZW sends the platform's password as typed; code 1 opens the set-password screen.
        facade.authByGovAffairs(SecurityParams.buildLoginRequest(phone, "wrong1", "cid", "1"));
        assertEquals(70012, await("authByKfZhengwu").code);
        facade.authByGovAffairs(SecurityParams.buildLoginRequest(phone, "zw1234", "cid", "1"));
        Result passed = await("authByKfZhengwu");
        // Here code 1, not 0, marks success, and the entity carries the phone under getPhone
        // rather than getPhone_no.
        assertEquals(1, passed.code);
        assertEquals(phone, ((UserInfo) passed.entity).getPhone());

        facade.authSetPassword(SecurityParams.buildPhoneLoginRequest(phone, Encryptor.encrypt("new123")));
        assertEquals(0, await("authSetPassword").code);
        assertEquals(0, attemptLogin(phone, "new123").code);
        facade.authSetPassword(SecurityParams.buildPhoneLoginRequest(phone, Encryptor.encrypt("other1")));
        // Once a password is set, setting another one is refused with 70013.
        assertEquals(70013, await("authSetPassword").code);
    }
}
