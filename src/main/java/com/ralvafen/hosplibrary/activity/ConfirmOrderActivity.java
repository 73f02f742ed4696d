/*
 * Shows a confirmation screen for a booked registration slot passed in the launching Intent,
 * collects a phone number and SMS code, and submits the order. onCreate reads the extras, builds
 * the summary rows, wires the views, and then asks the server which pay types the hospital
 * accepts; that answer picks the checked radio button and payMethod. A valid submit runs a chain
 * of requests: check the SMS code, submit the order, then either go straight to the order-state
 * screen (in-hospital payment) or call the pay SDK and report its result to the server before
 * leaving. payMethod, orderId and bPaySuccess are fields shared by these asynchronous callbacks
 * and by handleError, which routes failed requests by their tag.
 */
package com.ralvafen.hosplibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.BaseEntity;
import com.ralvafen.hosplibrary.entities.myhosp.HospPayTypeEntity;
import com.ralvafen.hosplibrary.entities.myhosp.SubmitOrderEntity;
import com.ralvafen.hosplibrary.model.ScheduleDetailListInfo;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestError;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.view.CustomMutilVerticalTextView;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.openapi.EbaoPayCallBack;
import com.ralvafen.paysdk.openapi.MerchantConfig;
import com.ralvafen.paysdk.openapi.PayReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Row labels paired by index with the values from getData, so both lists must keep the same
     * order: visit date, hospital, department, doctor, department location, fee.
     */
    private List<String> mTitleArray;
    TextView pNameTextView;
    TextView mCardNumber;
    EditText mPhoneNumebr;
    EditText mVerifyCodeText;
    TextView mVerifyCodeButton;
    RadioGroup mPayTypeRadio;
    Button mSubmitButton;
    ScheduleDetailListInfo scheduleEntity;
    SubmitOrderEntity orderEntity;
    /**
     * Holds one of two display strings, online or in-hospital payment. The radio listener and
     * getHospPayType overwrite it, submitOrder maps it to the server code, and it is passed as the
     * last value to the order-state screen.
     */
    private String payMethod = "线上支付";
    private String hospName;
    /**
     * The "--" default is replaced in onCreate by the Intent extra, which may be null; getData
     * passes it through handleString before display.
     */
    private String deptAddr="--";
    private String hospId;
    private String deptId;
    private String deptName;
    private String doctorId;
    private String doctorName;
    /**
     * Assigned only from a successful submitOrder response, and later read by gotoOrderStateView
     * and by the pay-receipt error branch.
     */
    private String orderId;

    /**
     * Set from the pay SDK's result code in sendPayStatus before the receipt request goes out, so
     * handleError can still read it if that request fails.
     */
    private boolean bPaySuccess=false;
    RadioButton ebaoPayBtn;
    RadioButton hospPayBtn;

    /**
     * Intent extra keys that callers must use. The fee under CONFIRMORDER_DEPTMONEY is not stored
     * in a field and is read again from the Intent wherever it is needed.
     */
    public static final String CONFIRMORDER_SCHEDULEINFO = "ScheduleDoctorInfoDtoListEntity";
    public static final String CONFIRMORDER_HOSPID = "hospId";
    public static final String CONFIRMORDER_HOSPNAME = "hospName";
    public static final String CONFIRMORDER_DEPTNAME = "deptName";
    public static final String CONFIRMORDER_DEPTADDR = "deptAddr";
    public static final String CONFIRMORDER_DEPTMONEY = "deptMoney";
    public static final String CONFIRMORDER_DEPTID = "deptId";
    public static final String CONFIRMORDER_DOCTORID = "doctorId";
    public static final String CONFIRMORDER_DOCTORNAME = "doctorName";


    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        mContext=this;
        mTitleArray = Arrays.asList("就诊日期：", "医院：","科室：", "医生：", "科室位置：","挂号费：");
        // The extras must be read before getData runs, because getData builds its rows from them.
        // getHospPayType comes last because its callback touches the radio buttons that initView
        // looks up.
        scheduleEntity = (ScheduleDetailListInfo) getIntent().getSerializableExtra(CONFIRMORDER_SCHEDULEINFO);
        hospId=getIntent().getStringExtra(CONFIRMORDER_HOSPID);
        hospName=getIntent().getStringExtra(CONFIRMORDER_HOSPNAME);
        deptName=getIntent().getStringExtra(CONFIRMORDER_DEPTNAME);
        deptId=getIntent().getStringExtra(CONFIRMORDER_DEPTID);
        doctorId=getIntent().getStringExtra(CONFIRMORDER_DOCTORID);
        doctorName=getIntent().getStringExtra(CONFIRMORDER_DOCTORNAME);
        deptAddr=getIntent().getStringExtra(CONFIRMORDER_DEPTADDR);
        ArrayList<String> arrayList= getData();
        initView(arrayList);
        getHospPayType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, not once per creation, so returning to this screen logs the event
        // again.
        PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_QRGH_1", "确认挂号");
    }

    /**
     * Returns six values in the same order as mTitleArray. When scheduleEntity is null, the
     * resulting NullPointerException is caught and the date row becomes "--".
     */
    private ArrayList<String> getData() {
        ArrayList<String> array = new ArrayList<>();
        try {
            // The date row joins the visit date and the AM/PM text with a single space.
            array.add(StringUtils.handleString(scheduleEntity.getOutDate()) + " " + scheduleEntity.getAmpmTypeString());
        } catch (NullPointerException e) {
            array.add("--");
        }
        array.add(StringUtils.handleString(hospName));
        array.add(StringUtils.handleString(deptName));
        array.add(StringUtils.handleString(doctorName));
        array.add(StringUtils.handleString(deptAddr));
        try {
            // The fee value comes straight from the Intent extra, and a NullPointerException here
            // is caught so the row falls back to "--".
            array.add(StringUtils.handleString(getIntent().getStringExtra(CONFIRMORDER_DEPTMONEY)));
        } catch (NullPointerException e) {
            array.add("--");
        }
        return array;
    }

    private void initView(ArrayList<String> array) {
        // tvTitle and mProgressDialog are inherited from BaseActivity.
        tvTitle.setText("确认预约挂号");
        mProgressDialog.setTextMsg("提交中，请稍候...");


        //第一部分的挂号项目
        LinearLayout mainPart = (LinearLayout) findViewById(R.id.confirmOrderHead);
        // The custom view is built with the labels and added to the layout first; its values are
        // set afterwards, and updateData is what renders them.
        CustomMutilVerticalTextView orderCustumerView = new CustomMutilVerticalTextView(mContext, mTitleArray);
        mainPart.addView(orderCustumerView);
        orderCustumerView.setmValueArray(array);
        orderCustumerView.updateData();
        //第二部分的用户身份和手机号码
        HospUserInfo hospUserInfo = HospCacheInfoManager.getUserInfo(mContext);
        pNameTextView = (TextView) findViewById(R.id.pName);
        // With no cached user, the name is blank and an empty string is passed to encodeIdNo for
        // the masked ID line.
        pNameTextView.setText(hospUserInfo != null ? hospUserInfo.getpName() : "");

        mCardNumber = (TextView) findViewById(R.id.cardNumber);
        String pRealIdNo = hospUserInfo != null ? hospUserInfo.getpRealIdNo() : "";
        mCardNumber.setText("身份证号: " + StringUtils.encodeIdNo(pRealIdNo));

        mPhoneNumebr = (EditText) findViewById(R.id.phoneNumber);
        // The cursor stays hidden until the field is tapped.
        mPhoneNumebr.setCursorVisible(false);
        mPhoneNumebr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mPhoneNumebr.setCursorVisible(true);

            }
        });
        // Each phone edit refreshes both buttons, because the code button depends on the phone
        // alone and the submit button depends on the phone and the code.
        mPhoneNumebr.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                verifyBtnStateChange();
                submitBtnStateChange();
            }
        });
        mVerifyCodeText = (EditText) findViewById(R.id.verifyEditText);
        // Code edits affect only the submit button.
        mVerifyCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitBtnStateChange();
            }
        });
        mVerifyCodeButton = (TextView) findViewById(R.id.verifyButton);
        mVerifyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerifyCode();
            }
        });
        mPayTypeRadio = (RadioGroup) findViewById(R.id.payTypeRadioGroup);
        ebaoPayBtn = (RadioButton) findViewById(R.id.ebaoPay);
        hospPayBtn = (RadioButton) findViewById(R.id.hospPay);
        mPayTypeRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the hospPay button maps to in-hospital payment; any other checked id,
                // including the online button, maps to online payment.
                if (radioGroup.getCheckedRadioButtonId() == R.id.hospPay) {
                    payMethod = "院内支付";
                } else {
                    payMethod = "线上支付";
                }
            }
        });
        mSubmitButton = (Button) findViewById(R.id.confirmButton);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_QRGH_1_001", "提交");
                // The click checks exact lengths, 11 characters for the phone and 6 for the code,
                // and only then starts checkSmsStatus, which leads on to submitOrder. The watchers
                // above only check that the fields are non-empty.
                if (mPhoneNumebr.getText().length() != 11) {

                    Toast.makeText(getApplicationContext(), "您的手机号有误，请重新输入!", Toast.LENGTH_SHORT).show();

                } else if (mVerifyCodeText.getText().length() != 6) {

                    Toast.makeText(getApplicationContext(), "您的验证码有误，请重新填写!", Toast.LENGTH_SHORT).show();
                } else {
                    checkSmsStatus();
                }

            }
        });
        // This prefill runs after every watcher and both buttons are assigned. Setting the text
        // fires the phone watcher, which enables the buttons from the cached user code; run any
        // earlier, the watcher would reach buttons that are still null.
        mPhoneNumebr.setText(hospUserInfo != null ? hospUserInfo.getUserCode() : "");
    }

    /**
     * Drives the resend countdown on the code button. Each tick shows the whole seconds left by
     * integer division, so 45500 ms shows 45. onFinish restores the label and re-enables the
     * button but leaves the phone field disabled.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mVerifyCodeButton.setText("获取验证码");
            mVerifyCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mVerifyCodeButton.setText(millisUntilFinished / 1000 + "秒后重试");
        }
    }


    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        HospUserInfo hospUserInfo = HospCacheInfoManager.getUserInfo(mContext);
        RequestParams params = new RequestParams();
        // Sends the phone text from the field, type "4", and the person id from the cached user.
        params.put("phoneNo", mPhoneNumebr.getText().toString());
        params.put("type", "4");
        params.put("pId", hospUserInfo.getPersonId());
        // A failure is routed to handleError under TAG_SENDSMSCODE and shown as a toast. Only
        // success disables the button and starts the countdown.
        loadForPost(RequestConfig.TAG_SENDSMSCODE, RequestConfig.SEND_SMS_VERIFYCODE, params, BaseEntity.class, new RequestCallBack<BaseEntity>() {
            @Override
            public void requestSuccess(int requestCode, BaseEntity result) {
                mVerifyCodeButton.setEnabled(false);
                Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                // Disabling the phone field keeps the number that received the code from being
                // edited before submission.
                mPhoneNumebr.setEnabled(false);
                int color = getResources().getColor(R.color.color_black_9c9c9c);
                mPhoneNumebr.setTextColor(color);
                // 90-second countdown with one tick per second.
                MyCount mc = new MyCount(90 * 1000, 1000);
                mc.start();
            }
        }, RequestConfig.SEND_SMS_CODE);
    }

    /**
     * 验证短信
     * */

    private void checkSmsStatus() {
        // Sends the phone and the typed code. Only a successful check calls submitOrder; a failure
        // reaches handleError under TAG_CHECKSMSCODE and shows a toast.
        RequestParams params = new RequestParams();
        params.put("phoneNo", mPhoneNumebr.getText().toString());
        params.put("verifyCode", mVerifyCodeText.getText().toString());
        loadForPost(RequestConfig.TAG_CHECKSMSCODE, RequestConfig.CHECK_SMS_VERIFYCODE, params, BaseEntity.class, new RequestCallBack<BaseEntity>() {
            @Override
            public void requestSuccess(int requestCode, BaseEntity result) {

                 submitOrder();
            }
        });
    }

    /**
     * 获取医院支付方式
     * */

    private void getHospPayType() {
        RequestParams params = new RequestParams();
        params.put("hospId", hospId);
        // This request reuses TAG_CHECKSMSCODE, so a failure here is shown as a toast by the same
        // handleError branch as the SMS check.
        loadForPost(RequestConfig.TAG_CHECKSMSCODE, RequestConfig.GET_HOSP_PAYTYPE, params, HospPayTypeEntity.class, new RequestCallBack<HospPayTypeEntity>() {
            @Override
            public void requestSuccess(int requestCode, HospPayTypeEntity result) {

                // Each entry with validFlag "1" reveals a button: payTypeId "3" shows the
                // in-hospital option, and any other id shows the online option and marks online as
                // available. For example, valid entries {3, 5} show both buttons with online
                // checked, and {3} alone checks in-hospital. When no online entry is valid,
                // in-hospital is checked even if no "3" entry was valid.
                boolean ebaopay=false;
                ArrayList<HospPayTypeEntity.HospPayTypeModel> array=result.getData();
                for (int index=0;index<array.size();index++){
                    HospPayTypeEntity.HospPayTypeModel hospPayType=array.get(index);
                    if (hospPayType.getValidFlag().equals("1")){

                        if (hospPayType.getPayTypeId().equals("3")){
                            hospPayBtn.setVisibility(View.VISIBLE);
                        }else {
                            ebaoPayBtn.setVisibility(View.VISIBLE);
                            ebaopay=true;
                        }

                    }
                }
                if (ebaopay){
                    payMethod = "线上支付";
                    // setChecked fires the radio listener, which sets the same payMethod value as
                    // the line above.
                    ebaoPayBtn.setChecked(true);
                }else {

                    payMethod = "院内支付";
                    hospPayBtn.setChecked(true);
                }
            }
        });
    }

    /**
     * 提交订单
     * */
    private void submitOrder() {

        HospUserInfo hospUserInfo = HospCacheInfoManager.getUserInfo(mContext);
        RequestParams params = new RequestParams();
        params.put("hospId", hospId);//医院Id
        params.put("deptId", deptId);//科室Id
        params.put("deptName", deptName);//科室名称
        params.put("deptAddrDet", deptAddr);//科室位置
        params.put("numberType", scheduleEntity.getNumberType());
        params.put("doctorId",doctorId);
        params.put("date", scheduleEntity.getOutDate());//就诊日期
        params.put("ampmType", scheduleEntity.getAmpmType());
        params.put("resourceId", scheduleEntity.getScheduleId());
        params.put("pName", hospUserInfo != null ? hospUserInfo.getpName() : "");//病人姓名
        params.put("phone", mPhoneNumebr.getText().toString());//联系电话
        params.put("pId", hospUserInfo != null ? hospUserInfo.getPersonId() : "");//病人Id
        params.put("pCertNo", hospUserInfo != null ? hospUserInfo.getpRealIdNo() : "");//病人身份证号
        params.put("pCardId", hospUserInfo != null ? hospUserInfo.getpCardId() : "");//诊疗卡号
        // The display string is mapped to the server code: in-hospital sends "3", and anything
        // else sends "2".
        if (this.payMethod.equals("院内支付")) {
            params.put("payMethod", "3");//支付方式
        } else {
            params.put("payMethod", "2");//支付方式
        }
        String money= getIntent().getStringExtra(CONFIRMORDER_DEPTMONEY);

        // A fee containing "¥" has its first character dropped by substring(1), so "¥12.00" is
        // sent as "12.00"; a fee without the symbol is sent unchanged.
        if (money.contains("¥")) {
            params.put("regtAmt", money.substring(1));//挂号金额
        } else {
            params.put("regtAmt", money);//挂号金额
        }
        // Both time bounds are sent as empty strings.
        params.put("timeStart", "");
        params.put("timeEnd", "");
        loadForPost(RequestConfig.TAG_SUBMITORDER, RequestConfig.SUBMIT_ORDER_URL, params, SubmitOrderEntity.class, new RequestCallBack<SubmitOrderEntity>() {
            @Override
            public void requestSuccess(int requestCode, SubmitOrderEntity result) {

                // Status 1 stores the response and its order id, then in-hospital payment opens
                // the success screen while online payment starts the pay SDK. For any other
                // status, in-hospital payment opens the failure screen, and online payment only
                // shows the server message and stays on this screen.
                if (result.getStatus() == 1) {
                    orderEntity = result;
                    orderId=orderEntity.getData().getOrderId();
                    if (payMethod.equals("院内支付")) {
                        gotoOrderStateView(true);
                    } else {
                        gotoPayView(result.getData());
                    }
                } else {
                    if (payMethod.equals("院内支付")) {
                        gotoOrderStateView(false);
                    }else {
                        Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * 掌上医保支付
     */
    private void gotoPayView(final SubmitOrderEntity.RegtSeqData regtData) {
        // The request combines merchant constants, fields from the submit response, and the fixed
        // systemId, buySelf and transSecBusiType literals.
        PayReq payReq = new PayReq();
        payReq.appId=MerchantConfig.APP_ID;
        payReq.shsy=MerchantConfig.SHSY;
        payReq.ybgy=MerchantConfig.YBGY;
        payReq.orderId=regtData.getOrderId();
        payReq.amount=regtData.getAmount();
        payReq.goodDes=regtData.getGoodDes();
        payReq.callbackUrl=regtData.getCallbackUrl();
        payReq.systemId="000001";
        payReq.workSpActId=regtData.getWorkSpActId();
        payReq.transBusiType =regtData.transBusiType;
        payReq.merOrderExpire =regtData.getMerOrderExpire();
        payReq.buySelf="1";
        payReq.transSecBusiType="202001";
        EBaoPayApi.getApi().pay(mContext, payReq, new EbaoPayCallBack() {
            @Override
            public void onPayCallBack(String code, String message, String orderId) {
                // The SDK's order id can be null and is replaced with "" before reporting. The
                // registration order id from the submit response is sent separately as regtOrdId.
                String regtOrdId=regtData.getOrderId();
                String regtOrdId2=(orderId==null)?"":orderId;
                sendPayStatus( message, code,regtOrdId2,regtOrdId);
            }
        });
    }


    /**
     * 支付回执
     * */
    private void sendPayStatus( String  message, final String code,String orderId,final String regtOrdId) {
        RequestParams params = new RequestParams();
        params.put("resultDec",message);
        params.put("code", code);
        params.put("orderId", orderId);
        params.put("regtOrdId", regtOrdId);
        // Code "0" counts as a successful payment. The flag is stored before the request so the
        // error path can use it.
        bPaySuccess = code.equals("0");
        loadForPost(RequestConfig.TAG_PAYRETURN, RequestConfig.PAY_RETURN_URL, params,BaseEntity.class, new RequestCallBack<BaseEntity>() {
            @Override
            public void requestSuccess(int requestCode, BaseEntity result) {

                // Once the receipt is accepted, code "0" opens the success screen and any other
                // code opens the detail screen for the registration order.
                if (code.equals("0")){
                    gotoOrderStateView(true);
                }else {
                    gotoOrderDetailView(regtOrdId);
                }
            }
        });

    }
    /**
     * 跳转到订单详情界面
     * */
    private void gotoOrderDetailView(String orderId){

        // finish() removes this form from the back stack, so Back from the detail screen does not
        // return to it.
        Intent intent=new Intent(mContext,RegtOrderRecordDetailActivty.class);
        intent.putExtra("orderId",orderId);
        startActivity(intent);
        finish();
    }

    /**
     * @param successFlag 是否预约挂号成功
     */
    private void gotoOrderStateView(boolean successFlag) {
        Intent orderStateIntent = new Intent(mContext, OrderStateActivity.class);
        // "-- --" is kept as the date text when scheduleEntity is null and the caught exception
        // skips the assignment.
        String outDateStr = "-- --";
        try {
            outDateStr = StringUtils.handleString(scheduleEntity.getOutDate()) + " " + scheduleEntity.getAmpmTypeString();
        } catch (NullPointerException e) {
        }
        HospUserInfo hospUserInfo = HospCacheInfoManager.getUserInfo(mContext);
        String patientName = hospUserInfo != null ? hospUserInfo.getpName() : "";
        // Seven values in a fixed order: hospital, department, doctor, patient, date and time
        // slot, fee as passed in, and the payment display string.
        String[] valueArray = {hospName, deptName, doctorName, patientName, outDateStr,getIntent().getStringExtra(CONFIRMORDER_DEPTMONEY), payMethod};
        ArrayList<String> data = new ArrayList<String>(Arrays.asList(valueArray));
        orderStateIntent.putStringArrayListExtra("values", data);
        orderStateIntent.putExtra("successFlag", successFlag);
        // orderId is assigned only when submitOrder succeeds; it stays null when a failed
        // submission reaches here.
        orderStateIntent.putExtra("orderId", orderId);
        startActivity(orderStateIntent);
        finish();
    }

    /**
     * 校验获取验证码的按钮的可用状态
     */
    private void verifyBtnStateChange() {
        // The code button is enabled only while the phone field is non-empty.
        if (mPhoneNumebr != null) {
            boolean isEmpty = TextUtils.isEmpty(mPhoneNumebr.getText().toString());
            if (isEmpty) {
                mVerifyCodeButton.setEnabled(false);
            } else {
                mVerifyCodeButton.setEnabled(true);
            }
        } else {
            mVerifyCodeButton.setEnabled(false);
        }

    }

    /**
     * 校验提交订单的按钮的可用状态
     */
    private void submitBtnStateChange() {
        // Submit is enabled only while both fields are non-empty; the exact length rules are
        // checked on click.
        if (mPhoneNumebr != null && mVerifyCodeText != null) {
            String mobileNumber = mPhoneNumebr.getText().toString();
            String verifyCode = mVerifyCodeText.getText().toString();
            if (TextUtils.isEmpty(mobileNumber) || TextUtils.isEmpty(verifyCode)) {
                mSubmitButton.setEnabled(false);
            } else {
                mSubmitButton.setEnabled(true);
            }
        } else {
            mSubmitButton.setEnabled(false);
        }
    }

    @Override
    public void handleError(int requestCode, RequestError error) {
        // Only failures from these tags are handled. The submit, SMS-send and SMS-check tags, and
        // the pay-type request that shares a tag with the SMS check, show the error message as a
        // toast. Any other tag does nothing.
        switch (requestCode) {
            case RequestConfig.TAG_SUBMITORDER: {
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
            break;
            case RequestConfig.TAG_PAYRETURN: {
                // When the receipt request fails, the next screen depends on bPaySuccess, which is
                // set when the pay SDK reports success.
                if (bPaySuccess) {

                    // With bPaySuccess true, the state screen opens with successFlag false.
                    gotoOrderStateView(false);
                } else {
                    // The orderId field holds the id from the submit response, the same value sent
                    // as regtOrdId in the receipt.
                    gotoOrderDetailView(orderId);
                }
            }
            break;
            case RequestConfig.TAG_CHECKSMSCODE:
            case RequestConfig.TAG_SENDSMSCODE: {
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
            break;
        }

    }
}
