/*
 * Runs a one-second counter on a Handler, fetches and stores SDK configuration, and chooses which
 * screen opens when the SDK is entered. preEntrySdk checks the caller's credentials: if any is
 * empty it opens AActivity at once; otherwise it sends a token login whose callback stores the
 * user and calls entrySdk, or ends the payment through unLogin. Each network callback removes
 * itself from CallBackManager once its own action finishes. The timer fields are static, so all
 * callers share one counter.
 */
package com.ralvafen.paysdk.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralvafen.paysdk.bean.ConfigEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.openapi.PayReq;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.request.OnResultCallBack;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.ui.AActivity;
import com.ralvafen.paysdk.ui.CActivity;
import com.ralvafen.paysdk.ui.IActivity;

public class PayConfig {
    public static final int VERSON_CODE = 1;
    public static final String VERSON_NAME = "1.0";

    /**
     * Counts seconds since the last startTimer, one per run of the runnable; startTimer and
     * stopTimer both reset it to zero.
     */
    public static long ENTRY_TIME = 0;
    static Handler handler = new Handler();
    static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ENTRY_TIME++;
            // Reposting itself one second later keeps the count going until removeCallbacks stops
            // the chain.
            handler.postDelayed(this, 1000);
        }
    };

    public static void startTimer() {
        // stopTimer nulls both fields, so they are rebuilt here before a restart.
        if (handler == null) {
            handler = new Handler();
        }

        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    ENTRY_TIME++;
                    handler.postDelayed(this, 1000);
                }
            };
        }
        // Removing any pending post first stops a repeated startTimer from running two chains that
        // would each add one per second.
        handler.removeCallbacks(runnable);
        ENTRY_TIME = 0;
        handler.post(runnable);
    }

    public static void stopTimer() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        handler = null;
        runnable = null;
        ENTRY_TIME = 0;
    }

    /**
     * 获取配置信息
     *
     * @param payReq
     */
    public static void getConfig(String batchid, final PayReq payReq) {
        // The request object is picked by the app id, shsy and system id carried in the PayReq.
        AbsPayApiRequest payApiRequest = RequestFactory.getRequest(payReq.appId, payReq.shsy, payReq.systemId);
        payApiRequest.addListener(new OnResultCallBack() {
            @Override
            public void onStartCallBack(String action, String... args) {

            }

            @Override
            public void onFinishCallBack(String action, String result, Object obj,
                                         String... args) {
                // Only the configinfo result is handled; the listener then unregisters itself so
                // later results do not reach it.
                if ("configinfo".equals(action)) {
                    CallBackManager.getInstance().removeListener(this);
                    if (obj != null && obj instanceof ConfigEntity) {
                        ConfigEntity entity = (ConfigEntity) obj;
                        EbaoInfoUtils.getSdkInfo().setCardCount(entity.getBankcnt());
                        // The card count is already stored before this point, so a Gson failure
                        // only loses the saved JSON and is just printed.
                        try {
                            String info = new Gson().toJson(entity);
                            EbaoInfoUtils.getSdkInfo().saveConfig(info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onResumeCallBack() {

            }
        });
        payApiRequest.getConfig(batchid);
    }

    public static void preEntrySdk(final Context context, final PayReq req) {
        // Any empty user id, code or token marks the request unvalidated and opens AActivity
        // without a network call.
        if (TextUtils.isEmpty(req.userId)
                || TextUtils.isEmpty(req.userCode)
                || TextUtils.isEmpty(req.userToken)) {
            req.isVal = false;
            IntentHelper.startActivity(context, AActivity.class, req);
        } else {
            req.isVal = true;
            AbsPayApiRequest payApiRequest = RequestFactory.getRequest(req.appId, req.shsy, req.systemId);
            payApiRequest.addListener(new OnResultCallBack() {
                @Override
                public void onStartCallBack(String action, String... args) {

                }

                @Override
                public void onFinishCallBack(String action, String result, Object obj,
                                             String... args) {
                    if ("loginForToken".equals(action)) {
                        CallBackManager.getInstance().removeListener(this);
                        //Token校验成功
                        if ("0".equals(result)) {
                            LoginEntity loginEntity = (LoginEntity) obj;
                            EbaoInfoUtils.getSdkInfo().setUserInfo(loginEntity);

                            entrySdk(context, req);
                        } else {
                            unLogin();
                        }
                    }
                }

                @Override
                public void onResumeCallBack() {

                }
            });
            payApiRequest.tokenLogin(req.userId, req.userCode, req.userToken);
        }
    }

    private static void entrySdk(Context context, PayReq req) {
        LoginEntity loginEntity = EbaoInfoUtils.getSdkInfo().getUserInfo();
        // With no stored user or an empty user id the flow goes to AActivity; otherwise an
        // allow-payment value of "0" picks IActivity and any other value, null included, picks
        // CActivity.
        if (loginEntity == null || TextUtils.isEmpty(loginEntity.getUserId())) {
            IntentHelper.startActivity(context, AActivity.class, req);
        } else {
            if ("0".equals(loginEntity.getAllowPament())) {
                IntentHelper.startActivity(context, IActivity.class, req);
            } else {
                IntentHelper.startActivity(context, CActivity.class, req);
            }
        }
    }

    public static void unLogin() {
        // Ends the current order, taken from RequestConfig.payOrderId, with code "9000" and a
        // login-expired message.
        EBaoPayApi.getApi().finishPay("9000", "登录失效", RequestConfig.payOrderId);
    }
}
