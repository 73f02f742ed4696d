/*
 * Shows the details of one prescription (type 1) or inspection/lab order (type 2), loaded from the
 * server by the group id in the "id" extra, and lets the user pay for it. onCreate reads the
 * extras, binds the views in initView, then requestData picks the matching request, whose success
 * callback fills the header and item list through setData and ends in reFreshPayStatus. The pay
 * button posts a pay request; on status 1 gotoPayView hands a PayReq to the payment SDK, whose
 * callback reports the result to the server through sendPayStatus after a delay. sendPayStatus
 * reloads the details and may open the success screen, whose return triggers another reload.
 * preOrderId is shared state: it comes from the intent and is replaced by sendPayStatus, so later
 * reloads send and show the new order id.
 */
package com.ralvafen.hosplibrary.ui.file;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.activity.HospPaySuccessActivity;
import com.ralvafen.hosplibrary.adapter.InpsectDetailAdapter;
import com.ralvafen.hosplibrary.adapter.PrescriptDetailAdapter;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.file.PrescriptDetailBasicMsgEntity;
import com.ralvafen.hosplibrary.entities.file.PrescriptDetailList;
import com.ralvafen.hosplibrary.entities.myhosp.InspectDetailEntity;
import com.ralvafen.hosplibrary.entities.myhosp.OupPayData;
import com.ralvafen.hosplibrary.entities.myhosp.OupPayModel;
import com.ralvafen.hosplibrary.entities.myhosp.PayStatusDataEntity;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.util.DateUtils;
import com.ralvafen.hosplibrary.util.DensityUtil;
import com.ralvafen.hosplibrary.util.UIUtils;
import com.ralvafen.hosplibrary.util.Utils;
import com.ralvafen.hosplibrary.view.LinearLayoutForListView;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.openapi.EbaoPayCallBack;
import com.ralvafen.paysdk.openapi.MerchantConfig;
import com.ralvafen.paysdk.openapi.PayReq;

/**
 * 处方/检查单明细界面
 *
 */
public class PrescriptionDetailActivity extends BaseActivity {

    /**
     * Selects which detail is loaded and indexes titles and details as type - 1; onCreate defaults
     * it to 1 and lowers any value above 2 to 2.
     */
    private int type;                // 每个界面对应的type
    private String prescriptionId;    // 处方详情ID
    /**
     * Header text views are rebound by each setData call, because the header layout is inflated
     * fresh on every load; oderId and the money and prompt views belong to the activity layout
     * instead.
     */
    private TextView                 id_2,
                                    number, // 住院号
                                    name, // 姓名
                                    sexy, // 性别
                                    age, // 年龄
                                    category, //显示科室
                                    diagnosis, // 诊断
                                    date, // 时间
                                    money,
                                    payTextView,
                                    bottomPromptTextView,
                                    oderId;// 单号

    /**
     * Request code for HospPaySuccessActivity; onActivityResult matches it to reload the details
     * when that screen returns.
     */
    private final int START_PAYSUC = 2;

    private LinearLayout headLl, remarkLl;
    private RelativeLayout payStatusRl,promptRl;
    private ScrollView scrollView;

    /**
     * Both arrays are indexed by type - 1: titles feeds the title bar, details the section
     * heading.
     */
    private String[] titles = { "医药处方明细", "其他项目明细" };
    private String[] details = { "医药处方明细", "其他信息" };

