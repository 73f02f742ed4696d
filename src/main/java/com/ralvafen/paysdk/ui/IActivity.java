/*
 * Runs the payment-detail screen. It requests a pay order and shows the merchant, the amount and a
 * countdown. It builds the selectable payment-channel rows, then walks the payer through
 * verification and payment. Request replies arrive in onSuccess, onError, onStartCallBack and
 * onRequstFinish, keyed by method name, and each reply starts the next step: fund switch, password
 * dialog, password check, then a channel branch (card list, other-channel parameters, medicare
 * verification, face capture) that ends on GActivity. The fields entity, channelType,
 * businessTypes, payToken and cards carry state between these asynchronous steps, and most steps
 * assume a createPayOrder reply has already set entity.
 */
package com.ralvafen.paysdk.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.BaseEntity;
import com.ralvafen.paysdk.bean.CardInfoEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.bean.MedicarePayEntity;
import com.ralvafen.paysdk.bean.OtherParamsEntity;
import com.ralvafen.paysdk.bean.PayOrderWithMedicareEntity;
import com.ralvafen.paysdk.bean.PayOrderWithMedicareEntity.BusinessTypes;
import com.ralvafen.paysdk.bean.PayOrderWithMedicareEntity.MedicareTypes;
import com.ralvafen.paysdk.bean.PayResult;
import com.ralvafen.paysdk.bean.PrePayEntity;
import com.ralvafen.paysdk.bean.QueryBindingEntity;
import com.ralvafen.paysdk.bean.QueryMedicareOrderEntity;
import com.ralvafen.paysdk.bean.VerifyPayPwdEntity;
import com.ralvafen.paysdk.fragment.ChooseDialogFragment;
import com.ralvafen.paysdk.fragment.PDialogFragment;
import com.ralvafen.paysdk.fragment.UnBinderListFragment;
import com.ralvafen.paysdk.location.LocationManager;
import com.ralvafen.paysdk.location.MyLocationListener;
import com.ralvafen.paysdk.manager.PayConfig;
import com.android.volley.VolleyLog;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.support.ActivityHelper;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.ImageHelper;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.support.TimeoutConfig;
import com.ralvafen.paysdk.utils.DensityUtil;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.PermissionsUtils;
import com.ralvafen.paysdk.utils.StringUtils;
import com.ralvafen.paysdk.utils.ToastUtils;
import com.ralvafen.paysdk.view.VerifyDialog;
import com.ralvafen.paysdk.view.VerifyDialog.ClickListenerInterface;
import com.livedetect.LiveDetectActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 付款详情
 *
 */
