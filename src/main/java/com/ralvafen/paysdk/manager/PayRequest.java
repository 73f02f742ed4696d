/*
 * Builds and sends every payment API call: each public method fills a DataRequestParams map with
 * its fields and an interfaceCode, and most first run the isLogin and isHavKeys guards. A failed
 * guard reports through the shared CallBackManager and ends the call. getParams then adds appId
 * and systemId, signs the JSON body with keys, encrypts it under a fresh AES key and iv, and wraps
 * it with the RSA-encrypted key material into one JSON string. sendRequest from AbsPayApiRequest
 * receives that string with a command name, this instance, the response entity class and keys. The
 * three constructor values are fixed per instance and shared by every call.
 */
package com.ralvafen.paysdk.manager;

import android.text.TextUtils;

import com.ralvafen.paysdk.bean.AuthEntity;
import com.ralvafen.paysdk.bean.BankListEntity;
import com.ralvafen.paysdk.bean.BankTypeEntity;
import com.ralvafen.paysdk.bean.BaseEntity;
import com.ralvafen.paysdk.bean.ConfigEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.bean.MedicarePayEntity;
import com.ralvafen.paysdk.bean.OtherParamsEntity;
import com.ralvafen.paysdk.bean.PayConfirmEntity;
import com.ralvafen.paysdk.bean.PayOrderEntity;
import com.ralvafen.paysdk.bean.PayOrderWithMedicareEntity;
import com.ralvafen.paysdk.bean.PrePayEntity;
import com.ralvafen.paysdk.bean.QueryBindingEntity;
import com.ralvafen.paysdk.bean.QueryMedicareOrderEntity;
import com.ralvafen.paysdk.bean.QueryOrderEntity;
import com.ralvafen.paysdk.bean.RegisterEntity;
import com.ralvafen.paysdk.bean.ResetLoginPwdEntity;
import com.ralvafen.paysdk.bean.SetPwdEntity;
import com.ralvafen.paysdk.bean.VerifyCodeList;
import com.ralvafen.paysdk.bean.VerifyPayPwdEntity;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.request.DataRequestParams;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.utils.DataProcessUtils;
import com.ralvafen.paysdk.utils.EbaoUtils;
import com.ralvafen.paysdk.utils.JsonUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Description:使用此类将会发送一个请求同时接收一个回调.
 */
public class PayRequest extends AbsPayApiRequest {
    /**
     * Signing key used by getParams and the value isHavKeys checks; a null or empty value makes
     * every guarded call fail with illegal_operation. It is also passed to each sendRequest and
     * failure callback.
     */
    private String keys;
    /**
     * Sent twice per request: inside the signed and encrypted body, and in clear as appid in the
     * outer JSON.
     */
    private String appId;
    /**
     * Added only to the inner body, before signing, so it is covered by the signature.
     */
    private String systemId;

    /**
     * Nothing is validated here; an empty keys value only shows up later, through isHavKeys, when
     * a guarded call is made.
     */
    public PayRequest(String appId, String keys, String systemId) {
        this.appId = appId;
        this.keys = keys;
        this.systemId = systemId;
        // Bound here so isLogin and isHavKeys can report failures; both still null-check it before
        // use.
        mCallbackManager = CallBackManager.getInstance();
    }

    /**
     * Only the keys guard runs, so config can be fetched without a logged-in account; accountId
     * goes out as userId even when empty.
     */
    @Override
    public void getConfig(String accountId) {
        if (!isHavKeys("configinfo")) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userId", accountId);
        requestParams.put("interfaceCode", "configinfo");
        // configinfo serves as both command name and interfaceCode, the usual pairing in this
        // class unless a variant suffix is needed.
        sendRequest("configinfo", getParams(requestParams), this, ConfigEntity.class, keys);
    }

    /**
     * Runs without guards, so it is sent even when keys is empty. The password goes through
     * EbaoUtils.md5 and never enters the map as typed. The trailing "true" argument to sendRequest
     * appears only here, in tokenLogin and in register.
     */
    @Override
    public void login(String phoneNumber, String password, String checkCode) {
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userCode", phoneNumber);
        requestParams.put("verifyCode", checkCode);
        requestParams.put("password", EbaoUtils.md5(password));
        requestParams.put("interfaceCode", "userlogin");
        sendRequest("userlogin", getParams(requestParams), this, LoginEntity.class, keys, "true");
    }