    /**
     * Trade status taken from the last loaded entity; reFreshPayStatus reads it, and setData also
     * uses the value 3 to add the fee-type icon to the list.
     */
    private int payType;
    /**
     * Payment order id; when non-empty it is sent as opayOrdId with detail requests and shown in
     * the header's order row.
     */
    private String preOrderId;
    private TextView doctor,promptTv;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_detail);
        Intent intent = getIntent();
        preOrderId = getIntent().getStringExtra("opayOrdId");
        prescriptionId = getIntent().getStringExtra("prescriptionId");
        // A missing "type" extra falls back to "1"; a non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        type = Integer.parseInt(null == intent.getStringExtra("type") ? "1" : intent.getStringExtra("type"));
        if (type > 2) {
            type = 2;
        }
        // initView must come first, because the success callbacks started by requestData write
        // into the views it binds.
        initView();
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dispatches to the request for the current type and is called again after a payment result
     * and when the success screen returns. Both branches use request code 1.
     */
    private void requestData () {
        switch (type) {
            case 1:
                getPrescriptionData();
                break;
            case 2:
                getInspectData();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the pay bar from payType. Only 0 leaves the button clickable; 1, 2 and 9 grey it out
     * and show a matching prompt, and 3 hides the prompt bar. The layout part runs for every
     * status: the bar and a 66dp bottom margin on the scroll view, which keeps content clear of
     * the bar, apply only when the "from" extra is 0 (its default). The scroll view is made
     * visible here, so the details appear only after a load succeeds.
     */
    private void reFreshPayStatus(){
        switch (payType) {
            case 0:
                payTextView.setText("立即支付");
                payTextView.setBackgroundColor(getResources().getColor(R.color.color_ff6b12));
                payTextView.setClickable(true);
                promptRl.setVisibility(View.VISIBLE);
                promptTv.setText(getString(R.string.pay_printbill));
                break;
            case 1:
                payTextView.setText("交易中");
                payTextView.setBackgroundColor(getResources().getColor(R.color.color_cfcfcf));
                payTextView.setClickable(false);
                promptRl.setVisibility(View.VISIBLE);
                promptTv.setText(getString(R.string.paying));
                break;
            case 2:
                payTextView.setText("交易失败");
                payTextView.setBackgroundColor(getResources().getColor(R.color.color_cfcfcf));
                payTextView.setClickable(false);
                promptRl.setVisibility(View.VISIBLE);
                promptTv.setText(getString(R.string.pay_failed));
                break;
            case 3:
                payTextView.setText("交易成功");
                payTextView.setBackgroundColor(getResources().getColor(R.color.color_cfcfcf));
                payTextView.setClickable(false);
                promptRl.setVisibility(View.GONE);
                break;
            case 9:
                payTextView.setText("交易异常");
                payTextView.setBackgroundColor(getResources().getColor(R.color.color_cfcfcf));
                payTextView.setClickable(false);
                promptRl.setVisibility(View.VISIBLE);
                promptTv.setText(getString(R.string.pay_exception));

                // A transparent highlight keeps the tapped span from showing a background flash.
                promptTv.setHighlightColor(getResources()
                        .getColor(android.R.color.transparent));
                CharSequence preffix = getText(R.string.pay_exception);
                SpannableString spannable = new SpannableString(preffix);
                // The phone number is the text after the first full-width colon and before the
                // first ASCII space. For text of the form "A：B C", start is the colon's index, end
                // is the space's index, and phone becomes "B". The string must contain both, with
                // the colon first, or substring throws.
                int start = preffix.toString().indexOf("：");
                int end = preffix.toString().indexOf(" ");
                final String phone = preffix.toString().substring(start + 1, end);
                // Tapping the number opens a phone dialog, and confirming it calls Utils.callPhone
                // with the extracted number.
                spannable.setSpan(new Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIUtils.DialogOnClickListener dialogListener = new UIUtils.DialogOnClickListener() {
                            @Override
                            public void onClick() {
                                Utils.callPhone(PrescriptionDetailActivity.this,phone);
                            }
                        };
                        UIUtils.popPhoneDialog(PrescriptionDetailActivity.this,phone,null,dialogListener);
                    }
                }),start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(
                                Color.parseColor("#0294df")),
                        start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                promptTv.setText(spannable);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                promptTv.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            default:
                break;
        }
        // A fresh MATCH_PARENT params object is used each time, so the margin is zero unless the
        // "from" check below adds it.
        RelativeLayout.LayoutParams scrollLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if(getIntent().getIntExtra("from", 0) == 0) {
            payStatusRl.setVisibility(View.VISIBLE);
            scrollLp.setMargins(0,0,0, DensityUtil.dip2px(this,66));
        }
        scrollView.setLayoutParams(scrollLp);
        scrollView.setVisibility(View.VISIBLE);
    }

    private void initView() {
        tvTitle.setText(titles[type - 1]);

        if(prescriptionId == null || prescriptionId.equals("")){
            btnRight.setVisibility(View.GONE);
        }else {
            btnRight.setVisibility(View.GONE);
        }
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        headLl = (LinearLayout) findViewById(R.id.basic_message_ll);

        ((TextView) findViewById(R.id.detail)).setText(details[type - 1]);
        TextView detailTv = (TextView) findViewById(R.id.detail);

        remarkLl = (LinearLayout) findViewById(R.id.remark_ll);
        money = (TextView) findViewById(R.id.money);
        bottomPromptTextView = (TextView) findViewById(R.id.bottomPromptText);

        // The click handler logs a statistics event and then starts payment; reFreshPayStatus
        // makes the button unclickable for every status except 0.
        payTextView = (TextView)findViewById(R.id.paytextview);
        //立即支付
        payTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PalmHospApplication.getInstance(PrescriptionDetailActivity.this).
                        statisticsEvent(PrescriptionDetailActivity.this,"HOSP_JFMX_1_001","立即支付");
                payButtonPressed();
            }
        });

        promptRl = (RelativeLayout)findViewById(R.id.prompt_rl);
        // The close icon only hides the prompt bar for now; the next reFreshPayStatus shows it
        // again for any status except 3.
        ImageView prescriptionChaBt=(ImageView)findViewById(R.id.prescription_cha_bt);
        prescriptionChaBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptRl.setVisibility(View.GONE);
            }
        });
        promptTv = (TextView)findViewById(R.id.prescription_prompt);


        oderId = (TextView)findViewById(R.id.order_id);
        payStatusRl = (RelativeLayout)findViewById(R.id.pay_rl);
    }


    /**
     * 获取处方单详情
     */
    private void getPrescriptionData() {
        // Sends the group id from the "id" extra with the cached user's ids and token; each field
        // is sent as an empty string when no user info is cached. The reply reaches the
        // PrescriptDetailList overload of setData.
        RequestParams params = new RequestParams();
        params.put("groupId", getIntent().getStringExtra("id"));
        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(this);
        params.put("userId", userInfo==null?"":userInfo.getPersonId());
        params.put("userCode", userInfo==null?"":userInfo.getUserCode());
        params.put("token", userInfo==null?"":userInfo.getpToken());
        if(!TextUtils.isEmpty(preOrderId)){
            params.put("opayOrdId",preOrderId);
        }
        loadForPost(1, RequestConfig.PRESCRIPTION_DETAIL, params, PrescriptDetailList.class, new RequestCallBack<PrescriptDetailList>() {
            @Override
            public void requestSuccess(int requestCode, PrescriptDetailList entity) {
                setData(entity);
            }
        });
    }

    /**
     * 获取检验单检查单详情
     */
    private void getInspectData() {
        // Uses the same parameters as the prescription request but a different endpoint; the
        // InspectDetailEntity reply selects the inspection overload of setData.
        RequestParams params = new RequestParams();
        params.put("groupId", getIntent().getStringExtra("id"));
        if(!TextUtils.isEmpty(preOrderId)){
            params.put("opayOrdId",preOrderId);
        }
        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(this);
        params.put("userId", userInfo==null?"":userInfo.getPersonId());
        params.put("userCode", userInfo==null?"":userInfo.getUserCode());
        params.put("token", userInfo==null?"":userInfo.getpToken());
        loadForPost(1, RequestConfig.INPSECT_DETAIL, params, InspectDetailEntity.class, new RequestCallBack<InspectDetailEntity>() {
            @Override
            public void requestSuccess(int requestCode, InspectDetailEntity entity) {
                setData(entity);
            }
        });
    }

    /**
     * Removing the old header first keeps reloads from stacking headers. payType is stored before
     * anything else, because both the adapter check below and the final reFreshPayStatus read it.
     */
    private void setData (PrescriptDetailList entity) {
        headLl.removeAllViews();
        LinearLayout inspect;
        payType = entity.getData().getTradeStatId();
        inspect = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.prescript_detail_head, null);
        PrescriptDetailBasicMsgEntity basicMsg = entity.getData().getOpayPresGroup();

        id_2 = (TextView) inspect.findViewById(R.id.department_number);
        id_2.setText(basicMsg.getUserId());
        // The order row appears only when a payment order id is known, from the intent or from an
        // earlier sendPayStatus.
        if(!TextUtils.isEmpty(preOrderId)){
            ((LinearLayout)inspect.findViewById(R.id.order_ll)).setVisibility(View.VISIBLE);
            ((TextView)inspect.findViewById(R.id.order_id)).setText(preOrderId);
        }
        number = (TextView) inspect.findViewById(R.id.department_number);
        number.setText(basicMsg.getHisTreatmentId());

        name = (TextView) inspect.findViewById(R.id.name);
        name.setText(basicMsg.getPatientName());

        sexy = (TextView) inspect.findViewById(R.id.sexy);
        sexy.setText(basicMsg.getPatientGend());

        age = (TextView) inspect.findViewById(R.id.age);
        age.setText(basicMsg.getPatientAge());

        doctor = (TextView) inspect.findViewById(R.id.doctor);
        doctor.setText(basicMsg.getDoctorName());

        category = (TextView) inspect.findViewById(R.id.category);
        category.setText(basicMsg.getDeptName());

        diagnosis = (TextView) inspect.findViewById(R.id.diagnosis);
        diagnosis.setText(basicMsg.getPrediagName());
        // An empty value or the literal text "null" hides the diagnosis row.
        if(basicMsg.getPrediagName().equals("") || basicMsg.getPrediagName().equals("null")){
            ((LinearLayout)inspect.findViewById(R.id.ppt_detail_Line)).setVisibility(View.GONE);
        }
        date = (TextView) inspect.findViewById(R.id.date);
        // The apply time is formatted through DateUtils here, while the inspection overload shows
        // the raw value.
        date.setText(DateUtils.formatDate(basicMsg.getApplyTime()));

        // The pay bar label shows the prescription group id.
        oderId.setText("["+"处方单号：" + basicMsg.getPresGroupId()+"]");

        LinearLayoutForListView listView = (LinearLayoutForListView) findViewById(R.id.listview);
        PrescriptDetailAdapter adapter = new PrescriptDetailAdapter(this,entity.getData().getList());
        // Only a paid order (status 3) opened with "from" 0 gets the fee-type icon on its items
        // and the paid bottom prompt; otherwise the adapter keeps its own defaults.
        if(payType == 3 && getIntent().getIntExtra("from", 0) == 0){
            adapter.setFeeFlagImageId(getImageName(entity.getData().getPayTypeId()));
            bottomPromptTextView.setText(getResources().getText(R.string.paySusseed_prescription));
        }
        listView.setAdapter(adapter);

        remarkLl.setVisibility(View.VISIBLE);

        money.setText("¥" + basicMsg.getGroupAmount());

        // The header is added after all its fields are set, and reFreshPayStatus then reveals the
        // scroll view.
        headLl.addView(inspect);
        reFreshPayStatus();
    }
    /**
     * Mirrors the prescription overload, but takes every header field straight from the Data
     * object and labels the pay bar with a group number.
     */
    private void setData (InspectDetailEntity entity) {
        headLl.removeAllViews();
        LinearLayout inspect;
        payType = entity.getData().getTradeStatId();
        InspectDetailEntity.Data basicMsg = entity.getData();

        inspect = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.inspect_detail_head, null);

        id_2 = (TextView) inspect.findViewById(R.id.department_number);
        id_2.setText(basicMsg.getUserId());
        if(!TextUtils.isEmpty(preOrderId)){
            ((LinearLayout)inspect.findViewById(R.id.order_ll)).setVisibility(View.VISIBLE);
            ((TextView)inspect.findViewById(R.id.order_id)).setText(preOrderId);
        }
        number = (TextView) inspect.findViewById(R.id.department_number);
        number.setText(basicMsg.getHisTreatmentId());

        name = (TextView) inspect.findViewById(R.id.name);
        name.setText(basicMsg.getPatientName());

        sexy = (TextView) inspect.findViewById(R.id.sexy);
        sexy.setText(basicMsg.getPatientGend());

        age = (TextView) inspect.findViewById(R.id.age);
        age.setText(basicMsg.getPatientAge());

        doctor = (TextView) inspect.findViewById(R.id.doctor);
        doctor.setText(basicMsg.getDoctorName());

        category = (TextView) inspect.findViewById(R.id.category);
        category.setText(basicMsg.getDeptName());
        TextView deptName = (TextView) inspect.findViewById(R.id.dept_name);
        // The executing department comes from the first check item and is left unset when the list
        // is empty.
        if(basicMsg.getCheckList().size()>0){
            deptName.setText(basicMsg.getCheckList().get(0).getExeDeptName());
        }
        diagnosis = (TextView) inspect.findViewById(R.id.diagnosis);
        diagnosis.setText(basicMsg.getPrediagName());
        if(basicMsg.getPrediagName().equals("") || basicMsg.getPrediagName().equals("null")){
            ((LinearLayout)inspect.findViewById(R.id.ppt_detail_Line)).setVisibility(View.GONE);
        }
        oderId.setText("["+"组号：" + basicMsg.getPresGroupId()+"]");

        date = (TextView) inspect.findViewById(R.id.date);
        date.setText(basicMsg.getApplyTime());

        LinearLayoutForListView listView = (LinearLayoutForListView) findViewById(R.id.listview);
        InpsectDetailAdapter adapter = new InpsectDetailAdapter(this,basicMsg.getCheckList());
        // Uses the same paid check as the prescription overload, with the non-prescription wording
        // for the bottom prompt.
        if(payType == 3 && getIntent().getIntExtra("from", 0) == 0){
            adapter.setFeeFlagImagId(getImageName(basicMsg.getPayTypeId()));
            bottomPromptTextView.setText(getResources().getText(R.string.paySusseed_unPrescription));
        }
        listView.setAdapter(adapter);

        money.setText("¥" + basicMsg.getGroupAmount());

        headLl.addView(inspect);
        reFreshPayStatus();
    }

    /**
     * 支付
     */
    private void payButtonPressed(){
        // Builds the pay request from the cached user, sending userCode as the phone and falling
        // back to empty strings when no user info is cached.
        RequestParams params = new RequestParams();
        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(this);
        params.put("userId", userInfo==null?"":userInfo.getPersonId());
        params.put("userCode", userInfo==null?"":userInfo.getUserCode());
        params.put("token", userInfo==null?"":userInfo.getpToken());
        params.put("groupId", getIntent().getStringExtra("id"));

        params.put("phone",userInfo==null?"":userInfo.getUserCode());
        params.put("pCertId",userInfo==null?"":userInfo.getpRealIdNo());
        params.put("siCardNo",userInfo==null?"":userInfo.getpCardId());

        loadForPost(RequestConfig.POST_NOTACTION, RequestConfig.PRESCRIPITON_PAY, params, OupPayData.class, new RequestCallBack<OupPayData>() {
            @Override
            public void requestSuccess(int requestCode, OupPayData entity) {
                // Status 1 carries the order model for the payment SDK. Status 35001 means the
                // hospital has revoked the item: confirming the dialog flags the hospital data for
                // refresh and closes this screen. Any other status shows a short toast (duration 0
                // is Toast.LENGTH_SHORT).
                if (entity.getStatus() == 1) {
                    gotoPayView(entity.getData());
                } else if(entity.getStatus() == 35001){
                    UIUtils.DialogOnClickListener dialogListener = new UIUtils.DialogOnClickListener() {
                        @Override
                        public void onClick() {
                            PalmHospApplication.bRefreshHospital = true;
                            finish();
                        }
                    };
                    UIUtils.popDialog(PrescriptionDetailActivity.this, "提示"
                            , "医院已撤销该" + getName(), "我知道了", dialogListener);
                } else {
                    Toast.makeText(PrescriptionDetailActivity.this, "支付失败", 0).show();
                }
            }
        });
    }

    /**
     * 支付
     */
    private void gotoPayView(final OupPayModel model) {
        // Copies the server's order model into the SDK request. The merchant identifiers come from
        // MerchantConfig, and the user fields are filled only when user info is cached.
        PayReq payReq = new PayReq();
        payReq.orderId = model.getMerOrderId();
        payReq.amount = model.getTotalPayMoney();
        payReq.appId = MerchantConfig.APP_ID;
        payReq.ybgy = MerchantConfig.YBGY;
        payReq.shsy = MerchantConfig.SHSY;
        HospUserInfo hospUserInfo = HospCacheInfoManager.getUserInfo(this);
        if (hospUserInfo != null) {
            payReq.userId = hospUserInfo.getPersonId();
            payReq.userToken = hospUserInfo.getpToken();
            payReq.userCode = hospUserInfo.getUserCode();
        }
        // 商品描述
        try {
            // If getGoodsDesc throws NullPointerException, a fixed description is used; a null
            // return value is passed through unchanged.
            payReq.goodDes = model.getGoodsDesc();
        } catch (NullPointerException e) {
            payReq.goodDes = "描述";
        }
        // 后台通知URL
        payReq.callbackUrl = model.getCallbackUrl();
        // 成员应用ID
        payReq.systemId = "000001";
        // 营销活动号
        payReq.workSpActId = model.getWorkSpActId();
        payReq.transBusiType = model.getTransBusiType();
        // 交易有效时长
        payReq.merOrderExpire = Integer.parseInt(model.getMerOrderExpire());
        // 是否自购买
        payReq.buySelf = model.getBuySelf();
        // 交易二级商户类型
        payReq.transSecBusiType = model.getTransSecBusiType();
        // 交易扩展信息
        payReq.orderExtendInfo = model.getOrderExtendInfo();

        EBaoPayApi.getApi().pay(PrescriptionDetailActivity.this, payReq, new EbaoPayCallBack() {
            @Override
            public void onPayCallBack(final String code, final String desc, final String payId) {
                // Result code "2" is only logged. Any other code waits 5000 ms on a Handler tied
                // to the calling thread's looper, then flags the hospital data for refresh and
                // reports the result to the server.
                if(code.equals("2")) {
                    Log.e("resultDec", "code:" + code + ",resulstDec:" + desc + ",orderID:" + payId);
                } else {
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            PalmHospApplication.bRefreshHospital = true;
                            sendPayStatus(desc, code, payId, model.getMerOrderId());
                        }
                    }, 5000);
                }
            }
        });
    }

    /**
     * 请求支付结果
     */
    private void sendPayStatus (final String desc, final String code, final String payId,String merOrderId) {
        // Reports the SDK's pay id for the merchant order. preOrderId is replaced first, so the
        // requestData call below sends the new order id and shows it in the header.
        RequestParams params = new RequestParams();
        params.put("opayOrdId", merOrderId);
        params.put("opayOrdPayId", payId);
        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(this);
        params.put("userId", userInfo==null?"":userInfo.getPersonId());
        params.put("userCode",userInfo==null?"":userInfo.getUserCode());
        params.put("token",userInfo==null?"":userInfo.getpToken());
        preOrderId = merOrderId;
        loadForPost(RequestConfig.POST_NOTACTION, RequestConfig.UNPAY_RETURN, params, PayStatusDataEntity.class, new RequestCallBack<PayStatusDataEntity>() {
            @Override
            public void requestSuccess(int requestCode, PayStatusDataEntity entity) {
                // SDK codes 9000, 9002 and 9003 go to the application's exception handler, which
                // then closes the hospital module without reloading. Any other code reloads the
                // details. If the server also confirms status 1 with trade status 3, the success
                // screen opens, with type passed as a string in the form onCreate parses.
                if("9000".equals(code) || "9002".equals(code) || "9003".equals(code)) {
                    PalmHospApplication application = PalmHospApplication.getInstance(PrescriptionDetailActivity.this);
                    application.palmHospThrowException(desc,code);
                    application.closePalmHospital();
                } else {
                    requestData();
                    switch (entity.getStatus()) {
                        case 1:
                            if(entity.getTradeStatId() == 3){
                                Intent intent = new Intent();
                                intent.putExtra("type",String.valueOf(type));
                                intent.setClass(PrescriptionDetailActivity.this, HospPaySuccessActivity.class);
                                startActivityForResult(intent,START_PAYSUC);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Names the kind of document in the revoked dialog: 1 is a prescription, any other type an
     * inspection/lab order.
     */
    private String getName() {
        return type == 1 ? "处方" : "检查单/检验单";
    }

    /**
     * Maps the server's pay type id 1, 2 or 3 to its fee-type drawable; any other id yields -1,
     * and that value is passed to the adapter as is.
     */
    private int getImageName(int typeId){
        int imageId = -1;
        switch (typeId){
            case 1:
                imageId = R.drawable.hosp_zifei;
                break;
            case 2:
                imageId = R.drawable.hosp_yibao;
                break;
            case 3:
                imageId = R.drawable.hosp_hunhe;
                break;
        }
        return imageId;
    }

    /**
     * Any result from the success screen, whatever its result code, triggers a reload, which
     * updates payType and the pay bar.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_PAYSUC:
                requestData();
                break;
        }
    }
    /**
     * Sends span taps to a plain click listener. updateDrawState sets only the colour and skips
     * the superclass call, so the link text is not underlined.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;
        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_blue_0294df));
        }
    }
}
