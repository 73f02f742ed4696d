/*
 * Collects a mobile number and a six-digit SMS code, asks the server to send the code, then
 * verifies it and hands the number to the host activity through OnBtnClickListener. onCreate reads
 * the request parameters from the fragment arguments. onCreateView builds the views and a
 * 50-second countdown. Two text watchers enable the send-code and next buttons only for plausible
 * input, and the send-code label also acts as state. Server results come back through onSuccess,
 * onError and onStartCallBack, keyed by request type: "sendmessage" starts the countdown and
 * "verifymessage" calls onNext.
 */
package com.ralvafen.paysdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvafen.paysdk.base.SDKBaseFragment;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.manager.RequestFactory;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.MResource;
import com.ralvafen.paysdk.ui.DActivity;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.ToastUtils;
import com.ralvafen.paysdk.utils.ValidateUtils;

public class SendCodeFragment extends SDKBaseFragment implements View.OnClickListener {
    /**
     * Host activity, set in onAttach; onSuccess calls its onNext once the code has been verified.
     */
    OnBtnClickListener mCallback;
    private MResource mResource;
    private Button btnNext;
    private TextView btnSendCode;
    private EditText etVCode;
    private EditText mEditPhone;
    private String phone;
    private String appId;
    private String shsy;
    private String systemId;
    /**
     * Built in onCreateView and started only from onSuccess for "sendmessage", not when the button
     * is tapped.
     */
    private CountDownTimer count;
    
    /**
     * Request type from DActivity.ARG_TYPE; it is sent with sendCheckCode, and the value "3" lifts
     * the rule that the phone must match the logged-in user.
     */
    private String type;
    
    public interface OnBtnClickListener{
        public void onNext(String userPhone);
        public void onSendCode();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails fast at attach time if the host does not implement the interface, so
            // callbacks never meet a wrong type later.
            mCallback = (OnBtnClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnBankSelectedClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to "" so the later setText on the phone field gets a non-null value; the other
        // arguments may come back null.
        phone = getArguments().getString("phone","");//通过arguments获取fragment的参数
        appId = getArguments().getString("appid");
        shsy = getArguments().getString("shsy");
        systemId = getArguments().getString("systemid");
        type = getArguments().getString(DActivity.ARG_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Resolves layout, id and style resources by name, so it must be initialised before any
        // lookup below.
        mResource = MResource.init(mContext);
        View v = inflater.inflate(mResource.layout("pay_sendcode"), null);
        etVCode = (EditText) v.findViewById(mResource.id("et_verification_code"));
        btnNext = (Button) v.findViewById(mResource.id("pay_btn_next"));
        btnSendCode = (TextView) v.findViewById(mResource.id("tv_send_code"));
        mEditPhone = (EditText) v.findViewById(mResource.id("et_phone_number"));
        mEditPhone.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send-code is enabled only at exactly 11 characters and only while the label
                // shows the idle text; during the countdown the label reads like "重新获取42s", so
                // editing the number cannot cut the countdown short.
                if (s.length()==11) {
                    if ("获取验证码".equals(btnSendCode.getText().toString())) {
                        btnSendCode.setEnabled(true);
                    }else{
                        btnSendCode.setEnabled(false);
                    }
                }else{
                    btnSendCode.setEnabled(false);
                }
                // Runs on every phone edit because the next button depends on both fields.
                checkNextBtnStatus();
            }});
        // setText fires the watcher above, so a prefilled 11-digit number enables send-code at
        // once; the watcher has to be attached before this line.
        mEditPhone.setText(phone);
        mEditPhone.setHint("请输入您注册的手机号");
        btnNext.setOnClickListener(this);
        btnNext.setEnabled(false);
        
