/*
 * Decides whether a feature the user tapped may open, and where to send the user if not. setParams
 * stores the feature mark, tip text and target screen on the shared instance. checkAndProceed then
 * runs an ordered chain of checks on the logged-in user and the mark, and ends by opening the
 * target, a login or certification screen, a dialog or a toast. For hospital and pharmacy,
 * judgeFunctionUsable, queryRealInfo and compareRealInfo ask the server, store the answer in
 * UserSession and call checkAndProceed again, so the chain re-runs after each network step.
 */
package com.valrevan.ebao.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.FunctionIsCanUse;
import com.valrevan.app.vo.security.RealInfoBySerialId;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.ebao.base.ResponseErrorHandler;
import com.valrevan.ebao.home.IndexFragment;
import com.valrevan.ebao.home.action.MyShowItemClickListener;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.account.RemoveIdentityCardActivity;
import com.valrevan.ebao.ui.certification.BindingIdCardActivity;
import com.valrevan.ebao.ui.certification.CertificationActivity;
import com.valrevan.ebao.ui.query.EditNameAndIDActivity;
import com.valrevan.ebao.ui.util.AccountStore;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.R;
import com.valrevan.pharmacy.data.PharCacheInfoManager;
import com.valrevan.pharmacy.data.PharmacyMobclickAgent;
import com.valrevan.pharmacy.data.user.PharmcyUserInfo;
import com.jl.logger.Logger2;
import com.jl.util.UiHelper;
import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.SingleCallbackManager;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;
import com.jl.model.RequestParams2;
import cn.talrolor.module.security.impl.RemoteSecurityApi;

import java.util.Map;

public class FunctionAccessChecker implements AuthCallback {

    /**
     * Values compared against mark in checkAndProceed to pick the branch for the tapped feature.
     */
    public static final String PHARMACY = "pharmacy";
    public static final String HOSPITAL = "hospital";
    public static final String ONLINE_CHAT = "onlineChat";
    public static final String PAY_SI = "paySi";
    /**
     * Serves both as the user flag value that triggers the receive dialog and as a mark meaning
     * "open the target screen with no further checks".
     */
    public static final String FLAG_ZERO = "0";
    public static final String TAG_CERTIFICATE_MAILING = "tag_certificate_mailing";
    public static final String HEALTH_CHECK = "healthCheck";
    private static FunctionAccessChecker instance;

    /**
     * Cast to BaseActivity for progress dialogs, so callers must pass an activity of that type; it
     * is replaced by each getInstance call.
     */
    private Context context;
    /**
     * Feature identifier set by setParams and forwarded as the MARK extra, so that login or
     * certification screens can tell which feature sent the user.
     */
    private String mark;
    private String showTip;
    /**
     * Screen opened once every check for the current mark passes.
     */
    private Class<?> targetActivity;


    private FunctionAccessChecker() {
        // Makes AuthStatusManager.notifyCallback and setStateAndNotify re-run checkAndProceed on
        // this singleton.
        AuthStatusManager.getInstance().setCallback(this);
    }

    public static FunctionAccessChecker getInstance(Context context) {
        if (instance == null) {
            instance = new FunctionAccessChecker();
        }
        // Keeps the most recent caller's context, so later dialogs and startActivity calls run
        // from the screen that asked last.
        if (instance.context != context) {
            instance.context = context;
        }
        return instance;
    }

    public Class<?> getTargetActivity() {
        return targetActivity;
    }

    /**
     * Must be called before checkAndProceed; the values stay until the next call and are reused by
     * every asynchronous re-entry.
     */
    public void setParams(String mark, String showTip, Class<?> targetActivity) {
        this.mark = mark;
        this.showTip = showTip;
        this.targetActivity = targetActivity;
    }

