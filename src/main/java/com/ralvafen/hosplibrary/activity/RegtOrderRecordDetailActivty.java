/*
 * Shows one registration order's details and lets the user cancel it, pay for it or book the same
 * doctor again. onCreate takes the order id from a serialized RegisterRecordItem extra, or from an
 * "orderId" string extra when that item is absent, then builds the views and calls
 * recordDetailRequest. Each successful detail response replaces recordDetailItem and drives
 * updateView, the days-left text and updateViewState, which sets button and label visibility from
 * the numeric status and may start a MyCount payment countdown. Payment takes two posts: the
 * pay-order response feeds the pay SDK, and the SDK's result is reported back through
 * sendPayStatus, which can open OrderStateActivity. When bFromeOrderState is set, both back paths
 * return to HomeActivity instead of only closing this screen.
 */
package com.ralvafen.hosplibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.BaseEntity;
import com.ralvafen.hosplibrary.entities.file.OrderPayEntity;
import com.ralvafen.hosplibrary.entities.file.RegisterRecordDetail;
import com.ralvafen.hosplibrary.entities.file.RegisterRecordItem;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestError;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.support.ActivityHelper;
import com.ralvafen.hosplibrary.util.DateUtils;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.util.UIUtils;
import com.ralvafen.hosplibrary.view.CustomMutilVerticalTextView;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.openapi.EbaoPayCallBack;
import com.ralvafen.paysdk.openapi.MerchantConfig;
import com.ralvafen.paysdk.openapi.PayReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预约挂号订单详情
 */
public class RegtOrderRecordDetailActivty extends BaseActivity
{

    /**
     * Intent extra key under which a caller passes a serialized RegisterRecordItem; onCreate reads
     * it to get the order id.
     */
    public static final String ORDER_RECORD_KEY = "orderRecord";
    public static final String ORDER_RECORD_ID = "orderRecordId";

    /**
     * 距离就诊的日期
     */
    TextView dayCountText;
    /**
     * 订单序号
     */
    TextView orderIdText;

    /**
     * Container that receives mPersonInfoTextViews in initView.
     */
    LinearLayout personInfoView;
    /**
     * 就诊信息
     */
    CustomMutilVerticalTextView mOrderDetailTextViews;
    /**
     * 就诊信息
     */
    LinearLayout orderDetailView;
    /**
     * 就诊人信息
     */
    CustomMutilVerticalTextView mPersonInfoTextViews;

    /**
     * 取消订单按钮
     */
    Button cancelOrderBtn;
    /**
     * 状态：
     */
    TextView titleTextView;

    /**
     * 未支付/已取消/取消中
     */
    TextView valueTextView;

    /**
     * 剩余支付时间：00:14:15
     */
    TextView timeTextView;
    /**
     * 提示信息
     */
    TextView noteTextView;

    Button payBtn;
    Button reOrderBtn;

    /**
     * Set to this activity in onCreate before any view is built or request sent; used for intents,
     * dialogs, toasts and the pay SDK.
     */
    Context mContext;

    /**
     * Starts as the intent's item, which may be null, and is replaced by each detail response's
     * data; the update methods, the re-order button and the payment steps all read from it.
     */
    RegisterRecordItem recordDetailItem;

    /**
     * 剩余支付时间（毫秒）
     */
    Long leftTime;

    /**
     * 就诊信息
     */
    List<String> orderDetailKeys = Arrays.asList("就诊日期：", "医院：", "科室：",
            "医生：", "科室位置：", "挂号费：");
    /**
     * 就诊人信息
     */
    List<String> personInfoKeys = Arrays.asList("就诊人：", "手机号：", "身份证：",
            "下单时间：");

    /**
     * Posted as regtOrdId by the detail, pay and cancel requests; fixed once in onCreate.
     */
    String orderId = "";

    // 是否为支付成功
    boolean bPaySuccess = false;
    /**
     * 是否从订单状态完成界面跳转过来
     */
    boolean bFromeOrderState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent i = getIntent();

        recordDetailItem = (RegisterRecordItem) i
                .getSerializableExtra(ORDER_RECORD_KEY);
        bFromeOrderState = i
                .getBooleanExtra("bFromOrderStateVC", false);

        // Without an item object the caller must supply "orderId"; with one, the item's own id is
        // used, and its fields are shown only after the detail request returns and overwrites it.
        if (recordDetailItem == null)
        {

            orderId = i.getStringExtra("orderId");
        }
        else
        {
            orderId = recordDetailItem.getRegtOrdId();
        }

