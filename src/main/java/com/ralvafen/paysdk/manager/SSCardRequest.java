/*
 * Sends the social security card requests: real-name check, bind, unbind, card list, balance, face
 * check and config. Each method first checks the user id and the merchant key; if a check fails, a
 * synthetic failure goes through the shared CallBackManager under that interface code and nothing
 * is sent. Otherwise the body holds the method's fields plus interfaceCode. getParams then adds
 * appId and systemId, signs it and encrypts it into one JSON envelope. sendRequest sends that
 * envelope and parses the answer into the entity class named in each call.
 */
package com.ralvafen.paysdk.manager;

import android.text.TextUtils;

import com.ralvafen.paysdk.bean.BaseEntity;
import com.ralvafen.paysdk.bean.SSCardConfigEntity;
import com.ralvafen.paysdk.bean.SSCardListEntity;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.request.DataRequestParams;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.utils.DataProcessUtils;
import com.ralvafen.paysdk.utils.JsonUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Description:社保卡（医保账户）请求，与PayRequest一样发送请求并回调结果.
 */
public class SSCardRequest extends AbsSSCardApiRequest {
    /**
     * The merchant signing key: it signs every request body and is also passed to sendRequest and
     * to failure callbacks.
     */
    private String keys;
    private String appId;
    private String systemId;

    public SSCardRequest(String appId, String keys, String systemId) {
        this.appId = appId;
        this.keys = keys;
        this.systemId = systemId;
        // Callbacks, including the early failures below, go through the process-wide
        // CallBackManager.
        mCallbackManager = CallBackManager.getInstance();
    }

    @Override
    public void socialSecurityReal(String userId, String socialSecurityId, String phone, String verifyCode) {
        // Login is checked first. An empty user id alone gives no_login; illegal_operation is
        // reported only when the user id is present and the keys are missing.
        if (!isLogin(userId, PayApi.SOCIALSECURITYREAL) || !isHavKeys(PayApi.SOCIALSECURITYREAL)) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userId", userId);
        requestParams.put("socialSecurityId", socialSecurityId);
        requestParams.put("phone", phone);
        requestParams.put("verifyCode", verifyCode);
        requestParams.put("interfaceCode", PayApi.SOCIALSECURITYREAL);
        sendRequest(PayApi.SOCIALSECURITYREAL, getParams(requestParams), this, BaseEntity.class, keys);
    }

    @Override
    public void bindSSCard(String userId, String cardName, String cardNo, String socialSecurityNo,
                           String socialSecurityPassword, String cityId) {
        if (!isLogin(userId, PayApi.SOCIALSECURITYBIND) || !isHavKeys(PayApi.SOCIALSECURITYBIND)) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userId", userId);
        requestParams.put("cardName", cardName);
        requestParams.put("cardNo", cardNo);
        requestParams.put("socialSecurityNo", socialSecurityNo);
        // The card password goes into the JSON body, which getParams signs and encrypts as a
        // whole.
        requestParams.put("socialSecurityPassword", socialSecurityPassword);
        requestParams.put("cityId", cityId);
        requestParams.put("interfaceCode", PayApi.SOCIALSECURITYBIND);
        // A bind answer is parsed as a single card record.
        sendRequest(PayApi.SOCIALSECURITYBIND, getParams(requestParams), this, SSCardListEntity.SSCardInfo.class, keys);
    }

    @Override
    public void unBindSSCard(String userId, String socialSecurityId) {
        if (!isLogin(userId, PayApi.SOCIALSECURITYUNBIND) || !isHavKeys(PayApi.SOCIALSECURITYUNBIND)) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userId", userId);
        requestParams.put("socialSecurityId", socialSecurityId);
        requestParams.put("interfaceCode", PayApi.SOCIALSECURITYUNBIND);
        sendRequest(PayApi.SOCIALSECURITYUNBIND, getParams(requestParams), this, BaseEntity.class, keys);
    }