@SuppressLint("SimpleDateFormat")
public class IActivity extends SDKBaseActivity implements ChooseDialogFragment.OnChooseDialogListener,
        PDialogFragment.OnPayDialogListener,UnBinderListFragment.OnUnBindListClickListener{
    /**
     * 解绑请求码
     */
    private static final int REQUEST_CODE_UNBIND = 1;
    /**
     * 密码验证请求码
     */
    private static final int REQUEST_CODE_PASSVAL = 2;
    /**
     * 授权请求码
     */
    private static final int REQUEST_CODE_AUTH = 3;
    /**
     * 医保验证请求码
     */
    private static final int REQUEST_CODE_MEDICVAL = 4;
    /**
     * H5支付请求码
     */
    private static final int REQUEST_CODE_PAYH5 = 5;
    /**
     * Request code for the live-detection capture started by goGuominSdk. It is an instance final
     * with a constant initializer, so it still counts as a constant for the case label in
     * onActivityResult.
     */
    private final int START_LIVEDETECT = 6;

    // 用户信息
    private TextView userTv;
    // 支付相关
    private LinearLayout payLayout, bottomLayout;
    /**
     * The one countdown of this screen. order, countDown, initTime and onDestroy each cancel it
     * before replacing or dropping it, so an old timer stops writing timeTv.
     */
    private CountDownTimer timer;
    private View btn1, logoutTv, contentLayout, bottomLayout0;
    private TextView moneyTv, timeTv, shTv, desTv, numTv, skfTv;

    /**
     * Bind id of the card picked in the choose dialog. startPay sends it, and showValPage clears
     * it.
     */
    private String bankId;
    /**
     * Bound cards from the last queryCardList reply. The jbCard reply removes the unbound card
     * from this same list, and onNewBind compares its size with the SDK card limit.
     */
    private List<CardInfoEntity> cards;

    /**
     * Current pay order, set only through initData. It is null until the first createPayOrder
     * reply, and most payment steps read it without a null check.
     */
    private PayOrderWithMedicareEntity entity;
    /**
     * Remaining seconds of the countdown. -1 means not computed yet, which makes initData derive
     * it from the order, and 0 means expired. onTick keeps it current, so a later initData with
     * the same order resumes instead of restarting.
     */
    private long time = -1;
    /**
     * The order's payTimes, parsed in initData and reset to 0 by defaultData.
     */
    private long payTimes;
    /**
     * The preparePay reply: a channel code plus the parameters that startOtherChannel hands to the
     * Alipay task or the browser screen.
     */
    private OtherParamsEntity otherParamsEntity;

    /**
     * Business channel row selected in the list built by showPayAway. It is set on a row click, on
     * a CCB radio change, or automatically for the first or only row. changeFundId reads its fund
     * id, and showValSuccess and showMedicareValSuccess branch on its channel code.
     */
    private BusinessTypes businessTypes;

    /**
     * Channel kind copied from the order: "1" card, "2" medicare, "3" medicare plus card. It picks
     * the verification branch and decides which requests keep the progress dialog.
     */
    private String channelType;

    /**
     * payToken comes from the password check and is replaced by the token returned from the unbind
     * screen. unbindId holds the card being unbound until the jbCard reply removes it.
     */
    private String payToken, unbindId;
    /**
     * Created in onCreate and nulled in onDestroy. The lifecycle methods and startLocation check
     * it for null.
     */
    private LocationManager locManager;
    /**
     * Last fix from locationListener. changeFundId sends its longitude and latitude, and while it
     * is null it may stop to ask for location.
     */
    private Location curLocation;

    /**
     * Binds the views and keeps the content, the bottom bar and the logout link hidden until an
     * order renders. Then it fills the user line and requests the order. A payOrderId found in the
     * saved state is passed to order. Without one, order falls back to entity, which is still null
     * here, so no pay order id is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mResource.layout("activity_i"));
        tvTitle.setText("付款详情");
        EBaoPayApi.getApi().onEvent(this, "Pay_FK_1");

        // Shown by initData only after an order has been rendered.
        bottomLayout0 = findViewById(mResource.id("bottomLayout0"));
        bottomLayout0.setVisibility(View.GONE);
        // 支付相关
        payLayout = (LinearLayout) findViewById(mResource.id("payLayout"));
        bottomLayout = (LinearLayout) findViewById(mResource.id("bottomLayout"));
        contentLayout = findViewById(mResource.id("contentLayout"));
        contentLayout.setVisibility(View.GONE);
        userTv = (TextView) findViewById(mResource.id("userTv"));
        moneyTv = (TextView) findViewById(mResource.id("moneyTv"));
        timeTv = (TextView) findViewById(mResource.id("timeTv"));
        shTv = (TextView) findViewById(mResource.id("shTv"));
        desTv = (TextView) findViewById(mResource.id("desTv"));
        numTv = (TextView) findViewById(mResource.id("numTv"));
        skfTv = (TextView) findViewById(mResource.id("skfTv"));
        findViewById(mResource.id("lineImg")).setVisibility(View.GONE);

        btn1 = findViewById(mResource.id("btn1"));
        btn1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();

            }
        });
        logoutTv = findViewById(mResource.id("logoutTv"));
        logoutTv.setVisibility(View.GONE);
        logoutTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        // 配置用户信息
        LoginEntity loginEntity = initConfig();
        // Sets time to -1 so the first initData derives the countdown from the order.
        initTime();
        String orderId = null;
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("payOrderId");
        }
        // Built before the order request so that the createPayOrder reply can start location
        // updates through startLocation.
        locManager = new LocationManager(getApplicationContext());
        // 获取订单
        order(loginEntity.getAccountId(), orderId);
        imgBtnRight.setImageResource(mResource.drawable("ic_right_more"));
        imgBtnRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showMenu(v);

            }
        });
        // Leaves the right title button hidden; its showMenu listener stays attached.
        showOrHideRightBtn();
    }

    private void showOrHideRightBtn() {
        imgBtnRight.setVisibility(View.GONE);
    }

    /**
     * Reads the SDK's current user and shows the masked user code, or "--" when the account id is
     * empty. onNewIntent later compares userTv's text with a freshly masked code to tell whether
     * the same user came back, so both sides must go through phone2Hide.
     */
    private LoginEntity initConfig() {
        LoginEntity info = EbaoInfoUtils.getSdkInfo().getUserInfo();
        if (!TextUtils.isEmpty(info.getAccountId())) {
            // 手机号屏蔽
            String code = StringUtils.phone2Hide(info.getUserCode());
            userTv.setText(code);
        } else {
            userTv.setText("--");
        }
        return info;
    }

    /**
     * Re-entry when this activity is brought forward with a new intent; the "resetorder" path in
     * showTipDialog launches it that way. It closes any open password dialog. With no order it
     * loads one. For the same user it runs the action in the extras and re-renders the current
     * entity. A different user gets a fresh order.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the launching intent, so later getIntent calls return these extras.
        setIntent(intent);
        processData();
        // 关闭密码弹框
        PDialogFragment fragment = (PDialogFragment) getFragmentManager().findFragmentByTag(
                "pdialog");
        // Closed on every re-entry, before any action below may open a new one.
        if (fragment != null) {
            fragment.dismiss();
        }

        // 尚无订单数据
        if (entity == null) {
            // 配置用户信息
            LoginEntity loginEntity = initConfig();
            // Nothing to resume, so the timer is reset and a new order is requested. The empty id
            // makes order fall back to entity, which is null, so no pay order id is sent.
            initTime();
            order(loginEntity.getAccountId(), "");
        } else {
            // Same user means the masked code on screen equals the masked code of the user now
            // stored. A switch of account while away makes them differ and forces the full reload
            // in the else branch.
            boolean isEqual = false;
            LoginEntity temp = EbaoInfoUtils.getSdkInfo().getUserInfo();
            if (userTv != null) {
                if (userTv.getText().toString().equals(StringUtils.phone2Hide(temp.getUserCode()))) {
                    isEqual = true;
                }
            }
            if (isEqual) {
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // "eactivity" goes back to the verification page. "reorder" requests the
                        // order again with the current order id. "isunbind" reorders only when
                        // req.serviceLineType is "0". "changecard" reopens the card choice.
                        // "resetorder" sets buySelf to "0" and reorders with the id from the
                        // extras.
                        if ("eactivity".equals(bundle.getString("action"))) {
                            showValPage();
                        } else if ("reorder".equals(bundle.getString("action"))) {
                            initTime();
                            order(temp.getAccountId(), "");
                        } else if ("isunbind".equals(bundle.getString("action"))) {
                            if ("0".equals(req.serviceLineType)) {
                                initTime();
                                order(temp.getAccountId(), "");
                            }
                        } else if ("changecard".equals(bundle.getString("action"))) {
                            onChoose();
                        } else if ("resetorder".equals(bundle.getString("action"))) {
                            String orderId = bundle.getString("orderId");
                            initTime();
                            req.buySelf = "0";
                            order(temp.getAccountId(), orderId);
                        }
                    }
                }
                // Runs after every action, so the screen is redrawn from the current entity at
                // once; any order reply started above redraws it again later. time keeps its value
                // unless initTime ran, so the countdown resumes from the remaining seconds.
                initData(entity);
            } else {
                // 配置信息
                initConfig();
                // A different user: refresh the user line, reset the countdown and request a new
                // order. The empty id falls back to the order on screen.
                initTime();
                order(temp.getAccountId(), "");
            }
        }
    }

    /**
     * 跳转验证页面
     */
    private void submit() {
        // Handles the pay button. After the timeout check it routes by the stored user. With no
        // user id it clears the SDK info, pops the other activities and restarts at AActivity.
        // allowPament "0" with realNameStatus "1" starts the fund-switch and password chain
        // through changeFundId. "0" otherwise opens EActivity with flag 4 for this order. "1"
        // opens CActivity. Any other allowPament value does nothing.
        EBaoPayApi.getApi().onEvent(this, "Pay_FK_1_003");
        // 超时判断
        boolean isOut = TimeoutConfig.isTimeOut(this);
        if (isOut) {
            return;
        }
        LoginEntity info = EbaoInfoUtils.getSdkInfo().getUserInfo();
        if (TextUtils.isEmpty(info.getUserId())) {
            EbaoInfoUtils.getSdkInfo().clearInfo();
            ActivityHelper.getInstance().popAllActivityExceptOne(null);
            IntentHelper.startActivity(this, AActivity.class, req);
        } else {
            if ("0".equals(info.getAllowPament())) {
                if("1".equals(info.getRealNameStatus())){
                    changeFundId();
                }else {
                    // 未开启免密
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 4);
                    bundle.putString("payOrderId", entity.getPayOrderId());
                    bundle.putString("merOrderId", entity.getMerOrderId());
                    IntentHelper.startActivity(this, EActivity.class, req, bundle);
                }
            } else if ("1".equals(info.getAllowPament())) {
                // 开启免密
                IntentHelper.startActivity(this, CActivity.class, req);
            }
        }
    }
    /**
     * 查询其他渠道支付参数
     */
    private void getOtherPayParams(String ccbType) {
        // ccbType is "1" for the CCB card radio, "2" for the other-card radio, and "" for ALI, BKU
        // and WECHAT. The preparePay reply goes on to showOtherChannle. It needs payToken from the
        // password check.
        if (entity != null) {
            request.addListener(this);
            LoginEntity info = EbaoInfoUtils.getSdkInfo().getUserInfo();
            request.queryOtherPayParams(entity.getPayOrderId(), payToken, info.getAccountId(),ccbType);
        }
    }

    /**
     * 跳转验证页面
     */
    private void showValPage() {
        // Clearing the chosen card keeps an earlier choice from being reused by startPay.
        bankId = null;
        Bundle bundle = new Bundle();
        // 支付相关
        bundle.putString("payOrderId", entity.getPayOrderId());
        bundle.putString("merOrderId", entity.getMerOrderId());
        IntentHelper.startActivity(this, EActivity.class, req, bundle);
    }

    /**
     * 显示密码输入弹框
     */
    private void showValDialog() {
        // Opens the password dialog tagged "pdialog", reusing an existing fragment found by tag;
        // the entry comes back through onValFinish. channelType is refreshed here because
        // showPayMoney sets it only when serviceLineType is not "0".
        if (entity != null) {
            EBaoPayApi.getApi().onEvent(this, "Pay_YZ_1_001");
            channelType = entity.getUsePayChannelType();
            // 密码输入
            PDialogFragment fragment = (PDialogFragment) getFragmentManager().findFragmentByTag(
                    "pdialog");
            if (fragment == null) {
                fragment = new PDialogFragment();
            }
            fragment.setCancelable(false);
            // 显示dialog
            fragment.show(getFragmentManager(), "pdialog");
        }
    }

    /**
     * 密码验证通过 继续支付流程
     */
    private void showValSuccess() {
        // Runs once the password check has succeeded and payToken is set. The progress dialog is
        // still up, because onRequstFinish keeps it for this reply on channels "1" and "3". That
        // is why the branches that send no request dismiss it themselves.
        if ("1".equals(channelType) || "3".equals(channelType)) {// 银行卡
            if(businessTypes != null){
                String chan = businessTypes.getChannelCode();
                if("CCB".equals(chan)){
                    // 查询建行其他渠道
                    View row = payLayout.findViewWithTag(businessTypes);
                    // The CCB radio group sits at index 1 of the row's parent wrapper built in
                    // showPayAway. It is created only when more than one channel is listed; with a
                    // single channel, view is null and the progress dialog is closed.
                    View view = row != null && row.getParent() instanceof ViewGroup
                            ? ((ViewGroup) row.getParent()).getChildAt(1) : null;
                    if(view != null && view instanceof RadioGroup){
                        // showPayAway gave the radios ids 0 and 1. -1 means nothing is checked,
                        // for example when this row was never selected.
                        int ccbType = ((RadioGroup)view).getCheckedRadioButtonId();
                        if(ccbType == 0){// 建行卡
                            getOtherPayParams("1");
                        }else if(ccbType == 1){// 其它银联卡
                            getOtherPayParams("2");
                        }else {
                            DialogUtils.dismissProgressDialog();
                        }
                    }else {
                        DialogUtils.dismissProgressDialog();
                    }
                }else if("EBZF".equals(chan)){// 快捷支付
                    // 查询绑卡列表
                    getBinkList();
                }else if("ALI".equals(chan) || "BKU".equals(chan) || "WECHAT".equals(chan)){// 阿里 || 银联 || 微信
                    getOtherPayParams("");// 获取其他渠道支付参数
                }
            }
        } else if ("2".equals(channelType)) {// 医保
            // 医保验证
            startMedicareVerify();
        }
    }

    /**
     * 医保验证通过 继续支付流程
     */
    private void showMedicareValSuccess() {
        // Continues once medicare identity is confirmed: password screen result, face upload
        // reply, or no check required. For "2" the medicare payment is sent. For "3" the card part
        // follows: CCB, ALI and BKU use otherParamsEntity from the earlier preparePay reply, and
        // EBZF opens the card choice with the cards from queryCardList.
        if ("2".equals(channelType)) {// 医保
            // 医保支付
            startMedicarePay();
        } else if ("3".equals(channelType)) {

            if(businessTypes != null){
                String chan = businessTypes.getChannelCode();
                if("CCB".equals(chan) || "ALI".equals(chan) || "BKU".equals(chan)){// 建行卡 || 阿里 || 银联

                    startOtherChannel();
                }else if("EBZF".equals(chan)){

                    onChoose();
                }
            }
        }
    }

    /**
     * 医保支付
     */
    private void startMedicarePay() {
        // The reply, confirmPayment, leads to searchOrder. onStartCallBack shows the paying
        // message, and onRequstFinish keeps the dialog when channelType is "2".
        if (entity != null) {
            request.addListener(this);
            LoginEntity info = EbaoInfoUtils.getSdkInfo().getUserInfo();
            request.medicarePay(entity.getPayOrderId(), payToken, info.getAccountId());
        }
    }

    /**
     * 绑卡支付
     */
    private void startPay() {
        // Uses payToken from the password check, the merchant order id from req, and bankId from
        // onChoosed.
        request.addListener(this);
        LoginEntity info = EbaoInfoUtils.getSdkInfo().getUserInfo();
        request.payBindCard(payToken, info.getAccountId(), req.orderId, entity.getPayOrderId(),
                bankId);
    }

    /**
     * 获取绑定银行卡列表
     */
    private void getBinkList() {
        // The queryCardList reply fills cards and continues in showBankPay, and onStartCallBack
        // shows no progress for it. On error the pay button is only re-enabled.
        request.addListener(this);
        LoginEntity info = EbaoInfoUtils.getSdkInfo().getUserInfo();
        request.queryCardList(info.getAccountId(),"");
    }

    /**
     * 获取订单详情
     */
    private void order(String accountId, String orderId) {
        // Requests the pay order; the createPayOrder reply is rendered by initData. The running
        // timer stops first, and the shared payOrderId is cleared, so it does not keep the
        // previous order's id until initData sets the new one.
        if (timer != null) {
            timer.cancel();
        }
        RequestConfig.payOrderId = null;
        String merOrderExpire = null;
        // A positive merchant expiry is reduced by PayConfig.ENTRY_TIME and sent as a string: 900
        // with ENTRY_TIME 60 sends "840". When the result is 0 or less, the order is marked timed
        // out, and the request is skipped if isTimeOut returns true.
        if(req.merOrderExpire > 0){
            try {
                long time = req.merOrderExpire - PayConfig.ENTRY_TIME;
                if (time <= 0) {
                    TimeoutConfig.isTimeout = true;
                    boolean isOut = TimeoutConfig.isTimeOut(
                            IActivity.this, "订单已失效，请返回商户重新生成订单");
                    if (isOut) {
                        return;
                    }
                }
                merOrderExpire = "" + time;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(req.merOrderExpire == 0){
            // A zero expiry counts as already expired. A negative value such as -1 skips both
            // branches and sends a null expiry, and initData then uses the order's payTimes.
            TimeoutConfig.isTimeout = true;
            boolean isOut = TimeoutConfig.isTimeOut(
                    IActivity.this, "订单已失效，请返回商户重新生成订单");
            if(isOut)
                return;
        }

        request.addListener(this);
        // An empty id reuses the id of the order on screen, so a reorder keeps the same pay order.
        // With no order loaded, null is sent.
        if (TextUtils.isEmpty(orderId)) {
            if (entity != null) {
                orderId = entity.getPayOrderId();
            } else {
                orderId = null;
            }
        }
        // Apart from accountId and orderId, every argument comes from the inherited merchant
        // request req.
        request.orderWithMedicare(accountId, req.orderId, req.goodDes, req.workSpActId, req.amount,
                req.callbackUrl, req.transBusiType, merOrderExpire, req.buySelf,
                req.transSecBusiType, "", "",req.socialSecurityBindId,orderId,req.orderExtendInfo);
    }

    /**
     * 倒计时
     */
    private void countDown(long time, long cd) {
        // time is in milliseconds here, since callers pass seconds times 1000, and cd is the tick
        // interval. A non-positive time marks the order timed out at once and starts no timer.
        if (timer != null) {
            timer.cancel();
        }
        if (time <= 0) {
            TimeoutConfig.isTimeout = true;
            this.time = 0;
            timeTv.setText("00:00:00");
        } else {
            timer = new CountDownTimer(time, cd) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Stored back in seconds so initData can resume from it; 839999 ms left stores
                    // 839.
                    IActivity.this.time = millisUntilFinished / 1000;
                    Calendar calendar = Calendar.getInstance();
                    // Calendar is lenient, so putting all the seconds into the second field rolls
                    // them into minutes and hours: 3725 seconds prints as 01:02:05. The hour field
                    // wraps at 24.
                    calendar.set(0, 0, 0, 0, 0, (int) (millisUntilFinished / 1000));
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                    String timeStr = df.format(calendar.getTime());
                    timeTv.setText(timeStr);
                    // Each tick clears the timeout flag that order or an earlier expiry may have
                    // set.
                    TimeoutConfig.isTimeout = false;
                }

                @Override
                public void onFinish() {
                    // submit, onValFinish, showOtherChannle, showBankPay and uploadImg each call
                    // TimeoutConfig.isTimeOut and stop when it returns true.
                    TimeoutConfig.isTimeout = true;
                    IActivity.this.time = 0;
                    timeTv.setText("00:00:00");
                }
            };
            timer.start();
        }
    }

    /**
     * Stops the timer and the location updates first, so neither calls back into a destroyed
     * screen.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if(locManager != null){
            locManager.removeUpdates(locationListener);
            locManager = null;
        }
        super.onDestroy();
    }

    /**
     * Dispatches request replies by method name. Each branch casts response to the entity for that
     * call and usually starts the next request or screen, which is how the payment chain moves
     * forward.
     */
    @Override
    public void onSuccess(String method, String code, Object response, String... params) {
        if ("payOrder".equals(method)) {
            // 不做处理
        } else if ("queryCardList".equals(method)) {// 绑卡列表查询
            // The card list is kept for the choose and unbind dialogs, then showBankPay continues
            // by channel.
            QueryBindingEntity listEntity = (QueryBindingEntity) response;
            cards = listEntity.getCardList();
            showBankPay();
        } else if ("verifyPayPassword".equals(method)) {// 验证密码
            // 验证通过
            VerifyPayPwdEntity payPwdEntity = (VerifyPayPwdEntity) response;
            // This token is reused by the card payment, the other-channel query, the medicare
            // payment and the new-card FActivity.
            payToken = payPwdEntity.getPayToken();

            showValSuccess();
        } else if ("prePayOrder1".equals(method)) {// 支付下单
            // FActivity gets flag 3 plus the sms flag and the card details it shows when sending
            // the verification code.
            PrePayEntity payEntity = (PrePayEntity) response;
            // 发送验证码
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 3);
            bundle.putInt("smsConfirm", payEntity.getSmsConfirm());
            bundle.putString("payOrderId", payEntity.getPayOrderId());
            bundle.putString("payToken", payToken);
            bundle.putString("merOrderId", req.orderId);
            bundle.putString("bankUrl", payEntity.getBankIconUrl());
            bundle.putString("bankName", payEntity.getBankName());
            bundle.putString("cardNo", payEntity.getCardNo());
            bundle.putString("cardType", payEntity.getCardType());
            bundle.putString("cardTypeName", payEntity.getCardTypeName());
            bundle.putString("phone", payEntity.getPhone());
            IntentHelper.startActivity(this, FActivity.class, req, bundle);
        } else if ("loginout".equals(method)) {// 退出登录成功
            EbaoInfoUtils.getSdkInfo().clearInfo();
            IntentHelper.startActivity(this, AActivity.class, req);
        } else if ("jbCard".equals(method)) {
            ToastUtils.showImageToast(this, "解绑成功");
            // Removes the card whose bind id matches unbindId. It then reopens a fresh unbind list
            // if cards remain, or closes the list when none do. With no cards or no unbindId only
            // the toast shows. unbindId is cleared so a repeated reply matches nothing.
            if (cards != null && cards.size() > 0 && !TextUtils.isEmpty(unbindId)) {
                CardInfoEntity temp = null;
                String tempId;
                for (CardInfoEntity entity : cards) {
                    tempId = entity.getBindId();
                    if (unbindId.equals(tempId)) {
                        temp = entity;
                        break;
                    }
                }
                // 去除已解绑的卡
                if (temp != null) {
                    cards.remove(temp);
                }
                if (cards != null && cards.size() > 0) {
                    onUnBinder();
                } else {
                    UnBinderListFragment frg = (UnBinderListFragment) getFragmentManager()
                            .findFragmentByTag("unbinder");
                    if (frg != null) {
                        // 关闭解绑List界面
                        frg.dismiss();
                    }
                }
                unbindId = null;
            }
            // 支付下单
        } else if ("createPayOrder".equals(method)) {
            // Renders the order first, then maps any interactive code to a dialog. 1001 asks to
            // bind a social security card. 1002 reports an identity mismatch. 1003/1006/1009/1010
            // and 1004/1007/1008/1011 are generic prompts with different first buttons. 1005 is
            // informational. The text comes from getInteractiveDesc. Other codes show nothing.
            PayOrderWithMedicareEntity payOrderEntity = (PayOrderWithMedicareEntity) response;
            initData(payOrderEntity);
            String interactiveCode = payOrderEntity.getInteractiveCode();
            if("1001".equals(interactiveCode)){
                showBindDialog(interactiveCode, "绑定社保卡", "去绑定", "自费支付",
                        payOrderEntity.getInteractiveDesc());
            }else if("1002".equals(interactiveCode)){
                showBindDialog(interactiveCode, "身份信息不匹配", "去解绑", "自费支付",
                        payOrderEntity.getInteractiveDesc());
            }else if("1003".equals(interactiveCode) || "1006".equals(interactiveCode)
                    || "1009".equals(interactiveCode) || "1010".equals(interactiveCode)){
                showBindDialog(interactiveCode, "提示", "返回", "自费支付",
                        payOrderEntity.getInteractiveDesc());
            }else if("1004".equals(interactiveCode) || "1007".equals(interactiveCode)
                    || "1008".equals(interactiveCode) || "1011".equals(interactiveCode)){
                showBindDialog(interactiveCode, "提示", "暂不支付", "自费支付",
                        payOrderEntity.getInteractiveDesc());
            }else if("1005".equals(interactiveCode)){
                showBindDialog(interactiveCode, "提示", "知道了", "",
                        payOrderEntity.getInteractiveDesc());
            }
            // Started here as well as in onResume, because the GPS flag is only known once the
            // order has arrived.
            startLocation();
        } else if ("confirmPayment".equals(method)) {
            // Medicare payment accepted: its trade info is queried to choose the result screen.
            MedicarePayEntity medicarePayEntity = (MedicarePayEntity) response;
            // 查询订单详情
            searchOrder(medicarePayEntity.getAccountId(), medicarePayEntity.getPayOrderId());
            EBaoPayApi.getApi().onEvent(this, "Pay_YB_1_002");
        } else if ("queryTradeInfo".equals(method)) {
            // If the first listed order has status "3", no screen opens. Any other status, or an
            // empty or missing list, opens GActivity with the whole reply.
            QueryMedicareOrderEntity medicareOrderEntity = (QueryMedicareOrderEntity) response;
            boolean hasData = false;
            if (medicareOrderEntity != null) {
                List<QueryMedicareOrderEntity.MedicareOrderEntity> orderList = medicareOrderEntity.getOrderList();
                if(orderList != null && orderList.size() > 0){
                    QueryMedicareOrderEntity.MedicareOrderEntity medicareOrderEntity1 = orderList.get(0);
                    String status = medicareOrderEntity1.getStatus();
                    hasData = "3".equals(status);
                }
            }
            if(hasData)return;
            // 跳转结果页面
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", medicareOrderEntity);
            IntentHelper.startActivity(IActivity.this, GActivity.class, req, bundle);
        } else if ("preparePay".equals(method)) {
            // Only this reply fills otherParamsEntity, which startOtherChannel reads later.
            otherParamsEntity = (OtherParamsEntity) response;
            showOtherChannle();
        } else if("changeFundId".equals(method)){
            showValDialog();
        } else if("faceRecognition".equals(method)){

            // Face image accepted: continue as after any other medicare verification.
            showMedicareValSuccess();
        }
    }

    // 其他渠道支付
    private void showOtherChannle(){
        // Continues after preparePay. Card-only goes straight to the channel; medicare plus card
        // verifies medicare first, and showMedicareValSuccess then starts the channel.
        boolean isOut = TimeoutConfig.isTimeOut(this);
        if(isOut)return;
        if ("1".equals(channelType)) {// 银行卡
            // 业务渠道
            startOtherChannel();
        } else if ("3".equals(channelType)) {// 医保+银行卡
            // 医保验证
            startMedicareVerify();
        }
    }

    /**
     * 医保身份验证
     */
    private void startMedicareVerify() {
        // 获取医保配置
        List<MedicareTypes> medicareTypes = entity.getMedicareTypes();
        // Uses only the first medicare type. Mode "2" opens VerifyActivity for
        // REQUEST_CODE_MEDICVAL with its bind card id, "1" starts face capture, and "0" skips
        // verification. With no types or another mode the flow stops here.
        if (medicareTypes != null && medicareTypes.size() > 0) {
            MedicareTypes types = medicareTypes.get(0);
            String valFlag = types.getMiIdentityValidateMode();
            if ("2".equals(valFlag)) {// 密码验证
                Bundle bundle = new Bundle();
                bundle.putString("socialSecurityId", types.getBindCardId());
                IntentHelper.startActivityForResult(this, VerifyActivity.class, req,
                        REQUEST_CODE_MEDICVAL, bundle);
            } else if ("1".equals(valFlag)) {// 拍照验证
                // 跳转拍照
                takePhoto();
            } else if ("0".equals(valFlag)) {// 不用验证
                showMedicareValSuccess();
            }
        }
    }

    /**
     * When PermissionsUtils.checkPermissions returns true for CAMERA, a dialog offers the app
     * settings page instead of capture. Otherwise live detection starts if an order is loaded.
     */
    private void takePhoto() {
        boolean isPer = PermissionsUtils.checkPermissions(this,Manifest.permission.CAMERA);
        if(isPer){
            final VerifyDialog confirmDialog = new VerifyDialog(this, "提示", "取消", "去设置", "请在设置-应用权限中开启相机权限，以便正常使用拍照功能");
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setClicklistener(new ClickListenerInterface() {

                @Override
                public void doConfirm() {
                    confirmDialog.dismiss();
                }

                // The second button opens this app's detail settings through a package URI.
                @Override
                public void doCancel() {
                    confirmDialog.dismiss();
                    Intent localIntent = new Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(localIntent);
                }
            });
            confirmDialog.show();
        }else {
            EBaoPayApi.getApi().onEvent(this, "Pay_YB_1_001");
            if (entity != null) {
                goGuominSdk();
            }
        }
    }

    /**
     * 其他渠道支付
     */
    private void startOtherChannel() {
        // Dispatches on the channel code of the preparePay reply, not on businessTypes. ALI passes
        // channelParams to the Alipay task. CCB and BKU open OtherBrowserActivity with
        // channelParams as the page URL and come back on REQUEST_CODE_PAYH5. WECHAT starts
        // nothing.
        String channelCode = otherParamsEntity.getChannelCode();
        String channelParams = otherParamsEntity.getChannelParams();
        if ("ALI".equals(channelCode)) {
            ailiPay(channelParams);
        } else if("CCB".equals(channelCode) || "BKU".equals(channelCode)){
            Bundle bundle = new Bundle();
            bundle.putString("browser_url", channelParams);
            bundle.putString("payOrderId", entity.getPayOrderId());
            IntentHelper.startActivityForResult(this, OtherBrowserActivity.class, req, REQUEST_CODE_PAYH5,
                    bundle);
        }else if("WECHAT".equals(channelCode)){

        }
    }

    /**
     * Error counterpart of onSuccess, dispatched by method name; response is read as a BaseEntity
     * for its result description.
     */
    @Override
    public void onError(String method, String code, Object response, String... params) {
        if ("verifyPayPassword".equals(method)) {

            DialogUtils.dismissProgressDialog();
            BaseEntity entity = (BaseEntity) response;
            // 11005 offers forgot-password and retry, 11010 shows a single acknowledge button, and
            // any other code only closes the progress dialog.
            if ("11005".equals(code)) {
                showErrorDialog(0, "密码错误", entity.getResultDesc());
            } else if ("11010".equals(code)) {
                showErrorDialog(1, "密码错误", entity.getResultDesc());
            }
        } else if ("payOrder".equals(method)) {
            // A failed order lookup shows placeholders and disables the pay button.
            defaultData();
        } else if ("queryCardList".equals(method)) {
            btn1.setEnabled(true);
        } else if ("queryTradeInfo".equals(method)) {
            // 跳转失败结果页面
            BaseEntity baseEntity = (BaseEntity) response;
            // The result screen gets status "2", the failure description and an empty name; entity
            // is read here without a null check.
            Bundle bundle = new Bundle();
            bundle.putString("payOrderId", entity.getPayOrderId());
            bundle.putString("status", "2");
            bundle.putString("failStr", baseEntity.getResultDesc());
            bundle.putString("name", "");
            IntentHelper.startActivity(IActivity.this, GActivity.class, req, bundle);
        } else if ("createPayOrder".equals(method)) {
            defaultData();
        } else if ("confirmPayment".equals(method)) {
            DialogUtils.dismissProgressDialog();
        } else if ("faceRecognition".equals(method)) {
            // 11013 offers to abandon or go self-pay through showTipDialog code "2". 11014, 11030,
            // 11031 and 11032 offer another capture through code "1". Any other code shows a
            // toast.
            BaseEntity baseEntity = (BaseEntity) response;

            if("11013".equals(code)){
                showTipDialog("2", "验证失败", "放弃支付", "自费支付",
                        baseEntity.getResultDesc());
            }else if("11014".equals(code) || "11030".equals(code) ||
                    "11031".equals(code) || "11032".equals(code)){
                showTipDialog("1", "验证失败", "继续识别", "取消验证",
                        baseEntity.getResultDesc());
            }else {
                // An empty description falls back to a fixed message. A null response throws at
                // getResultDesc, and the catch shows the same message.
                try {
                    String desc = baseEntity.getResultDesc();
                    desc = "".equals(desc)?"人脸识别验证失败":desc;
                    ToastUtils.makeText(this, desc);
                } catch (NullPointerException e) {
                    ToastUtils.makeText(this, "人脸识别验证失败");
                }
            }
        }else if("changeFundId".equals(method)){
            DialogUtils.dismissProgressDialog();
            BaseEntity baseEntity = (BaseEntity) response;
            // 13112 shows a dialog: its first button quits the order and ends the payment with
            // "-1", and its second reorders with buySelf "0". 13113 shows the no-location dialog.
            if("13112".equals(code)){
                final VerifyDialog confirmDialog = new VerifyDialog(this, "提示", "返回", "自费支付", baseEntity.getResultDesc());
                confirmDialog.setCancelable(false);
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.show();
                confirmDialog.setClicklistener(new ClickListenerInterface() {

                    @Override
                    public void doConfirm() {
                        EBaoPayApi.getApi().onEvent(IActivity.this,"Pay_FK_1_001");
                        // 退出订单
                        quitPayOrder();
                        confirmDialog.dismiss();
                        EBaoPayApi.getApi().finishPay("-1", "支付返回", RequestConfig.payOrderId);
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                        // 自费重新下单
                        LoginEntity info = EbaoInfoUtils.getSdkInfo().getUserInfo();
                        req.buySelf = "0";
                        order(info.getAccountId(), null);
                    }
                });
            }else if("13113".equals(code)){
                showNoLocation();
            }
        }
    }

    /**
     * 查询医保订单详情
     */
    private void searchOrder(String accountId, String payOrderId) {
        // The reply arrives as queryTradeInfo, and onStartCallBack shows no progress for it when
        // channelType is "2".
        request.addListener(this);
        request.queryPayOrderWithMedicare("", accountId, payOrderId);
    }

    /**
     * 初始化数据
     */
    private void initData(PayOrderWithMedicareEntity payEntity) {
        // Stores the order, publishes its id to RequestConfig and copies its total into
        // req.amount, so later requests carry the order's amount. Then it renders the text, the
        // countdown, the channel rows and the amount rows. A null order marks the timeout and
        // shows placeholders with the pay button off.
        this.entity = payEntity;
        if (payEntity != null) {
            // The logout link shows only for serviceLineType "0".
            if("0".equals(payEntity.getServiceLineType())){
                logoutTv.setVisibility(View.VISIBLE);
            }else {
                logoutTv.setVisibility(View.GONE);
            }
            RequestConfig.payOrderId = payEntity.getPayOrderId();
            req.amount = payEntity.getTotalPayMoney();
            moneyTv.setText("\u00a5" + payEntity.getTotalPayMoney());
            try {
                // If payTimes fails to parse, the window calculation is skipped. When time is
                // still -1, countDown then gets -1000 and shows the order as expired.
                this.payTimes = Long.parseLong(payEntity.getPayTimes());
                long optTime = 0;
                // optTime is the order's payTimes when the merchant gave no expiry (-1), otherwise
                // the merchant expiry; either one is also stored in TimeoutConfig.payTimes.
                if(req.merOrderExpire == -1){
                    optTime = payTimes;
                    TimeoutConfig.payTimes = optTime;
                }else {
                    optTime = req.merOrderExpire;
                    TimeoutConfig.payTimes = optTime;
                }
                if(time < 0){
                    // With merOrderExpire -1, payTimes 900 and ENTRY_TIME 60, this gives min(840,
                    // 900) = 840 seconds. A non-positive result expires the order and returns
                    // before any details are drawn.
                    time = Math.min(optTime - PayConfig.ENTRY_TIME, payTimes);
                    if (time <= 0) {
                        TimeoutConfig.isTimeout = true;
                        TimeoutConfig.isTimeOut(IActivity.this, "订单已失效，请返回商户重新生成订单");
                        time = 0;
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // time is in seconds, hence the factor of 1000; the display ticks once a second.
            countDown(time * 1000, 1000);
            shTv.setText(payEntity.getMerchantName());
            desTv.setText(payEntity.getGoodsDesc());
            numTv.setText(payEntity.getMerOrderId());
            skfTv.setText(payEntity.getSkDesc());
            btn1.setEnabled(true);
            contentLayout.setVisibility(View.VISIBLE);
            // 动态添加支付方式view
            showPayAway();
            // 动态添加支付金额view
            showPayMoney();
            // Shown last, once the channel and amount rows exist.
            bottomLayout0.setVisibility(View.VISIBLE);
        } else {
            // No order: mark the timeout and block paying.
            TimeoutConfig.isTimeout = true;
            defaultData();
            bottomLayout0.setVisibility(View.GONE);
            logoutTv.setVisibility(View.GONE);
            btn1.setEnabled(false);
        }
    }

    /**
     * 默认数据
     */
    private void defaultData() {
        // Also resets time to -1, so the next successful order recomputes the countdown from
        // scratch.
        initTime();
        moneyTv.setText("--");
        shTv.setText("--");
        desTv.setText("--");
        numTv.setText("--");
        skfTv.setText("--");
        payTimes = 0;
        timeTv.setText("00:00:00");
        btn1.setEnabled(false);
        // The content stays visible, filled with "--" placeholders, rather than hidden.
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels the timer and marks time as not computed, which tells initData to derive a fresh
     * window.
     */
    private void initTime() {
        if (timer != null) {
            timer.cancel();
        }
        time = -1;
    }

    /**
     * 银行卡支付
     */
    private void showBankPay() {
        // Runs after the card list arrives. Card-only opens the card choice. Medicare plus card
        // verifies medicare first, and for EBZF showMedicareValSuccess then opens the choice.
        boolean isOut = TimeoutConfig.isTimeOut(this);
        if(isOut)return;
        if ("1".equals(channelType)) {// 银行卡
            onChoose();
        } else if ("3".equals(channelType)) {// 医保
            // 医保验证
            startMedicareVerify();
        }
    }

    /**
     * With stored cards, the choose dialog "cdialog" opens and reports back through this
     * activity's listener callbacks. With none, FActivity opens to pay with a new card, using
     * payToken and this order's ids.
     */
    public void onChoose() {
        if (cards != null && cards.size() > 0) {
            EBaoPayApi.getApi().onEvent(this, "Pay_SY_1_001");
            // 选择银行卡
            ChooseDialogFragment fragment = ChooseDialogFragment.newInstance(cards);
            fragment.setCancelable(false);
            fragment.show(getFragmentManager(), "cdialog");

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("payToken", payToken);
            bundle.putString("payOrderId", entity.getPayOrderId());
            bundle.putString("merOrderId", entity.getMerOrderId());
            IntentHelper.startActivity(this, FActivity.class, req, bundle);
        }
    }

    /**
     * The value received is passed on as the password to checkPsw once the timeout check passes.
     */
    @Override
    public void onValFinish(String merOrderId) {
        // 超时判断
        boolean isOut = TimeoutConfig.isTimeOut(this);
        if (isOut) {
            return;
        }
        checkPsw(merOrderId);
    }

    /**
     * 密码验证
     */
    public void checkPsw(String psw) {
        // The verifyPayPassword reply sets payToken, and errors 11005 and 11010 open the error
        // dialog. For channels "1" and "3" the progress dialog stays up after the reply.
        request.addListener(this);
        LoginEntity info = EbaoInfoUtils.getSdkInfo().getUserInfo();
        // 验证密码
        request.checkPayPwd(psw, info.getAccountId());
    }
    /**
     * Always shows a new list fragment, dismissing any open one, so its arguments carry the
     * current cards, for example after a jbCard reply has removed one.
     */
    @Override
    public void onUnBinder() {
        // 解绑
        UnBinderListFragment frg = (UnBinderListFragment) getFragmentManager().findFragmentByTag(
                "unbinder");
        if (frg == null) {
            frg = new UnBinderListFragment();
        } else {
            frg.dismiss();
            frg = new UnBinderListFragment();
        }
        Bundle data = new Bundle();
        data.putSerializable("cards", (Serializable) cards);
        frg.setArguments(data);
        frg.setCancelable(false);
        frg.show(getFragmentManager(), "unbinder");
        EBaoPayApi.getApi().onEvent(this, "Pay_JK_1");
    }


    /**
     * Stores the chosen bind id and sends the card payment right away.
     */
    @Override
    public void onChoosed(String bankId) {
        // 选中银行卡
        this.bankId = bankId;
        // 发送请求
        startPay();
    }

    /**
     * Closes the choose dialog. If the stored cards have reached the SDK's card count, it warns
     * about the limit; otherwise it opens FActivity to pay with a new card. When cards is null the
     * limit check is skipped.
     */
    @Override
    public void onNewBind() {
        // 关闭选卡弹框
        ChooseDialogFragment fragment = (ChooseDialogFragment) getFragmentManager()
                .findFragmentByTag("cdialog");
        if (fragment != null) {
            fragment.dismiss();
        }

        // 新卡支付
        if (cards != null && EbaoInfoUtils.getSdkInfo().getCardCount() <= cards.size()) {
            // 提示弹框
            showTipDialog();

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("payToken", payToken);
            bundle.putString("payOrderId", entity.getPayOrderId());
            bundle.putString("merOrderId", entity.getMerOrderId());
            IntentHelper.startActivity(this, FActivity.class, req, bundle);
        }
    }

    /**
     * Opens AuthActivity with flag 2 for REQUEST_CODE_AUTH; a successful return does nothing more
     * here.
     */
    @Override
    public void onForget() {
        // 支付时忘记密码
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 2);
        IntentHelper.startActivityForResult(this, AuthActivity.class, req, REQUEST_CODE_AUTH, bundle);
    }

    /**
     * 显示提示弹框
     */
    private void showErrorDialog(int flag, String title, String content) {
        // Flag 0 gives two buttons: forgot password, which opens AuthActivity and reopens the
        // password dialog, and retry, which only reopens it. Any other flag gives one acknowledge
        // button, an empty second label and no follow-up.
        String btn1 = "";
        String btn2 = "";
        if (flag == 0) {
            btn1 = "忘记支付密码";
            btn2 = "重新输入";
        } else {
            btn1 = "知道了";
        }
        final VerifyDialog confirmDialog = new VerifyDialog(this, title, btn1, btn2, content);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        // Copied into a final local so the anonymous listener can read it.
        final int temp = flag;
        confirmDialog.setClicklistener(new ClickListenerInterface() {

            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                if (temp == 0) {
                    onForget();
                    // 密码弹框
                    showValDialog();
                }
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                // 密码弹框
                if (temp == 0) {
                    showValDialog();
                }

            }
        });
    }

    /**
     * 显示提示弹框
     */
    private void showTipDialog() {
        // Shown when the bound-card limit is reached. The first button opens the unbind list and
        // the second returns to the card choice. The number in the message is the SDK's card
        // count.
        final VerifyDialog confirmDialog = new VerifyDialog(this, "绑卡超限", "解绑银行卡", "知道了",
                "绑定银行卡已达上限" + EbaoInfoUtils.getSdkInfo().getCardCount() + "张，请解绑其他银行卡后再使用新卡支付");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        confirmDialog.setClicklistener(new ClickListenerInterface() {

            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                // 解绑列表
                onUnBinder();

            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                // 选择界面
                onChoose();
            }
        });
    }

    /**
     * 退出登录
     */
    private void showExitDialog() {
        // The first button logs out through exitLogin; the loginout reply then clears the user
        // info and restarts at AActivity.
        final VerifyDialog confirmDialog = new VerifyDialog(this, "退出登录", "确定", "取消",
                "确定退出登录账号？");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        confirmDialog.setClicklistener(new ClickListenerInterface() {

            @Override
            public void doConfirm() {
                // 退出登录
                exitLogin();
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss(); // 取消
            }
        });
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        // Logs out by user id; onStartCallBack shows the exiting message.
        request.addListener(this);
        LoginEntity info = EbaoInfoUtils.getSdkInfo().getUserInfo();
        request.logout(info.getUserId());
    }

    /**
     * 放弃付款
     */
    private void showBackDialog() {
        // The first button keeps paying. The second quits the pay order and ends the payment
        // through finishPay with code -1 and the current pay order id.
        final VerifyDialog confirmDialog = new VerifyDialog(this, "放弃付款", "继续支付", "确定",
                "确定要放弃付款吗？");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        confirmDialog.setClicklistener(new ClickListenerInterface() {

            @Override
            public void doConfirm() {
                // 继续支付
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                EBaoPayApi.getApi().onEvent(IActivity.this,"Pay_FK_1_001");
                // 退出订单
                quitPayOrder();
                confirmDialog.dismiss();
                EBaoPayApi.getApi().finishPay("-1", "支付返回", RequestConfig.payOrderId);
            }
        });
    }

    // 退出订单
    private void quitPayOrder() {
        // Sends an empty order id when no order has loaded. onStartCallBack shows no progress for
        // this request, and onRequstFinish skips the base handling.
        LoginEntity info = EbaoInfoUtils.getSdkInfo().getUserInfo();
        request.quitPayOrder(info.getAccountId(), entity != null ? entity.getPayOrderId() : "");
    }

    /**
     * Back never leaves this screen directly; leaving goes through the quit button of the dialog.
     */
    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    /**
     * Asks EActivity, with flag 1, to verify before unbinding. Its RESULT_OK returns payToken and
     * bindId for unBindRequest, and a cancel only logs an event.
     */
    @Override
    public void OnUnBindListItemClick(String bindId) {
        // 解绑当前银行卡
        EBaoPayApi.getApi().onEvent(this, "Pay_JK_1_003");
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        bundle.putString("bindId", bindId);
        IntentHelper.startActivityForResult(this, EActivity.class, req, REQUEST_CODE_UNBIND, bundle);

    }

    /**
     * Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_UNBIND:
                    // 解绑验证通过
                    if (data != null) {
                        unBindRequest(data.getStringExtra("payToken"),
                                data.getStringExtra("bindId"));
                    }
                    break;
                // Closes any open card-choice dialog.
                case REQUEST_CODE_PASSVAL:// 输入密码成功
                    ChooseDialogFragment fragment = (ChooseDialogFragment) getFragmentManager()
                            .findFragmentByTag("cdialog");
                    if (fragment != null) {
                        fragment.dismiss();
                    }
                    break;
                case REQUEST_CODE_AUTH:// 授权成功

                    break;
                // Medicare password screen passed, so the payment continues.
                case REQUEST_CODE_MEDICVAL:// 医保验证成功
                    showMedicareValSuccess();
                    break;
                // Back from the browser payment, the trade info is queried to choose the result
                // screen.
                case REQUEST_CODE_PAYH5:// 收银台H5支付
                    // 查询订单详情
                    if(entity != null){
                        searchOrder(entity.getAccountId(), entity.getPayOrderId());
                        EBaoPayApi.getApi().onEvent(this, "Pay_SY_1_003");
                    }
                    break;
                // A passed check with a non-empty image uploads it as unwrapped Base64. A failed
                // check or an empty image offers another capture.
                case START_LIVEDETECT:
                    if(data != null){
                        Bundle bundle = data.getBundleExtra("result");
                        if (bundle != null) {
                            String mMove = bundle.getString("mMove");
                            String mRezion = bundle.getString("mRezion");
                            boolean checkPass = bundle.getBoolean("check_pass");
                            if(checkPass){
                                byte[] srcBits = bundle.getByteArray("pic_result");
                                if(srcBits.length > 0){
                                    String imgstr = Base64.encodeToString(srcBits, Base64.NO_WRAP);
                                    uploadImg(imgstr);
                                }else {
                                    showErrorFaceDialog();
                                }
                            }else {
                                showErrorFaceDialog();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED){// 取消
            if(requestCode == REQUEST_CODE_UNBIND){// 解绑取消
                EBaoPayApi.getApi().onEvent(this, "Pay_JK_1_003_01");
            }
        }
    }

    /**
     * 解绑卡
     */
    private void unBindRequest(String token, String id) {
        // Overwrites payToken with the unbind screen's token and keeps the bind id, so the jbCard
        // reply can remove that card from cards.
        payToken = token;
        request.addListener(this);
        LoginEntity info = EbaoInfoUtils.getSdkInfo().getUserInfo();
        unbindId = id;
        // 解绑银行卡
        request.unBindCard(payToken, id, info.getAccountId());
    }

    /**
     * Chooses the progress message per request. The card list, preparePay, quitPayOrder and the
     * medicare trade query show none. Password and unbind show verifying, logout shows exiting,
     * and medicare payment and prePayOrder1 show paying. Every other request gets the base class
     * default.
     */
    @Override
    public void onStartCallBack(String method, String... params) {
        if ("preparePay".equals(method) || "queryCardList".equals(method) ||
                "quitPayOrder".equals(method) ||
                ("queryTradeInfo".equals(method) && "2".equals(channelType))) {
            // 不显示加载框
        } else if ("verifyPayPassword".equals(method) || "jbCard".equals(method)) {
            DialogUtils.showProgressDialog(this, "验证中，请稍候…");
        } else if ("loginout".equals(method)) {// 退出登录
            DialogUtils.showProgressDialog(this, "退出中，请稍候…");
        } else if (("confirmPayment".equals(method) && "2".equals(channelType)
                ) || "prePayOrder1".equals(method)) {// 医保支付
            DialogUtils.showProgressDialog(this, "付款中，请稍候…");
        } else {
            super.onStartCallBack(method, params);
        }
    }

    /**
     * Keeps the progress dialog after the medicare payment on channel "2" and after the password
     * check on channels "1" and "3", so it stays up while the next step of the chain runs.
     * configinfo and quitPayOrder also skip the base handling.
     */
    @Override
    protected void onRequstFinish(String method, String code, Object response, String... params) {
        if ("configinfo".equals(method) || "quitPayOrder".equals(method)) {
            // 不做处理
        } else if(("confirmPayment".equals(method) && "2".equals(channelType))
                || ("verifyPayPassword".equals(method) && ("1".equals(channelType) || "3".equals(channelType)))){
            // 保留加载框
        }else {
            super.onRequstFinish(method, code, response, params);
        }
    }

    /**
     * Back from the unbind list, the card choice reopens if cards remain; with none, nothing
     * opens.
     */
    @Override
    public void OnUnBindListBack() {
        if (cards != null && cards.size() > 0) {
            // 选择银行卡
            ChooseDialogFragment fragment = ChooseDialogFragment.newInstance(cards);
            fragment.setCancelable(false);
            fragment.show(getFragmentManager(), "cdialog");
        }
    }

    /**
     * 点击更改手机号
     */
    private void showMenu(View v) {
        // Opens ChangePhoneAuthActivity with the merchant request; it is bound to the right title
        // button.
        EBaoPayApi.getApi().onEvent(this, "Pay_FK_1_002");
        IntentHelper.startActivity(this, ChangePhoneAuthActivity.class, req);
    }

    /**
     * 展示支付方式列表
     */
    @SuppressLint("ResourceType")
    private void showPayAway() {
        // Rebuilds the channel list from scratch. It adds an optional medicare row, a divider when
        // both kinds exist, then a vertical container tagged "bpay". For each business type the
        // container holds a wrapper with the row at index 0 and, for CCB, a radio group at index
        // 1. selectBPay and showValSuccess rely on this nesting.
        if (entity == null || payLayout == null) return;
        payLayout.removeAllViews();

        List<MedicareTypes> medicareTypes = entity.getMedicareTypes();
        if (medicareTypes != null && medicareTypes.size() > 0) {
            MedicareTypes types = medicareTypes.get(0);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(mResource.layout("pay_away_item"), null);
            ImageView payImg = (ImageView) view.findViewById(mResource.id("payImg"));
            ImageView selImg = (ImageView) view.findViewById(mResource.id("selImg"));
            // The medicare row never shows a selection mark; only business rows can be selected.
            selImg.setVisibility(View.INVISIBLE);
            TextView payName = (TextView) view.findViewById(mResource.id("payName"));
            int resId = mResource.drawable("pay_ic_yb");
            ImageHelper.setUrl(this, types.getIconUrl(), payImg, resId, resId);
            payName.setText(types.getBindCardName());
            payLayout.addView(view);
        }

        List<BusinessTypes> businessTypes = entity.getBusinessTypes();
        if (businessTypes != null && businessTypes.size() > 0) {
            if (medicareTypes != null && medicareTypes.size() > 0) {
                View view2 = new View(this);
                view2.setBackgroundColor(Color.parseColor("#d8d8d8"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 1));
                params.leftMargin = DensityUtil.dip2px(this, 15);
                payLayout.addView(view2, params);
            }
            int count = businessTypes.size();
            LinearLayout bpayLayout = new LinearLayout(this);
            // The tag lets selectBPay find this container through findViewWithTag.
            bpayLayout.setTag("bpay");
            bpayLayout.setOrientation(LinearLayout.VERTICAL);
            payLayout.addView(bpayLayout);
            for (int i = 0; i < count; i++) {
                BusinessTypes types = businessTypes.get(i);
                String chan = types.getChannelCode();
                // EBZF, BKU and ALI get their own drawables; any other code, CCB included, falls
                // back to pay_ic_yb.
                int resId = 0;
                if ("EBZF".equals(chan)) {
                    resId = mResource.drawable("pay_ic_bank");
                } else if ("BKU".equals(chan)) {
                    resId = mResource.drawable("pay_ic_bku");
                } else if ("ALI".equals(chan)) {
                    resId = mResource.drawable("pay_ic_ali");
                } else {
                    resId = mResource.drawable("pay_ic_yb");
                }
                LinearLayout optLay = new LinearLayout(this);
                optLay.setOrientation(LinearLayout.VERTICAL);
                LayoutInflater inflater = LayoutInflater.from(this);
                RelativeLayout view = (RelativeLayout) inflater.inflate(mResource.layout("pay_away_item"), null);
                // The row's id is its index and its tag is its BusinessTypes, which showValSuccess
                // uses to find the row again and the click handlers read back.
                view.setId(i);
                view.setTag(types);
                ImageView payImg = (ImageView) view.findViewById(mResource.id("payImg"));
                ImageHelper.setUrl(this, types.getIconUrl(), payImg, resId, resId);
                ImageView selImg = (ImageView) view.findViewById(mResource.id("selImg"));
                TextView payName = (TextView) view.findViewById(mResource.id("payName"));
                payName.setText(types.getChannelName());
                // Index 0 of each wrapper is always its row; selectBPay reads it as the header.
                optLay.addView(view, new RadioGroup.LayoutParams(-1, -2));
                bpayLayout.addView(optLay, new RadioGroup.LayoutParams(-1, -2));

                // Dividers go between the wrappers, so the container's children alternate wrapper
                // and divider; selectBPay skips the dividers because they are not LinearLayouts.
                if (i < count - 1) {
                    View view2 = new View(this);
                    view2.setBackgroundColor(Color.parseColor("#d8d8d8"));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 1));
                    params.leftMargin = DensityUtil.dip2px(this, 15);
                    bpayLayout.addView(view2, params);
                }
                // With several rows, the first is preselected and every row gets a click handler.
                // A single row is forced as the choice and its selection mark removed, so it gets
                // no CCB radio group.
                if (count > 1) {
                    if (i == 0) {// 第一个item默认
                        this.businessTypes = types;
                        selImg.setSelected(true);
                    }
                    view.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 执行点击事件
                            IActivity.this.businessTypes = (BusinessTypes)v.getTag();
                            selectBPay(v);
                        }
                    });
                    if("CCB".equals(chan)){// 建行卡
                        // 建行卡类型选择
                        RadioGroup ccbGroup = new RadioGroup(this);
                        // The group's tag is the row, so its listener can recover the row and,
                        // through the row's tag, the BusinessTypes.
                        ccbGroup.setTag(view);
                        ccbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // clearCheck reports -1; ignoring it keeps a deselection from
                                // reselecting this row.
                                if (checkedId != -1) {
                                    // 选中所属支付方式
                                    IActivity.this.businessTypes = (BusinessTypes) ((View) group.getTag()).getTag();
                                    selectBPay((View) group.getTag());
                                }
                            }
                        });
                        ccbGroup.setBackgroundColor(Color.parseColor("#f4f4f4"));
                        int padding = DensityUtil.dip2px(this, 8);
                        ccbGroup.setPadding(padding, 0, padding, 0);
                        ccbGroup.setGravity(Gravity.CENTER_VERTICAL);
                        ccbGroup.setOrientation(LinearLayout.HORIZONTAL);
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(-2, -2);
                        layoutParams.leftMargin = DensityUtil.dip2px(this, 55);
                        RadioButton radioButton = new RadioButton(this);
                        padding = DensityUtil.dip2px(this, 10);
                        radioButton.setCompoundDrawablePadding(padding);
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(mResource.drawable("pay_away_selector"), 0, 0, 0);
                        radioButton.setButtonDrawable(new ColorDrawable(0));
                        // showValSuccess maps ids 0 and 1 to ccbType "1" and "2".
                        radioButton.setId(0);
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        radioButton.setText("建行卡");
                        radioButton.setGravity(Gravity.CENTER_VERTICAL);
                        radioButton.setTextColor(Color.parseColor("#666666"));
                        ccbGroup.addView(radioButton, layoutParams);

                        // A weight-1 blank pushes the second radio to the right edge.
                        layoutParams = new RadioGroup.LayoutParams(0, -2, 1);
                        TextView blank = new TextView(this);
                        ccbGroup.addView(blank, layoutParams);

                        layoutParams = new RadioGroup.LayoutParams(-2, -2);
                        radioButton = new RadioButton(this);
                        layoutParams.leftMargin = 0;
                        layoutParams.rightMargin = DensityUtil.dip2px(this, 18);
                        padding = DensityUtil.dip2px(this, 10);
                        radioButton.setCompoundDrawablePadding(padding);
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(mResource.drawable("pay_away_selector"), 0, 0, 0);
                        radioButton.setButtonDrawable(new ColorDrawable(0));
                        radioButton.setId(1);
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        radioButton.setText("其它银联卡");
                        radioButton.setGravity(Gravity.CENTER_VERTICAL);
                        radioButton.setTextColor(Color.parseColor("#666666"));
                        ccbGroup.addView(radioButton, layoutParams);
                        // Added as index 1 of the wrapper, which selectBPay detects by a child
                        // count of 2.
                        optLay.addView(ccbGroup, new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(this, 51)));
                    }
                } else {// 只有一个item 强制选中
                    this.businessTypes = types;
                    selImg.setVisibility(View.GONE);
                }
            }
        }
    }

    // 选中支付方式
    private void selectBPay(View view){
        // Marks the clicked row's selection image and clears the other rows, walking the "bpay"
        // container. Selecting a CCB row with nothing checked checks radio 0. Its listener calls
        // back here, finds the row already selected and stops.
        if(payLayout != null){
            View bPayView = payLayout.findViewWithTag("bpay");
            if(bPayView != null && bPayView instanceof ViewGroup){
                View header = null;
                RadioGroup ccbGroup = null;
                int count = ((ViewGroup)bPayView).getChildCount();
                ViewGroup layout = null;
                int childCount = 0;
                for(int i=0; i<count; i++){
                    View opt = ((ViewGroup)bPayView).getChildAt(i);
                    if(opt instanceof LinearLayout){
                        layout = (ViewGroup) opt;
                        childCount = layout.getChildCount();
                        header = layout.getChildAt(0);
                        // Only CCB wrappers have two children; the others hold just the row.
                        if(childCount == 2){
                            ccbGroup = (RadioGroup)layout.getChildAt(1);
                        }else {
                            ccbGroup = null;
                        }
                        ImageView selImg = (ImageView) header.findViewById(mResource.id("selImg"));
                        if(selImg != null){
                            if(view == header){// 选中
                                // Leaves the whole loop, so rows after an already selected row are
                                // not visited.
                                if(selImg.isSelected())
                                    break;
                                selImg.setSelected(true);
                                // Radio 0, the CCB card option, is the default when the row is
                                // picked.
                                if(ccbGroup != null && ccbGroup.getCheckedRadioButtonId() == -1){
                                    ccbGroup.check(0);
                                }
                            }else {// 反选
                                selImg.setSelected(false);
                                if(ccbGroup != null){
                                    // The listener is removed during clearCheck so this group's
                                    // change callback does not run, then an equivalent one is
                                    // attached again.
                                    ccbGroup.setOnCheckedChangeListener(null);
                                    ccbGroup.clearCheck();
                                    ccbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                                        @Override
                                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                                            if (checkedId != -1) {
                                                // 选中所属支付方式
                                                IActivity.this.businessTypes = (BusinessTypes) ((View) group.getTag()).getTag();
                                                selectBPay((View) group.getTag());
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示支付金额列表
     */
    private void showPayMoney() {
        // Rebuilds the amount rows. Nothing is shown when serviceLineType is "0"; otherwise
        // channelType is refreshed from the order.
        if (entity == null || bottomLayout == null) return;
        bottomLayout.removeAllViews();
        boolean isSingleCard = !"0".equals(entity.getServiceLineType());
        if(!isSingleCard)return;
        List<BusinessTypes> businessTypes = entity.getBusinessTypes();
        List<MedicareTypes> medicareTypes = entity.getMedicareTypes();
        channelType = entity.getUsePayChannelType();
        // Business types present with an empty, not null, medicare list give one card row with the
        // personal amount. Otherwise, if either list is non-empty, three rows follow: medicare
        // personal account, pooled fund and card.
        if (businessTypes != null && businessTypes.size() > 0 && medicareTypes != null
                && medicareTypes.size() == 0) {// 单业务
            String insuranceFundPayMoney = entity.getPersonalPayMoney();
            try {
                LayoutInflater inflater = LayoutInflater.from(this);
                View view = inflater.inflate(mResource.layout("pay_money_item"), null);
                TextView ybPayTv0 = (TextView) view.findViewById(mResource.id("ybPayTv0"));
                TextView ybPayTv = (TextView) view.findViewById(mResource.id("ybPayTv"));
                ybPayTv0.setText("银行卡：");
                ybPayTv.setText("\u00a5" + StringUtils.formatMoney(insuranceFundPayMoney));
                bottomLayout.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ((businessTypes != null && businessTypes.size() > 0)
                || (medicareTypes != null && medicareTypes.size() > 0)) {// 多业务
            int w = 0;
            String personalPayMoney = entity.getMedicarePersonPayMoney();
            try {
                // The labels share one width so the amounts line up. w stays 0 only if this block
                // throws before the assignment, and then 68dp is used from the next row on.
                w = DensityUtil.dp2px(this, 100);
                LayoutInflater inflater = LayoutInflater.from(this);
                View view = inflater.inflate(mResource.layout("pay_money_item"), null);
                TextView ybPayTv0 = (TextView) view.findViewById(mResource.id("ybPayTv0"));
                ybPayTv0.setWidth(w);
                TextView ybPayTv = (TextView) view.findViewById(mResource.id("ybPayTv"));
                ybPayTv0.setText("医保个人账户：");
                ybPayTv.setText("\u00a5" + StringUtils.formatMoney(personalPayMoney));
                bottomLayout.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String insuranceFundPayMoney = entity.getInsuranceFundPayMoney();
            try {
                if (w == 0)
                    w = DensityUtil.dp2px(this, 68);
                LayoutInflater inflater = LayoutInflater.from(this);
                View view = inflater.inflate(mResource.layout("pay_money_item"), null);
                TextView ybPayTv0 = (TextView) view.findViewById(mResource.id("ybPayTv0"));
                ybPayTv0.setWidth(w);
                TextView ybPayTv = (TextView) view.findViewById(mResource.id("ybPayTv"));
                ybPayTv0.setText("统筹基金：");
                ybPayTv.setText("\u00a5" + StringUtils.formatMoney(insuranceFundPayMoney));
                bottomLayout.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The card row reuses w only when an earlier row set it.
            String payMoney = entity.getPersonalPayMoney();
            try {
                LayoutInflater inflater = LayoutInflater.from(this);
                View view = inflater.inflate(mResource.layout("pay_money_item"), null);
                TextView ybPayTv0 = (TextView) view.findViewById(mResource.id("ybPayTv0"));
                if (w != 0)
                    ybPayTv0.setWidth(w);
                TextView ybPayTv = (TextView) view.findViewById(mResource.id("ybPayTv"));
                ybPayTv0.setText("银行卡：");
                ybPayTv.setText("\u00a5" + StringUtils.formatMoney(payMoney));
                bottomLayout.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Alipay PayTask.pay call returns its result synchronously, so it runs on a new thread;
     * the result status decides whether GActivity opens.
     */
    private void ailiPay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(IActivity.this);
                String result = alipay.pay(orderInfo, true);
                VolleyLog.v(result);
                PayResult payResult = new PayResult(result);

                // Any status other than 6001, 6002 or 4000, a null one included, opens GActivity,
                // with the pay order id when an order is loaded.
                String resultStatus = payResult.getResultStatus();
                // 6001、6002、4000 时不跳转结果页
                if (!TextUtils.equals(resultStatus, "6001")
                        && !TextUtils.equals(resultStatus, "6002")
                        && !TextUtils.equals(resultStatus, "4000")) {
                    Bundle bundle = new Bundle();
                    if (entity != null) {
                        bundle.putString("payOrderId", entity.getPayOrderId());
                    }
                    EBaoPayApi.getApi().onEvent(IActivity.this, "Pay_SY_1_003");
                    IntentHelper.startActivity(IActivity.this, GActivity.class, req, bundle);
                }
            }
        };

        // 支付宝接口在子线程调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * 下单交互提示弹框
     */
    private void showBindDialog(final String code, String title, String btn1, String btn2, String content) {

        // Only the first button acts. Except for 1005, it ends the payment through finishPay (9002
        // for 1001, 9003 for 1002, -1 otherwise) and quits the pay order. The second button just
        // dismisses and leaves the order on screen.
        final VerifyDialog confirmDialog = new VerifyDialog(this, title, btn1, btn2, content);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        confirmDialog.setClicklistener(new ClickListenerInterface() {

            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                if (!"1005".equals(code)) {
                    if("1001".equals(code)){
                        EBaoPayApi.getApi().finishPay("9002", "未绑卡", RequestConfig.payOrderId);
                    }else if("1002".equals(code)){
                        EBaoPayApi.getApi().finishPay("9003", "已绑卡与实名用户不是同一个人", RequestConfig.payOrderId);
                    }else {
                        EBaoPayApi.getApi().finishPay("-1", "支付返回", RequestConfig.payOrderId);
                    }
                    quitPayOrder();
                }
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates resume with the screen and stop in onPause; startLocation does nothing until an
        // order with GPS flag "1" has loaded.
        startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(locManager != null)
            locManager.removeUpdates(locationListener);
    }

    /**
     * 位置监听
     */
    MyLocationListener locationListener = new MyLocationListener() {

        // The permission and service prompts come from the listener, so requesting updates can
        // open these dialogs.
        @Override
        public void requestPermission() {
            // 弹框权限未开启
            showLocationPermission();
        }

        @Override
        public void openLocation() {
            // 开启定位
            showOpenLocation();
        }

        // Only the latest fix is kept, for changeFundId.
        @Override
        public void onLocationChanged(Location location) {
            curLocation = location;
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * 开启权限的弹框
     */
    private void showLocationPermission() {
        // The second button opens this app's detail settings so location permission can be
        // granted.
        final VerifyDialog confirmDialog = new VerifyDialog(this, "开启权限", "取消", "去设置", "为确保您能更加安全的使用医保支付，请在“设置-应用”选项中，允许获取您的位置");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setClicklistener(new ClickListenerInterface() {

            @Override
            public void doConfirm() {
                confirmDialog.dismiss(); // 取消
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                Intent localIntent = new Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(localIntent);
            }
        });
        confirmDialog.show();
    }

    /**
     * 开启定位
     */
    private void showOpenLocation() {
        // The second button opens the system location settings.
        final VerifyDialog confirmDialog = new VerifyDialog(this, "开启位置", "取消", "去设置", "为确保您能更加安全的使用医保支付，请开启位置服务");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setClicklistener(new ClickListenerInterface() {

            @Override
            public void doConfirm() {
                confirmDialog.dismiss(); // 取消
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                Intent localIntent = new Intent(
                        "android.settings.LOCATION_SOURCE_SETTINGS");
                startActivity(localIntent);
            }
        });
        confirmDialog.show();
    }

    /**
     * 获取定位
     */
    private void startLocation(){
        // Updates are requested only when the loaded order sets the GPS flag to "1".
        if(locManager != null && entity != null && "1".equals(entity.getGetGpsFlag())){
            // 获取定位信息
            locManager.requestLocationUpdate(LocationManager.UseProvider.GPS_AND_NET, 3000, 10000, locationListener);
        }
    }

    /**
     * 切换fundid
     */
    private void changeFundId(){
        // Sends the selected channel's fund id together with the position. With no fix and an
        // order that requires GPS, it stops with a prompt: the service dialog when location is
        // off, the permission dialog when checkPermissions returns true, otherwise the no-location
        // dialog. Without the GPS flag, null coordinates are sent. Without an order nothing is
        // sent.
        String fundId = businessTypes != null?businessTypes.getFundId():null;
        LoginEntity info = EbaoInfoUtils.getSdkInfo().getUserInfo();
        String longitud= null,latitude = null;
        if(curLocation == null){
            if(locManager != null && entity != null && "1".equals(entity.getGetGpsFlag())){
                // 位置服务
                if(!locManager.isLocationEnable()){
                    showOpenLocation();
                    return;
                }else {
                    boolean isPer = PermissionsUtils.checkPermissions(this,Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    if(isPer){
                        showLocationPermission();
                        return;
                    }else {
                        // 无位置信息
                        showNoLocation();
                        return;
                    }
                }
            }
        }else {
            // The coordinates go as decimal strings built by concatenation: 116.4 becomes "116.4".
            longitud = curLocation.getLongitude() + "";
            latitude = curLocation.getLatitude() + "";
        }
        if(entity != null){
            request.changeFundId(info.getAccountId(), entity.getPayOrderId(), fundId, longitud,latitude);
        }
    }

    /**
     * 没有获取到gps信息
     */
    private void showNoLocation(){
        // Also shown for the 13113 reply. The second button opens the app settings when location
        // is on, otherwise the location settings.
        final VerifyDialog confirmDialog = new VerifyDialog(this, "提示", "取消", "去设置", "获取位置失败，无法进行医保支付，请重新开启位置或稍候重试");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setClicklistener(new ClickListenerInterface() {

            @Override
            public void doConfirm() {
                confirmDialog.dismiss(); // 取消
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                if(locManager.isLocationEnable()){
                    Intent localIntent = new Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(localIntent);
                }else {
                    Intent localIntent = new Intent(
                            "android.settings.LOCATION_SOURCE_SETTINGS");
                    startActivity(localIntent);
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * 弹框界面
     */
    private void showTipDialog(final String code, String title, String btn1, String btn2, String tips){
        // Code "1": the first button restarts live capture. Code "2": the first button quits the
        // order and ends with -1, and the second restarts this activity with "resetorder", so
        // onNewIntent reorders with buySelf "0" and the same pay order id. Code "3" does nothing.
        final VerifyDialog confirmDialog = new VerifyDialog(this, title, btn1, btn2, tips);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        confirmDialog.setClicklistener(new ClickListenerInterface() {

            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                if("1".equals(code)){
                    goGuominSdk();
                }else if("2".equals(code)){
                    // 退出订单
                    quitPayOrder();
                    EBaoPayApi.getApi().finishPay("-1", "支付返回", RequestConfig.payOrderId);
                }else if("3".equals(code)){
                }
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                if("2".equals(code)){// 重置订单
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "resetorder");
                    bundle.putString("orderId", RequestConfig.payOrderId);
                    // With CLEAR_TOP and SINGLE_TOP, Android hands the bundle to onNewIntent of
                    // the existing instance in the task instead of creating a new one.
                    IntentHelper.startActivity(IActivity.this, IActivity.class, req,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                            bundle);
                }
            }
        });
    }

    /**
     * Stops on timeout, shows the verifying message, and uploads only when an account id exists.
     * The faceRecognition reply continues the medicare flow or shows a retry prompt.
     */
    private void uploadImg(String base64){
        boolean isOut = TimeoutConfig.isTimeOut(this);
        if(isOut)return;
        DialogUtils.showProgressDialog(this, "验证中，请稍候…");
        String accountId = EbaoInfoUtils.getSdkInfo().getUserInfo().getAccountId();
        if(!TextUtils.isEmpty(accountId)){
            request.addListener(this);
            request.uploadFaceImg(accountId, base64, entity.getPayOrderId());
        }
    }

    /**
     * Starts LiveDetectActivity for START_LIVEDETECT with its settings under "comprehensive_set";
     * onActivityResult reads the "result" bundle it returns.
     */
    private void goGuominSdk(){
        Intent intent =new Intent(this,LiveDetectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRandomable",true);
        bundle.putString("actions", "012");
        bundle.putString("selectActionsNum", 3+"");
        bundle.putString("singleActionDectTime", 8+"");
        bundle.putBoolean("isWaterable",false);
        bundle.putBoolean("openSound",true);
        intent.putExtra("comprehensive_set", bundle);
        startActivityForResult(intent,START_LIVEDETECT);
    }

    /**
     * Closes any progress dialog and offers another capture through showTipDialog code "1".
     */
    private void showErrorFaceDialog(){
        DialogUtils.dismissProgressDialog();
        showTipDialog("1", "验证失败", "继续识别", "取消", "人脸图像采集失败，请重新扫描识别");
    }
}
