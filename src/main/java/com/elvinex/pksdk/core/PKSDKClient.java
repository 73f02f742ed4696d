/*
 * Static entry points that talk to the server at ServerConfig.serverUrl and then open card pages.
 * initSdk or initSdkCompat sends an SDKSIGNIN request and stores the returned aesPass as PKInitKey
 * in the PKSDKDATA preferences. issueCard and verifyCard later read that key, build an EC1006 or
 * EC1008 business JSON, AES-encrypt it into an SDKCORE request, decrypt the reply and launch
 * either an EsscSDK page or PKWebActivity. An initialisation must therefore succeed before issuing
 * or verifying; otherwise the key read is empty. openSdkPage and startValidation skip the server
 * and open a page directly, and one static progress dialog is shared by every request that shows
 * one.
 */
package com.elvinex.pksdk.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvinex.pksdk.PKWebActivity;
import com.elvinex.pksdk.api.DataCallBack;
import com.elvinex.pksdk.api.PKOperationEnum;
import com.elvinex.pksdk.api.PKResponse;
import com.elvinex.pksdk.api.SDKInitCallBack;
import com.elvinex.pksdk.api.SDKInitResponse;
import com.elvinex.pksdk.api.SignAndIssueBean;
import com.elvinex.pksdk.net.HttpClient2;
import com.elvinex.pksdk.net.ResultCallback;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PKSDKClient {

    /**
     * Holds the most recently shown dialog. showProgress replaces this reference on every call and
     * dismissProgress acts only on it, so all concurrent requests share it.
     */
    private static ProgressDialog progressDialog;

    /**
     * Builds the plaintext EC1006 business JSON that issueCard encrypts. outorderno is the
     * unpadded date stamp plus 12 random characters, e.g. 8 + 12 = 20 characters. A null or empty
     * phone is sent as an empty string, and backUrl selects the operation: empty gives SIGN with
     * an empty back_url, otherwise QT with the given address.
     */
    private static String buildSignParams(String bizid, String userid, String name, String card_No, String userPhone, String backUrl) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("outorderno", DeviceUtil.currentDateStamp() + DeviceUtil.randomString(12));
        paramMap.put("bizid", bizid);
        paramMap.put("timestamp", DeviceUtil.currentTimestamp());
        paramMap.put("cmdno", "EC1006");

        // Inner map for platreqcontext; isWebView is always sent empty.
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", userid);
        param.put("real_name", name);
        param.put("user_card_no", card_No);
        param.put("isWebView", "");
        if (TextUtils.isEmpty(userPhone)) {
            param.put("phone", "");
        } else {
            param.put("phone", userPhone);
        }

        // 无回退地址时只签发，有回退地址时走 QT 操作
        if (TextUtils.isEmpty(backUrl)) {
            param.put("back_url", "");//		应用回退地址
            param.put("operation", PKOperationEnum.SIGN.getValue());
        } else {
            param.put("back_url", backUrl);//		应用回退地址
            param.put("operation", PKOperationEnum.QT.getValue());
        }

        // The user fields are nested as an object under platreqcontext, not flattened into the
        // top-level map.
        paramMap.put("platreqcontext", param);
        paramMap.put("extendparams", "");
        DebugSwitch.logMessage("签发业务参数：" + JSON.toJSONString(paramMap));
        return JSON.toJSONString(paramMap);
    }


    /**
     * 功能描述：构建验证业务参数
     *
     * @param bizid          业务编码
     * @param username       用户ID
     * @param pkMedicalCard  用户就诊卡ID
     * @param method         操作方式
     * @param name           用户姓名
     * @param cardNo         用户证件信息
     * @param phone          手机号
     * @param appReturnUrl   返回地址
     * @return 序列化后的请求参数
     */
    private static String buildVerifyParams(String bizid, String username, String pkMedicalCard,
                                            String method, String name, String cardNo, String phone, String appReturnUrl) {

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("outorderno", DeviceUtil.currentDateStamp() + DeviceUtil.randomString(12));
        paramMap.put("bizid", bizid);
        // Unlike buildSignParams, the timestamp here carries a TEST prefix in front of the
        // yyyy-MM-dd HH:mm:ss value.
        paramMap.put("timestamp", "TEST" + DeviceUtil.currentTimestamp());
        paramMap.put("cmdno", "EC1008");
        Map<String, Object> param = new HashMap<>();
        // The key is spelled userid here, unlike user_id in buildSignParams.
        param.put("userid", username);
        param.put("real_name", name);
        param.put("user_card_no", cardNo);
        param.put("medical_card_id", pkMedicalCard);
        param.put("method", method);
        param.put("isWebView", "");
        // Passed through unchanged. fastjson's default serialisation drops map entries whose value
        // is null, so a null appReturnUrl is absent from the JSON.
        param.put("app_return_url", appReturnUrl);
        if (TextUtils.isEmpty(phone)) {
            param.put("phone", "");
        } else {
            param.put("phone", phone);
        }

        paramMap.put("platreqcontext", param);
        paramMap.put("extendparams", "");
        DebugSwitch.logMessage("验证业务参数：" + JSON.toJSONString(paramMap));
        return JSON.toJSONString(paramMap);
    }

    /**
     * 功能描述：  SDK初始化
     *
     * @param context
     * @param bizid        业务Id
     * @param callBack
     */
    public static void initSdk(final Context context, final String bizid, final SDKInitCallBack callBack) {
        // Both guards only show a toast and return without invoking callBack, so a caller waiting
        // on it gets no result. ServerConfig.serverUrl must have been set beforehand.
        if (TextUtils.isEmpty(ServerConfig.serverUrl)) {
            showToast(context, "SDK未初始化");
            return;
        }
        if (!DeviceUtil.isNetworkAvailable(context)) {
            showToast(context, "网络不可用,请检查网络连接");
            return;
        }
        // Created before the request and captured by the callbacks, which write PKInitKey
        // asynchronously once the server answers.
        final SharedPreferences.Editor editor = context.getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE).edit();
        final SDKInitResponse initResponse = new SDKInitResponse();

        Map<String, Object> paramMap = new HashMap<>();
        // nonce uses the same date-stamp-plus-12-random-characters scheme as outorderno.
        paramMap.put("nonce", DeviceUtil.currentDateStamp() + DeviceUtil.randomString(12));
        paramMap.put("bizid", bizid);
        paramMap.put("timestamp", DeviceUtil.currentTimestamp());
        paramMap.put("cmdid", "SDKSIGNIN");
        // The sign-in payload is sent unencrypted because no AES key exists yet; appid is
        // ServerConfig.deviceId.
        JSONObject reqContent = new JSONObject();
        reqContent.put("appid", ServerConfig.deviceId);
        reqContent.put("appType", "Android");
        paramMap.put("reqcontent", reqContent);
        paramMap.put("extend", "");

        // onStart is left empty, so initSdk shows no progress dialog, unlike initSdkCompat.
        HttpClient2.getInstance().buildRequest(ServerConfig.serverUrl, paramMap, new ResultCallback() {
            @Override
            public void onStart(Request request) {

            }

            @Override
            public void onSuccess(String response) {
                // A null parse result only logs; callBack is not called in that case.
                PKResponse pkResponse = JSON.parseObject(response, PKResponse.class);
                if (pkResponse != null) {
                    // Code "0" stores the server's aesPass as PKInitKey, the key that issueCard
                    // and verifyCard read. Any other code clears the key and passes the raw body
                    // back as the message, with code "1".
                    if (pkResponse.getCode().equals("0")) {
                        editor.putString("PKInitKey", pkResponse.getRespcontent().getAesPass());
                        editor.apply();
                        if (callBack != null) {
                            initResponse.setCode("0");
                            initResponse.setMsg("SDK初始化成功");
                            callBack.onInitCallBackResult(initResponse);
                        }
                    } else {
                        editor.putString("PKInitKey", "");
                        editor.apply();
                        if (callBack != null) {
                            initResponse.setCode("1");
                            initResponse.setMsg(response);
                            callBack.onInitCallBackResult(initResponse);
                        }
                    }
                } else {
                     DebugSwitch.logMessage("数据解析异常");
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // On a transport failure the key is cleared with commit, which writes
                // synchronously, unlike the apply used in the other branches.
                editor.putString("PKInitKey", "");
                editor.commit();
                if (callBack != null) {
                    initResponse.setCode("1");
                    initResponse.setMsg(e.getMessage());
                    callBack.onInitCallBackResult(initResponse);
                }
            }

            @Override
            public void onError(Response response, int code) {
                // On an unsuccessful HTTP status the key is cleared and OkHttp's reason phrase is
                // reported; the numeric code is not forwarded.
                editor.putString("PKInitKey", "");
                editor.apply();
                if (callBack != null) {
                    initResponse.setCode("1");
                    initResponse.setMsg(response.message());
                    callBack.onInitCallBackResult(initResponse);
                }
            }

        });
    }


    /**
     * 功能描述：唤醒指定sdk页面
     *
     * @param context
     * @param sdkType  sdk页面类型：RSB 或 HNRS
     * @param url
     */
    public static void openSdkPage(final Context context, String sdkType, String url, final DataCallBack callBack){
        // Only connectivity is checked here, not ServerConfig.serverUrl, because this method makes
        // no server request.
        if (!DeviceUtil.isNetworkAvailable(context)) {
            showToast(context, "网络不可用,请检查网络连接");
            return;
        }
        // For RSB, results whose actionType is 002 or 006 are swallowed, and every other result is
        // forwarded, so callBack must be non-null. The HNRS branch registers callBack with
        // PKWebActivity.
        if (sdkType.equals("RSB")) {
            // url is appended after "?" to the Biap main URL, so it must be a query string without
            // its own leading question mark.
            String ursStr = Biap.getInstance().getMainUrl() + "?" + url;
            EsscSDK.getInstance().startSdk(context, ursStr, new ESSCCallBack() {
                @Override
                public void onESSCResult(String s) {
                    DebugSwitch.logResponse(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    if (jsonObject.getString("actionType").equals("002") || jsonObject.getString("actionType").equals("006")) {
                        // 002/006 结果不回传
                    } else {
                        callBack.onPKSDKResult(s);
                    }
                }
            });
        } else if (sdkType.equals("HNRS")) {
            // The callback is stored statically in PKWebActivity before launch, and the page
            // address travels as the pk_url extra. Any sdkType other than RSB or HNRS does
            // nothing.
            PKWebActivity.setCallBack(callBack);
            Intent intent = new Intent(context, PKWebActivity.class);
            intent.putExtra("pk_url", url);
            context.startActivity(intent);
        }
    }

    /**
     * 功能描述：签发
     * @param context
     * @param bizId
     * @param userId
     * @param realName
     * @param userCardNo
     * @param phone
     * @param backUrl
     * @param callBack
     */
    public static void issueCard(final Context context, final String bizId, String userId, String realName,
                                 String userCardNo, String phone, String backUrl, final DataCallBack callBack) {
        if (TextUtils.isEmpty(ServerConfig.serverUrl)) {
            showToast(context, "SDK未初始化");
            return;
        }
        if (!DeviceUtil.isNetworkAvailable(context)) {
            showToast(context, "网络不可用,请检查网络连接");
            return;
        }
        // aesKey is whatever the last initialisation stored. If none succeeded it is empty, and
        // that empty string is passed to AesUtil.
        final SharedPreferences sp = context.getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE);
        final String aesKey = sp.getString("PKInitKey", "");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("nonce", DeviceUtil.currentDateStamp() + DeviceUtil.randomString(12));
        paramMap.put("bizid", bizId);
        paramMap.put("timestamp", DeviceUtil.currentTimestamp());
        paramMap.put("cmdid", "SDKCORE");
        // The business JSON is encrypted into sdkReqContent; appid and aesPass, the same key
        // value, travel beside it in the same reqcontent object.
        String bizContent = buildSignParams(bizId, userId, realName, userCardNo, phone, backUrl);
        String sdkReqContent = AesUtil.encrypt(bizContent, aesKey);
        JSONObject content = new JSONObject();
        content.put("appid", ServerConfig.deviceId);
        content.put("aesPass", aesKey);
        content.put("sdkReqContent", sdkReqContent);
        paramMap.put("reqcontent", content);
        paramMap.put("extend", "");

        HttpClient2.getInstance().buildRequest(ServerConfig.serverUrl, paramMap, new ResultCallback() {
            @Override
            public void onStart(Request request) {
                // Each outcome callback below dismisses this dialog first.
                showProgress(context);
            }

            @Override
            public void onSuccess(String s) {
                dismissProgress();
                PKResponse response = JSON.parseObject(s, PKResponse.class);
                // Success needs both code "0" and a non-null sdkRespContent. Anything else takes
                // the else branch, which reports response.getMessage() through onPKSDKError.
                if (response.getCode().equals("0") && response.getRespcontent().getSdkRespContent() != null) {
                    String decodeData = "";
                    // Decryption runs only with a non-empty key. With an empty key, decodeData
                    // stays "" rather than null, so it passes the null check and goes on to the
                    // parse.
                    if (aesKey.length() > 0) {
                        decodeData= AesUtil.decrypt(response.getRespcontent().getSdkRespContent(), aesKey);
                        DebugSwitch.logMessage("解密结果：" + decodeData);
                    }
                    // A null decrypt result shows a toast and returns without calling callBack.
                    if (decodeData == null) {
                        showToast(context, "数据异常");
                        return;
                    }
                    final SignAndIssueBean signAndIssueBean = JSON.parseObject(decodeData, SignAndIssueBean.class);
                    if (signAndIssueBean != null) {
                        // bind_type chooses the page. RSB opens EsscSDK at the Biap main URL plus
                        // "?" plus return_url and forwards every result, with none of the 002/006
                        // filtering done in openSdkPage. HNRS opens PKWebActivity with return_url.
                        // A null or other bind_type, or a null bean, opens nothing and calls
                        // nothing.
                        if (signAndIssueBean.getBind_type()!=null&&signAndIssueBean.getBind_type().equals("RSB")) {
                            String ursStr = Biap.getInstance().getMainUrl() + "?" + signAndIssueBean.getReturn_url();
                            EsscSDK.getInstance().startSdk(context, ursStr, new ESSCCallBack() {
                                @Override
                                public void onESSCResult(String s) {
                                    if (callBack != null) {
                                        callBack.onPKSDKResult(s);
                                    }
                                }
                            });
                        } else if (signAndIssueBean.getBind_type() != null && signAndIssueBean.getBind_type().equals("HNRS")){
                            PKWebActivity.setCallBack(callBack);
                            Intent intent = new Intent(context, PKWebActivity.class);
                            intent.putExtra("pk_url", signAndIssueBean.getReturn_url());
                            context.startActivity(intent);
                        }
                    }
                } else {
                    // For a failure reply, the message is logged and then delivered through
                    // onPKSDKError if a callback was given.
                    DebugSwitch.logMessage(response.getMessage());
                    if (callBack != null) {
                        callBack.onPKSDKError(response.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                dismissProgress();
                if (callBack != null) {
                    callBack.onPKSDKError(e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int i) {
                dismissProgress();
                if (callBack != null) {
                    callBack.onPKSDKError(response.message());
                }
            }
        });
    }


    /**
     * 功能描述：验证
     * @param context
     * @param bizid
     * @param userId
     * @param pkMedicalCard
     * @param verifyType    验证方式（pass、sms、face、qrCode），同时作为操作方式提交
     * @param name
     * @param cardNo
     * @param phone
     * @param appReturnUrl
     * @param callBack
     */
    public static void verifyCard(final Context context, final String bizid, String userId, String pkMedicalCard, final String verifyType,
                            String name, String cardNo, String phone, String appReturnUrl, final DataCallBack callBack) {
        if (TextUtils.isEmpty(ServerConfig.serverUrl)) {
            showToast(context, "SDK未初始化");
            return;
        }
        if (!DeviceUtil.isNetworkAvailable(context)) {
            showToast(context, "网络不可用,请检查网络连接");
            return;
        }

        // Same key handling as issueCard: the key from the last initialisation, possibly empty.
        final SharedPreferences sp = context.getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE);
        final String aesKey = sp.getString("PKInitKey", "");

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("nonce", DeviceUtil.currentDateStamp() + DeviceUtil.randomString(12));
        paramMap.put("bizid", bizid);
        paramMap.put("timestamp", DeviceUtil.currentTimestamp());
        paramMap.put("cmdid", "SDKCORE");
        // verifyType doubles as the method field of the EC1008 payload.
        String bizContent = buildVerifyParams(bizid, userId, pkMedicalCard, verifyType, name, cardNo, phone, appReturnUrl);
        String sdkReqContent = AesUtil.encrypt(bizContent, aesKey);
        JSONObject content = new JSONObject();
        content.put("appid", ServerConfig.deviceId);
        content.put("aesPass", aesKey);
        content.put("sdkReqContent", sdkReqContent);
        paramMap.put("reqcontent", content);
        paramMap.put("extend", "");

        HttpClient2.getInstance().buildRequest(ServerConfig.serverUrl, paramMap, new ResultCallback() {
            @Override
            public void onStart(Request request) {
                showProgress(context);
            }

            @Override
            public void onSuccess(String s) {
                dismissProgress();
                PKResponse response = JSON.parseObject(s, PKResponse.class);
                if (response.getCode().equals("0") && response.getRespcontent().getSdkRespContent() != null) {
                    String decodeData = "";
                    if (aesKey.length() > 0) {
                        decodeData= AesUtil.decrypt(response.getRespcontent().getSdkRespContent(), aesKey);
                        DebugSwitch.logMessage("解密结果：" + decodeData);
                    }
                    if (decodeData == null) {
                        showToast(context, "数据异常");
                        return;
                    }

                    String verifyUrl = "";
                    // verifyType picks the Biap validation address. An unrecognised type leaves
                    // verifyUrl empty, so the launched address becomes "?" plus sign_url;
                    // startValidation uses the same mapping.
                    if (verifyType.equals("pass")) {
                        verifyUrl = Biap.getInstance().getPwdValidate();
                    } else if (verifyType.equals("sms")) {
                        verifyUrl = Biap.getInstance().getSmsValidate();
                    } else if (verifyType.equals("face")) {
                        verifyUrl = Biap.getInstance().getFaceValidate();
                    } else if (verifyType.equals("qrCode")) {
                        verifyUrl = Biap.getInstance().getQrCode();
                    }
                    // The sign_url from the decrypted JSON becomes the query string of the
                    // launched page.
                    JSONObject jsonObject = JSON.parseObject(decodeData);
                    String returnUrl = jsonObject.getString("sign_url");
                    EsscSDK.getInstance().startSdk(context, verifyUrl + "?" + returnUrl, new ESSCCallBack() {
                        @Override
                        public void onESSCResult(String s) {
                            // callBack is used without a null check here and in this method's
                            // error branches, so verifyCard needs a non-null callBack.
                            callBack.onPKSDKResult(s);
                        }
                    });
                } else {
                    callBack.onPKSDKError(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                dismissProgress();
                callBack.onPKSDKError(e.getMessage());
            }

            @Override
            public void onError(Response response, int i) {
                dismissProgress();
                callBack.onPKSDKError(response.message());
            }
        });
    }


    /**
     * Does nothing when no dialog was created or it is already hidden, so every outcome callback
     * may call it unconditionally.
     */
    private static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private static void showProgress(final Context context) {
        // A new dialog is made per call. It is non-cancelable, so it stays until dismissProgress
        // runs, and the context must be able to host a dialog window, such as an Activity.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍后...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private static void showToast(Context context, String msg) {
        // Short toast, used for guard failures and decrypt errors, which never reach callBack.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * 初始化sdk，请求期间显示进度框
     *
     * @param context  上下文对象
     * @param bizid    业务Id
     * @param callBack 初始化回调接口
     */
    public static void initSdkCompat(final Context context, String bizid, final SDKInitCallBack callBack) {

        // Same request and key handling as initSdk; the difference is the progress dialog shown on
        // start and dismissed first in each outcome.
        if (TextUtils.isEmpty(ServerConfig.serverUrl)) {
            showToast(context, "SDK未初始化");
            return;
        }

        if (!DeviceUtil.isNetworkAvailable(context)) {
            showToast(context, "网络不可用,请检查网络连接");
            return;
        }

        final SharedPreferences.Editor editor = context.getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE).edit();
        final SDKInitResponse initResponse = new SDKInitResponse();

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("nonce", DeviceUtil.currentDateStamp() + DeviceUtil.randomString(12));
        paramMap.put("bizid", bizid);
        paramMap.put("timestamp", DeviceUtil.currentTimestamp());
        paramMap.put("cmdid", "SDKSIGNIN");
        JSONObject reqContent = new JSONObject();
        reqContent.put("appid", ServerConfig.deviceId);
        reqContent.put("appType", "Android");
        paramMap.put("reqcontent", reqContent);
        paramMap.put("extend", "");

        HttpClient2.getInstance().buildRequest(ServerConfig.serverUrl, paramMap, new ResultCallback() {
            @Override
            public void onStart(Request request) {
                showProgress(context);
            }

            @Override
            public void onSuccess(String response) {
                dismissProgress();
                PKResponse pkResponse = JSON.parseObject(response, PKResponse.class);
                if (pkResponse != null) {
                    if (pkResponse.getCode().equals("0")) {
                        editor.putString("PKInitKey", pkResponse.getRespcontent().getAesPass());
                        editor.apply();
                        if (callBack != null) {
                            initResponse.setCode("0");
                            initResponse.setMsg("SDK初始化成功");
                            callBack.onInitCallBackResult(initResponse);
                        }
                    } else {
                        editor.putString("PKInitKey", "");
                        editor.apply();
                        if (callBack != null) {
                            initResponse.setCode("1");
                            initResponse.setMsg(response);
                            callBack.onInitCallBackResult(initResponse);
                        }
                    }
                } else {
                    DebugSwitch.logMessage("数据解析异常");
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                dismissProgress();
                editor.putString("PKInitKey", "");
                editor.commit();
                if (callBack != null) {
                    initResponse.setCode("1");
                    initResponse.setMsg(e.getMessage());
                    callBack.onInitCallBackResult(initResponse);
                }
            }

            @Override
            public void onError(Response response, int code) {
                editor.putString("PKInitKey", "");
                editor.apply();
                dismissProgress();
                if (callBack != null) {
                    initResponse.setCode("1");
                    initResponse.setMsg(response.message());
                    callBack.onInitCallBackResult(initResponse);
                }
            }

        });
    }


    /**
     * 启动验证功能
     *
     * @param context             上下文对象
     * @param verificationType    验证类型：pass、sms、face、qrCode
     * @param verificationAddress 验证地址参数
     * @param callBack            回调接口
     */
    public static void startValidation(final Context context, String verificationType, String verificationAddress, final DataCallBack callBack) {
        // Only connectivity is checked; no server call is made and no key is needed.
        // verificationAddress is appended after "?" to the address chosen from verificationType,
        // as in verifyCard.
        if (!DeviceUtil.isNetworkAvailable(context)) {
            showToast(context, "网络不可用,请检查网络连接");
            return;
        }
        String verifyUrl = "";
        if (verificationType.equals("pass")) {
            verifyUrl = Biap.getInstance().getPwdValidate();
        } else if (verificationType.equals("sms")) {
            verifyUrl = Biap.getInstance().getSmsValidate();
        } else if (verificationType.equals("face")) {
            verifyUrl = Biap.getInstance().getFaceValidate();
        } else if (verificationType.equals("qrCode")) {
            verifyUrl = Biap.getInstance().getQrCode();
        }
        EsscSDK.getInstance().startSdk(context, verifyUrl + "?" + verificationAddress, new ESSCCallBack() {
            @Override
            public void onESSCResult(String s) {
                // callBack is used without a null check, so it must be non-null.
                callBack.onPKSDKResult(s);
            }
        });
    }
}
