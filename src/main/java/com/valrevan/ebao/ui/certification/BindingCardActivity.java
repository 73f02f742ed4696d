/*
 * Binds a bank card as the real-name check, using a form for card number, ID number, name and
 * phone plus an SMS code. Each text watcher and the agreement checkbox re-run btnStateChange,
 * which enables the send-code and confirm buttons. Confirming validates the SMS code first. On
 * success the activity either binds the card directly or first compares the typed name and ID with
 * the server, then routes to the next screen from the bind result. OCR scans of a bank card or ID
 * card can fill the fields through CaptureActivity and onActivityResult.
 */
package com.valrevan.ebao.ui.certification;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.SingleCallbackManager;
import cn.talrolor.module.security.SecurityParams;
import cn.talrolor.module.security.impl.RemoteSecurityApi;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.RealInfoBySerialId;
import com.valrevan.app.vo.security.RealInfo_;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.auth.AuthStatusManager;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.ebao.base.ResponseErrorHandler;
import com.valrevan.ebao.ui.account.EbaoAgreementActivity;
import com.valrevan.ebao.ui.account.RemoveIdentityCardActivity;
import com.valrevan.ebao.util.BandCardEditText;
import com.valrevan.ebao.util.DialogUtil;
import com.valrevan.ebao.util.FormatValidator;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.R;
import com.idcard.CardInfo;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.jl.model.RequestParams2;
import com.jl.util.UiHelper;
import com.jl.util.ValidateUtil;
import com.jl.permission.PermissionRequester;
import com.turui.bank.ocr.CaptureActivity;

/**
 * 银行卡验证界面
 */