        btnSendCode.setOnClickListener(this);
        etVCode.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNextBtnStatus();
            }});
        // 50 000 ms in 1000 ms ticks; the label shows whole seconds left, e.g. 42 700 ms left
        // gives 42.
        count = new CountDownTimer(50 * 1000l, 1000) { 

            
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendCode.setText("重新获取"+millisUntilFinished / 1000+"s");
            }


            @Override
            public void onFinish() {
                // Restores the exact idle label that the phone watcher compares against, then
                // re-enables the button only if the trimmed number still has 11 characters.
                btnSendCode.setText("获取验证码");
                if (mEditPhone != null && mEditPhone.getText().toString().trim().length()==11) {
                    btnSendCode.setEnabled(true);
                }
            }
        };
        return v;
    }
    
    /**
     * Returns true only when the trimmed number passes ValidateUtils.isMobile and either equals
     * the logged-in user's code or type is "3"; each failure shows its own toast and returns
     * false.
     */
    private boolean checkPhoneNum(){
        boolean flag = false;
        //手机号中输入含有不符合手机格式的非法字符
        if (!ValidateUtils.isMobile(mEditPhone.getText().toString().trim())) {
            ToastUtils.makeText(mContext, "手机号输入格式不符，请重新输入");
        }else{
            LoginEntity sdkInfo = EbaoInfoUtils.getSdkInfo().getUserInfo();
            if (!mEditPhone.getText().toString().trim().equals(sdkInfo.getUserCode()) && !"3".equals(type)) {
                ToastUtils.makeText(getActivity(), "手机号不匹配,请输入登录手机号");
            }else{
                flag = true;
            }
        }
        return flag;
    }
    
    private void checkNextBtnStatus(){
        // The code must be exactly 6 characters after trimming and the phone non-empty; e.g.
        // "12345" keeps next disabled.
        if (etVCode.getText().toString().trim().length()==6 && !TextUtils.isEmpty(mEditPhone.getText().toString().trim())) {
            btnNext.setEnabled(true);
        }else{
           btnNext.setEnabled(false); 
        }
    }
    
    private void sendCheckCode(){
        RequestFactory.getRequest(appId, shsy,systemId).sendCheckCode(mEditPhone.getText().toString().trim(), type);
    }

    @Override
    public void onClick(View view) {
        if (btnSendCode.getId() == view.getId()) {
            if (checkPhoneNum()) {
                // Disabled before the request so a second tap cannot send twice; onError
                // re-enables it if sending fails, otherwise the countdown keeps it busy.
                btnSendCode.setEnabled(false);
                sendCheckCode();
            }
        } else if (view.getId() == btnNext.getId()) {
            // The analytics event is logged on every tap, even when validation then fails.
            EBaoPayApi.getApi().onEvent(mContext, "Pay_WJ_1_001");
            if (checkPhoneNum()) {
                // The result comes back through the callbacks below; a "verifymessage" success
                // forwards the number to the host.
                RequestFactory.getRequest(appId, shsy,systemId).checkSMSCode(mEditPhone.getText().toString().trim(), etVCode.getText().toString().trim());
            }
        }
    }

    @Override
    public void onSuccess(String requestType, String code, Object result,
            String... params) {
        if ("sendmessage".equals(requestType)) {
            // The countdown starts only after the server reports success.
            count.start();
            ToastUtils.makeText(getActivity(), "验证码已成功下发");
        } else if ("verifymessage".equals(requestType)) {
            mCallback.onNext(mEditPhone.getText().toString().trim());
        }
    }

    @Override
    public void onError(String requestType, String errorCode, Object errorObj,
            String... errorMsg) {
        if ("sendmessage".equals(requestType)) {
            // Only a failed send re-enables its button; a failed verification leaves the UI as it
            // is.
            btnSendCode.setEnabled(true);
        }
    }
    
    @Override
    public void onStartCallBack(String requestType, String... msg) {
        // Verification shows its own progress message; other request types use the base behaviour.
        if ("verifymessage".equals(requestType)) {
            DialogUtils.showProgressDialog(mContext, "提交中，请稍候…");
        } else {
            super.onStartCallBack(requestType, msg);
        }
    }

}