    @Override
    public void socialSecurityQuery(String userId, String payToken) {
        if (!isLogin(userId, PayApi.SOCIALSECURITYQUERY) || !isHavKeys(PayApi.SOCIALSECURITYQUERY)) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userId", userId);
        requestParams.put("payToken", payToken);
        requestParams.put("interfaceCode", PayApi.SOCIALSECURITYQUERY);
        // A query answers with the card list, so it uses SSCardListEntity rather than one card
        // record.
        sendRequest(PayApi.SOCIALSECURITYQUERY, getParams(requestParams), this, SSCardListEntity.class, keys);
    }

    @Override
    public void socialSecurityQueryMoney(String userId, String socialSecurityId) {
        if (!isLogin(userId, PayApi.SOCIALSECURITYQUERYMONEY) || !isHavKeys(PayApi.SOCIALSECURITYQUERYMONEY)) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userId", userId);
        requestParams.put("socialSecurityId", socialSecurityId);
        requestParams.put("interfaceCode", PayApi.SOCIALSECURITYQUERYMONEY);
        sendRequest(PayApi.SOCIALSECURITYQUERYMONEY, getParams(requestParams), this, SSCardListEntity.SSCardInfo.class, keys);
    }

    @Override
    public void faceRec(String userId, String faceBase64, String payToken) {
        if (!isLogin(userId, PayApi.FACEREC) || !isHavKeys(PayApi.FACEREC)) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("userId", userId);
        // The face image travels as Base64 text under the key imageBase64.
        requestParams.put("imageBase64", faceBase64);
        requestParams.put("payToken", payToken);
        requestParams.put("interfaceCode", PayApi.FACEREC);
        sendRequest(PayApi.FACEREC, getParams(requestParams), this, BaseEntity.class, keys);
    }

    @Override
    public void socialSecurityConfig() {
        // Config needs no user, so only the key check applies.
        if (!isHavKeys(PayApi.SOCIALSECURITYCONFIG)) {
            return;
        }
        DataRequestParams requestParams = new DataRequestParams();
        requestParams.put("interfaceCode", PayApi.SOCIALSECURITYCONFIG);
        sendRequest(PayApi.SOCIALSECURITYCONFIG, getParams(requestParams), this, SSCardConfigEntity.class, keys);
    }

    protected boolean isLogin(String userId, String code) {
        // A null or empty user id counts as not logged in. The synthetic BaseEntity gives
        // listeners a code and description in the same form as a server failure.
        if (TextUtils.isEmpty(userId)) {
            BaseEntity entity = new BaseEntity();
            entity.setResultCode("no_login");
            entity.setResultDesc("未登录");
            mCallbackManager.finishCallBack(code, "no_login", entity, keys);
            return false;
        }
        return true;
    }

    protected boolean isHavKeys(String code) {
        // Same test as TextUtils.isEmpty: a null or zero-length key blocks the request.
        if (keys == null || keys.length() < 1) {
            BaseEntity entity = new BaseEntity();
            entity.setResultCode("illegal_operation");
            entity.setResultDesc("访问受限，请稍后重试");
            mCallbackManager.finishCallBack(code, "illegal_operation", entity, keys);
            return false;
        }
        return true;
    }

    /**
     * Same envelope as PayRequest: signed with the merchant key, AES-encrypted, key/iv RSA-wrapped.
     */
    private String getParams(DataRequestParams requestParams) {
        String dataString = null;
        try {
            // appId and systemId go into every body here, so the request methods never add them.
            requestParams.put("appId", appId);
            requestParams.put("systemId", systemId);
            String data = JsonUtil.objectToJson(requestParams.getPostBody());
            // The signature covers the plain JSON before encryption, so the receiver must decrypt
            // before it can verify.
            String sign = DataProcessUtils.sign(data, keys);
            // A fresh key and iv for each request. They leave the device only RSA-wrapped with the
            // platform public key from RequestConfig.
            String[] keyIv = DataProcessUtils.getKeyIv();
            String wrapped = DataProcessUtils.rsaEncrypt(keyIv[0], keyIv[1], RequestConfig.ePublic);
            ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
            params.put("appid", appId);
            params.put("sign", sign);
            params.put("keys", wrapped);
            params.put("data", DataProcessUtils.aesEncrypt(data, keyIv[0], keyIv[1]));
            dataString = JsonUtil.objectToJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataString;
    }
}
