/*
 * Every request to PATH goes through gateway, which decrypts and verifies the envelope; handle
 * then dispatches on interfaceCode under the object's lock, and seal encrypts and signs the reply.
 * A Fail thrown anywhere becomes a plain {resultCode, resultDesc} answer, with failCount added for
 * a LoginFail. Users, cards and bins come from the wallet file at install. Sessions keyed by the
 * WALLETSID cookie, pay and real-name tokens, and orders are made by calls and are kept only in
 * memory. Most calls need a cookie session that matches the sent accountId or userId, and payment
 * calls also need a payToken from verifyPayPassword and an order still in status "2" before
 * expiresAt.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wallet pay gateway the payment SDK (com.ralvafen.paysdk) posts to:
 * POST https://www.wallet.example/valrevan-pay/valrevan/gw.htm, one path for every call, chosen by
 * the interfaceCode inside the encrypted data.
 *
 * Envelope, as the SDK's DataProcessUtils makes it: the body is JSON {appid, sign, keys, data};
 * data is the request JSON, AES/CBC/PKCS5 encrypted with a 16-character key and iv; keys is
 * RSA/PKCS1("key"+"iv") under the gateway's public key; sign is SHA1withRSA of the plain JSON with
 * the merchant's private key. The answer is {resultCode, resultDesc} and, for resultCode "0",
 * {keys, sign, data} built the other way round (key/iv under the merchant's public key, signed with
 * the gateway's private key).
 *
 * Records come from stubs/server/wallet.json (-Dstub.server.wallet): wallet users, the cards the
 * banks know, bank prefixes. Logins set the cookie WALLETSID; the calls after them need it.
 * Token login (loginForToken) checks the app's own session token (AccountService: "T" + session id).
 * Payments never complete: the bank and insurance-fund gateways behind the wallet cannot be reached,
 * so a confirmed card payment is refused with 13017 and its order stays unpaid (status "1").
 *
 * Codes the SDK reacts to: 0 ok; 25001 login lost; 25008/25010 wrong account or password
 * (failCount); 35001 captcha needed, 35002 wrong captcha; 60004 wrong, 60005 expired, 60006 no SMS
 * code; 60007 phone registered, 60008 phone not registered; 11005 wrong pay password, 11010 locked;
 * 30124 card and holder do not match; 13011 order expired; 13013 wrong pay SMS code, 13014 expired
 * (or none sent); 13017 payment failed; 13041 card data or reserved phone wrong; 13042 card not
 * supported; 10004..10010 transport (missing data, unknown app, bad signature, unknown call).
 */
public final class PayRoutes {

    public static final String PATH = "/valrevan-pay/valrevan/gw.htm";
    public static final String COOKIE = "WALLETSID";
    public static final int MAX_PAY_PASSWORD_FAILS = 5;
    public static final int FAILS_BEFORE_CAPTCHA = 3;
    /** SMS purposes: the SDK's operateType values, plus the gateway's own for pay confirmation. */
    public static final String SMS_REGISTER = "1", SMS_FIND_LOGIN_PWD = "3", SMS_PAY = "pay";

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final class User {
        String userId, accountId, userCode, password, payPassword;
        String realNameStatus = "0", realNameName, realNameCardNo, realNamePhone, realNameBankNo;
        int loginFails, payPasswordFails;
        List<String> captchas = new ArrayList<String>();
    }

    static final class Card {
        String cardNo, holder, idNo, phone, bindId, boundTo;
    }

    static final class Order {
        String payOrderId, accountId, merOrderId, merchantName, goodsDesc, amount, transBusiType;
        String status = "2", description = "", payErrorCode = "", fundId, bindId, phone;
        Card newCard;
        long expiresAt;
    }

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final PrivateKey platformKey;
    private final Map<String, PublicKey> merchantKeys = new HashMap<String, PublicKey>();
    private final Map<String, String> merchantNames = new HashMap<String, String>();
    private final List<User> users = new ArrayList<User>();
    private final List<Card> cards = new ArrayList<Card>();
    private final List<Map<String, Object>> bins = new ArrayList<Map<String, Object>>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final Map<String, User> sessions = new HashMap<String, User>();
    /** payToken (after the pay password) or real-name token: account it was given to. */
    private final Map<String, User> tokens = new HashMap<String, User>();
    private int nextId = 1;