    /**
     * Runs the checks in order and stops at the first one that matches, so earlier branches win.
     * For example, a user whose flag is "0" gets the receive dialog even when mark is "0".
     */
    public void checkAndProceed() {
        ((BaseActivity) context).dismissProgressDialog();
        // Read fresh on every pass, because async callbacks and other screens may have changed or
        // cleared the session in between.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();

        // IS_AUTHO, SHOW_TIP and MARK go with the user so the login screen knows which feature to
        // resume.
        if (userInfo == null) { // 如果用户未登录,跳转登录界面
            Intent intent = new Intent();
            intent.putExtra(IntentExtraKeys.IS_AUTHO, true);
            intent.putExtra(IntentExtraKeys.SHOW_TIP, showTip);
            intent.putExtra(IntentExtraKeys.MARK, mark);
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        } else if (userInfo.getFlag() == null) {
            // A logged-in user with no flag is treated like a logged-out one.
            Intent intent = new Intent();
            intent.putExtra(IntentExtraKeys.IS_AUTHO, true);
            intent.putExtra(IntentExtraKeys.SHOW_TIP, showTip);
            intent.putExtra(IntentExtraKeys.MARK, mark);
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        } else if (userInfo.getFlag().equals(FLAG_ZERO)) {
            // Cancelling this dialog does nothing; only confirming opens EditNameAndIDActivity.
            DialogUtils2.showReceiveDialog(context, new DialogUtils2.ReceiveListener() {
                @Override
                public void onPositive() {
                    context.startActivity(new Intent(context, EditNameAndIDActivity.class));
                }

                @Override
                public void onNegative() {

                }
            });
        } else if (mark.equals(FLAG_ZERO)) {
            // Mark "0" skips the real-name, identity and type checks below and opens the target at
            // once.
            Intent intent = new Intent();
            intent.setClass(context, targetActivity);
            context.startActivity(intent);
        } else if (mark.equals(HEALTH_CHECK)) { // 健康体检: its page is built from the user now logged in
            new MyShowItemClickListener(context).actionWEBTJYY();
        } else if (mark.equals(ONLINE_CHAT)) {
            // Needs no target screen; the chat window is opened directly.
            startOnlineChat();
        } else if (mark.equals(PHARMACY) || mark.equals(HOSPITAL)) {
            ((BaseActivity) context).showProgressDialog();
            // Tri-state result of judgeFunctionUsable. Null means not asked yet, false means the
            // feature is off, and true means it is on.
            Boolean status = UserSession.getInstance().getPendingFlag();

            // Sends the request and returns; the response sets this flag and calls checkAndProceed
            // again.
            if (status == null) {
                judgeFunctionUsable();
            } else if (!status.booleanValue()) {
                ((BaseActivity) context).dismissProgressDialog();
                // Reset to null so the next tap asks the server again instead of reusing the "off"
                // answer.
                UserSession.getInstance().setPendingFlag((Boolean) null);
                UiHelper.showCenteredToast(context, "");
            } else {
                // Cleared before moving on. Any later re-entry from queryRealInfo or
                // compareRealInfo therefore finds null and asks judgeFunctionUsable again before
                // reaching this branch.
                UserSession.getInstance().setPendingFlag((Boolean) null);
                if (userInfo.getRealNameStatus().equals("1")) {
                    // True only when cached real-name details exist; otherwise checkRealInfo
                    // starts a query or re-routes, and this pass stops here.
                    if (checkRealInfo(UserSession.getInstance().getRealInfoBySerialId())) {
                        // With no ID number on the account, the identity comparison is skipped and
                        // the target opens directly.
                        if (TextUtils.isEmpty(userInfo.getId_no())) {
                            ((BaseActivity) context).dismissProgressDialog();
                            context.startActivity(new Intent(context, targetActivity));
                        } else {
                            // Runs the identity comparison, or acts on its stored result.
                            handleIdentityStatus(userInfo);
                        }
                    }
                } else {
                    ((BaseActivity) context).dismissProgressDialog();
                    // Confirming sends the user to certification with the same extras used for
                    // login, so the feature can be resumed afterwards.
                    DialogUtils2.showRealInfoAuthDialog(context, new DialogUtils2.ReceiveListener() {
                        @Override
                        public void onPositive() {

                            Intent intent = new Intent(context, CertificationActivity.class);
                            intent.putExtra(IntentExtraKeys.IS_AUTHO, true);
                            intent.putExtra(IntentExtraKeys.SHOW_TIP, showTip);
                            intent.putExtra(IntentExtraKeys.MARK, mark);
                            context.startActivity(intent);

                        }

                        @Override
                        public void onNegative() {


                        }
                    });
                }
            }
        } else if (mark.equals(TAG_CERTIFICATE_MAILING)) {
            // Certificate mailing only needs real-name status "1"; it then tells the home
            // fragment's onR listener to refresh, instead of opening targetActivity.
            boolean isRealName = userInfo.getRealNameStatus().equals("1") ? true : false;
            if (!isRealName) {
                ((BaseActivity) context).dismissProgressDialog();
                DialogUtils2.showRealInfoAuthDialog(context, new DialogUtils2.ReceiveListener() {
                    @Override
                    public void onPositive() {

                        Intent intent = new Intent(context, CertificationActivity.class);
                        intent.putExtra(IntentExtraKeys.IS_AUTHO, true);
                        intent.putExtra(IntentExtraKeys.SHOW_TIP, showTip);
                        intent.putExtra(IntentExtraKeys.MARK, mark);
                        context.startActivity(intent);

                    }

                    @Override
                    public void onNegative() {
                    }
                });
            } else {
                IndexFragment.onR.onDataChanged();
            }
        } else if (userInfo.getPersonal_type().equals("2") && mark.equals(PAY_SI)) {
            // Personal type "2" may not use PAY_SI or mark "2"; each gets its own toast, and
            // nothing opens.
            UiHelper.showToast(context, "只有灵活就业人员可以在线缴费！");
        } else if (userInfo.getPersonal_type().equals("2") && mark.equals("2")) {
            UiHelper.showToast(context, "该功能仅对城镇职工开放!");
        } else if (TextUtils.isEmpty(userInfo.getId_no())) {
            Intent intent = new Intent();
            // Both outcomes here skip handleIdentityStatus, because without an ID number there is
            // nothing to compare.
            boolean isRealName = userInfo.getRealNameStatus().equals("1") ? true : false;
            if (!isRealName) {
                ((BaseActivity) context).dismissProgressDialog();
                DialogUtils2.showRealInfoAuthDialog(context, new DialogUtils2.ReceiveListener() {
                    @Override
                    public void onPositive() {

                        intent.setClass(context, CertificationActivity.class);
                        intent.putExtra(IntentExtraKeys.IS_AUTHO, true);
                        intent.putExtra(IntentExtraKeys.SHOW_TIP, showTip);
                        intent.putExtra(IntentExtraKeys.MARK, mark);
                        context.startActivity(intent);

                    }

                    @Override
                    public void onNegative() {
                    }
                });

            } else {
                context.startActivity(new Intent(context, targetActivity));
            }
        } else if (FLAG_ZERO.equals(userInfo.getFlag())) {
            ((BaseActivity) context).dismissProgressDialog();
            DialogUtils2.showRealInfoAuthDialog(context, new DialogUtils2.ReceiveListener() {
                @Override
                public void onPositive() {

                    Intent intent = new Intent(context, CertificationActivity.class);
                    intent.putExtra(IntentExtraKeys.IS_AUTHO, true);
                    intent.putExtra(IntentExtraKeys.SHOW_TIP, showTip);
                    intent.putExtra(IntentExtraKeys.MARK, mark);
                    context.startActivity(intent);

                }

                @Override
                public void onNegative() {
                }
            });

        } else {
            // Every remaining case goes through the identity-comparison status before the target
            // opens.
            handleIdentityStatus(userInfo);
        }

    }

