/*
 * Handles SMS-code verification for three flows picked by the type string passed to setType:
 * registration, forgotten password and changing the bound phone. The send button calls fetchCode,
 * which checks the number, starts a 120-second countdown on the button and asks SecurityFacade to
 * send an SMS. The confirm button validates the code, or for a phone change sends the change
 * request built from the logged-in user's data and the encrypted psW. SecurityFacade reports back
 * through onCallBack. It resets the countdown when a send fails, and when validation or a phone
 * change succeeds it posts message 61448 with the phone number to the handler from setType. The
 * phone field is prefilled from fastPhoneNum, and a nested handler can write a received code into
 * the code field.
 */
package com.valrevan.ebao.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;
import cn.common.core.security.record.LoginRecordStore;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.sms.SmsCodeObserver;
import com.valrevan.ebao.ui.account.EbaoAgreementActivity;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.Encryptor;
import com.jl.util.ValidateUtil;
import com.jl.util.UiHelper;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 发送验证码 fragment
 * 
 */
public class SendCodeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These type values are passed unchanged as the SMS type in both the send and the validate
     * requests. Type "3" also switches to the phone-change layout and the phone-change submit
     * path.
     */
    public static final String SEND_CODE_REGISTER = "1";
    public static final String SEND_CODE_FORGET_PSD = "2";
    public static final String SEND_CODE_CHANGE_PH = "3";
    private EditText mPhoneText;
    private EditText mCodeText;

    private SecurityFacade mUserManager;
    private Button sendCodeBtn;
    private Button confirmBtn;

    private String type;
    private View mView;
    /**
     * psW is set through setPsW and read only by changetPhoneSubmit, which encrypts it into the
     * phone-change request.
     */
    private String psW;
    private TextView mServiceItem;
    /**
     * Tracks whether the agreement checkbox is ticked. It starts true and is flipped by tapping
     * service_item, and while it is false btnStateChange keeps the confirm button disabled for
     * every type.
     */
    private boolean isAgreeItme = true;

    private String fastPhoneNum;
    public String getPsW() {
        return psW;
    }

    public void setPsW(String psW) {
        this.psW = psW;
    }

    /**
     * Must be called before the view is created, because onCreateView picks the layout and button
     * labels from type. The handler receives message 61448 after a successful validation or phone
     * change.
     */
    public void setType(String type, Handler handler, String fastPhoneNum) {
        this.type = type;
        this.mHandler = handler;
        this.fastPhoneNum = fastPhoneNum;
    }

    private Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views and listeners are set up only on the first call. Later calls return the cached
        // view with its typed text and listeners intact.
        if (mView == null) {
            if (SEND_CODE_CHANGE_PH.equals(type)) {
                mView = inflater.inflate(R.layout.send_code_change_phone,
                        container, false);
            } else {
                mView = inflater
                        .inflate(R.layout.fragment_sendcode, container, false);
            }
            mPhoneText = (EditText) mView.findViewById(R.id.phoneEt);
            mCodeText = (EditText) mView.findViewById(R.id.authcodeEt);
            sendCodeBtn = (Button) mView.findViewById(R.id.sendBtn);
            confirmBtn = (Button) mView.findViewById(R.id.ensureBtn);
            // This agreement row is shown only for registration and hidden for the other two
            // types.
            View ll = (View) mView.findViewById(R.id.ll_service_itme);
            mServiceItem = (TextView) mView.findViewById(R.id.service_item);
            mView.findViewById(R.id.onclick_serve_item).setOnClickListener(this);
            mView.findViewById(R.id.onclick_secret).setOnClickListener(this);
            
            if (SEND_CODE_REGISTER.equals(type)) {
                ll.setVisibility(View.VISIBLE);
                confirmBtn.setText("立即注册");
            } else if (SEND_CODE_FORGET_PSD.equals(type)) {
                ll.setVisibility(View.GONE);
                
                confirmBtn.setText("验证");
                mPhoneText.setHint("请输入注册手机号码");
            } else if (SEND_CODE_CHANGE_PH.equals(type)) {
                ll.setVisibility(View.GONE);
                confirmBtn.setText("提交");
            }
            
            addListener();
            // Runs after addListener, so the length filter already applies to the prefilled number
            // and the text watcher updates the buttons for it.
            getFastPhoneNum();
        }

        return mView;
    }

    /*
     * 填充快速认证手机号
     */
    private void getFastPhoneNum(){
        // If fastPhoneNum is null, setText shows an empty field and the length() call throws. The
        // catch only logs the exception, so the fragment still opens.
        try {
            mPhoneText.setText(fastPhoneNum);
            mPhoneText.setSelection(fastPhoneNum.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /*
     * 注册短信验证码监听者
     */
    private void registerSmsObserver() {

        try {
            SmsCodeObserver smsOb = new SmsCodeObserver(obHandler, mContext);
            mContext.getContentResolver().registerContentObserver(Uri.parse("content://sms"),
                    true, smsOb);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 短信监听者  handler
     */
    private SmsCodeHandler obHandler = new SmsCodeHandler(this);

    /**
     * 短信内容提供者监听者 handle
     * 
     */
    private static class SmsCodeHandler extends Handler {
        /**
         * Holding the fragment only through a WeakReference means a queued message does not keep
         * the fragment alive. Once the fragment is collected, handleMessage does nothing.
         */
        private WeakReference<SendCodeFragment> atyRef;

        /**
         * handler构造
         * 
         * @param activity
         */
        public SmsCodeHandler(SendCodeFragment activity) {
            atyRef = new WeakReference<SendCodeFragment>(activity);
        }

        /**
         * 更新UI
         */
        @Override
        public void handleMessage(Message msg) {
            SendCodeFragment fragment = atyRef.get();
            // Only messages with what code 61459 are used, and their obj must be the code string.
            // The cursor is then placed after the last character, so a six-character code puts the
            // selection at 6.
            if (fragment != null && msg.what == 61459) {
                String code = (String) msg.obj;
                fragment.mCodeText.setText(code);
                int len = code.length();

                fragment.mCodeText.setSelection(len);

            }
        }
    }
    
    private void addListener() {
        mUserManager = SecurityFacade.getInstance();
        mUserManager.addListener(this);
        sendCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        mServiceItem.setOnClickListener(this);
        // Limits the phone to 11 characters and the code to 6. The filters also apply to text set
        // from code, such as the prefilled number or an auto-filled code.
        mPhoneText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(
                11)});
        mCodeText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        mPhoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change to the phone affects both buttons, while a change to the code only
                // affects the confirm button.
                sendBtnStateChange();
                btnStateChange();
            }
        });
        mCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnStateChange();
            }
        });

    }

    /**
     * Enables confirm only when both fields are non-empty and the agreement is ticked. Number
     * format is checked later, in submit or changetPhoneSubmit.
     */
    private void btnStateChange() {
        String string = "";
        String string2 = "";
        if (mPhoneText != null && mCodeText != null) {
            string = mPhoneText.getText().toString();
            string2 = mCodeText.getText().toString();
            if (TextUtils.isEmpty(string) || TextUtils.isEmpty(string2)
                    || isAgreeItme == false) {
                confirmBtn.setEnabled(false);
            } else {
                confirmBtn.setEnabled(true);
            }
        } else {
            confirmBtn.setEnabled(false);
        }

    }

    /*
     * 短信按钮状态改变
     */
    private void sendBtnStateChange() {
        // The send button depends only on the phone field being non-empty. Whether it is a valid
        // mobile number is checked in fetchCode.
        if (mPhoneText != null) {

            if (TextUtils.isEmpty(mPhoneText.getText().toString())) {
                sendCodeBtn.setEnabled(false);

            } else {
                sendCodeBtn.setEnabled(true);
            }
        } else {
            sendCodeBtn.setEnabled(false);
        }
    }

    private void changeEditTextState(EditText phoneText) {
        if (phoneText != null) {
            phoneText.setEnabled(true);
            phoneText.setFocusable(true);
            phoneText.setFocusableInTouchMode(true);
        }
    }

    /**
     * Counts down 120000 ms in 1000 ms ticks. Each tick shows the whole seconds left, so 95400 ms
     * shows 95, and onFinish makes the button usable again with a retry label.
     */
    private CountDownTimer timer = new CountDownTimer(120000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setText(millisUntilFinished / 1000 + "秒后重新获取");
            changeEditTextState(mPhoneText);
        }

        @Override
        public void onFinish() {
            sendCodeBtn.setEnabled(true);
            sendCodeBtn.setText("重新获取");
            changeEditTextState(mPhoneText);
        }
    };

    private void fetchCode() {
    	
        if (mPhoneText == null) {
            return;
        }

        String phone = mPhoneText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UiHelper.showToast(mContext, "手机号不能为空！");
            return;
        }
        if (!ValidateUtil.isMobile(phone)) {
            UiHelper.showToastById(mContext, R.string.phone_error);
            return;
        }
        // The countdown starts before the request goes out, so the button is locked right away. If
        // the send fails, onCallBack calls resetSendCodeBtn, which cancels the countdown.
        if (timer != null) {
            timer.start();
        }

        RequestParams2 requestParams = SecurityParams.buildSendSmsRequest(phone, type);
        mUserManager.sendSms(requestParams);
    }

    /**
     * The number from the most recent submit or changetPhoneSubmit. onCallBack sends this value
     * rather than the field's current text, so edits made after submitting don't change what the
     * host receives.
     */
    private String phone;

    private void submit() {
        if (mPhoneText == null || mCodeText == null) {
            return;
        }

        phone = mPhoneText.getText().toString();
        String code = mCodeText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UiHelper.showToast(mContext, "手机号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            UiHelper.showToast(mContext, "验证码不能为空！");
            return;
        }
        if (!ValidateUtil.isMobile(phone)) {
            UiHelper.showToastById(mContext, R.string.phone_error);
            return;
        }

        // The result comes back in onCallBack as "ValidateSMS", with the same type that was used
        // for sending.
        RequestParams2 requestParams = SecurityParams.buildValidateSmsRequest(phone, code, type);

        mUserManager.validateSms(requestParams);
    }

    private void changetPhoneSubmit() {
        UserInfo u = UserSession.getInstance().getUserInfo();
        if (u == null) {
            UiHelper.showToast(mContext, "用户未登录，请重新登录！");
            return;
        }

        if (mPhoneText == null || mCodeText == null) {
            return;
        }

        phone = mPhoneText.getText().toString();
        String code = mCodeText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UiHelper.showToast(mContext, "手机号不能为空！");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            UiHelper.showToast(mContext, "验证码不能为空！");
            return;
        }

        if (!ValidateUtil.isMobile(phone)) {
            UiHelper.showToastById(mContext, R.string.phone_error);
            return;
        }

        // The getSericalNum and getPhone_no values identify the logged-in account. The new phone,
        // the code and the encrypted psW go with them, and the result comes back as
        // "ChangePhOfValSms".
        String sn = u.getSericalNum();
        String idType = u.getPhone_no();

        RequestParams2 requestParams = SecurityParams.buildChangePhoneRequest(sn, idType, phone, code, Encryptor.encrypt(psW));

        mUserManager.changePhoneBySms(requestParams);
    }

    /**
     * 重置发送短信按钮状态
     */
    private void resetSendCodeBtn() {
        // Cancelling the timer stops pending ticks from disabling the button again, so the user
        // can request a new code right after a failed send.
        timer.cancel();
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setText("重新获取");
        changeEditTextState(mPhoneText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sendBtn:
            fetchCode();
            break;
        case R.id.ensureBtn:
            // For the other types, the registration analytics event is logged after submit
            // returns, even when submit stopped early on a validation toast.
            if (SEND_CODE_CHANGE_PH.equals(type)) {
                changetPhoneSubmit();
            } else {
                submit();

                if (SEND_CODE_REGISTER.equals(type)) {
                	MobclickAgent.onEvent(mContext, "ZC_1_000_01");
                }
            }
            break;
        case R.id.service_item:
            // Flips the agreement state, swaps the checkbox drawable to match and recomputes the
            // confirm button.
            isAgreeItme = !isAgreeItme;

            if (isAgreeItme) {
                mServiceItem.setBackgroundResource(R.drawable.checkbox_pressed);
            } else {
                mServiceItem.setBackgroundResource(R.drawable.checkbox_normal);
            }

            btnStateChange();

            break;
        case R.id.onclick_serve_item:
            // Both links open the same agreement activity. The "flag" extra, "item" or "secret",
            // tells it which text to show.
            Intent intentItem = new Intent(mContext,
                    EbaoAgreementActivity.class);
            intentItem.putExtra("flag", "item");
            startActivity(intentItem);

            break;
        case R.id.onclick_secret:
            Intent intentSecret = new Intent(mContext,
                    EbaoAgreementActivity.class);
            intentSecret.putExtra("flag", "secret");
            startActivity(intentSecret);

            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling the timer here stops onTick and onFinish from touching this fragment's
        // buttons after it is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onCallBack(String method, int ret, BaseEntity result,
            String... params) {

        super.onCallBack(method, ret, result, params);

        // When a send fails, the countdown is always reset. Error 70013 means the number is
        // already registered: for a phone change this shows an alert, and otherwise it offers a
        // dialog that opens LoginActivity with the trimmed number in "oldUser".
        if ("SendSMS".equals(method)) {
            if (ret != 0) {
                resetSendCodeBtn();
                if (ret == 70013) {
                    if (SEND_CODE_CHANGE_PH.equals(type)) {
                        UiHelper.showAlert(mContext, "该手机号已经注册,请更换其他手机号");
                    } else {
                        UiHelper.showDialog(
                                mContext,
                                null,
                                "该手机号已经注册,可直接登录",
                                "现在登录",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        Intent intent;
                                        intent = new Intent();
                                        intent.setClass(mContext,
                                                LoginActivity.class);
                                        intent.putExtra("oldUser",
                                                mPhoneText.getText()
                                                        .toString().trim());
                                        startActivity(intent);
                                    }
                                });
                    }
                }
            }
        } else if ("ChangePhOfValSms".equals(method)) {
            // On success the new number is saved through LoginRecordStore.savePhone, then 61448
            // with the phone goes to the host handler. A failure only shows a toast.
            if (ret == 0) {
                LoginRecordStore.savePhone(phone);

                ToastUtil.show(mContext, "绑定成功", "", true);

                Message msg = mHandler.obtainMessage();
                msg.what = 61448;
                msg.obj = phone;

                mHandler.sendMessage(msg);
            } else {
                ToastUtil.show(mContext, "绑定失败", "", false);
            }
        } else if ("ValidateSMS".equals(method)) {
            // Only a successful validation tells the host. A failed one gets no handling here
            // beyond what super.onCallBack does.
            if (ret == 0) {

                Message msg = mHandler.obtainMessage();
                msg.what = 61448;
                msg.obj = phone;

                mHandler.sendMessage(msg);
            }
        }
    }
}