    @SuppressWarnings("unchecked")
    private PayRoutes(StubServer server, Map<String, Object> seed) throws Exception {
        this.server = server;
        Map<String, Object> platform = (Map<String, Object>) seed.get("platform");
        platformKey = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode((String) platform.get("privateKey"))));
        for (Object o : (List<Object>) seed.get("merchants")) {
            Map<String, Object> m = (Map<String, Object>) o;
            merchantKeys.put((String) m.get("appId"), KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode((String) m.get("publicKey")))));
            merchantNames.put((String) m.get("appId"), (String) m.get("name"));
        }
        for (Object o : (List<Object>) seed.get("users")) {
            Map<String, Object> m = (Map<String, Object>) o;
            User u = new User();
            u.userId = (String) m.get("userId");
            u.accountId = (String) m.get("accountId");
            u.userCode = (String) m.get("userCode");
            u.password = md5((String) m.get("password"));
            u.payPassword = m.get("payPassword") == null ? null : md5((String) m.get("payPassword"));
            u.realNameStatus = (String) m.get("realNameStatus");
            u.realNameName = (String) m.get("realNameName");
            u.realNameCardNo = (String) m.get("realNameCardNo");
            users.add(u);
        }
        for (Object o : (List<Object>) seed.get("bankCards")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Card c = new Card();
            c.cardNo = (String) m.get("cardNo");
            c.holder = (String) m.get("holder");
            c.idNo = (String) m.get("idNo");
            c.phone = (String) m.get("phone");
            cards.add(c);
            User owner = userById((String) m.get("bound"));
            if (owner != null) {
                bind(c, owner);
                owner.realNamePhone = c.phone;
                owner.realNameBankNo = c.cardNo;
            }
        }
        for (Object o : (List<Object>) seed.get("bins")) {
            bins.add((Map<String, Object>) o);
        }
    }

    public static void install(StubServer server) {
        try {
            String file = System.getProperty("stub.server.wallet", "stubs/server/wallet.json");
            Map<String, Object> seed = (Map<String, Object>) Json.parse(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            final PayRoutes r = new PayRoutes(server, seed);
            server.route(PATH, r::gateway);
        } catch (Exception e) {
            System.out.println("[stub-server] wallet gateway not installed: " + e);
        }
    }

    // ---------------------------------------------------------------- envelope

    @SuppressWarnings("unchecked")
    private Object gateway(Call call) throws Exception {
        Map<String, Object> body;
        try {
            body = (Map<String, Object>) Json.parse(call.param("_body"));
        } catch (Exception e) {
            body = null;
        }
        if (body == null || body.get("data") == null || body.get("keys") == null || body.get("sign") == null) {
            return fail("10004", "请求数据不完整");
        }
        String appId = (String) body.get("appid");
        PublicKey merchant = merchantKeys.get(appId);
        if (merchant == null) {
            return fail("10005", "商户未开通钱包支付");
        }
        Map<String, String> req;
        try {
            String[] keyIv = unwrap((String) body.get("keys"));
            String json = aes(Cipher.DECRYPT_MODE, (String) body.get("data"), keyIv);
            Signature s = Signature.getInstance("SHA1WithRSA");
            s.initVerify(merchant);
            s.update(json.getBytes(StandardCharsets.UTF_8));
            if (!s.verify(Base64.getMimeDecoder().decode((String) body.get("sign")))) {
                return fail("10006", "签名校验失败");
            }
            req = new HashMap<String, String>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) Json.parse(json)).entrySet()) {
                req.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        } catch (Exception e) {
            return fail("10006", "签名校验失败");
        }
        synchronized (this) {
            try {
                Map<String, Object> data = handle(call, appId, req);
                data.put("resultCode", "0");
                data.put("resultDesc", "成功");
                return seal(merchant, data);
            } catch (Fail f) {
                Map<String, Object> m = fail(f.code, f.getMessage());
                if (f instanceof LoginFail) {
                    m.put("failCount", String.valueOf(((LoginFail) f).count));
                }
                return m;
            }
        }
    }

    private Map<String, Object> seal(PublicKey merchant, Map<String, Object> data) throws Exception {
        String json = Json.write(data);
        String[] keyIv = {randomText(16), randomText(16)};
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, merchant);
        Signature s = Signature.getInstance("SHA1WithRSA");
        s.initSign(platformKey);
        s.update(json.getBytes(StandardCharsets.UTF_8));
        return Json.obj("resultCode", "0", "resultDesc", "成功",
                "keys", Base64.getEncoder().encodeToString(rsa.doFinal((keyIv[0] + keyIv[1]).getBytes(StandardCharsets.UTF_8))),
                "sign", Base64.getEncoder().encodeToString(s.sign()),
                "data", aes(Cipher.ENCRYPT_MODE, json, keyIv));
    }

    private String[] unwrap(String keys) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, platformKey);
        String keyIv = new String(rsa.doFinal(Base64.getMimeDecoder().decode(keys)), StandardCharsets.UTF_8);
        return new String[]{keyIv.substring(0, 16), keyIv.substring(16)};
    }

    private static String aes(int mode, String text, String[] keyIv) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(keyIv[0].getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(keyIv[1].getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> fail(String code, String desc) {
        return Json.obj("resultCode", code, "resultDesc", desc);
    }

    static final class LoginFail extends Fail {
        final int count;

        LoginFail(int count) {
            super("25010", "账号或密码错误");
            this.count = count;
        }
    }

    // ---------------------------------------------------------------- calls

    private Map<String, Object> handle(Call call, String appId, Map<String, String> r) {
        String code = r.get("interfaceCode");
        if (code == null) code = "";
        switch (code) {
            case "configinfo":
                return Json.obj("systime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(server.now())),
                        "bankcnt", "3", "messagecnt", "5", "logoUrl", "");
            case "verifyCodeList":
                return verifyCodeList(r);
            case "userlogin":
                return login(call, r);
            case "loginForToken":
                return tokenLogin(call, r);
            case "registeruser":
                return register(call, r);
            case "sendmessage":
                return sendMessage(r);
            case "verifymessage":
                checkSms(r.get("phone"), r.get("verifyCode"), null, "60004", "60005", "60006");
                return Json.obj();
            case "resetloginpassword":
                return resetLoginPassword(r);
            case "loginout":
                sessions.remove(call.cookie(COOKIE));
                return Json.obj();
            case "setPayPassword":
            case "setPayPassword2":
            case "setPayPassword3":
                return setPayPassword(call, r, code);
            case "verifyPayPassword":
                return verifyPayPassword(call, r);
            case "resetPayPasswordForRealName":
                return resetPayPasswordForRealName(call, r);
            case "queryRealNameInfo":
                return realNameInfo(session(call, r.get("userId"), true));
            case "realNameAuth":
                return realNameAuth(call, r);
            case "queryCardList":
                return cardList(session(call, r.get("accountId"), false));
            case "cardNoType":
                session(call, r.get("accountId"), false);
                return cardType(r.get("cardNo"));
            case "servicebank":
                return serviceBanks();
            case "jbCard":
                return unbindCard(call, r);
            case "createPayOrder":
                return createOrder(call, appId, r);
            case "changeFundId":
                openOrder(session(call, r.get("accountId"), false), r.get("payOrderId")).fundId = r.get("fundId");
                return Json.obj();
            case "prePayOrder":
                return prePayBoundCard(call, r);
            case "prePaymentVerify":
                return prePayNewCard(call, r);
            case "sendPayVerifyCode":
                return sendPayCode(call, r);
            case "confirmPayOrder":
                return confirmPay(call, r);
            case "queryTradeInfo":
                return tradeInfo(call, r);
            case "searchPayOrder":
                return searchOrder(call, r);
            case "quitPayOrder":
                return quitOrder(call, r);
            case "preparePay":
                return preparePay(call, r);
            default:
                throw new Fail("10010", "暂不支持该业务");
        }
    }

    private Map<String, Object> verifyCodeList(Map<String, String> r) {
        User u = userByCode(r.get("phone"));
        List<String> codes = new ArrayList<String>();
        if (u != null && u.loginFails >= FAILS_BEFORE_CAPTCHA) {
            u.captchas.clear();
            for (int i = 0; i < 3; i++) u.captchas.add(randomText(4));
            codes.addAll(u.captchas);
        }
        return Json.obj("verifyCodeList", codes);
    }

    private Map<String, Object> login(Call call, Map<String, String> r) {
        User u = userByCode(r.get("userCode"));
        if (u == null) {
            throw new Fail("25008", "账号或密码错误");
        }
        if (u.loginFails >= FAILS_BEFORE_CAPTCHA) {
            if (u.captchas.isEmpty()) {
                throw new Fail("35001", "请输入图片验证码");
            }
            String typed = r.get("verifyCode");
            boolean ok = false;
            for (String c : u.captchas) ok |= c.equalsIgnoreCase(typed == null ? "" : typed.trim());
            if (!ok) {
                throw new Fail("35002", "验证码错误");
            }
            u.captchas.clear();
        }
        if (!u.password.equalsIgnoreCase(r.get("password"))) {
            u.loginFails++;
            throw new LoginFail(u.loginFails);
        }
        u.loginFails = 0;
        return loginEntity(call, u);
    }

    /** Login with the app's own session: "T" + the app session id, whose account has this userId. */
    private Map<String, Object> tokenLogin(Call call, Map<String, String> r) {
        String token = r.get("token");
        Sessions.Session s = token != null && token.startsWith("T") ? server.sessions().find(token.substring(1)) : null;
        if (s == null || s.account == null || !s.account.userId.equals(r.get("userId"))) {
            throw new Fail("25001", "登录失效");
        }
        User u = userByCode(s.account.phone);
        if (u == null) {
            u = newUser(s.account.phone, null);
            Store.Person p = server.store().boundPerson(s.account);
            if (p != null && "1".equals(p.realNameStatus)) {
                u.realNameStatus = "1";
                u.realNameName = p.name;
                u.realNameCardNo = p.idNo;
            }
        }
        return loginEntity(call, u);
    }

    private Map<String, Object> register(Call call, Map<String, String> r) {
        String phone = r.get("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) throw new Fail("25025", "无效手机号");
        if (userByCode(phone) != null) throw new Fail("60007", "该手机号已注册");
        checkSms(phone, r.get("verifyCode"), SMS_REGISTER, "60004", "60005", "60006");
        User u = newUser(phone, r.get("password"));
        newSession(call, u);
        return Json.obj("accountId", u.accountId, "userCode", u.userCode, "userId", u.userId);
    }

    private Map<String, Object> sendMessage(Map<String, String> r) {
        String phone = r.get("phone");
        String type = r.get("operateType");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) throw new Fail("60002", "手机号格式不正确");
        boolean registered = userByCode(phone) != null;
        if (SMS_REGISTER.equals(type) && registered) throw new Fail("60007", "手机号已注册");
        if (("2".equals(type) || "3".equals(type) || "4".equals(type)) && !registered) {
            throw new Fail("60008", "手机号未注册");
        }
        server.sms().send(phone, type, server.now());
        return Json.obj();
    }

    private Map<String, Object> resetLoginPassword(Map<String, String> r) {
        User u = userByCode(r.get("phone"));
        if (u == null) throw new Fail("60008", "手机号未注册");
        if (!server.sms().consumeVerified(u.userCode, SMS_FIND_LOGIN_PWD, server.now())) {
            throw new Fail("60009", "请先验证手机号");
        }
        u.password = r.get("password");
        u.loginFails = 0;
        for (Iterator<User> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next() == u) it.remove();
        }
        return Json.obj("accountId", u.accountId);
    }

    private Map<String, Object> setPayPassword(Call call, Map<String, String> r, String code) {
        User u = session(call, r.get("accountId"), false);
        if ("setPayPassword".equals(code) && u.payPassword != null) {
            throw new Fail("25031", "支付密码已设置");
        }
        if (!"setPayPassword".equals(code)
                && !server.sms().consumeVerified(u.userCode, "setPayPassword2".equals(code) ? "2" : "4", server.now())) {
            throw new Fail("60009", "请先验证手机号");
        }
        u.payPassword = r.get("password");
        u.payPasswordFails = 0;
        return Json.obj("accountId", u.accountId);
    }

    private Map<String, Object> verifyPayPassword(Call call, Map<String, String> r) {
        User u = session(call, r.get("accountId"), false);
        if (u.payPassword == null) throw new Fail("11009", "尚未设置支付密码");
        if (u.payPasswordFails >= MAX_PAY_PASSWORD_FAILS) {
            throw new Fail("11010", "支付密码错误次数过多，已被锁定，请找回支付密码");
        }
        if (!u.payPassword.equalsIgnoreCase(r.get("payPassword"))) {
            u.payPasswordFails++;
            if (u.payPasswordFails >= MAX_PAY_PASSWORD_FAILS) {
                throw new Fail("11010", "支付密码错误次数过多，已被锁定，请找回支付密码");
            }
            throw new Fail("11005", "支付密码错误，还可以输入" + (MAX_PAY_PASSWORD_FAILS - u.payPasswordFails) + "次");
        }
        u.payPasswordFails = 0;
        String token = "P" + randomText(24);
        tokens.put(token, u);
        return Json.obj("accountId", u.accountId, "payToken", token);
    }

    private Map<String, Object> resetPayPasswordForRealName(Call call, Map<String, String> r) {
        User u = session(call, r.get("userId"), true);
        if (tokens.remove(r.get("token")) != u) throw new Fail("25009", "认证已失效，请重新认证");
        u.payPassword = r.get("password");
        u.payPasswordFails = 0;
        return Json.obj();
    }

    private Map<String, Object> realNameInfo(User u) {
        Card c = u.realNameBankNo == null ? null : cardByNo(u.realNameBankNo);
        Map<String, Object> bin = c == null ? null : bin(c.cardNo);
        return Json.obj("realNameName", u.realNameName, "realNameCardNo", mask(u.realNameCardNo, 3, 4),
                "realNameBankNo", u.realNameBankNo, "realNamePhone", u.realNamePhone != null ? u.realNamePhone : u.userCode,
                "realNameStatus", u.realNameStatus, "realNameChannel", c != null ? "1" : "0",
                "bankName", bin == null ? null : bin.get("bankName"), "bankIcon", "",
                "bankTypeName", bin == null ? null : bin.get("cardTypeName"));
    }

    /** Real name by bank card: the bank must know the card with this holder and reserved phone. */
    private Map<String, Object> realNameAuth(Call call, Map<String, String> r) {
        User u = session(call, r.get("userId"), true);
        String phone = r.get("phone");
        checkSms(phone, r.get("verifyCode"), null, "60004", "60005", "60006");
        Card c = cardByNo(r.get("cardNo"));
        if (bin(r.get("cardNo")) == null) throw new Fail("31002", "银行卡号输入格式不符");
        if (c == null || !c.holder.equals(r.get("cardName")) || !c.phone.equals(phone)) {
            throw new Fail("30124", "银行卡信息与持卡人或预留手机号不符");
        }
        if (c.boundTo != null && !c.boundTo.equals(u.userId)) throw new Fail("30125", "该银行卡已被其他账户认证");
        u.realNameStatus = "1";
        u.realNameName = c.holder;
        u.realNameCardNo = c.idNo;
        u.realNamePhone = c.phone;
        u.realNameBankNo = c.cardNo;
        if (c.boundTo == null) bind(c, u);
        String token = "R" + randomText(24);
        tokens.put(token, u);
        Map<String, Object> m = realNameInfo(u);
        m.put("token", token);
        return m;
    }

    private Map<String, Object> cardList(User u) {
        List<Object> list = new ArrayList<Object>();
        for (Card c : cards) {
            if (!u.userId.equals(c.boundTo)) continue;
            Map<String, Object> bin = bin(c.cardNo);
            list.add(Json.obj("bindId", c.bindId, "cardName", bin.get("bankName") + "" + bin.get("cardTypeName"),
                    "cardLast", c.cardNo.substring(c.cardNo.length() - 4), "cardType", bin.get("cardType"),
                    "bankIconUrl", "", "accountId", u.accountId, "userCode", u.userCode));
        }
        return Json.obj("cardList", list);
    }

    private Map<String, Object> cardType(String cardNo) {
        Map<String, Object> bin = bin(cardNo);
        boolean valid = cardNo != null && cardNo.matches("\\d{14,21}") && luhn(cardNo);
        return Json.obj("isValid", valid ? "1" : "0", "cardNo", cardNo,
                "cardType", bin == null ? "-1" : bin.get("cardType"),
                "cardTypeName", bin == null ? "" : bin.get("cardTypeName"),
                "bankName", bin == null ? "" : bin.get("bankName"), "bankIconUrl", "");
    }

    private Map<String, Object> serviceBanks() {
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> b : bins) {
            list.add(Json.obj("fullName", b.get("bankName"), "bankImageUrl", "",
                    "payActTypeId", "2".equals(b.get("cardType")) ? "103" : "102"));
        }
        return Json.obj("banklist", list);
    }

    private Map<String, Object> unbindCard(Call call, Map<String, String> r) {
        User u = session(call, r.get("accountId"), false);
        payToken(u, r.get("payToken"));
        for (Card c : cards) {
            if (c.bindId != null && c.bindId.equals(r.get("bindId")) && u.userId.equals(c.boundTo)) {
                c.boundTo = null;
                c.bindId = null;
                return Json.obj();
            }
        }
        throw new Fail("10008", "银行卡不存在");
    }

    private Map<String, Object> createOrder(Call call, String appId, Map<String, String> r) {
        User u = session(call, r.get("accountId"), false);
        String amount = r.get("totalPayMoney");
        if (amount == null || !amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) {
            throw new Fail("13001", "订单金额不正确");
        }
        long expire = 1800;
        if (r.get("merOrderExpire") != null && !r.get("merOrderExpire").isEmpty()) {
            expire = Long.parseLong(r.get("merOrderExpire"));
            if (expire <= 0) throw new Fail("13011", "订单已失效");
        }
        Order o = orders.get(r.get("origOrderId"));
        if (o == null || !o.accountId.equals(u.accountId) || !o.merOrderId.equals(r.get("merOrderId"))) {
            for (Order other : orders.values()) {
                if (other.merOrderId.equals(r.get("merOrderId")) && other.merchantName.equals(merchantNames.get(appId))
                        && "0".equals(other.status)) {
                    throw new Fail("13094", "此订单已支付");
                }
            }
            o = new Order();
            o.payOrderId = "PO" + (nextId++);
            o.accountId = u.accountId;
            o.merOrderId = r.get("merOrderId");
            o.merchantName = merchantNames.get(appId);
            o.expiresAt = server.now() + expire * 1000;
            orders.put(o.payOrderId, o);
        }
        o.goodsDesc = r.get("goodsDesc");
        o.amount = amount;
        o.transBusiType = r.get("transBusiType");
        long left = Math.max(0, (o.expiresAt - server.now()) / 1000);
        List<Object> channels = new ArrayList<Object>();
        channels.add(Json.obj("channelCode", "EBZF", "channelName", "银行卡快捷支付", "fundId", "F-EBZF", "iconUrl", ""));
        channels.add(Json.obj("channelCode", "ALI", "channelName", "支付宝", "fundId", "F-ALI", "iconUrl", ""));
        return Json.obj("payOrderId", o.payOrderId, "accountId", u.accountId, "payTimes", String.valueOf(left),
                "merchantName", o.merchantName, "goodsDesc", o.goodsDesc, "merOrderId", o.merOrderId,
                "skDesc", "收款方：" + o.merchantName, "totalPayMoney", amount, "serviceLineType", "1",
                "workSpActId", r.get("workSpActId"), "transBusiType", o.transBusiType,
                "medicarePersonPayMoney", "0", "insuranceFundPayMoney", "0", "personalPayMoney", amount,
                "usePayChannelType", "1", "businessPayTypes", Json.write(channels), "medicarePayTypes", "[]",
                "transSecBusiType", r.get("transSecBusiType"), "getGpsFlag", "0");
    }

    private Map<String, Object> prePayBoundCard(Call call, Map<String, String> r) {
        User u = session(call, r.get("accountId"), false);
        payToken(u, r.get("payToken"));
        Order o = openOrder(u, r.get("payOrderId"));
        Card c = null;
        for (Card x : cards) {
            if (x.bindId != null && x.bindId.equals(r.get("bindId")) && u.userId.equals(x.boundTo)) c = x;
        }
        if (c == null) throw new Fail("13042", "无效或不支持的卡号");
        o.bindId = c.bindId;
        o.phone = c.phone;
        o.newCard = null;
        return prePayEntity(o, c);
    }

    /** A new card: the bank must know it with this holder (and ID) and reserved phone; a code goes to that phone. */
    private Map<String, Object> prePayNewCard(Call call, Map<String, String> r) {
        User u = session(call, r.get("accountId"), false);
        payToken(u, r.get("payToken"));
        Order o = openOrder(u, r.get("payOrderId"));
        String cardNo = r.get("cardNo");
        if (bin(cardNo) == null || !luhn(cardNo)) throw new Fail("13042", "无效或不支持的卡号");
        Card c = cardByNo(cardNo);
        if (c == null || !c.holder.equals(r.get("owner")) || !c.phone.equals(r.get("phone"))
                || !c.idNo.equalsIgnoreCase(r.get("idCard"))) {
            throw new Fail("13041", "卡信息或银行预留手机号有误");
        }
        if (c.boundTo != null && !c.boundTo.equals(u.userId)) throw new Fail("13042", "无效或不支持的卡号");
        o.newCard = c;
        o.bindId = null;
        o.phone = c.phone;
        server.sms().send(c.phone, SMS_PAY, server.now());
        return prePayEntity(o, c);
    }

    private Map<String, Object> prePayEntity(Order o, Card c) {
        Map<String, Object> bin = bin(c.cardNo);
        return Json.obj("smsConfirm", 1, "payOrderId", o.payOrderId, "bankIconUrl", "", "bankName", bin.get("bankName"),
                "cardNo", c.cardNo.substring(c.cardNo.length() - 4), "cardType", bin.get("cardType"),
                "cardTypeName", bin.get("cardTypeName"), "phone", mask(c.phone, 3, 4));
    }

    private Map<String, Object> sendPayCode(Call call, Map<String, String> r) {
        User u = session(call, r.get("accountId"), false);
        payToken(u, r.get("payToken"));
        Order o = openOrder(u, r.get("payOrderId"));
        if (o.phone == null) throw new Fail("13013", "请先选择付款银行卡");
        server.sms().send(o.phone, SMS_PAY, server.now());
        return Json.obj();
    }

    /**
     * Checks the SMS code (a new card is bound once its phone confirmed it), then would charge the
     * card through the bank: that gateway is not reachable, so the payment fails and nothing is paid.
     */
    private Map<String, Object> confirmPay(Call call, Map<String, String> r) {
        User u = session(call, r.get("accountId"), false);
        payToken(u, r.get("payToken"));
        Order o = openOrder(u, r.get("payOrderId"));
        if (o.phone == null) throw new Fail("13013", "请先选择付款银行卡");
        checkSms(o.phone, r.get("validateCode"), SMS_PAY, "13013", "13014", "13014");
        if (o.newCard != null && o.newCard.boundTo == null) {
            bind(o.newCard, u);
        }
        o.status = "1";
        o.payErrorCode = "13017";
        o.description = "银行支付通道暂不可用，本次未扣款";
        throw new Fail("13017", o.description);
    }

    private Map<String, Object> tradeInfo(Call call, Map<String, String> r) {
        User u = session(call, r.get("accountId"), false);
        Order o = ownOrder(u, r.get("payOrderId"));
        return Json.obj("orderList", java.util.Collections.singletonList(Json.obj(
                "status", o.status, "amount", o.amount, "description", o.description, "flowFlag", "0",
                "payErrorCode", o.payErrorCode, "payTypeId", "1", "siStatus", "", "busiStatus", o.status,
                "miSettleFlag", "0", "medicarePersonPayMoney", "0", "insuranceFundPayMoney", "0",
                "personalPayMoney", o.amount)));
    }

    private Map<String, Object> searchOrder(Call call, Map<String, String> r) {
        User u = session(call, r.get("accountId"), false);
        Order o = ownOrder(u, r.get("payOrderId"));
        return Json.obj("status", o.status, "amount", o.amount, "payOrderid", o.payOrderId, "ebOrderId", o.payOrderId,
                "merchantName", o.merchantName, "description", o.description, "flowFlag", "0");
    }

    private Map<String, Object> quitOrder(Call call, Map<String, String> r) {
        User u = session(call, r.get("accountId"), false);
        Order o = orders.get(r.get("payOrderId"));
        if (o != null && o.accountId.equals(u.accountId) && "2".equals(o.status)) {
            o.status = "3";
            o.description = "用户放弃付款";
        }
        return Json.obj();
    }

    /** Parameters for the outside channels (Alipay order string, bank H5 cashier); they never charge. */
    private Map<String, Object> preparePay(Call call, Map<String, String> r) {
        User u = session(call, r.get("accountId"), false);
        payToken(u, r.get("payToken"));
        Order o = openOrder(u, r.get("payOrderId"));
        if ("F-ALI".equals(o.fundId)) {
            // This string holds only three fields and no signature, unlike an Alipay app order
            // string, which carries app_id, method and a sign.
            return Json.obj("channelCode", "ALI", "channelParams",
                    "out_trade_no=" + o.payOrderId + "&total_amount=" + o.amount + "&subject=" + o.goodsDesc);
        }
        throw new Fail("10011", "该支付方式暂不可用");
    }

    // ---------------------------------------------------------------- records

    private User session(Call call, String id, boolean byUserId) {
        User u = sessions.get(call.cookie(COOKIE));
        if (u == null || id == null || !id.equals(byUserId ? u.userId : u.accountId)) {
            throw new Fail("25001", "登录超时，请重新登录");
        }
        return u;
    }

    private Map<String, Object> loginEntity(Call call, User u) {
        newSession(call, u);
        return Json.obj("accountId", u.accountId, "allowPament", u.payPassword == null ? "1" : "0",
                "userCode", u.userCode, "userId", u.userId, "realNameCardNo", mask(u.realNameCardNo, 3, 4),
                "realNameStatus", u.realNameStatus, "realNameName", u.realNameName);
    }

    private void newSession(Call call, User u) {
        String id = randomText(32);
        sessions.put(id, u);
        call.exchange.getResponseHeaders().set("Set-Cookie", COOKIE + "=" + id + "; Path=/; HttpOnly");
    }

    private User newUser(String phone, String passwordMd5) {
        User u = new User();
        int n = nextId++;
        u.userId = "W9" + n;
        u.accountId = "A9" + n;
        u.userCode = phone;
        u.password = passwordMd5 == null ? "" : passwordMd5;
        users.add(u);
        return u;
    }

    private void payToken(User u, String token) {
        if (token == null || tokens.get(token) != u) throw new Fail("25009", "支付验证已失效，请重新输入支付密码");
    }

    private Order ownOrder(User u, String payOrderId) {
        Order o = orders.get(payOrderId);
        if (o == null || !o.accountId.equals(u.accountId)) throw new Fail("10008", "订单不存在");
        return o;
    }

    private Order openOrder(User u, String payOrderId) {
        Order o = ownOrder(u, payOrderId);
        if (!"2".equals(o.status) || server.now() > o.expiresAt) throw new Fail("13011", "订单已失效");
        return o;
    }

    private void checkSms(String phone, String code, String type, String wrong, String expired, String none) {
        switch (server.sms().check(phone == null ? "" : phone, code, type, server.now())) {
            case OK:
                return;
            case WRONG:
                throw new Fail(wrong, "验证码错误，请重新输入");
            case EXPIRED:
                throw new Fail(expired, "验证码已过期，请重新获取");
            default:
                throw new Fail(none, "请先获取验证码");
        }
    }

    private void bind(Card c, User u) {
        c.boundTo = u.userId;
        c.bindId = "B" + (nextId++);
    }

    private User userByCode(String userCode) {
        for (User u : users) if (u.userCode.equals(userCode)) return u;
        return null;
    }

    private User userById(String userId) {
        for (User u : users) if (u.userId.equals(userId)) return u;
        return null;
    }

    private Card cardByNo(String cardNo) {
        for (Card c : cards) if (c.cardNo.equals(cardNo)) return c;
        return null;
    }

    private Map<String, Object> bin(String cardNo) {
        if (cardNo == null) return null;
        for (Map<String, Object> b : bins) if (cardNo.startsWith((String) b.get("bin"))) return b;
        return null;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String mask(String s, int head, int tail) {
        if (s == null || s.length() <= head + tail) return s;
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) sb.append('*');
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomText(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }
}
