/*
 * Public entry point of the SDK. The static init chooses release or test settings, initialises
 * EsscSDK, stores the server address and device serial in ServerConfig, and then hands the key to
 * PKSDKClient. The verification and issuance methods on the singleton all forward to PKSDKClient;
 * the verification variants differ only in the type string they pass. Title, text and back-icon
 * colours are pushed to EsscSDK and also kept in static fields so they can be read back.
 * isInitSuccess reads preferences through the context that only init stores, so init must run
 * before it can return true.
 */
package com.elvinex.pksdk.api;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.elvinex.pksdk.core.DebugSwitch;
import com.elvinex.pksdk.core.ServerConfig;
import com.elvinex.pksdk.core.PKSDKClient;
import com.elvinex.pksdk.core.DeviceUtil;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class PKSDK {
    /**
     * Created eagerly. Every field is static, so the getters and setters called on this instance
     * read and write shared values.
     */
    private static PKSDK instance = new PKSDK();

    private static Context context;

    /**
     * These two start as empty strings, while mBackIconColor stays null until setTitleAttr is
     * given a non-empty back-icon colour.
     */
    private static String mTitleColor = "";
    private static String mTextColor = "";
    private static String mBackIconColor;



    public static PKSDK getInstance() {
        return instance;
    }


    public static int getTime_out() {
        return time_out;
    }

    public static void setTime_out(int time_out) {
        PKSDK.time_out = time_out;
    }

    /**
     * Defaults to 15 until setTime_out changes it, and the value is shared by all callers.
     */
    private static int time_out = 15;

    /**
     * Turns debug mode on rather than reporting it, and nothing here turns it off again.
     */
    public static void isDebug() {
        DebugSwitch.setDebug(true);
    }

    /**
     * Synchronized, so two concurrent calls cannot interleave their writes to the shared
     * ServerConfig fields. The callback passed on is null, so the caller gets no init result here;
     * initSignKey takes a callback.
     */
    public static synchronized void init(Application paramContext, String codigoChave, boolean isRelease) {
        PKSDK.context = paramContext;
        // When true, EsscSDK gets an empty server address and releaseUrl becomes the server
        // address; when false, the test address and testUrl are used.
        if (isRelease) {
            EsscSDK.init(paramContext, "");
            ServerConfig.serverUrl = ServerConfig.releaseUrl;
        } else {
            EsscSDK.init(paramContext, "https://test-ssc.mohrss.gov.cn");
            ServerConfig.serverUrl = ServerConfig.testUrl;
        }
        // Set before PKSDKClient.initSdk runs, so the serial is already in ServerConfig when
        // client initialisation starts.
        ServerConfig.deviceId = DeviceUtil.getDeviceSerial(paramContext);
        PKSDKClient.initSdk(paramContext, codigoChave, null);
    }


    /**
     * 初始化sdk
     */
    public static void initSignKey(Context paramContext, String codigoChave, SDKInitCallBack paramCallBack) {
        // Unlike init, this does not set context, so calling it alone leaves isInitSuccess
        // returning false.
        PKSDKClient.initSdkCompat(paramContext, codigoChave, paramCallBack);
    }

    /**
     * 判断是否调用了初始化（静默签发）
     */
    public static boolean isInitSuccess() {
        // context is only assigned in init, so null here means init has not been called.
        if (context == null) {
            return false;
        }
        // Success rests only on a non-empty PKInitKey in the private PKSDKDATA preferences; a
        // missing or empty value counts as not initialised.
        String key = context.getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE).getString("PKInitKey", "");
        return !TextUtils.isEmpty(key);
    }


    /**
     * 密码核验
     */
    public void passwordVerification(Context paramContext, String appid, String userId, String userName, String IDNo, String phone, String email, String remark, DataCallBack paramDataCallBack) {
        // The check methods differ only in the type string given to verifyCard, here "pass", and
        // each fixes the fourth argument to an empty string.
        PKSDKClient.verifyCard(paramContext, appid, userId, "", "pass", userName, IDNo, phone, remark, paramDataCallBack);
    }

    /**
     * 短信核验
     */
    public void smsVerification(Context paramContext, String appid, String userId, String userName, String IDNo, String phone, String email, String remark, DataCallBack paramDataCallBack) {
        PKSDKClient.verifyCard(paramContext, appid, userId, "", "sms", userName, IDNo, phone, remark, paramDataCallBack);
    }

    /**
     * 扫码核验
     */
    public void getQrCode(Context paramContext, String appid, String userId, String userName, String IDNo, String phone, String email, DataCallBack paramDataCallBack) {
        // Takes no remark parameter and sends an empty remark instead.
        PKSDKClient.verifyCard(paramContext, appid, userId, "", "qrCode", userName, IDNo, phone, "", paramDataCallBack);
    }

    /**
     * 人脸核验
     */
    public void faceVerification(Context paramContext, String appid, String userId, String userName, String IDNo, String phone, String email, String remark, DataCallBack paramDataCallBack) {
        PKSDKClient.verifyCard(paramContext, appid, userId, "", "face", userName, IDNo, phone, remark, paramDataCallBack);
    }


    /**
     * sdk核验(扫码，密码，人脸，密码)
     */
    public void verification(Context paramContext, String appid, String userId, String userName, String IDNo, String phone, String email, String remark, String type, DataCallBack paramDataCallBack) {
        // type goes to verifyCard unchecked, so values fixed by the methods above, such as "face",
        // can be chosen at run time.
        PKSDKClient.verifyCard(paramContext, appid, userId, "", type, userName, IDNo, phone, remark, paramDataCallBack);
    }

    /**
     * 一站式申领
     */
    public void signAndIssue(Context paramContext, String appid, String userId, DataCallBack paramDataCallBack) {
        // This overload takes only the app and user ids and opens the SDK page; the longer
        // overload below issues directly with the supplied identity data.
        PKSDKClient.openSdkPage(paramContext, appid, userId, paramDataCallBack);
    }

    /**
     * 静默签发
     */
    public void signAndIssue(Context paramContext, String appid, String userId, String userName, String IDNo, String phone, String email, DataCallBack paramDataCallBack) {
        PKSDKClient.issueCard(paramContext, appid, userId, userName, IDNo, phone, email, paramDataCallBack);
    }


    /**
     * Takes no type and goes to startValidation rather than verifyCard.
     */
    public void verification(Context paramContext, String appid, String userId, DataCallBack paramDataCallBack) {
        PKSDKClient.startValidation(paramContext, appid, userId, paramDataCallBack);
    }

    public void closePKSDK() {
        EsscSDK.getInstance().closeSDK();
    }


    /**
     * Each colour is applied only when it is non-empty, so passing null or "" leaves the EsscSDK
     * setting and the stored copy unchanged. isBold is used only together with titleColor.
     */
    public static void setTitleAttr(String titleColor, boolean isBold, String textColor, String backIconColor) {
        if (!TextUtils.isEmpty(titleColor)) {
            EsscSDK.getInstance().setTitleColor(titleColor, isBold);
            PKSDK.getInstance().setmTitleColor(titleColor);
        }
        if (!TextUtils.isEmpty(textColor)) {
            EsscSDK.getInstance().setTextColor(textColor);
            PKSDK.getInstance().setmTextColor(textColor);
        }
        if (!TextUtils.isEmpty(backIconColor)) {
            EsscSDK.getInstance().setBackIconColor(backIconColor);
            PKSDK.getInstance().setmBackIconColor(backIconColor);
        }
    }

    public String getmTitleColor() {
        return mTitleColor;
    }

    /**
     * This is an instance setter, but it writes a static field, so the value is shared by
     * everything that reads it.
     */
    public void setmTitleColor(String mTitleColor) {
        PKSDK.mTitleColor = mTitleColor;
    }

    public String getmTextColor() {
        return mTextColor;
    }

    public void setmTextColor(String mTextColor) {
        PKSDK.mTextColor = mTextColor;
    }

    public String getmBackIconColor() {
        return mBackIconColor;
    }

    public void setmBackIconColor(String mBackIconColor) {
        PKSDK.mBackIconColor = mBackIconColor;
    }
}