    private void checkPrivilege(UserInfo userInfo) {
        if (!userInfo.getPriv_type().equals("1")) {
            if (userInfo.getPriv_type().equals("2")) {
                if (mark.equals("2")) {
                    DialogUtils2.showPayJudgeDialog(context.getResources().getString(R.string.bind_2), context,
                            null, Gravity.CENTER);
                }
            } else if (userInfo.getPriv_type().equals("3")) {
                if (mark.equals("3")) {
                    DialogUtils2.showPayJudgeDialog(context.getResources().getString(R.string.bind_3), context,
                            null, Gravity.CENTER);
                }
            } else {// 不在定义的几个类型
                DialogUtils2.showPayJudgeDialog(context.getResources().getString(R.string.bind_error), context,
                        null, Gravity.CENTER);

            }
        }
    }

    /**
     * Acts on the identity comparison status kept in UserSession's retry count. A count of 0 means
     * not compared yet, 1 means the details did not match, and any other value (compareRealInfo
     * stores 2) lets the user continue.
     */
    private void handleIdentityStatus(UserInfo userInfo) {

        int identityStatus = UserSession.getInstance().getRetryCount();

        if (identityStatus == 0) { // 还没认证信息比对结果
            // Starts the comparison; its response sets the count to 1 or 2 and re-enters
            // checkAndProceed, which lands back here.
            compareRealInfo();
        } else if (identityStatus == 1) { // 实名信息比对不一致
            ((BaseActivity) context).dismissProgressDialog();
            // The only way forward from a mismatch is the confirm button, which logs the user out.
            DialogUtils2.showPayJudgeDialogWithButton(
                    "身份信息不匹配",
                    "您的实名信息有误，请注销后重新注册并申领电子社保卡进行实名认证，为此带来的不便请您谅解",
                    "",
                    context,
                    new DialogUtils2.OkListener() {
                        @Override
                        public void onConfirm() {
                            SecurityFacade sf = SecurityFacade.getInstance();
                            // SecurityFacade is shared, so the listener ignores every API but
                            // "LoginOut" and removes itself on the first logout result so it fires
                            // only once.
                            sf.addListener(new CallbackListener() {
                                @Override
                                public void onStartCallBack(String... params) {
                                }

                                @Override
                                public void onResumeCallBack() {
                                }

                                @Override
                                public void onFinishCallBack(String apiName, int statusCode,
                                                             BaseEntity response, String... params) {
                                    if (!apiName.equals("LoginOut")) return;
                                    sf.removeListener(this);
                                    ResponseErrorHandler.handleResponse(context, apiName, statusCode, response, params);
                                    // On a successful logout, the current user's userCode is
                                    // recorded as dismissed, then the session and stored backups
                                    // are cleared.
                                    if (statusCode == 0) {
                                        UserInfo userInfo = UserSession.getInstance().getUserInfo();
                                        if (userInfo == null) {
                                            ToastUtil.show(context, "", true);
                                        } else {
                                            String phoneNumber = userInfo.getUserCode();
                                            AccountStore.setDismissUser(context, phoneNumber);
                                            ToastUtil.show(context, "", true);
                                            UserSession.getInstance().clearSession();
                                            AccountStore.setBackups(context, "");
                                        }
                                    }
                                }
                            });
                            // Called after the listener is added, so the logout result cannot
                            // arrive before something is listening for it.
                            sf.logout();
                        }
                    }, 3);
        } else {
            ((BaseActivity) context).dismissProgressDialog();
            // Priv type "2" users still reach the target, but only after confirming the notice
            // about paying their own costs.
            if (userInfo.getPriv_type().equals("2")) { // 只绑定了养老保险时先提示不能医保支付
                DialogUtils2.showPayJudgeDialog(
                        "您的社保卡只绑定了养老保险，未绑定医保参保身份，不能进行医保支付，只能个人自费\n\n注：城乡居民医保用户目前无法使用本系统绑定医疗保险，功能正在建设中，敬请期待",
                        context,
                        new DialogUtils2.OkListener() {
                            @Override
                            public void onConfirm() {
                                context.startActivity(new Intent(context, targetActivity));
                            }
                        }, 3);
            } else {
                context.startActivity(new Intent(context, targetActivity));
            }
        }
    }