public class BindingCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "isAutho" intent extra; when true, a successful bind also updates or notifies
     * AuthStatusManager before the activity closes.
     */
    private boolean isAuth = false;

    /**
     * Last bank name reported by the card field's listener; verifyInput checks it. It keeps its
     * old value when the listener reports a non-bank number.
     */
    private String BANKNAME = "";

    private EditText codeEt;

    BandCardEditText bankCard;

    private Button sendBt;

    private EditText phoneEt;

    private Button ensureBtn;

    private EditText name;

    private EditText siCard;

    private CheckBox checkBox;

    /**
     * Result entity of a successful BindBankCard call; jumpIntoBindingIdCardActivity reads its
     * real name and card number, so that method needs a prior successful bind.
     */
    private RealInfo_ mDimrealInfo;
    /**
     * OCR engine, created lazily in goToScan and released in onDestroy.
     */
    private TRECAPIImpl engineDemo;
    /**
     * Startup status of the OCR engine; once set, goToScan reuses it rather than starting the
     * engine again.
     */
    private TStatus tStatus;

    /**
     * Copy of the session retry count taken when a bind succeeds. compareRealInfoWithBindInfo sets
     * that count to 2 on a match and to 1 on status 66666.
     */
    int bindStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_card);
        init();
        // Camera permission is requested up front because both scan buttons open the camera
        // capture screen.
        PermissionRequester.requestCamera(this, this);
    }

    /**
     * 初始化
     */
    private void init() {
        // Keeps the keyboard closed when the screen opens, even though the form is made of edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (getIntent() != null) {
            // Without an intent the flag stays false.
            isAuth = getIntent().getBooleanExtra("isAutho", false);
        }
        mContext = this;
        tvTitle.setText("银行卡信息验证");
        TextView userPhoneText = (TextView) findViewById(R.id.userPhoneText);
        // The phone label is left empty when no user is logged into the session.
        if (UserSession.getInstance().getUserInfo() != null) {
            String phone = UserSession.getInstance().getUserInfo().getPhone_no();
            userPhoneText.setText(phone);
        }
        bankCard = (BandCardEditText) findViewById(R.id.bank_card);
        // Only onBankNameFound changes state; a number that is not a bank card leaves BANKNAME
        // untouched.
        bankCard.setBankNameListener(new BandCardEditText.BankNameListener() {

            @Override
            public void onNotBankCard() {
            }

            @Override
            public void onBankNameFound(String bankName) {
                BANKNAME = bankName.toString();
            }
        });
        // The five text watchers below all do the same thing: after any edit they call
        // btnStateChange, so the buttons always reflect the current field contents.
        bankCard.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnStateChange();
            }
        });
        siCard = (EditText) findViewById(R.id.si_card);
        siCard.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnStateChange();
            }
        });
        name = (EditText) findViewById(R.id.name);
        name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnStateChange();

            }
        });
        phoneEt = (EditText) findViewById(R.id.phone);
        phoneEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnStateChange();
            }
        });
        codeEt = (EditText) findViewById(R.id.verifyEditText);
        codeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnStateChange();
            }
        });
        sendBt = (Button) findViewById(R.id.verifyButton);
        sendBt.setOnClickListener(BindingCardActivity.this);
        ensureBtn = (Button) findViewById(R.id.certificationBtn);
        ensureBtn.setOnClickListener(BindingCardActivity.this);
        // The checkbox is not a text field, so its click handler in onClick has to re-run
        // btnStateChange itself.
        checkBox = (CheckBox) findViewById(R.id.service_item);
        checkBox.setOnClickListener(BindingCardActivity.this);
        TextView service = (TextView) this.findViewById(R.id.onclick_serve_item);
        service.setOnClickListener(this);

        ImageView bankScan = (ImageView) findViewById(R.id.img_bank_scan);
        bankScan.setOnClickListener(this);
        ImageView idScan = (ImageView) findViewById(R.id.img_id_scan);
        idScan.setOnClickListener(this);
    }


    /**
     * Sends the bind request built from the session serial number and the form fields; the answer
     * comes back to onCallBack as "BindBankCard". Without a session user it only shows a toast.
     */
    private void getData() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            SingleCallbackManager sm = new SingleCallbackManager();
            sm.addCallback(this);
            RemoteSecurityApi remoteSecurityApi = new RemoteSecurityApi();
            remoteSecurityApi.attach(sm);
            // Spaces are stripped from the card number only; the phone, name and ID text go out
            // exactly as typed.
            remoteSecurityApi.bindBankCard(SecurityParams.buildBindBankCardRequest(userInfo.getSericalNum(), removeAllSpace(bankCard.getText().toString()),
                    phoneEt.getText().toString(), name.getText().toString(), siCard.getText().toString()));
        } else {
            UiHelper.showToast(mContext, "");
        }
    }

    /**
     * Drops every plain space, e.g. "6222 0000 1111" becomes "622200001111"; tabs and other
     * whitespace stay.
     */
    public String removeAllSpace(String str) {
        return str.replace(" ", "");
    }

    /**
     * Handles every request that registered this activity as callback: ValidateSMS (from submit),
     * BindBankCard (from getData) and unbindUserByIdNo. The progress dialog is dismissed before
     * branching, whatever the action.
     */
    @Override
    public void onCallBack(String actionName, int statusCode, BaseEntity binderData, String... args) {
        super.onCallBack(actionName, statusCode, binderData, args);
        // 取消进度条显示
        dismissProgressDialog();
        if ("ValidateSMS".equals(actionName)) {
            // The inputs are validated again because the fields could have changed after the code
            // was sent. A session user with no ID number on file binds directly; otherwise the
            // typed name and ID are first compared with the server.
            if (statusCode == 0 && verifyInput()) {
                //判断是否已有身份证号
                if (TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getId_no())) {
                    getData();
                } else {
                    compareRealInfoWithBindInfo();
                }
            }
        } else if ("BindBankCard".equals(actionName)) {
            if (statusCode == 0) {
                // 绑定银行卡成功
                mDimrealInfo = (RealInfo_) binderData;
                // The "mark" extra decides, in the confirm handler below, whether the user is
                // routed on to another ID screen or the activity just closes.
                String mark = getIntent().getStringExtra("mark");
                UserInfo info = UserSession.getInstance().getUserInfo();
                // Captured now so the dialog callback sees the value set by the comparison step;
                // when the comparison was skipped it is whatever the session held before.
                bindStatus = UserSession.getInstance().getRetryCount();
                if (info != null) {
                    // The session user is marked as real-name verified before the dialog shows; if
                    // the session has no user, no dialog is shown at all.
                    info.setRealNameStatus("1");
                    UserSession.getInstance().setUserInfo(info);
                    String description = "";
                    try {
                        description = ("".equals(mark) || "2".equals(mark) || "3".equals(mark)) && (TextUtils.isEmpty(info.getId_no()) || bindStatus != 2) ? "" :
                                description;
                    } catch (NullPointerException ex) {
                    }
                    // Navigation happens only when the user confirms the dialog.
                    DialogUtils2.showPayJudgeDialogWithButton("", "恭喜您已实名认证成功", description, mContext, new DialogUtils2.OkListener() {
                        @Override
                        public void onConfirm() {
                            // For the listed mark values: with a retry count of 1 and an ID on
                            // file the user goes to RemoveIdentityCardActivity; with no ID on file
                            // the user goes to BindingIdCardActivity; otherwise the screen just
                            // closes and, when isAuth, sets auth state 1.
                            if ("".equals(mark) || "2".equals(mark) || "3".equals(mark)) {
                                if (bindStatus == 1 && !TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getId_no())) {
                                    startActivity(new Intent(BindingCardActivity.this, RemoveIdentityCardActivity.class));
                                    // Result code 5678 is set on every path that closes after a
                                    // successful bind, so the caller can tell a bind happened.
                                    setResult(5678);
                                    BindingCardActivity.this.finish();
                                } else if (TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getId_no())) {
                                    startActivity(new Intent(BindingCardActivity.this, BindingIdCardActivity.class));
                                    setResult(5678);
                                    BindingCardActivity.this.finish();
                                } else {
                                    setResult(5678);
                                    BindingCardActivity.this.finish();
                                    if (isAuth) {
                                        AuthStatusManager.getInstance().setStateAndNotify(1);
                                    }
                                }
                            } else {
                                // For any other mark value the screen closes and only notifies the
                                // auth listeners, without setting a state.
                                setResult(5678);
                                BindingCardActivity.this.finish();
                                if (isAuth) {
                                    AuthStatusManager.getInstance().notifyCallback();
                                }
                            }
                        }
                    }, Gravity.CENTER);
                }
            } else {
                // A failed bind shows the server message in a dialog whose click does nothing, so
                // the user stays on the form to retry.
                DialogUtil.ClickListener zaListener = new DialogUtil.ClickListener() {
                    @Override
                    public void onClick2() {
                    }
                };
                DialogUtil.showTitledDialog(mContext, "", binderData.getMessage(), "", zaListener);
            }
        } else if ("unbindUserByIdNo".equals(actionName)) {
            // A successful unbind moves on to the ID card screen, carrying both the server-side
            // and typed identity data.
            if (statusCode == 0) {
                jumpIntoBindingIdCardActivity();
            }
        }
    }

    /**
     * Stores the real name and ID number from the bind result next to the typed name and ID in the
     * session for the next screen, then closes this activity.
     */
    public void jumpIntoBindingIdCardActivity() {
        RealInfoBySerialId realInfoBySerialId = new RealInfoBySerialId();
        realInfoBySerialId.setDimRealName(mDimrealInfo.getRealName());
        realInfoBySerialId.setDimUserIdCardNo(mDimrealInfo.getRealNameCardNo());
        realInfoBySerialId.setRealName(name.getText().toString());
        realInfoBySerialId.setUserIdCardNo(siCard.getText().toString());
        UserSession.getInstance().setRealInfoBySerialId(realInfoBySerialId);
        Intent intent = new Intent();
        intent.setClass(mContext, BindingIdCardActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 确定按钮状态改变的方法
     */
    private void btnStateChange() {
        // Guard for calls made before init has looked up every field.
        if (bankCard == null || siCard == null || name == null || phoneEt == null || codeEt == null) {
            ensureBtn.setEnabled(false);
            return;
        }
        String message_bankCard = bankCard.getText().toString();
        String message_siCard = siCard.getText().toString();
        String message_name = name.getText().toString();
        String message_phone = phoneEt.getText().toString();
        String message_code = codeEt.getText().toString();
        // The send-code button needs card, ID, name and phone filled in; the confirm button also
        // needs a code and the agreement checked. Content is not validated here, only emptiness.
        if (TextUtils.isEmpty(message_bankCard) || TextUtils.isEmpty(message_siCard) || TextUtils.isEmpty(message_name)
                || TextUtils.isEmpty(message_phone)) {
            sendBt.setEnabled(false);
            sendBt.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
            ensureBtn.setEnabled(false);
        } else {
            sendBt.setEnabled(true);
            sendBt.setTextColor(getResources().getColor(R.color.bt_disallow));
            // Example: all four fields filled, code typed but checkbox cleared, gives an enabled
            // send button and a disabled confirm button.
            if (TextUtils.isEmpty(message_code) || checkBox.isChecked() == false) {
                ensureBtn.setEnabled(false);
            } else {
                ensureBtn.setEnabled(true);
            }

        }
    }

    // 获取验证码方法
    private void fetchCode() {
        // Checks the phone for emptiness and mobile format before anything is sent; each failure
        // shows its own toast and sends nothing.
        if (phoneEt == null) {
            return;
        }
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UiHelper.showToast(mContext, "手机号不能为空！");
        } else if (!ValidateUtil.isMobile(phone)) {
            UiHelper.showToastById(mContext, R.string.phone_error);
        } else {
            // The countdown starts before the request goes out, so the button is locked even if
            // the SMS call fails.
            if (timer != null) {
                timer.start();
            }

            SingleCallbackManager sm = new SingleCallbackManager();
            sm.addCallback(this);
            RemoteSecurityApi remoteSecurityApi = new RemoteSecurityApi();
            remoteSecurityApi.attach(sm);
            // Type "5" is also passed by submit when the code is validated, so both calls use the
            // same type.
            remoteSecurityApi.sendSms(SecurityParams.buildSendSmsRequest(phone, "5"));
        }
    }


    /**
     * Sends the phone and typed code for validation; no local checks run here because the confirm
     * button is enabled only when btnStateChange allows it.
     */
    private void submit() {
        RequestParams2 params = SecurityParams.buildValidateSmsRequest(phoneEt.getText().toString(),
                codeEt.getText().toString(), "5");
        SingleCallbackManager sm = new SingleCallbackManager();
        sm.addCallback(this);
        RemoteSecurityApi remoteSecurityApi = new RemoteSecurityApi();
        remoteSecurityApi.attach(sm);
        remoteSecurityApi.validateSms(params);
    }

    /**
     * Runs 120 seconds with one-second ticks. Each tick shows the whole seconds left, e.g. 119500
     * ms shows "119", and keeps both the button and the phone field locked.
     */
    private CountDownTimer timer = new CountDownTimer(120000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // 验证码发送按钮不可点击
            sendBt.setEnabled(false);
            // Integer division drops the fraction, so the label counts down in whole seconds.
            sendBt.setText("" + millisUntilFinished / 1000 + "");
            changeEditTextState(phoneEt, false);
        }

        @Override
        public void onFinish() {
            // 验证码发送按钮可以点击
            sendBt.setEnabled(true);
            sendBt.setText("");
            changeEditTextState(phoneEt, true);
        }

    };

    /**
     * @param focusable 是否可获取焦点
     * @Description: edittext控件获取焦点, 设置是否可点击
     */
    private void changeEditTextState(EditText editText, boolean focusable) {

        // Enabled state and both focus flags are changed together so the field cannot be typed
        // into by touch or by keyboard focus.
        if (editText != null) {
            editText.setEnabled(focusable);
            editText.setFocusable(focusable);
            editText.setFocusableInTouchMode(focusable);
        }

    }

    /**
     * Checks run in a fixed order and only the first failure is shown as a toast; the flag turns
     * true only when every check passes.
     */
    private boolean verifyInput() {
        boolean flag = false;

        // The card field validates its own format before the bank name is considered.
        if (!bankCard.checkTextRight()) {
            ToastUtil.show(this, "银行卡输入格式不正确，请重新输入");
        } else if (!BANKNAME.contains("") && !BANKNAME.contains("") && !BANKNAME.contains("")
                && !BANKNAME.contains("") && !BANKNAME.contains("") && !BANKNAME.contains("")
                && !bankCard.getText().toString().trim().contains("")) {
            // 不在支持范围内的银行卡
            ToastUtil.show(this, "该银行卡暂不支持，请使用\"工行，农行，中国银行，建设银行，交通银行或邮政银行卡\"");
        } else if (!FormatValidator.isValidIdCard(siCard.getText().toString())) {
            ToastUtil.show(this, "");
        } else if (!FormatValidator.isValidName(name.getText().toString())) {
            ToastUtil.show(this, "");
        } else if (!FormatValidator.isValidPhone(phoneEt.getText().toString())) {
            ToastUtil.show(this, "手机号输入格式不正确，请重新输入");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        // Scan buttons pick the OCR engine type, the send button validates before requesting a
        // code, and the confirm button submits the code.
        switch (v.getId()) {
            case R.id.img_bank_scan:
                goToScan(TengineID.TIDBANK);
                break;
            case R.id.img_id_scan:
                goToScan(TengineID.TIDCARD2);
                break;
            case R.id.verifyButton:
                // Sending a code is blocked until the whole form passes verifyInput, not just the
                // phone number.
                if (verifyInput()) {
                    fetchCode();
                }
                break;
            case R.id.service_item:
                // Re-evaluates the buttons with the new checkbox state.
                btnStateChange();
                break;
            case R.id.onclick_serve_item:
                Intent intent = new Intent(mContext, EbaoAgreementActivity.class);
                intent.putExtra("flag", "realInfoAuth");
                startActivity(intent);
                break;
            case R.id.certificationBtn: {
                submit();
                break;
            }
        }
    }


    /**
     * Starts the OCR engine on first use, then opens the capture screen for the given card type
     * unless startup timed out or failed.
     */
    private void goToScan(TengineID tengineID) {

        // Startup runs only while tStatus is unset, so a failed status stays in place for later
        // taps.
        if (tStatus == null) {
            if (engineDemo == null)
                engineDemo = new TRECAPIImpl();
            tStatus = engineDemo.TR_StartUP(this, engineDemo.TR_GetEngineTimeKey());
        }

        // A timed-out or failed startup shows a toast and opens no camera.
        if (tStatus == TStatus.TR_TIME_OUT) {
            Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT).show();
        } else if (tStatus == TStatus.TR_FAIL) {
            Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT).show();
        } else {
            // CaptureActivity reads its settings from static fields, so they must be set before
            // the intent is started.
            CaptureActivity.tengineID = tengineID;
            CaptureActivity.ShowCopyRightTxt = "";
            CaptureActivity.ShowBANKText = "将银行卡正面置于此区域，并对齐扫描边框";
            CaptureActivity.ShowIDCText = "将身份证正面置于此区域，并对齐扫描边框";
            Intent cameraIntent = new Intent(this, CaptureActivity.class);
            // The engine instance goes to the capture screen inside the intent.
            cameraIntent.putExtra("engine", engineDemo);
            startActivityForResult(cameraIntent, 0);
        }
    }

    /**
     * Request codes are not checked; the capture screen's result code tells a bank card result
     * from an ID card result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan with no data changes nothing.
        if (data != null) {
            CardInfo mCardInfo = (CardInfo) data.getSerializableExtra("cardinfo");
            // A bank scan fills only the card field; an ID scan fills name and ID number, and each
            // change triggers the text watchers.
            if (resultCode == CaptureActivity.RESULT_SCAN_BANK_OK) {
                if (mCardInfo != null) {
                    String original = mCardInfo.getAllinfo();

                    bankCard.setText(TextLineExtractor.extractField(original, ""));
                }
            } else if (resultCode == CaptureActivity.RESULT_SCAN_IDCAD_OK) {
                if (mCardInfo != null) {
                    String original = mCardInfo.getAllinfo();
                    name.setText(TextLineExtractor.extractField(original, ""));
                    siCard.setText(TextLineExtractor.extractField(original, ""));
                }
            }
        }
    }



    /**
     * Sends the typed name and ID for comparison and handles the reply in its own listener, so
     * this result never reaches onCallBack.
     */
    private void compareRealInfoWithBindInfo() {
        final UserInfo userInfo = UserSession.getInstance().getUserInfo();
        UserSession.getInstance().getUserInfo().getRealNameStatus();
        if (userInfo != null) {
            CallbackListener callbackListener = new CallbackListener() {
                @Override
                public void onStartCallBack(String... args) {

                }

                @Override
                public void onResumeCallBack() {

                }

                @Override
                public void onFinishCallBack(String actionName, int statusCode, BaseEntity binderData, String... args) {
                    // Shared error handling runs first, then the progress dialog is closed before
                    // the status is examined.
                    ResponseErrorHandler.handleResponse(mContext, actionName, statusCode, binderData, args);
                    // 取消进度条显示
                    ((BaseActivity) mContext).dismissProgressDialog();
                    if (actionName.equals("compareRealInfoWithBindInfo")) {
                        // A match stores retry count 2 and binds at once.
                        if (statusCode == 0) {
                            UserSession.getInstance().setRetryCount(2);
                            getData();
                        } else if (statusCode == 66666) {
                            UserSession.getInstance().setRetryCount(1);
                            DialogUtils2.showIdentityMismatchDialog(mContext, new DialogUtils2.IdentityMismatchListener() {
                                @Override
                                public void onPositive() {
                                    getData();
                                }

                                @Override
                                public void onNegative() {
                                    clearMsg();
                                }
                            });
                        } else if (statusCode == 70022) {
                            // Status 70022 also binds, leaving the stored retry count unchanged;
                            // other statuses do nothing further.
                            getData();
                        }
                    }
                }
            };
            // Each request builds a fresh callback manager and API object, as in getData,
            // fetchCode and submit.
            SingleCallbackManager sm = new SingleCallbackManager();
            sm.addCallback(callbackListener);
            RemoteSecurityApi remoteSecurityApi = new RemoteSecurityApi();
            remoteSecurityApi.attach(sm);
            remoteSecurityApi.compareRealInfoWithBindInfo(SecurityParams.buildUsernameIdRequest(name
                    .getText().toString(), siCard.getText().toString()));
        }
    }

    /**
     * Clearing each field fires its watcher, so the buttons end up disabled.
     */
    private void clearMsg() {
        bankCard.setText("");
        siCard.setText("");
        name.setText("");
        phoneEt.setText("");
        codeEt.setText("");
    }

    @Override
    protected void onDestroy() {
        // The OCR engine is released before the base class tears down, and only if a scan started
        // it.
        if (engineDemo != null)
            engineDemo.TR_ClearUP();
        super.onDestroy();
    }


}