        setContentView(R.layout.activity_order_detail);

        tvTitle.setText("预约挂号详情");

        // initView must run before recordDetailRequest, because the response callback writes into
        // the views that initView looks up.
        initView();
        recordDetailRequest();

    }

    /**
     * Only the first back key event (repeat count 0) is intercepted, and only when
     * bFromeOrderState is set; returning true consumes it so the default back handling does not
     * also run. Every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret;
        // 判断是否需要跳转到就诊界面
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0) && bFromeOrderState)
        {
            goToHospital();
            ret = true;
        }
        else
        {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Title-bar back hook from BaseActivity; it follows the same rule as onKeyDown, so the
     * hardware key and the on-screen button behave alike.
     */
    @Override
    public void backButtonPressed()
    {
        // 判断是否需要跳转到就诊界面
        if (bFromeOrderState)
        {
            goToHospital();
        }
        else
        {
            finish();
        }
    }

    /**
     * 跳转到就诊界面
     */
    private void goToHospital()
    {
        // Starts HomeActivity, passes HomeActivity.class to popAllActivityExceptOne, and then
        // finishes this screen.
        startActivity(new Intent(mContext, HomeActivity.class));
        ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
        finish();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Logs the statistics event on every resume, including returns from the payment and
        // order-state screens.
        PalmHospApplication.getInstance(mContext).statisticsEvent(mContext,
                "HOSP_GHXQ_1", "挂号详情");
    }

    /**
     * 更新界面详细信息
     */
    private void updateView()
    {

        // Needs a non-null recordDetailItem, which is why it is called only from the detail
        // response.
        orderIdText.setText(recordDetailItem.getRegtSeq());
        valueTextView.setText(recordDetailItem.getRegtStatName());

        // getData returns six values in the same order as the six orderDetailKeys labels.
        ArrayList<String> data = getData();
        mOrderDetailTextViews.setmValueArray(data);
        mOrderDetailTextViews.updateData();
        // Stays "--" when the order time is null or a NullPointerException is caught; otherwise
        // the millisecond value is parsed and formatted.
        String orderTimeTxt = "--";
        try
        {
            orderTimeTxt = recordDetailItem.getOrderTime() != null ? StringUtils
                    .handleString(DateUtils.formatDate(Long
                            .parseLong(recordDetailItem.getOrderTime()))) : "--";
        }
        catch (NullPointerException e)
        {

        }

        // ---就诊人信息更新
        ArrayList<String> arrayList1 = new ArrayList<String>();
        // Four values matching personInfoKeys in order: name, phone, the ID number after
        // encodeIdNo, and order time.
        arrayList1.add(StringUtils.handleString(recordDetailItem.getpName()));
        arrayList1.add(StringUtils.handleString(recordDetailItem.getPhone()));
        arrayList1.add(StringUtils.handleString(StringUtils
                .encodeIdNo(recordDetailItem.getpCertNo())));
        arrayList1.add(orderTimeTxt);
        mPersonInfoTextViews.setmValueArray(arrayList1);
        mPersonInfoTextViews.updateData();
        valueTextView.setText(recordDetailItem.getRegtStatName());

    }

    private void initView()
    {

        dayCountText = (TextView) findViewById(R.id.dayCountText);

        orderIdText = (TextView) findViewById(R.id.orderId);

        // 就诊信息
        orderDetailView = (LinearLayout) findViewById(R.id.orderDetailView);
        // The widget is created with only its key labels; its values come later through
        // setmValueArray and updateData.
        mOrderDetailTextViews = new CustomMutilVerticalTextView(mContext,
                orderDetailKeys);

        orderDetailView.addView(mOrderDetailTextViews);
        // 就诊人信息
        personInfoView = (LinearLayout) findViewById(R.id.personInfoView);
        mPersonInfoTextViews = new CustomMutilVerticalTextView(mContext,
                personInfoKeys);
        personInfoView.addView(mPersonInfoTextViews);
        // 订单状态
        titleTextView = (TextView) findViewById(R.id.stateLeftText);
        valueTextView = (TextView) findViewById(R.id.stateMidText);
        timeTextView = (TextView) findViewById(R.id.stateRightText);
        noteTextView = (TextView) findViewById(R.id.noteText);

        // handleButtonListener also looks up the three buttons, so every view field is assigned
        // once initView returns.
        handleButtonListener();
    }

    /**
     * 添加按钮监听
     */
    private void handleButtonListener()
    {
        cancelOrderBtn = (Button) findViewById(R.id.cancelOrderButton);
        cancelOrderBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {

                // The cancel listener is empty, so choosing it sends no request.
                UIUtils.DialogOnClickListener cancel = new UIUtils.DialogOnClickListener()
                {

                    @Override
                    public void onClick()
                    {

                    }
                };
                // Only the confirm choice posts the cancellation.
                UIUtils.DialogOnClickListener confirm = new UIUtils.DialogOnClickListener()
                {

                    @Override
                    public void onClick()
                    {
                        cancelOrderRequest();
                    }
                };
                // Title, message, the two button labels, and then their listeners in the same
                // order: the "取消" label with cancel and the "确定" label with confirm.
                UIUtils.popDialog(mContext, "取消挂号", "确定取消此订单吗", "取消", "确定",
                        cancel, confirm);
            }
        });
        payBtn = (Button) findViewById(R.id.payButton);
        payBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {

                payBtnPressed();
            }
        });
        reOrderBtn = (Button) findViewById(R.id.reOrderButton);
        reOrderBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                // Logs its own event, then opens the doctor's page with hospital, department and
                // doctor ids and names read from the current recordDetailItem.
                PalmHospApplication.getInstance(mContext).statisticsEvent(
                        mContext, "HOSP_GHXQ_1_001", "挂号详情");
                Intent i = new Intent(mContext, DoctorHomePageActivity.class);
                i.putExtra("hospName", recordDetailItem.getHospName());
                i.putExtra("doctorId", recordDetailItem.getDrId());
                i.putExtra("deptId", recordDetailItem.getDeptId());
                i.putExtra("deptName", recordDetailItem.getDeptName());
                i.putExtra("hospId", recordDetailItem.getHospId());
                i.putExtra("hospName", recordDetailItem.getHospName());
                i.putExtra("deptAddr", recordDetailItem.getDeptAddrDet());
                startActivity(i);
            }
        });

    }

    /**
     * 根据订单状态更新界面
     */
    private void updateViewState()
    {

        // Runs after recordDetailRequest has computed leftTime, since status 1 reads it.
        valueTextView.setText(recordDetailItem.getRegtStatName());

        // 获取提示信息
        if (recordDetailItem.getHint().trim().equals(""))
        {
            noteTextView.setVisibility(View.GONE);
        }
        else
        {

            noteTextView.setText("提示：" + recordDetailItem.getHint());
        }

        // The status string is parsed as an int. Statuses other than 1, 2, 4, 5, 6 and 7 change
        // nothing beyond the status text and hint.
        int regtStatId = Integer.parseInt(recordDetailItem.getRegtStatId());
        switch (regtStatId)
        {
        case 1:
            // With pay type "3" the pay button and timer are hidden, and the label pair shows the
            // payment method name in place of the status name.
            if (recordDetailItem.getPayTypeId().equals("3"))
            {
                payBtn.setVisibility(View.GONE);
                timeTextView.setVisibility(View.GONE);
                titleTextView.setText("支付方式：");
                valueTextView.setText(recordDetailItem.getPayTypeName());
            }
            else
            {

                titleTextView.setText("状态：");

                // leftTime is null until a detail response sets it, and positive only while the
                // lock time is after the server timestamp. For example, lockTime 1,000,900,000 and
                // timestamp 1,000,000,000 give 900,000 ms, about 15 minutes, which is shown at
                // once and then counted down every second.
                if (leftTime != null && leftTime > 0)
                {

                    timeTextView.setText("剩余支付时间：00:"
                            + DateUtils.formatLongTime(leftTime));
                    // Each pass through this branch starts a new MyCount. When it finishes it
                    // reloads the detail, and that reload comes back here if the order is still
                    // status 1 with time left.
                    new MyCount(leftTime, 1000).start();
                    timeTextView.setVisibility(View.VISIBLE);
                }
            }

            break;
        // The pay button and timer are hidden whatever the pay type; only the label pair depends
        // on it.
        case 2:

            payBtn.setVisibility(View.GONE);
            if (recordDetailItem.getPayTypeId().equals("3"))
            {
                titleTextView.setText("支付方式：");
                valueTextView.setText(recordDetailItem.getPayTypeName());
            }
            else
            {
                titleTextView.setText("状态：");
            }
            timeTextView.setVisibility(View.GONE);
            break;
        // Also hides the days-left text and the cancel button.
        case 4:
            dayCountText.setVisibility(View.GONE);
            cancelOrderBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.GONE);
            timeTextView.setVisibility(View.GONE);
            titleTextView.setText("状态：");
            break;
        // Same as status 4, except the timer's visibility is left as it was.
        case 5:
            dayCountText.setVisibility(View.GONE);
            cancelOrderBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.GONE);
            titleTextView.setText("状态：");
            break;
        // Like status 5, but it also forces the note visible.
        case 6:
            dayCountText.setVisibility(View.GONE);
            cancelOrderBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.GONE);
            titleTextView.setText("状态：");
            noteTextView.setVisibility(View.VISIBLE);
            break;
        // The cancel button and days-left text stay as they were; pay and timer are hidden and the
        // note is shown.
        case 7:
            payBtn.setVisibility(View.GONE);
            titleTextView.setText("状态：");
            noteTextView.setVisibility(View.VISIBLE);
            timeTextView.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * 支付请求
     */
    private void payBtnPressed()
    {

        // Sets the message of the base class's progress dialog for the request that follows.
        mProgressDialog.setTextMsg("请稍候...");
        RequestParams params = new RequestParams();
        params.put("regtOrdId", orderId);

        // Failures of this post come back to handleError under TAG_PAYORDER.
        loadForPost(RequestConfig.TAG_PAYORDER, RequestConfig.PAY_URL, params, OrderPayEntity.class,
                new RequestCallBack<OrderPayEntity>()
                {

                    @Override
                    public void requestSuccess(int requestCode,
                            OrderPayEntity orderPayCallBack)
                    {

                        OrderPayEntity.OrderPayData data = orderPayCallBack
                                .getData();
                        // The request combines merchant constants from MerchantConfig, order data
                        // from the server response, the registration amount, fixed system and
                        // secondary-type codes, and the cached user identity.
                        PayReq request = new PayReq();
                        // 商户ID
                        request.appId = MerchantConfig.APP_ID;
                        // 商户签名私钥
                        request.shsy = MerchantConfig.SHSY;
                        // 易保公钥
                        request.ybgy = MerchantConfig.YBGY;
                        request.orderId = data.getOrderId();
                        // The amount comes from recordDetailItem, not from the pay response.
                        request.amount = recordDetailItem.getRegtAmt();
                        request.goodDes = data.getGoodDes();
                        request.callbackUrl = data.getCallbackUrl();
                        request.systemId = "000001";
                        request.workSpActId = data.getWorkSpActId();
                        request.transBusiType = data.getTransBusiType();
                        request.transSecBusiType = "202001";
                        request.buySelf = "1";
                        request.merOrderExpire = data.getMerOrderExpire();
                        HospUserInfo userInfo = HospCacheInfoManager
                                .getUserInfo(mContext);
                        // Without cached user info the three user fields are left unset.
                        if (userInfo != null)
                        {
                            request.userId = userInfo.getPersonId();
                            request.userToken = userInfo.getpToken();
                            request.userCode = userInfo.getUserCode();
                        }
                        // The SDK result goes straight to sendPayStatus, together with the order
                        // id the SDK returns.
                        EBaoPayApi.getApi().pay(mContext, request,
                                new EbaoPayCallBack()
                                {

                                    @Override
                                    public void onPayCallBack(String code,
                                            String resultDec, String orderId)
                                    {

                                        sendPayStatus(resultDec, code, orderId);
                                    }
                                });

                    }
                });

    }

    /**
     * 支付回调
     */
    private void sendPayStatus(String resultDec, final String code,
            String orderId)
    {

        // Reports the SDK's code and description with both the registration id and the pay order
        // id.
        RequestParams params = new RequestParams();

        params.put("resultDec", resultDec);
        params.put("code", code);

        params.put("regtOrdId", recordDetailItem.getRegtOrdId());
        params.put("orderId", orderId);

        // Recorded before the report is sent, so handleError can spot the case where the SDK
        // reported success but the report itself failed.
        bPaySuccess = code.equals("0");
        loadForPost(RequestConfig.TAG_PAYRETURN, RequestConfig.PAY_RETURN_URL, params,
                BaseEntity.class, new RequestCallBack<BaseEntity>()
                {

                    @Override
                    public void requestSuccess(int requestCode, BaseEntity entity)
                    {

                        // Only code "0" opens the success page. Any other code with a successful
                        // report shows nothing further.
                        if (code.equals("0"))
                        {
                            gotoOrderStateView(true);
                        }
                    }
                });
    }

    /**
     * 跳转到支付成功/失败界面
     */
    private void gotoOrderStateView(boolean successFlag)
    {
        // successFlag is false only when the SDK reported success and the report to the server
        // then failed.
        Intent i = new Intent(mContext, OrderStateActivity.class);
        i.putExtra("successFlag", successFlag);
        // 获取就诊信息

        Long regtDate = Long.parseLong(recordDetailItem.getRegtDate());

        // Seven values in fixed order: hospital, department, doctor, patient, visit date plus
        // half-day, amount, payment method.
        ArrayList<String> values = new ArrayList<String>(
                Arrays.asList(StringUtils.handleString(recordDetailItem
                        .getHospName()), // 就诊医院
                StringUtils.handleString(recordDetailItem.getDeptName()), // 就诊科室
                StringUtils.handleString(recordDetailItem.getDrName()), // 就诊医生
                StringUtils.handleString(recordDetailItem.getpName()),// 就诊人
                StringUtils.handleString(DateUtils.formatLongDate(regtDate))
                        + " " + recordDetailItem.getAmpmType(), // 就诊时间
                StringUtils.handleString(recordDetailItem.getRegtAmt()), // 支付费用
                StringUtils.handleString(recordDetailItem.getPayTypeName()))); // 支付方式
        i.putStringArrayListExtra("values", values);
        i.putExtra("orderId", recordDetailItem
                .getRegtOrdId());

        // This screen stays on the stack under the state page.
        mContext.startActivity(i);
    }

    /**
     * 取消预约挂号
     */
    private void cancelOrderRequest()
    {

        // The progress message names the cancellation; errors come back under TAG_CANCELORDER.
        mProgressDialog.setTextMsg("取消中,请稍候...");
        RequestParams params = new RequestParams();

        params.put("regtOrdId", orderId);

        loadForPost(RequestConfig.TAG_CANCELORDER, RequestConfig.CANCEL_ORDER_URL, params,
                BaseEntity.class, new RequestCallBack<BaseEntity>()
                {

                    @Override
                    public void requestSuccess(int requestCode, BaseEntity entity)
                    {

                        // Hides pay, days-left and cancel at once, then reloads the detail so the
                        // status text and the per-status layout come from the server again.
                        payBtn.setVisibility(View.GONE);
                        dayCountText.setVisibility(View.GONE);
                        cancelOrderBtn.setVisibility(View.GONE);

                        recordDetailRequest();
                        Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /**
     * Dispatches on the request tag. Errors from any tag other than these three are not handled
     * here.
     */
    @Override
    public void handleError(int requestCode, RequestError requestError)
    {

        if (requestCode == RequestConfig.TAG_CANCELORDER)
        {
            // The server's message is shown, but a blank message, or a null one caught through the
            // NullPointerException from trim, is replaced by "取消失败".
            String msg = requestError.getMessage();
            try
            {

                if (msg.trim().equals(""))
                {
                    msg = "取消失败";
                }
            }
            catch (NullPointerException e)
            {
                msg = "取消失败";
            }

            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
        else if (requestCode == RequestConfig.TAG_PAYRETURN)
        {
            // The failure state page opens only if the pay SDK reported success for this
            // payment. Otherwise a failed report shows nothing.
            if (bPaySuccess)
            {
                // 支付成功,但是服务器没有确认的情况
                gotoOrderStateView(false);
            }
        }
        else if (requestCode == RequestConfig.TAG_PAYORDER)
        {
            // Same fallback as the cancel branch, with "支付失败" as the default text.
            String msg = requestError.getMessage();
            try
            {
                if (msg.trim().equals(""))
                {
                    msg = "支付失败";
                }
            }
            catch (NullPointerException e)
            {
                msg = "支付失败";
            }
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void recordDetailRequest()
    {
        // Reuses the fixed orderId, so each reload after a cancel or a countdown fetches the same
        // order.
        RequestParams params = new RequestParams();

        params.put("regtOrdId", orderId);

        loadForPost(1, RequestConfig.RECORDDETAIL_URL, params,
                RegisterRecordDetail.class,
                new RequestCallBack<RegisterRecordDetail>()
                {

                    @Override
                    public void requestSuccess(int requestCode,
                            RegisterRecordDetail entity)
                    {
                        // A response with no data leaves the screen unchanged.
                        if (entity.getData() != null)
                        {
                            recordDetailItem = entity.getData();

                            // updateView runs before the day count and status handling, which all
                            // read the new recordDetailItem.
                            updateView();

                            // The days left are counted from the server timestamp, not the device
                            // clock. Zero or less hides the text.
                            if (getLeftDay(entity.getTimestamp()) > 0)
                            {

                                dayCountText
                                        .setText("距离就诊日期还有"
                                                + getLeftDay(entity
                                                        .getTimestamp()) + "天");
                            }
                            else
                            {

                                dayCountText.setVisibility(View.GONE);
                            }

                            // 获取订单锁定截止时间
                            Long visitTime = Long
                                    .parseLong(recordDetailItem.getLockTime());
                            DateUtils.formatDate(visitTime);
                            DateUtils.formatDate(entity.getTimestamp());

                            // 获取时间差
                            leftTime = visitTime - entity.getTimestamp();
                            // leftTime is the lock time minus the server timestamp and must be set
                            // before updateViewState reads it.
                            updateViewState();
                        }
                    }
                });
    }

    // 更新倒计时
    class MyCount extends CountDownTimer
    {

        /**
         * Created with leftTime as the total and a 1000 ms tick.
         */
        public MyCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish()
        {

            // When the lock time runs out, the timer hides and the detail is reloaded so the
            // screen shows the order's new status.
            timeTextView.setVisibility(View.GONE);
            recordDetailRequest();

        }

        @Override
        public void onTick(long millisUntilFinished)
        {

            // Uses the same "00:" prefix and formatting as the first text set in updateViewState.
            timeTextView.setText("剩余支付时间：00:"
                    + DateUtils.formatLongTime(millisUntilFinished));
        }
    }

    private ArrayList<String> getData()
    {

        // Builds the six values that updateView passes to mOrderDetailTextViews.
        ArrayList<String> data = new ArrayList<String>();
        long regtDate = 0;
        try
        {
            // A null regtDate is formatted as 0 rather than replaced by "--". "--" is used only
            // when a NullPointerException is caught.
            regtDate = recordDetailItem.getRegtDate() != null ? Long
                    .parseLong(recordDetailItem.getRegtDate()) : 0;

            data.add(StringUtils.handleString(DateUtils
                    .formatLongDate(regtDate))
                    + " "
                    + recordDetailItem.getAmpmType());// 就诊时间

        }
        catch (NullPointerException e)
        {

            data.add("--");// 默认值
        }

        data.add(StringUtils.handleString(recordDetailItem.getHospName()));// 医院
        data.add(StringUtils.handleString(recordDetailItem.getDeptName()));// 科室
        // The doctor's name and level are joined by a space in one row.
        data.add(StringUtils.handleString(recordDetailItem.getDrName() + " "
                + StringUtils.handleString(recordDetailItem.getDrLvl())));// 医生，医生等级
        data.add(StringUtils.handleString(recordDetailItem.getDeptAddrDet()));// 科室位置

        try
        {
            // Prefixes the amount with the yen/yuan sign.
            data.add("\u00a5"
                    + StringUtils.handleString(recordDetailItem.getRegtAmt()));// 挂号费

        }
        catch (NullPointerException e)
        {
            data.add("--");// 默认值
        }

        return data;

    }

    // 计算距离就诊日期的剩余天数
    private int getLeftDay(long nowTime)
    {

        // Rounds the time to the visit up to whole days. For example, 129,600,000 ms (1.5 days)
        // gives 1, then 2 because 1.5 > 1, and exactly 172,800,000 ms gives 2. A negative gap such
        // as -0.5 days truncates to 0, and any parse error also gives 0; the caller shows the text
        // only for values above 0.
        int result = 0;

        try
        {
            // 毫秒为单位
            double days = (double) (Long.parseLong(recordDetailItem
                    .getRegtDate()) - nowTime) * 1 / (1000 * 60 * 60 * 24.0);
            result = (int) days;
            if ((float) days > result)
            {
                // 不足一天按一天计算
                result += 1;
            }

        }
        catch (Exception e)
        {
            result = 0;
        }
        return result;
    }

}
