/*
 * Collects a bank card number, ID number, name, phone number and SMS code, and keeps the send-code
 * and confirm buttons enabled only while the fields allow it. Tapping the send button runs
 * verifyInput and then fetchCode, which starts a 120-second countdown and requests an SMS. Tapping
 * confirm runs submit, which checks the name against the session user and asks the server to
 * validate the code. When onCallBack gets a successful "ValidateSMS" result, getData sends the
 * card-binding request. The scan icons start the OCR engine once, and onActivityResult copies the
 * recognised card fields into the inputs.
 */
package com.valrevan.ebao.ui.lifeServer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.core.callback.SingleCallbackManager;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityParams;
import cn.talrolor.module.security.impl.RemoteSecurityApi;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.account.EbaoAgreementActivity;
import com.valrevan.ebao.ui.certification.TextLineExtractor;
import com.valrevan.ebao.util.BandCardEditText;
import com.valrevan.ebao.util.FormatValidator;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.R;
import com.idcard.CardInfo;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.jl.model.RequestParams2;
import com.jl.permission.PermissionRequester;
import com.jl.util.UiHelper;
import com.jl.util.ValidateUtil;
import com.turui.bank.ocr.CaptureActivity;

public class TaiPingYangBankActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Reports the bank it recognises through BankNameListener, which stores the name in BANKNAME
     * for verifyInput.
     */
    BandCardEditText bankCard;

    private CheckBox checkBox;//协议复选框
    /**
     * Starts empty and keeps the last name reported by onBankNameFound; onNotBankCard leaves it
     * unchanged.
     */
    private String BANKNAME = "";
    private EditText name;
    private EditText siCard;//身份证号
    private EditText phoneEt;//手机号
    private EditText codeEt;//验证码
    private Button sendBt;//发送按钮
    private Button ensureBtn;//完成按钮

    /**
     * Created on the first scan, passed to CaptureActivity in the intent, and released in
     * onDestroy.
     */
    private TRECAPIImpl engineDemo;// TR_API Objects
    /**
     * Null means the engine has not been started; once set, the result of TR_StartUP is kept for
     * every later scan.
     */
    private TStatus tStatus = null;// TR_API getStatus

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_card);
        // The views are bound before permissions are requested, so the listeners exist even if the
        // permission flow returns quickly.
        init();
        //申请权限
        PermissionRequester.requestPermissions(this, this);
    }

    private void init() {
        // Keeps the soft keyboard hidden when the screen opens, even though several fields can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mContext = this;
        tvTitle.setText("银行卡信息验证");

        TextView userPhoneTextView = (TextView) findViewById(R.id.userPhoneText);
        // The phone label is filled only when the session holds a user; otherwise it keeps its
        // layout text.
        if (UserSession.getInstance().getUserInfo()!= null) {
            userPhoneTextView.setText(UserSession.getInstance().getUserInfo().getPhone_no());
        }

        bankCard = (BandCardEditText) findViewById(R.id.bank_card);
        bankCard.setBankNameListener(new BandCardEditText.BankNameListener() {
            @Override
            public void onBankNameFound(String bankName) {
                BANKNAME = bankName;

            }

            @Override
            public void onNotBankCard() {

            }
        });
        // Each of the five inputs calls btnStateChange after every edit, so both buttons follow
        // the current field contents.
        bankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnStateChange();
            }
        });

        siCard = (EditText) findViewById(R.id.si_card);
        siCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnStateChange();
            }
        });

        name = (EditText) findViewById(R.id.name);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnStateChange();
            }
        });

        phoneEt = (EditText) findViewById(R.id.phone);
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnStateChange();
            }
        });
        codeEt = (EditText) findViewById(R.id.verifyEditText);
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnStateChange();
            }
        });
        sendBt = (Button) findViewById(R.id.verifyButton);
        sendBt.setOnClickListener(this);


        ensureBtn = ((Button) findViewById(R.id.certificationBtn));
        ensureBtn.setOnClickListener(this);


        checkBox = ((CheckBox) findViewById(R.id.service_item));
        // A click listener is used rather than a checked-change listener; onClick recomputes the
        // button states when the box is tapped.
        checkBox.setOnClickListener(this);

        findViewById(R.id.onclick_serve_item).setOnClickListener(this);

        findViewById(R.id.img_bank_scan).setOnClickListener(this);
        findViewById(R.id.img_id_scan).setOnClickListener(this);

    }

    /**
     * 获取数据
     */
    private void getData() {
        // Sends nothing unless the session holds a user, because the request needs that user's
        // serial number.
        UserInfo info = UserSession.getInstance().getUserInfo();
        if (info != null) {
            SingleCallbackManager scm = new SingleCallbackManager();
            scm.addCallback(this);
            RemoteSecurityApi ru = new RemoteSecurityApi();
            ru.attach(scm);
            // Spaces are stripped from the card number before sending, so "6222 0000 1111" goes
            // out as "622200001111".
            ru.realAuthBank(SecurityParams.buildBindBankCardRequest(info.getSericalNum(), removeAllSpace(bankCard.getText().toString()), phoneEt.getText().toString(),
                    name.getText().toString(), siCard.getText().toString()));
        } else {
            UiHelper.showToast(mContext, "");
        }

    }

    public String removeAllSpace(String spaced) {
        // Only the plain space character is removed; tabs and other whitespace stay in the string.
        return spaced.replace(" ", "");
    }

    @Override
    public void onCallBack(String method, int status, BaseEntity e, String... params) {
        // The progress dialog is dismissed for every callback, whichever request it answers.
        super.onCallBack(method, status, e, params);
        dismissProgressDialog();
        if ("ValidateSMS".equals(method)) {

            if (status == 0) {
                // The card-binding request in getData is sent only after the SMS code has been
                // accepted.
                getData();
            } else {
                ToastUtil.show(this, "");
            }
        } else if ("yinhangsiyaosu".equals(method)) {
            if (status == 0) {
                // A successful "yinhangsiyaosu" result opens TaiKangActivity with jumpFlag "1";
                // any other status does nothing here.
                startActivity(new Intent(this, TaiKangActivity.class).putExtra("jumpFlag", "1"));
            }
        }
    }


    /**
     * 让button的可点击状态跟随EditText的状态发生改变
     */
    private void btnStateChange() {
        // If any input view is still unassigned, confirm stays disabled and the send button is
        // left as it is.
        if (bankCard == null || siCard == null || name == null || phoneEt == null || codeEt == null) {
            ensureBtn.setEnabled(false);
            return;
        }
        String bankCardNo = bankCard.getText().toString();
        String siCardNo = siCard.getText().toString();
        String nameStr = name.getText().toString();
        String phoneNo = phoneEt.getText().toString();
        String codeNo = codeEt.getText().toString();
        // The send button needs only card, ID, name and phone. Confirm also needs the code and the
        // ticked checkbox. For example, with the four fields filled and the code empty, send is
        // enabled and confirm is not.
        if (TextUtils.isEmpty(bankCardNo) || TextUtils.isEmpty(siCardNo) || TextUtils.isEmpty(nameStr)
                || TextUtils.isEmpty(phoneNo)) {
            sendBt.setEnabled(false);
            sendBt.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
            ensureBtn.setEnabled(false);
            return;
        } else {
            sendBt.setEnabled(true);
            sendBt.setTextColor(getResources().getColor(R.color.bt_disallow));
            if (TextUtils.isEmpty(codeNo) || !checkBox.isChecked()) {
                ensureBtn.setEnabled(false);
            } else {
                ensureBtn.setEnabled(true);
            }
        }
    }


    /**
     * 获取验证码
     */
    private void fetchCode() {
        if (phoneEt != null) {
            String phoneNumber = phoneEt.getText().toString();

            // An empty phone number and a number that fails isMobile each show their own toast and
            // send no request.
            if (TextUtils.isEmpty(phoneNumber)) {
                UiHelper.showToast(mContext, "手机号不能为空！");
                return;
            } else if (!ValidateUtil.isMobile(phoneNumber)) {
                UiHelper.showToastById(mContext, R.string.phone_error);
                return;
            } else {
                // The countdown starts before the SMS request is made, so the button locks even if
                // the request fails.
                if (timer != null) {
                    timer.start();
                }
                SingleCallbackManager scm = new SingleCallbackManager();
                scm.addCallback(this);
                RemoteSecurityApi ru = new RemoteSecurityApi();
                ru.attach(scm);
                // submit passes the same "5" to the validate request, so the two values have to
                // stay in step.
                ru.sendSms(SecurityParams.buildSendSmsRequest(phoneNumber, "5"));
            }
        }
    }

    /**
     * 提交访问
     */
    private void submit() {
        // The typed name must equal the session's real name exactly, with no trimming. getUserInfo
        // is used without a null check here, so a user must be in the session.
        if (!name.getText().toString().equals(UserSession.getInstance().getUserInfo().getReal_name())) {
            ToastUtil.show(this, "银行卡验证姓名与登录用户不符合");
            return;
        }
        RequestParams2 params = SecurityParams.buildValidateSmsRequest(
                phoneEt.getText().toString(),
                codeEt.getText().toString(), "5");
        //发送请求
        SingleCallbackManager scm = new SingleCallbackManager();
        scm.addCallback(this);
        RemoteSecurityApi ru = new RemoteSecurityApi();
        ru.attach(scm);
        // The result comes back through onCallBack as "ValidateSMS", and that callback carries the
        // flow on to getData.
        ru.validateSms(params);
    }

    /**
     * 改变EditText的状态
     *
     * @param et    修改的EditText
     * @param state 状态，true可以点击修改，false则不能
     */
    private void changeEditTextState(EditText et, boolean state) {
        if (et != null) {
            // Clearing focusability together with enabled stops the field from being edited or
            // taking focus while it is locked.
            et.setEnabled(state);
            et.setFocusable(state);
            et.setFocusableInTouchMode(state);
        }

    }

    /**
     * 点击【获取验证码】后，启动定时器
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 120L, 1000L) {

        @SuppressLint("")
        @Override
        public void onTick(long millisUntilFinished) {
            // This runs every second for 120 seconds. Each tick disables the button again, because
            // an edit can re-enable it through btnStateChange. The label shows whole seconds left,
            // so 119500 ms shows as 119.
            sendBt.setEnabled(false);
            sendBt.setText("" + millisUntilFinished / 1000 + "");
            changeEditTextState(phoneEt, false);

        }

        @Override
        public void onFinish() {
            // After the countdown, the button and the phone field become usable again so a new
            // code can be requested.
            sendBt.setEnabled(true);
            sendBt.setText("");
            changeEditTextState(phoneEt, true);
        }
    };

    /**
     * 校验输入框数据是否正确
     *
     * @return true 通过校验；
     */
    private boolean verifyInput() {
        // The checks run in order and stop at the first failure, which shows that check's toast;
        // true is returned only when every check passes.
        boolean result = false;
        if (!bankCard.checkTextRight()) {
            ToastUtil.show(this, "银行卡输入格式不正确，请重新输入");
        } else if (!BANKNAME.contains("") &
                !BANKNAME.contains("") &
                !BANKNAME.contains("") &
                !BANKNAME.contains("") &
                !BANKNAME.contains("") &
                !BANKNAME.contains("")
                & !bankCard.getText().toString().trim().contains("")
                ){
            ToastUtil.show(this, "该银行卡暂不支持，请使用\"工行，农行，中国银行，建设银行，交通银行或邮政银行卡\"");
        } else if (!FormatValidator.isValidIdCard(siCard.getText().toString())) {
            ToastUtil.show(this, "");
        } else if (!FormatValidator.isValidName(name.getText().toString())) {
            ToastUtil.show(this, "");
        } else if (!FormatValidator.isValidPhone(phoneEt.getText().toString())) {
            ToastUtil.show(this, "手机号输入格式不正确，请重新输入");
        } else {
            result = true;
        }

        return result;
    }


    @Override
    public void onClick(View view) {
        // Confirm calls submit without verifyInput, so the only gate on it is the enabled state
        // set by btnStateChange.
        switch (view.getId()) {
            case R.id.img_bank_scan: //银行卡扫描
                goToScan(TengineID.TIDBANK);
                break;
            case R.id.img_id_scan://身份证扫描
                goToScan(TengineID.TIDCARD2);
                break;
            case R.id.verifyButton:
                if (verifyInput()) {
                    fetchCode();
                }
                break;
            case R.id.service_item:
                btnStateChange();
                break;
            case R.id.onclick_serve_item:
                Intent intent = new Intent(mContext, EbaoAgreementActivity.class);
                intent.putExtra("flag", "realInfoAuth");
                startActivity(intent);
                break;
            case R.id.certificationBtn:
                submit();
                break;
        }
    }

    private void goToScan(TengineID tid) {

        // The engine is started only once. A timeout or failure status stays cached, so later
        // scans show the same toast without trying again.
        if (tStatus == null) {
            if (engineDemo == null) {
                engineDemo = new TRECAPIImpl();
            }
            tStatus = engineDemo.TR_StartUP(this, engineDemo.TR_GetEngineTimeKey());
        }

        if (tStatus == TStatus.TR_TIME_OUT) {
            Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT).show();
        } else if (tStatus == TStatus.TR_FAIL) {
            Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT).show();
        } else {

            // CaptureActivity is configured through its static fields before launch, while the
            // engine instance itself travels in the intent.
            CaptureActivity.tengineID = tid;
            CaptureActivity.ShowCopyRightTxt = "";
            CaptureActivity.ShowBANKText = "将银行卡正面置于此区域，并对齐扫描边框";
            CaptureActivity.ShowIDCText = "将身份证正面置于此区域，并对齐扫描边框";
            Intent intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("engine", engineDemo);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; the result code alone decides which fields are filled.
        if (data != null) {
            CardInfo cardInfo = (CardInfo) data.getSerializableExtra("cardinfo");
            if (resultCode == CaptureActivity.RESULT_SCAN_BANK_OK) {
                if (cardInfo != null) {
                    String allInfo = cardInfo.getAllinfo();
                    // setText triggers the text watchers, so the button states update after a scan
                    // just as they do after typing.
                    bankCard.setText(TextLineExtractor.extractField(allInfo,""));
                }
            } else if (resultCode == CaptureActivity.RESULT_SCAN_IDCAD_OK) {
                if (cardInfo != null) {
                    String allInfo = cardInfo.getAllinfo();
                    name.setText(TextLineExtractor.extractField(allInfo,""));
                    siCard.setText(TextLineExtractor.extractField(allInfo,""));
                }
            }

        }
    }


    @Override
    protected void onDestroy() {
        // The engine is released only if a scan ever created it.
        if (engineDemo != null) {
            engineDemo.TR_ClearUP();
        }
        super.onDestroy();
    }
}