    @Override
    public void refresh() {
        checkAndProceed();
    }

    /**
     * 确保用户采集的实名信息内容没有空值
     *
     * @return false表示信息有误,用户不能进入有关功能页面
     */
    private boolean checkRealInfo(RealInfoBySerialId realInfo) {
        // Returns true only for a real-name user with cached details; it also hands those details
        // to the hospital or pharmacy module. Every other path either re-runs checkAndProceed or
        // starts queryRealInfo, and returns false so the caller stops.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo == null) {
            // With no user or no real name, re-running the chain sends the user to login or
            // certification.
            checkAndProceed();
        } else if (!userInfo.getRealNameStatus().equals("1")) { //未实名
            checkAndProceed();
        } else {
            // The query's callback stores the details and re-enters checkAndProceed, which calls
            // this method again with a non-null value.
            if (realInfo == null)
                queryRealInfo();
            else {
                // The callbacks and user details are set up each time the checks pass, before the
                // target opens, so the module always sees the current user.
                if (mark.equals(HOSPITAL)) {

                    // Forwards the hospital module's statistics events to the analytics library
                    // and maps its exception codes to screens. "9000" and "403" go to login with
                    // the usual extras, "9002" to ID card binding, and "9003" to identity removal;
                    // any other code is ignored.
                    PalmHospApplication.getInstance(context).setPalmHospCallBack(new PalmHospApplication.PalmHospitalCallBack() {
                        @Override
                        public void onPalmHospStatisticsEventCallBack(Context context, String eventId, String eventDate) {
                            com.umeng.analytics.MobclickAgent.onEvent(context, eventId);
                        }

                        @Override
                        public void onPalmHospExceptionCallBack(String type, String msg) {
                            Intent intent = null;
                            switch (msg) {
                                case "9000":
                                    intent = new Intent();
                                    intent.putExtra(IntentExtraKeys.IS_AUTHO, true);
                                    intent.putExtra(IntentExtraKeys.SHOW_TIP, showTip);
                                    intent.putExtra(IntentExtraKeys.MARK, mark);
                                    intent.setClass(context, LoginActivity.class);
                                    context.startActivity(intent);
                                    break;
                                case "9002":
                                    intent = new Intent();
                                    intent.putExtra(IntentExtraKeys.IS_AUTHO, true);
                                    intent.putExtra(IntentExtraKeys.SHOW_TIP, showTip);
                                    intent.setClass(context, BindingIdCardActivity.class);
                                    context.startActivity(intent);
                                    break;
                                case "403":
                                    intent = new Intent();
                                    intent.putExtra(IntentExtraKeys.IS_AUTHO, true);
                                    intent.putExtra(IntentExtraKeys.SHOW_TIP, showTip);
                                    intent.putExtra(IntentExtraKeys.MARK, mark);
                                    intent.setClass(context, LoginActivity.class);
                                    context.startActivity(intent);

                                    break;
                                case "9003":
                                    context.startActivity(new Intent(context, RemoveIdentityCardActivity.class));
                                    break;
                            }
                        }
                    });
                    // Combines the ID number and name from the real-name record with the card,
                    // serial, token, type and si fields from the session user.
                    HospUserInfo hosp = new HospUserInfo();
                    hosp.setpRealIdNo(realInfo.getUserIdCardNo());
                    hosp.setpName(realInfo.getRealName());
                    hosp.setpCardId(userInfo.getSi_card_no());
                    hosp.setPersonId(userInfo.getSericalNum());
                    hosp.setUserCode(userInfo.getUserCode()); //手机号
                    hosp.setpToken(userInfo.getUserToken());
                    hosp.setPersonType(userInfo.getPersonal_type());
                    hosp.setpSiId(userInfo.getSi_id());
                    HospCacheInfoManager.setHospUserInfo(context, hosp);
                } else if (mark.equals(PHARMACY)) {
                    // Both overloads pass pharmacy events straight to the analytics library, with
                    // or without the extra map.
                    PharmacyMobclickAgent.setClickAgent(new PharmacyMobclickAgent.ClickAgent() {
                        @Override
                        public void onEvent(Context context, String id) {
                            com.umeng.analytics.MobclickAgent.onEvent(context, id);
                        }

                        @Override
                        public void onEvent(Context cxt, String id,
                                            Map<String, String> map) {
                            com.umeng.analytics.MobclickAgent.onEvent(cxt, id, map);
                        }
                    });
                    // The pharmacy user gets a smaller set than the hospital one: serial number,
                    // ID number, name, card number and userCode.
                    PharmcyUserInfo pharUser = new PharmcyUserInfo();
                    pharUser.setUserId(userInfo.getSericalNum());
                    pharUser.setIdCard(realInfo.getUserIdCardNo());
                    pharUser.setName(realInfo.getRealName());
                    pharUser.setSiCardNo(userInfo.getSi_card_no());
                    pharUser.setPhoneNum(userInfo.getUserCode());
                    PharCacheInfoManager.setPharmcyUserInfo(context, pharUser);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * 查询实名信息
     */
    private void queryRealInfo() {
        // Needs a logged-in user with a non-empty serial number; otherwise no request is sent and
        // nothing else happens.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getSericalNum())) {
            SingleCallbackManager scm = new SingleCallbackManager();
            scm.addCallback(new CallbackListener() {
                @Override
                public void onStartCallBack(String... params) {
                }

                @Override
                public void onResumeCallBack() {
                }

                @Override
                public void onFinishCallBack(String apiName, int statusCode,
                                             BaseEntity response, String... params) {
                    // Runs for every API result this manager delivers, before the name filter
                    // below.
                    ResponseErrorHandler.handleResponse(context, apiName, statusCode, response, params);
                    if (apiName.equals("getRealInfoBySerialId")) {
                        if (statusCode == 0) {
                            // Stored even when null, so compareRealInfo and checkRealInfo see
                            // whatever the server returned.
                            RealInfoBySerialId realInfo = (RealInfoBySerialId) response;
                            UserSession.getInstance().setRealInfoBySerialId(realInfo);
                            // A non-null record re-runs the chain, which now passes checkRealInfo;
                            // a null one only closes the progress dialog.
                            if (realInfo != null)
                                checkAndProceed();
                            else
                                ((BaseActivity) context).dismissProgressDialog();
                        } else {
                            ((BaseActivity) context).dismissProgressDialog();
                            // A failed lookup is shown as an identity mismatch and offers the same
                            // logout flow as handleIdentityStatus.
                            DialogUtils2.showPayJudgeDialogWithButton(
                                    "身份信息不匹配",
                                    "您的实名信息有误，请注销后重新注册并申领电子社保卡进行实名认证，为此带来的不便请您谅解",
                                    "",
                                    context,
                                    new DialogUtils2.OkListener() {
                                        @Override
                                        public void onConfirm() {
                                            SecurityFacade sf = SecurityFacade.getInstance();
                                            sf.addListener(new CallbackListener() {
                                                @Override
                                                public void onStartCallBack(String... params) {
                                                }

                                                @Override
                                                public void onResumeCallBack() {
                                                }

                                                @Override
                                                public void onFinishCallBack(String apiName, int statusCode,
                                                                             BaseEntity response, String... params) {
                                                    if (!apiName.equals("LoginOut")) return;
                                                    sf.removeListener(this);
                                                    ResponseErrorHandler.handleResponse(context, apiName, statusCode, response, params);
                                                    if (statusCode == 0) {
                                                        UserInfo userInfo = UserSession.getInstance().getUserInfo();
                                                        if (userInfo == null) {
                                                            ToastUtil.show(context, "", true);
                                                        } else {
                                                            String phoneNumber = userInfo.getUserCode();
                                                            AccountStore.setDismissUser(context, phoneNumber);
                                                            ToastUtil.show(context, "", true);
                                                            UserSession.getInstance().clearSession();
                                                            AccountStore.setBackups(context, "");
                                                        }
                                                    }
                                                }
                                            });
                                            sf.logout();
                                        }
                                    }, 3);
                        }
                    }

                }
            });
            // Attached before the call, so the response reaches the callback above.
            RemoteSecurityApi api = new RemoteSecurityApi();
            api.attach(scm);
            api.getRealInfoBySerialId(new RequestParams2("sericalNum", userInfo.getSericalNum()));
        }
    }

    /**
     * 比对实名信息
     */
    private void compareRealInfo() {
        // Sends the cached real name and ID number for comparison with the bound account. If none
        // are cached yet, it fetches them first, and that fetch re-enters the chain.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        RealInfoBySerialId realInfo = UserSession.getInstance().getRealInfoBySerialId();

        if (userInfo != null) {
            if (realInfo == null)
                queryRealInfo();
            else {
                SingleCallbackManager scm = new SingleCallbackManager();
                scm.addCallback(new CallbackListener() {
                    @Override
                    public void onStartCallBack(String... params) {
                    }

                    @Override
                    public void onResumeCallBack() {
                    }

                    @Override
                    public void onFinishCallBack(String apiName, int statusCode,
                                                 BaseEntity response, String... params) {
                        ResponseErrorHandler.handleResponse(context, apiName, statusCode, response, params);
                        if (apiName.equals("compareRealInfoWithBindInfo")) {
                            if (statusCode == 0) {
                                // Status 0 records a match (2) and 66666 records a mismatch (1);
                                // handleIdentityStatus reads these values on the next pass.
                                UserSession.getInstance().setRetryCount(2);
                                checkAndProceed();
                            } else if (statusCode == 66666) {
                                UserSession.getInstance().setRetryCount(1);
                                checkAndProceed();
                            } else {
                                ((BaseActivity) context).dismissProgressDialog();
                            }
                        }
                    }
                });
                RemoteSecurityApi api = new RemoteSecurityApi();
                api.attach(scm);
                // Any other status only closes the dialog and leaves the count at 0, so the next
                // attempt compares again.
                api.compareRealInfoWithBindInfo(SecurityParams.buildUsernameIdRequest(realInfo.getRealName(),
                        realInfo.getUserIdCardNo()));
            }
        }
    }

    /**
     * Asks whether the hospital (conf type "1") or pharmacy (conf type "2") feature is switched
     * on. For any other mark the callback is built but no request is sent.
     */
    private void judgeFunctionUsable() {
        SingleCallbackManager scm = new SingleCallbackManager();
        scm.addCallback(new CallbackListener() {
            @Override
            public void onStartCallBack(String... params) {
            }

            @Override
            public void onResumeCallBack() {
            }

            @Override
            public void onFinishCallBack(String apiName, int statusCode,
                                         BaseEntity response, String... params) {
                ResponseErrorHandler.handleResponse(context, apiName, statusCode, response, params);
                if (apiName.equals("judgeFunctionIsCanUse")) {
                    if (statusCode == 0) {
                        FunctionIsCanUse functionIsCanUse = (FunctionIsCanUse) response;

                        // A missing isStart value shows a toast and leaves the pending flag null,
                        // so the user is asked again next time.
                        if (functionIsCanUse.isStart() == null) {
                            ((BaseActivity) context).dismissProgressDialog();
                            UiHelper.showToast(context, "");
                        } else {
                            // Saved before re-entering, so checkAndProceed takes the true or false
                            // branch instead of calling this method again.
                            UserSession.getInstance().setPendingFlag(functionIsCanUse.isStart());
                            checkAndProceed();
                        }
                    } else {
                        ((BaseActivity) context).dismissProgressDialog();
                    }
                }
            }
        });
        RemoteSecurityApi api = new RemoteSecurityApi();
        api.attach(scm);
        if (mark.equals(HOSPITAL)) {
            api.judgeFunctionIsCanUse(SecurityParams.buildConfTypeRequest("1"));
        } else if (mark.equals(PHARMACY)) {
            api.judgeFunctionIsCanUse(SecurityParams.buildConfTypeRequest("2"));
        }
    }

    /**
     * Logs the current user into chat, or logs the chat SDK out when no one is logged in, then
     * opens the chat window either way.
     */
    private void startOnlineChat() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            String userCode = userInfo.getSericalNum();
            String nickName = "";

            // The display name is the real name or the nickname, followed by a space and the
            // userCode. For example, nickname "abc" and userCode "u1" give "abc u1". The real name
            // is used only when the real-name status is the empty string.
            if ("".equals(userInfo.getRealNameStatus()))
                nickName = userInfo.getReal_name() + " " + userInfo.getUserCode();
            else
                nickName = userInfo.getNickname() + " " + userInfo.getUserCode();
            int loginresult = chat.login.ChatLogin
                    .getInstance(context.getApplicationContext(),
                            "")
                    .login(userCode, nickName, 0);

            // A login result of 0 logs an empty message; any other result logs its numeric code.
            if (loginresult == 0)
                Logger2.log("", new Object[0]);
            else
                Logger2.log(loginresult + "", new Object[0]);

        } else {
            Ntalker.getInstance().logout();
        }
        ChatParamsBody info = new ChatParamsBody();
        info.erpParam = "";
        // Set before startChat so events from the new window reach this listener.
        Ntalker.getInstance().setSDKListener(new XNSDKListener() {

            @Override
            public void onError(int errorcode) {
            }

            @Override
            public void onChatMsg(boolean newMsgFlag, String fromid, String toid, String msgType, long recordId, boolean isApprise) {

            }

            @Override
            public void onUnReadMsg(String friendID, String fromID, String toID, int unReadCount) {
            }

            @Override
            public void onClickShowGoods(int type, int orderno, String buyTime, String imageurl, String goodsTitle,
                                         String price, String ps, String url) {
                // Tapping a product in chat closes the chat window.
                Ntalker.getInstance().finishChatWindow();
            }

            @Override
            public void onClickMatchedStr(String matchStr, String content) {
            }

            @Override
            public void onClickUrlorEmailorNumber(int type, String info) {
            }
        });
        Ntalker.getInstance().startChat(context.getApplicationContext(), "", "", null, null, info);
    }

}
