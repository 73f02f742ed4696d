package stub.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The account service the app's cn.talrolor.module.security.impl.RemoteSecurityApi posts to
 * (http://mobile-api.example/app/security/*.htm): SMS codes, image captcha, register, login and
 * auto-login (logintype 1) with a session cookie, logout, passwords, user info, ID card binding.
 *
 * Answers are the app's value objects as JSON: BaseEntity (code, message) and UserInfo / RealInfo /
 * RealInfoBySerialId fields by their Java names. Codes the app's handlers react to:
 * 0 success; 1000 not logged in (opens the login screen); 100 logged in on another device;
 * 25025 / 70012 wrong account or password (ResponseErrorHandler shows "账号或密码错误");
 * 70013 phone already registered (SendCodeFragment offers to log in). The other failures show the
 * message: 70010 bad phone number, 70014 phone not registered, 70015 no SMS code sent,
 * 70016 wrong SMS code, 70017 expired SMS code, 70018 phone not verified by SMS,
 * 70019 image captcha needed (needVerifyCodeFlg 1), 70021 wrong image captcha,
 * 70020 no such person / name does not match, 70023 ID card bound to another account,
 * 70024 no ID card bound, 70025 account already bound; 1 a missing parameter.
 * unbinduserbyidno (the app's compareRealInfoWithBindInfo): 0 the name and ID number sent are the
 * bound person's, 66666 they are not (FunctionAccessChecker's mismatch dialog), 70022 no ID card
 * bound, nothing to compare (the real-name screens go on).
 * Real-name checks: by bank card (realnameauth, realnameauthbank: name, ID number, the person's phone
 * and bank card of the store, 70026 a card number whose check digit is wrong, 70027 a card or phone
 * that is not the person's) and by face (realname, realnametaibao: 11016 no face photo, 11017 name
 * and ID number do not match); on success the account is real-name verified as that person, whom
 * queryrealnameinfo answers (else the bound person; 70024 with neither) with realBankInfo, the card
 * of the account's bank-card check (a seeded real-named account's: its person's bankCard).
 * queryserstat: whether a service (conf_type 1 palm hospital, 2 pharmacy) is open, from the seed,
 * open when not listed;
 * queryrnconf: the face check's liveness actions (seed realNameRule); realnameswitch: the face check
 * switch (seed realNameSwitch): 0 and the liveness actions when on, 11018 when off.
 * Government-affairs accounts (seed govAccounts: phone and plain password of that platform):
 * loginByDsf checks them as sent (plain) and logs in the app account of that phone as login does,
 * or answers 1 with the phone when the phone has no app account yet; hnzw/autoRegister then makes
 * that account with the password sent (only for a phone loginByDsf has just passed).
 * personal/advice.htm keeps the feedback with the device fields sent (data list "advice"; the app
 * sends it without the session cookie); common/busniOperUser.htm keeps a scanned operator code
 * (data list "operatorScans").
 */
public final class AccountService {

    public static final String BASE = "/app/security/";
    /** Failed logins after which the account needs the image captcha. */
    public static final int FAILS_BEFORE_CAPTCHA = 3;

    public static final int BAD_PHONE = 70010, WRONG_PASSWORD = 70012, NO_ACCOUNT = 25025, REGISTERED = 70013,
            NOT_REGISTERED = 70014, SMS_NONE = 70015, SMS_WRONG = 70016, SMS_EXPIRED = 70017,
            PHONE_NOT_VERIFIED = 70018, CAPTCHA_NEEDED = 70019, NO_PERSON = 70020, CAPTCHA_WRONG = 70021,
            NO_BIND_TO_COMPARE = 70022, ID_TAKEN = 70023, NOT_BOUND = 70024, ALREADY_BOUND = 70025,
            BAD_CARD = 70026, CARD_MISMATCH = 70027, BIND_MISMATCH = 66666, FACE_FAILED = 11016, FACE_NAME_MISMATCH = 11017,
            FACE_SWITCH_OFF = 11018, GOV_NEEDS_PASSWORD = 1;

    /** SMS purposes (the app's SendCodeFragment types). */
    public static final String SMS_REGISTER = "1", SMS_FORGET = "2", SMS_CHANGE_PHONE = "3";

    private final StubServer server;
    private final Store store;
    /** Phones whose government-affairs login passed and that may now get an app password. */
    private final Set<String> govPassed = new HashSet<String>();

    private AccountService(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    public static void install(StubServer server) {
        final AccountService s = new AccountService(server);
        server.route(BASE + "smscoderequest.htm", s::sendSms);
        server.route(BASE + "checksmscode.htm", s::checkSms);
        server.route(BASE + "register.htm", s::register);
        server.route(BASE + "login.htm", s::login);
        server.route(BASE + "logout.htm", s::logout);
        server.route(BASE + "gencaptcha.htm", s::genCaptcha);
        server.route(BASE + "checkcaptcha.htm", s::checkCaptcha);
        server.route(BASE + "modifypswd.htm", s::modifyPassword);
        server.route(BASE + "resetpswdforget.htm", s::resetPassword);
        server.route(BASE + "checkpwd.htm", s::checkPassword);
        server.route(BASE + "resetphoneno.htm", s::changePhone);
        server.route(BASE + "binduser.htm", s::bindIdCard);
        server.route(BASE + "unbinduser.htm", s::unbindIdCard);
        server.route(BASE + "unbinduserbyidno.htm", s::compareWithBound);
        server.route(BASE + "queryserstat.htm", s::serviceStatus);
        server.route(BASE + "realnameauth.htm", s::realNameByBankCard);
        server.route(BASE + "realnameauthbank.htm", s::realNameByBankCard);
        server.route(BASE + "queryrnconf.htm", s::faceConfig);
        server.route(BASE + "realname.htm", s::realNameByFace);
        server.route(BASE + "realnametaibao.htm", s::realNameByFace);
        server.route(BASE + "getrealinfo.htm", s::realInfo);
        server.route(BASE + "queryrealnameinfo.htm", s::realInfoBySerialId);
        server.route(BASE + "modifyusername.htm", s::modifyUserName);
        server.route(BASE + "updatecategory.htm", s::switchStaffType);
        server.route(BASE + "realnameswitch.htm", s::faceSwitch);
        server.route(BASE + "loginByDsf.htm", s::loginByGovAffairs);
        server.route("/app/hnzw/autoRegister.htm", s::govAutoRegister);
        server.route("/app/personal/userinfo.htm", s::userInfo);
        server.route("/app/personal/advice.htm", s::advice);
        server.route("/app/common/busniOperUser.htm", s::operatorScan);
    }

    private static Map<String, Object> ok(String message) {
        return Json.obj("code", 0, "message", message);
    }

    private static String phone(Call call, String name) {
        String phone = call.required(name);
        if (!phone.matches("1\\d{10}")) {
            throw new Call.Fail(BAD_PHONE, "手机号码格式不正确");
        }
        return phone;
    }

    private Object sendSms(Call call) {
        String phone = phone(call, "phone_no");
        String type = call.param("type");
        boolean registered = store.accountByPhone(phone) != null;
        if ((SMS_REGISTER.equals(type) || SMS_CHANGE_PHONE.equals(type)) && registered) {
            throw new Call.Fail(REGISTERED, "该手机号已经注册");
        }
        if (SMS_FORGET.equals(type) && !registered) {
            throw new Call.Fail(NOT_REGISTERED, "该手机号未注册");
        }
        server.sms().send(phone, type, server.now());
        return ok("验证码已发送");
    }

    private void checkSmsCode(String phone, String code, String type) {
        switch (server.sms().check(phone, code, type, server.now())) {
            case NONE:
                throw new Call.Fail(SMS_NONE, "请先获取短信验证码");
            case WRONG:
                throw new Call.Fail(SMS_WRONG, "短信验证码错误");
            case EXPIRED:
                throw new Call.Fail(SMS_EXPIRED, "短信验证码已过期，请重新获取");
            default:
        }
    }

    private Object checkSms(Call call) {
        checkSmsCode(phone(call, "phone_no"), call.required("verify_code"), call.param("type"));
        return ok("验证成功");
    }

    private Object register(Call call) {
        String phone = phone(call, "phone_no");
        String password = call.required("password");
        if (store.accountByPhone(phone) != null) {
            throw new Call.Fail(REGISTERED, "该手机号已经注册");
        }
        if (!server.sms().consumeVerified(phone, SMS_REGISTER, server.now())) {
            throw new Call.Fail(PHONE_NOT_VERIFIED, "请先完成短信验证");
        }
        Store.Account a = store.createAccount(phone, password);
        Map<String, Object> m = userInfo(a, null);
        m.put("message", "注册成功");
        return m;
    }

    private Object login(Call call) {
        String name = call.required("phone_no");
        String password = call.required("password");
        Store.Account a = store.accountByLoginName(name);
        if (a == null) {
            throw new Call.Fail(NO_ACCOUNT, "账号不存在");
        }
        if (a.failedLogins >= FAILS_BEFORE_CAPTCHA && !a.captchaPassed) {
            Sessions.Session s = call.session();
            String code = call.param("verify_code");
            if (code != null && s != null && s.captcha != null && s.captcha.equalsIgnoreCase(code.trim())) {
                s.captcha = null;
            } else {
                call.sessionOrNew().attemptedPhone = a.phone;
                Map<String, Object> m = Json.obj("code", CAPTCHA_NEEDED, "message", "请输入图片验证码");
                m.put("needVerifyCodeFlg", 1);
                return m;
            }
        }
        a.captchaPassed = false;
        if (!Passwords.matches(password, a.password)) {
            a.failedLogins++;
            // A failed login gets a session (cookie) of its own: the image captcha the app then
            // fetches and checks goes with it.
            call.sessionOrNew().attemptedPhone = a.phone;
            Map<String, Object> m = Json.obj("code", WRONG_PASSWORD, "message", "账号或密码错误");
            if (a.failedLogins >= FAILS_BEFORE_CAPTCHA) {
                m.put("needVerifyCodeFlg", 1);
            }
            return m;
        }
        a.failedLogins = 0;
        return loggedIn(call, a);
    }

    /** Starts a session for the account: its cookie and the login reply. */
    private Object loggedIn(Call call, Store.Account a) {
        Sessions.Session s = server.sessions().login(a);
        call.setSessionCookie(s);
        Map<String, Object> m = userInfo(a, s);
        m.put("dllx", call.param("logintype"));
        m.put("message", "登录成功");
        return m;
    }

    /** Phone and plain password of the government-affairs platform, checked against the seed govAccounts. */
    private Object loginByGovAffairs(Call call) {
        String phone = call.required("phone_no");
        String password = call.required("password");
        Map<String, Object> gov = null;
        for (Map<String, Object> g : Records.list(store.data(), "govAccounts")) {
            if (phone.equals(Records.str(g, "phone"))) gov = g;
        }
        if (gov == null) {
            throw new Call.Fail(NO_ACCOUNT, "账号不存在");
        }
        if (!password.equals(Records.str(gov, "password"))) {
            throw new Call.Fail(WRONG_PASSWORD, "账号或密码错误");
        }
        Store.Account a = store.accountByPhone(phone);
        if (a == null) {
            govPassed.add(phone);
            return Json.obj("code", GOV_NEEDS_PASSWORD, "message", "请设置登录密码", "phone", phone);
        }
        return loggedIn(call, a);
    }

    private Object govAutoRegister(Call call) {
        String phone = phone(call, "phone_no");
        String password = call.required("password");
        if (store.accountByPhone(phone) != null) {
            throw new Call.Fail(REGISTERED, "该手机号已经注册");
        }
        if (!govPassed.remove(phone)) {
            throw new Call.Fail(PHONE_NOT_VERIFIED, "请先使用第三方账户登录");
        }
        Map<String, Object> m = userInfo(store.createAccount(phone, password), null);
        m.put("message", "设置成功");
        return m;
    }

    private Object logout(Call call) {
        server.sessions().end(call.cookie(Sessions.COOKIE));
        return ok("已退出登录");
    }

    private Object genCaptcha(Call call) {
        Sessions.Session s = call.sessionOrNew();
        s.captcha = server.captcha().newText();
        System.out.println("[stub-server] image captcha for session " + s.id.substring(0, 6) + "...: " + s.captcha);
        call.setContentType("image/png");
        return server.captcha().png(s.captcha);
    }

    private Object checkCaptcha(Call call) {
        String code = call.required("verify_code");
        Sessions.Session s = call.session();
        if (s == null || s.captcha == null) {
            throw new Call.Fail(CAPTCHA_WRONG, "图片验证码已失效，请刷新");
        }
        boolean right = s.captcha.equalsIgnoreCase(code);
        // One try per image: the app fetches a new one after a wrong answer.
        s.captcha = null;
        if (!right) {
            throw new Call.Fail(CAPTCHA_WRONG, "图片验证码错误");
        }
        Store.Account a = store.accountByPhone(s.attemptedPhone);
        if (a != null) {
            a.captchaPassed = true;
        }
        return ok("验证成功");
    }

    private Object modifyPassword(Call call) {
        Store.Account a = call.requireUser();
        String oldPassword = call.required("old_password");
        String newPassword = call.required("new_password");
        if (!Passwords.matches(oldPassword, a.password)) {
            throw new Call.Fail(WRONG_PASSWORD, "原密码错误");
        }
        a.password = newPassword;
        return ok("密码修改成功");
    }

    private Object resetPassword(Call call) {
        String phone = phone(call, "phone_no");
        String password = call.required("password");
        Store.Account a = store.accountByPhone(phone);
        if (a == null) {
            throw new Call.Fail(NOT_REGISTERED, "该手机号未注册");
        }
        if (!server.sms().consumeVerified(phone, SMS_FORGET, server.now())) {
            throw new Call.Fail(PHONE_NOT_VERIFIED, "请先完成短信验证");
        }
        a.password = password;
        a.failedLogins = 0;
        server.sessions().endAll(a);
        return ok("密码重置成功");
    }

    private Object checkPassword(Call call) {
        Store.Account a = call.requireUser();
        if (!Passwords.matches(call.required("password"), a.password)) {
            throw new Call.Fail(WRONG_PASSWORD, "密码错误");
        }
        return ok("验证成功");
    }

    private Object changePhone(Call call) {
        Store.Account a = call.requireUser();
        String newPhone = phone(call, "new_phone_no");
        String password = call.param("password");
        if (password != null && !Passwords.matches(password, a.password)) {
            throw new Call.Fail(WRONG_PASSWORD, "密码错误");
        }
        if (store.accountByPhone(newPhone) != null) {
            throw new Call.Fail(REGISTERED, "该手机号已经注册");
        }
        checkSmsCode(newPhone, call.required("verify_code"), SMS_CHANGE_PHONE);
        store.changePhone(a, newPhone);
        return ok("手机号修改成功");
    }

    private Object bindIdCard(Call call) {
        Store.Account a = call.requireUser();
        String realName = call.required("real_name");
        String idNo = call.required("id_no");
        if (a.boundIdNo != null) {
            throw new Call.Fail(ALREADY_BOUND, "该账号已绑定身份证");
        }
        Store.Person p = store.personByIdNo(idNo);
        if (p == null) {
            throw new Call.Fail(NO_PERSON, "未查询到该身份证号的参保信息");
        }
        if (!p.name.equals(realName.trim())) {
            throw new Call.Fail(NO_PERSON, "姓名与身份证号不符");
        }
        if (store.accountBoundTo(p.idNo) != null) {
            throw new Call.Fail(ID_TAKEN, "该身份证已被其他账号绑定");
        }
        a.boundIdNo = p.idNo;
        String type = call.param("type");
        a.personalType = type != null && !type.trim().isEmpty() ? type.trim() : p.personalType;
        Map<String, Object> m = userInfo(a, call.session());
        m.put("message", "绑定成功");
        return m;
    }

    private Object unbindIdCard(Call call) {
        Store.Account a = call.requireUser();
        if (!Passwords.matches(call.required("password"), a.password)) {
            throw new Call.Fail(WRONG_PASSWORD, "密码错误");
        }
        if (a.boundIdNo == null) {
            throw new Call.Fail(NOT_BOUND, "未绑定身份证");
        }
        a.boundIdNo = null;
        a.personalType = "0";
        return ok("解绑成功");
    }

    /** Whether the name and ID number sent are those of the person bound to the account. */
    private Object compareWithBound(Call call) {
        Store.Account a = call.requireUser();
        String name = call.required("username");
        String idNo = call.required("id_no");
        Store.Person p = store.boundPerson(a);
        if (p == null) {
            throw new Call.Fail(NO_BIND_TO_COMPARE, "未绑定身份证");
        }
        if (!p.name.equals(name) || !p.idNo.equalsIgnoreCase(idNo)) {
            throw new Call.Fail(BIND_MISMATCH, "实名信息与绑定信息不一致");
        }
        return ok("实名信息与绑定信息一致");
    }

    private Object serviceStatus(Call call) {
        Object open = Records.map(store.data(), "serviceStatus").get(call.required("conf_type"));
        Map<String, Object> m = ok("成功");
        m.put("start", !Boolean.FALSE.equals(open));
        return m;
    }

    private Object faceConfig(Call call) {
        Object rule = store.data().get("realNameRule");
        Map<String, Object> m = ok("成功");
        m.put("real_name_rule", rule instanceof List ? rule : new ArrayList<Object>());
        return m;
    }

    private Object faceSwitch(Call call) {
        if (!Boolean.TRUE.equals(store.data().get("realNameSwitch"))) {
            throw new Call.Fail(FACE_SWITCH_OFF, "人脸识别未开启");
        }
        return faceConfig(call);
    }

    /** The person of this ID number when the name is theirs, else the call fails with the code given. */
    private Store.Person person(String name, String idNo, int failCode) {
        Store.Person p = store.personByIdNo(idNo);
        if (p == null || !p.name.equals(name)) {
            throw new Call.Fail(failCode, "姓名与身份证号不符");
        }
        return p;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : (d * 2 > 9 ? d * 2 - 9 : d * 2);
        }
        return sum % 10 == 0;
    }

    /** Four factors: bankCode the card number, cardName the name, cardNo the ID number, phone. */
    private Object realNameByBankCard(Call call) {
        Store.Account a = call.requireUser();
        String card = call.required("bankCode");
        String phone = call.required("phone");
        if (!card.matches("\\d{14,21}") || !luhn(card)) {
            throw new Call.Fail(BAD_CARD, "银行卡号有误，请核对后重新输入");
        }
        Store.Person p = person(call.required("cardName"), call.required("cardNo"), NO_PERSON);
        if (!card.equals(Records.str(p.raw, "bankCard")) || !phone.equals(p.phone)) {
            throw new Call.Fail(CARD_MISMATCH, "银行卡号或预留手机号与本人信息不符");
        }
        realNamed(a, p, card);
        return Json.obj("code", 0, "message", "实名认证成功", "realName", dimName(p.name), "realNameCardNo", dimIdNo(p.idNo));
    }

    /** photo: the face picture of the liveness check, Base64. */
    private Object realNameByFace(Call call) {
        Store.Account a = call.requireUser();
        String photo = call.param("photo");
        byte[] face;
        try {
            face = Base64.getDecoder().decode(photo == null ? "" : photo.trim());
        } catch (IllegalArgumentException e) {
            face = new byte[0];
        }
        if (face.length == 0) {
            throw new Call.Fail(FACE_FAILED, "人脸活体认证失败");
        }
        realNamed(a, person(call.required("realName"), call.required("idNo"), FACE_NAME_MISMATCH), null);
        return ok("实名认证成功");
    }

    private static void realNamed(Store.Account a, Store.Person p, String bankCard) {
        p.realNameStatus = "1";
        a.realNameIdNo = p.idNo;
        a.realBankCard = bankCard;
    }

    private static String dimName(String name) {
        return name.substring(0, 1) + (name.length() > 1 ? "*" + name.substring(name.length() - 1) : "");
    }

    private static String dimIdNo(String idNo) {
        return idNo.length() > 8 ? idNo.substring(0, 4) + "**********" + idNo.substring(idNo.length() - 4) : idNo;
    }

    private Store.Person requireBound(Store.Account a) {
        Store.Person p = store.boundPerson(a);
        if (p == null) {
            throw new Call.Fail(NOT_BOUND, "未绑定身份证");
        }
        return p;
    }

    private Object realInfo(Call call) {
        Store.Person p = requireBound(call.requireUser());
        return Json.obj("code", 0, "message", "成功", "real_name", p.name, "id_no", p.idNo);
    }

    /** The person of the account's real-name check, else the bound person (70024 with neither). */
    private Object realInfoBySerialId(Call call) {
        Store.Account a = call.requireUser();
        Store.Person p = a.realNameIdNo != null ? store.personByIdNo(a.realNameIdNo) : requireBound(a);
        return Json.obj("code", 0, "message", "成功",
                "realNameChannel", "1",
                "realPhoneNo", p.phone,
                "realBankInfo", a.realBankCard,
                "realName", p.name,
                "userIdCardNo", p.idNo,
                "dimRealName", dimName(p.name),
                "dimUserIdCardNo", dimIdNo(p.idNo));
    }

    private Object modifyUserName(Call call) {
        Store.Account a = call.requireUser();
        a.nickname = call.required("user_name");
        return ok("修改成功");
    }

    private Object switchStaffType(Call call) {
        Store.Account a = call.requireUser();
        requireBound(a);
        a.personalType = call.required("type");
        return userInfo(a, call.session());
    }

    private Object userInfo(Call call) {
        Store.Account a = call.requireUser();
        return userInfo(a, call.session());
    }

    /** content and the device fields FeedBackActivity sends (app_ver, phone_model, phone_screen, ...). */
    private Object advice(Call call) {
        call.required("content");
        Map<String, Object> m = new LinkedHashMap<String, Object>(call.params());
        m.put("time", server.now());
        Records.list(store.data(), "advice").add(m);
        return ok("提交成功");
    }

    /** tmUserId, busiOperUserCode (the operator's code scanned), scanTime, pMiId. */
    private Object operatorScan(Call call) {
        call.required("tmUserId");
        call.required("busiOperUserCode");
        Map<String, Object> m = new LinkedHashMap<String, Object>(call.params());
        m.put("time", server.now());
        Records.list(store.data(), "operatorScans").add(m);
        return ok("扫码成功");
    }

    /** The app's UserInfo of an account (session: the login it belongs to, or null). */
    Map<String, Object> userInfo(Store.Account a, Sessions.Session session) {
        Store.Person p = store.boundPerson(a);
        Map<String, Object> m = Json.obj("code", 0, "message", "成功");
        m.put("user_id", a.userId);
        m.put("userId", a.userId);
        m.put("accountId", "A" + a.userId);
        m.put("userCode", a.phone);
        m.put("userToken", session == null ? null : "T" + session.id);
        m.put("phone", a.phone);
        m.put("phone_no", a.phone);
        m.put("nickname", a.nickname);
        m.put("flag", p != null ? "1" : "0");
        m.put("realNameStatus", a.realNameIdNo != null ? "1" : p != null ? p.realNameStatus : "0");
        m.put("personal_type", a.personalType);
        m.put("priv_type", p != null ? p.privType : "0");
        m.put("real_name", p != null ? p.name : "");
        m.put("id_no", p != null ? p.idNo : "");
        m.put("id_cert_no", p != null ? p.idNo : "");
        m.put("si_id", p != null ? p.siCardNo : "");
        m.put("si_card_no", p != null ? p.siCardNo : "");
        m.put("retire_flag", p != null ? p.retireFlag : "0");
        m.put("eval_count", String.valueOf(p != null ? MedicalService.toEvaluate(store, p) : 0));
        m.put("valid_flag", p != null ? "1" : "0");
        m.put("needModifyPwdFlg", 0);
        m.put("needVerifyCodeFlg", 0);
        return m;
    }
}