    /**
     * Same unguarded path and trailing "true" as login, but sends accountId as userId plus token
     * instead of a password.
     */
    @Override
    public void tokenLogin(String accountId, String userCode, String token) {
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userCode", userCode);
        requestParams.put("userId", accountId);
        requestParams.put("token", token);
        requestParams.put("interfaceCode", "loginForToken");
        sendRequest("loginForToken", getParams(requestParams), this, LoginEntity.class, keys, "true");
    }

    /**
     * Unguarded; the Base64 image travels inside the encrypted body, so its length drives the size
     * of the payload built by getParams.
     */
    @Override
    public void uploadFaceImg(String accountId, String imgBase64, String payOrderId) {
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("accountId", accountId);
        requestParams.put("imageBase64", imgBase64);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("interfaceCode", "faceRecognition");
        sendRequest("faceRecognition", getParams(requestParams), this, BaseEntity.class, keys);
    }

    /**
     * isLogin runs first and short-circuits: with an empty accountId only the no_login callback
     * fires for "loginout" and the keys check is skipped.
     */
    @Override
    public void logout(String accountId) {
        if (!isLogin(accountId, "loginout") || (!isHavKeys("loginout"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userId", accountId);
        requestParams.put("interfaceCode", "loginout");
        sendRequest("loginout", getParams(requestParams), this, BaseEntity.class, keys);
    }

    /**
     * Unguarded like login, with the password passed through EbaoUtils.md5 and userCode and phone
     * sent as separate fields.
     */
    @Override
    public void register(String userCode, String password, String phoneNumber, String checkCode) {
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("phone", phoneNumber);
        requestParams.put("password", EbaoUtils.md5(password));
        requestParams.put("userCode", userCode);
        requestParams.put("verifyCode", checkCode);
        requestParams.put("interfaceCode", "registeruser");
        sendRequest("registeruser", getParams(requestParams), this, RegisterEntity.class, keys, "true");
    }

    /**
     * Unguarded; type is passed through as operateType without any check.
     */
    @Override
    public void sendCheckCode(String phoneNumber, String type) {
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("phone", phoneNumber);
        requestParams.put("operateType", type);
        requestParams.put("interfaceCode", "sendmessage");
        sendRequest("sendmessage", getParams(requestParams), this, BaseEntity.class, keys);
    }

    /**
     * Unguarded check of an SMS code against the phone number; the result parses into a plain
     * BaseEntity.
     */
    @Override
    public void checkSMSCode(String phoneNumber, String checkCode) {
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("phone", phoneNumber);
        requestParams.put("verifyCode", checkCode);
        requestParams.put("interfaceCode", "verifymessage");
        sendRequest("verifymessage", getParams(requestParams), this, BaseEntity.class, keys);
    }

    /**
     * Guarded by both checks in the usual order; the response is parsed as BankListEntity.
     */
    @Override
    public void getSupportBankList(String accountId) {
        if (!isLogin(accountId, "servicebank") || !isHavKeys("servicebank")) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userId", accountId);
        requestParams.put("interfaceCode", "servicebank");
        sendRequest("servicebank", getParams(requestParams), this, BankListEntity.class, keys);
    }

    /**
     * Unguarded, since the user is identified by phone only; the new password passes through
     * EbaoUtils.md5 before sending.
     */
    @Override
    public void resetLoginPwd(String pwd, String phoneNumber) {
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("password", EbaoUtils.md5(pwd));
        requestParams.put("phone", phoneNumber);
        requestParams.put("interfaceCode", "resetloginpassword");
        sendRequest("resetloginpassword", getParams(requestParams), this, ResetLoginPwdEntity.class, keys);
    }

    /**
     * index picks one of three variants, each using the same name as interfaceCode and command
     * name, e.g. index 2 sends setPayPassword2. The login guard is applied to token, which goes
     * out as accountId, while the accountId parameter goes out as userId.
     */
    @Override
    public void setPayPwd(int index, String token, String accountId, String pwd, String phoneNumber) {
        DataRequestParams requestParams = new DataRequestParams();
        String cmdName = null;
        if (index == 1) {
            requestParams.put("interfaceCode", "setPayPassword");
            cmdName = "setPayPassword";
        } else if (index == 2) {
            requestParams.put("interfaceCode", "setPayPassword2");
            cmdName = "setPayPassword2";
        } else if (index == 3) {
            requestParams.put("interfaceCode", "setPayPassword3");
            cmdName = "setPayPassword3";
        }
        // The guards run after the variant is chosen because they need cmdName to address the
        // failure callback.
        if (!isLogin(token, cmdName) || (!isHavKeys(cmdName))) {
            return;
        }
        requestParams.put("accountId", token);
        requestParams.put("userId", accountId);
        requestParams.put("password", EbaoUtils.md5(pwd));
        requestParams.put("phone", phoneNumber);
        sendRequest(cmdName, getParams(requestParams), this, SetPwdEntity.class, keys);
    }

    /**
     * The pay password passes through EbaoUtils.md5 under payPassword; the response parses into
     * VerifyPayPwdEntity.
     */
    @Override
    public void checkPayPwd(String pwd, String accountId) {
        if (!isLogin(accountId, "verifyPayPassword") || (!isHavKeys("verifyPayPassword"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("payPassword", EbaoUtils.md5(pwd));
        requestParams.put("accountId", accountId);
        requestParams.put("interfaceCode", "verifyPayPassword");
        sendRequest("verifyPayPassword", getParams(requestParams), this, VerifyPayPwdEntity.class, keys);
    }

    /**
     * Sends the card number with payToken to look up its type, parsed as BankTypeEntity.
     */
    @Override
    public void checkCard(String cardNo, String accountId, String token) {
        if (!isLogin(accountId, "cardNoType") || (!isHavKeys("cardNoType"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("payToken", token);
        requestParams.put("cardNo", cardNo);
        requestParams.put("accountId", accountId);
        requestParams.put("interfaceCode", "cardNoType");
        sendRequest("cardNoType", getParams(requestParams), this, BankTypeEntity.class, keys);
    }

    /**
     * Lists the cards bound to accountId, parsed as QueryBindingEntity.
     */
    @Override
    public void queryCardList(String accountId, String payToken) {
        if (!isLogin(accountId, "queryCardList") || (!isHavKeys("queryCardList"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("accountId", accountId);
        requestParams.put("interfaceCode", "queryCardList");
        sendRequest("queryCardList", getParams(requestParams), this, QueryBindingEntity.class, keys);
    }

    /**
     * Creates a pay order; amount, expire and businessType are passed through as strings,
     * unchecked, under payMoney, merOrderExpire and transBusiType.
     */
    @Override
    public void order(String accountId, String merchantOrderId, String goodsInfo, String workspaceId, String amount, String pushUrl, String businessType, String expire) {
        if (!isLogin(accountId, "payOrder") || (!isHavKeys("payOrder"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("merOrderExpire", expire);
        requestParams.put("accountId", accountId);
        requestParams.put("merOrderId", merchantOrderId);
        requestParams.put("goodsDesc", goodsInfo);
        requestParams.put("workSpActId", workspaceId);
        requestParams.put("transBusiType", businessType);
        requestParams.put("payMoney", amount);
        requestParams.put("callbackUrl", pushUrl);
        requestParams.put("interfaceCode", "payOrder");
        sendRequest("payOrder", getParams(requestParams), this, PayOrderEntity.class, keys);
    }

    /**
     * Unguarded, so it is sent even with an empty accountId or keys value.
     */
    @Override
    public void quitPayOrder(String accountId, String payOrderId) {
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("accountId", accountId);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("interfaceCode", "quitPayOrder");
        sendRequest("quitPayOrder", getParams(requestParams), this, BaseEntity.class, keys);
    }

    /**
     * The command name prePayOrder1 differs from the interfaceCode prePayOrder. The card-payment
     * variants share one server interface and are told apart by paymentType (1 here with bindId, 3
     * credit, 2 deposit) and by the command-name suffix given to the guards and sendRequest.
     */
    @Override
    public void payBindCard(String payToken, String accountId, String merOrderId, String payOrderId, String bindId) {
        if (!isLogin(accountId, "prePayOrder1") || (!isHavKeys("prePayOrder1"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("payToken", payToken);
        requestParams.put("accountId", accountId);
        requestParams.put("merOrderId", merOrderId);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("bindId", bindId);
        requestParams.put("paymentType", "1");
        requestParams.put("interfaceCode", "prePayOrder");
        sendRequest("prePayOrder1", getParams(requestParams), this, PrePayEntity.class, keys);
    }

    /**
     * Credit variant: paymentType 3 plus card number, expiry as validThru, cvv2 and phone, all
     * inside the encrypted body.
     */
    @Override
    public void payCreditCard(String payToken, String accountId, String merOrderId, String payOrderId, String cardNo, String cardDate, String cvv, String phoneNumber) {
        if (!isLogin(accountId, "prePayOrder3") || (!isHavKeys("prePayOrder3"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("payToken", payToken);
        requestParams.put("accountId", accountId);
        requestParams.put("merOrderId", merOrderId);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("paymentType", "3");
        requestParams.put("cardNo", cardNo);
        requestParams.put("validThru", cardDate);
        requestParams.put("cvv2", cvv);
        requestParams.put("phone", phoneNumber);
        requestParams.put("interfaceCode", "prePayOrder");
        sendRequest("prePayOrder3", getParams(requestParams), this, PrePayEntity.class, keys);
    }

    /**
     * Deposit variant: paymentType 2 with holder identity fields (idCardType, idCard, owner)
     * instead of expiry and cvv.
     */
    @Override
    public void payDepositCard(String payToken, String accountId, String merOrderId, String payOrderId, String cardNo, String idCardType, String idCardNo, String owner,
                               String phoneNumber) {
        if (!isLogin(accountId, "prePayOrder2") || (!isHavKeys("prePayOrder2"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("payToken", payToken);
        requestParams.put("accountId", accountId);
        requestParams.put("merOrderId", merOrderId);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("paymentType", "2");
        requestParams.put("cardNo", cardNo);
        requestParams.put("idCardType", idCardType);
        requestParams.put("idCard", idCardNo);
        requestParams.put("owner", owner);
        requestParams.put("phone", phoneNumber);
        requestParams.put("interfaceCode", "prePayOrder");
        sendRequest("prePayOrder2", getParams(requestParams), this, PrePayEntity.class, keys);
    }

    /**
     * Requests a verification code for the pay order; the reply parses into a plain BaseEntity.
     */
    @Override
    public void sendPayVerifyCode(String payToken, String accountId, String payOrderId) {
        if (!isLogin(accountId, "sendPayVerifyCode") || (!isHavKeys("sendPayVerifyCode"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("payToken", payToken);
        requestParams.put("accountId", accountId);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("interfaceCode", "sendPayVerifyCode");
        sendRequest("sendPayVerifyCode", getParams(requestParams), this, BaseEntity.class, keys);
    }

    /**
     * cardDate and cvv are sent as validThru and cvv2 whatever their value; the confirmation
     * parses into PayConfirmEntity.
     */
    @Override
    public void confirmPay(String payToken, String accountId, String validateCode, String payOrderId, String cardDate, String cvv) {
        if (!isLogin(accountId, "confirmPayOrder") || (!isHavKeys("confirmPayOrder"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("payToken", payToken);
        requestParams.put("accountId", accountId);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("validateCode", validateCode);
        requestParams.put("validThru", cardDate);
        requestParams.put("cvv2", cvv);
        requestParams.put("interfaceCode", "confirmPayOrder");
        sendRequest("confirmPayOrder", getParams(requestParams), this, PayConfirmEntity.class, keys);
    }

    /**
     * Looks up an order by ebOrderId and payOrderId; neither id is checked here, only accountId
     * and keys.
     */
    @Override
    public void queryPayOrder(String ebOrderId, String accountId, String payOrderId) {
        if (!isLogin(accountId, "searchPayOrder") || (!isHavKeys("searchPayOrder"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("ebOrderId", ebOrderId);
        requestParams.put("accountId", accountId);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("interfaceCode", "searchPayOrder");
        sendRequest("searchPayOrder", getParams(requestParams), this, QueryOrderEntity.class, keys);
    }

    /**
     * Unbinds the card named by bindId; payToken goes along in the encrypted body.
     */
    @Override
    public void unBindCard(String payToken, String bindId, String accountId) {
        if (!isLogin(accountId, "jbCard") || (!isHavKeys("jbCard"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("payToken", payToken);
        requestParams.put("accountId", accountId);
        requestParams.put("bindId", bindId);
        requestParams.put("interfaceCode", "jbCard");
        sendRequest("jbCard", getParams(requestParams), this, BaseEntity.class, keys);
    }

    /**
     * Both auth variants send interfaceCode renZhengUser and differ by paymentType; here it is 1
     * with identity fields, under command name renZhengUser1. Unlike the prePayOrder variants, the
     * deposit form uses 1.
     */
    @Override
    public void authDeposit(String verifyCode, String accountId, String cardNo, String idCardType, String idCardNo, String owner, String phoneNumber) {
        if (!isLogin(accountId, "renZhengUser1") || (!isHavKeys("renZhengUser1"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("verifyCode", verifyCode);
        requestParams.put("accountId", accountId);
        requestParams.put("cardNo", cardNo);
        requestParams.put("idCardType", idCardType);
        requestParams.put("idCard", idCardNo);
        requestParams.put("owner", owner);
        requestParams.put("phone", phoneNumber);
        requestParams.put("paymentType", "1");
        requestParams.put("interfaceCode", "renZhengUser");
        sendRequest("renZhengUser1", getParams(requestParams), this, BaseEntity.class, keys);
    }

    /**
     * Credit auth variant with paymentType 2; the expiry field is spelled validthru here, not
     * validThru as in the pay calls, so a shared rename must keep each spelling.
     */
    @Override
    public void authCredit(String verifyCode, String accountId, String cardNo, String cardDate, String cvv, String phoneNumber) {
        if (!isLogin(accountId, "renZhengUser2") || (!isHavKeys("renZhengUser2"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("verifyCode", verifyCode);
        requestParams.put("accountId", accountId);
        requestParams.put("cardNo", cardNo);
        requestParams.put("validthru", cardDate);
        requestParams.put("cvv2", cvv);
        requestParams.put("phone", phoneNumber);
        requestParams.put("paymentType", "2");
        requestParams.put("interfaceCode", "renZhengUser");
        sendRequest("renZhengUser2", getParams(requestParams), this, BaseEntity.class, keys);
    }

    /**
     * Guarded on userId; sends bank card, bank code, card name and SMS code, with the reply parsed
     * as AuthEntity.
     */
    @Override
    public void auth(String userId, String bankCode, String phoneNumber, String cardName, String cardNo, String verifyCode) {
        if (!isLogin(userId, "realNameAuth") || (!isHavKeys("realNameAuth"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userId", userId);
        requestParams.put("cardNo", cardNo);
        requestParams.put("bankCode", bankCode);
        requestParams.put("verifyCode", verifyCode);
        requestParams.put("cardName", cardName);
        requestParams.put("phone", phoneNumber);
        requestParams.put("interfaceCode", "realNameAuth");
        sendRequest("realNameAuth", getParams(requestParams), this, AuthEntity.class, keys);
    }

    /**
     * Resets the pay password; accountId goes out as userId and the new password passes through
     * EbaoUtils.md5.
     */
    @Override
    public void authForgetPwd(String accountId, String token, String pwd) {
        if (!isLogin(accountId, "resetPayPasswordForRealName") || (!isHavKeys("resetPayPasswordForRealName"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userId", accountId);
        requestParams.put("token", token);
        requestParams.put("password", EbaoUtils.md5(pwd));
        requestParams.put("interfaceCode", "resetPayPasswordForRealName");
        sendRequest("resetPayPasswordForRealName", getParams(requestParams), this, BaseEntity.class, keys);
    }

    /**
     * Reads real-name data into the same AuthEntity type that auth returns.
     */
    @Override
    public void getAuthData(String accountId) {
        if (!isLogin(accountId, "queryRealNameInfo") || (!isHavKeys("queryRealNameInfo"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userId", accountId);
        requestParams.put("interfaceCode", "queryRealNameInfo");
        sendRequest("queryRealNameInfo", getParams(requestParams), this, AuthEntity.class, keys);
    }

    /**
     * Maps parameters onto differently named fields: saleType becomes transBusiType,
     * medicarePayType transSecBusiType, handerNumber doctorFlowId, syncfullFeeMedicalInfo
     * busiOrderDetailInfo, payMode buySelf, originalOrderId origOrderId and amount totalPayMoney.
     * All are strings passed through unchecked.
     */
    @Override
    public void orderWithMedicare(String accountId, String merchantOrderId, String goodsInfo, String workspaceId, String amount, String pushUrl, String saleType, String expire,
                                  String payMode, String medicarePayType, String handerNumber, String syncfullFeeMedicalInfo, String socialSecurityBindId, String originalOrderId, String extInfo) {

        if (!isLogin(accountId, "createPayOrder") || (!isHavKeys("createPayOrder"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("merOrderExpire", expire);
        requestParams.put("accountId", accountId);
        requestParams.put("merOrderId", merchantOrderId);
        requestParams.put("goodsDesc", goodsInfo);
        requestParams.put("workSpActId", workspaceId);
        requestParams.put("transBusiType", saleType);
        requestParams.put("totalPayMoney", amount);
        requestParams.put("callbackUrl", pushUrl);
        requestParams.put("interfaceCode", "createPayOrder");
        requestParams.put("transSecBusiType", medicarePayType);
        requestParams.put("doctorFlowId", handerNumber);
        requestParams.put("busiOrderDetailInfo", syncfullFeeMedicalInfo);
        requestParams.put("socialSecurityBindId", socialSecurityBindId);
        requestParams.put("buySelf", payMode);
        requestParams.put("origOrderId", originalOrderId);
        requestParams.put("orderExtendInfo", extInfo);
        sendRequest("createPayOrder", getParams(requestParams), this, PayOrderWithMedicareEntity.class, keys);
    }


    /**
     * Confirms payment for the order under command confirmPayment, with the reply parsed as
     * MedicarePayEntity.
     */
    @Override
    public void medicarePay(String payOrderId, String payToken, String accountId) {
        if (!isLogin(accountId, "confirmPayment") || (!isHavKeys("confirmPayment"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("accountId", accountId);
        requestParams.put("payToken", payToken);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("interfaceCode", "confirmPayment");
        sendRequest("confirmPayment", getParams(requestParams), this, MedicarePayEntity.class, keys);

    }

    /**
     * Looks up a trade by merOrderId and payOrderId, parsed as QueryMedicareOrderEntity.
     */
    @Override
    public void queryPayOrderWithMedicare(String merOrderId, String accountId, String payOrderId) {
        if (!isLogin(accountId, "queryTradeInfo") || (!isHavKeys("queryTradeInfo"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("accountId", accountId);
        requestParams.put("merOrderId", merOrderId);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("interfaceCode", "queryTradeInfo");
        sendRequest("queryTradeInfo", getParams(requestParams), this, QueryMedicareOrderEntity.class, keys);

    }

    /**
     * Unguarded lookup keyed only by phone, parsed as VerifyCodeList.
     */
    @Override
    public void queryVerifyCodeList(String phone) {
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("phone", phone);
        requestParams.put("interfaceCode", "verifyCodeList");
        sendRequest("verifyCodeList", getParams(requestParams), this, VerifyCodeList.class, keys);

    }

    /**
     * isCCBSurport goes out unchanged as ccbFlag; the response parses into OtherParamsEntity.
     */
    @Override
    public void queryOtherPayParams(String payOrderId, String payToken, String accountId, String isCCBSurport) {
        if (!isLogin(accountId, "preparePay") || (!isHavKeys("preparePay"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("accountId", accountId);
        requestParams.put("payToken", payToken);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("ccbFlag", isCCBSurport);
        requestParams.put("interfaceCode", "preparePay");
        sendRequest("preparePay", getParams(requestParams), this, OtherParamsEntity.class, keys);
    }

    /**
     * Unguarded; longitude and latitude are strings sent as given.
     */
    @Override
    public void changeFundId(String accountId, String payOrderId, String fundId, String longitude, String latitude) {
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("accountId", accountId);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("fundId", fundId);
        requestParams.put("longitude", longitude);
        requestParams.put("latitude", latitude);
        requestParams.put("interfaceCode", "changeFundId");
        sendRequest("changeFundId", getParams(requestParams), this, BaseEntity.class, keys);
    }

    /**
     * Like payCreditCard but sent to interfaceCode prePaymentVerify with the holder identity
     * fields added. Command name prePayOrder5 keeps its callbacks apart from prePayOrder3, though
     * both send paymentType 3.
     */
    @Override
    public void payCreditCardAndVal(String payToken, String accountId, String merOrderId, String payOrderId, String cardNo,
                                    String idCardType, String cardDate, String cvv, String phoneNumber, String idCardNo, String owner) {
        if (!isLogin(accountId, "prePayOrder5") || (!isHavKeys("prePayOrder5"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("payToken", payToken);
        requestParams.put("accountId", accountId);
        requestParams.put("merOrderId", merOrderId);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("paymentType", "3");
        requestParams.put("cardNo", cardNo);
        requestParams.put("validThru", cardDate);
        requestParams.put("cvv2", cvv);
        requestParams.put("phone", phoneNumber);
        requestParams.put("idCardType", idCardType);
        requestParams.put("idCard", idCardNo);
        requestParams.put("owner", owner);
        requestParams.put("interfaceCode", "prePaymentVerify");
        sendRequest("prePayOrder5", getParams(requestParams), this, PrePayEntity.class, keys);
    }

    /**
     * Same fields as payDepositCard sent to prePaymentVerify under command prePayOrder4.
     */
    @Override
    public void payDepositCardAndVal(String payToken, String accountId, String merOrderId, String payOrderId, String cardNo, String idCardType, String idCardNo,
                                     String owner, String phoneNumber) {
        if (!isLogin(accountId, "prePayOrder4") || (!isHavKeys("prePayOrder4"))) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("payToken", payToken);
        requestParams.put("accountId", accountId);
        requestParams.put("merOrderId", merOrderId);
        requestParams.put("payOrderId", payOrderId);
        requestParams.put("paymentType", "2");
        requestParams.put("cardNo", cardNo);
        requestParams.put("idCardType", idCardType);
        requestParams.put("idCard", idCardNo);
        requestParams.put("owner", owner);
        requestParams.put("phone", phoneNumber);
        requestParams.put("interfaceCode", "prePaymentVerify");
        sendRequest("prePayOrder4", getParams(requestParams), this, PrePayEntity.class, keys);
    }


    /**
     * Only checks that accountId is non-empty, not that a session exists. On failure it reports
     * no_login for the given command and returns false, so the caller returns before any params
     * are built; e.g. logout("") yields finishCallBack("loginout", "no_login", entity, keys).
     */
    protected boolean isLogin(String accountId, String code) {
        if (TextUtils.isEmpty(accountId)) {
            BaseEntity entity = new BaseEntity();
            entity.setResultCode("no_login");
            // Fixed description text carried with the no_login result.
            entity.setResultDesc("\u672a\u767b\u5f55");
            // mCallbackManager is inherited; when it is null the failure is silent and the method
            // still returns false.
            if (mCallbackManager != null) {
                mCallbackManager.finishCallBack(code, "no_login", entity, keys);
            }
            return false;
        }
        return true;
    }

    /**
     * A null or zero-length keys fails every guarded call with illegal_operation; the constructor
     * never rejects it, so this is where a missing key surfaces.
     */
    protected boolean isHavKeys(String code) {
        if (keys == null || keys.length() < 1) {
            BaseEntity entity = new BaseEntity();
            entity.setResultCode("illegal_operation");
            entity.setResultDesc("\u8bbf\u95ee\u53d7\u9650\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            if (mCallbackManager != null) {
                mCallbackManager.finishCallBack(code, "illegal_operation", entity, keys);
            }
            return false;
        }
        return true;
    }

    /**
     * Signs the request body, encrypts it with a fresh AES key/iv and wraps the RSA-encrypted key/iv
     * together with the app id into the final JSON payload.
     */
    private String getParams(DataRequestParams requestParams) {
        String dataString = null;
        try {
            // A null input gets an empty map so the body still carries appId and systemId.
            if (requestParams == null) {
                requestParams = new DataRequestParams();
            }
            // This mutates the caller's params: appId and systemId join the body before it is
            // serialized and signed, so the signature covers them.
            requestParams.put("appId", appId);
            requestParams.put("systemId", systemId);
            String data = JsonUtil.objectToJson(requestParams.getPostBody());
            // The signature is over the plaintext JSON, taken before encryption, so the receiver
            // has to decrypt before it can verify.
            String sign = DataProcessUtils.sign(data, keys);
            // A new key and iv for every call; index 0 is the key and index 1 the iv.
            String[] keyIv = DataProcessUtils.getKeyIv();
            String key = keyIv[0];
            String iv = keyIv[1];
            // Key and iv are RSA-encrypted with RequestConfig.ePublic. This local keys hides the
            // field, so from here on keys means the encrypted key material, not the signing key.
            String keys = DataProcessUtils.rsaEncrypt(key, iv, RequestConfig.ePublic);
            data = DataProcessUtils.aesEncrypt(data, key, iv);
            // ConcurrentHashMap rejects null values, so a null appId, sign, keys or data throws
            // here, lands in the catch and makes the method return null.
            ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
            params.put("appid", appId);
            params.put("sign", sign);
            params.put("keys", keys);
            params.put("data", data);
            dataString = JsonUtil.objectToJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataString;
    }
}
