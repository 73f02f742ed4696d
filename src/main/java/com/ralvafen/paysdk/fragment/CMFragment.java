/*
 * Collects cardholder details for the bank card passed in the arguments, requests an SMS code for
 * it, then confirms the payment with that code. The shared text watcher and the agreement checkbox
 * enable the send-code button and the confirm button (btn1) only when the required fields are
 * filled, and checkArgs validates formats before any request is sent. Requests come from
 * RequestFactory with this fragment as listener, and the tagged callbacks onStartCallBack,
 * onSuccess and onError drive progress dialogs, the countdown, the delayed result query and the
 * hand-off to the hosting activity. Card type "2" adds expiry and CVV2 fields; type "1" hides
 * them.
 */
package com.ralvafen.paysdk.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvafen.paysdk.base.SDKBaseFragment;
import com.ralvafen.paysdk.bean.BankTypeEntity;
import com.ralvafen.paysdk.bean.BaseEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.bean.QueryMedicareOrderEntity;
import com.ralvafen.paysdk.bean.QueryOrderEntity;
import com.ralvafen.paysdk.fragment.SFragment.OnSFinishListener;
import com.ralvafen.paysdk.keyboard.CustomKeyboardView;
import com.ralvafen.paysdk.manager.AbsPayApiRequest;
import com.ralvafen.paysdk.manager.RequestFactory;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.ImageHelper;
import com.ralvafen.paysdk.support.TimeoutConfig;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.EbaoUtils;
import com.ralvafen.paysdk.utils.ToastUtils;
import com.ralvafen.paysdk.utils.ValidateUtils;
import com.ralvafen.paysdk.view.EditTextWithDelete;
import com.ralvafen.paysdk.view.VerifyImageDialog;

import java.util.List;

public class CMFragment extends SDKBaseFragment implements TextWatcher, View.OnFocusChangeListener {
    private String payToken;
    private String merOrderId;
    private String payOrderId;
    private BankTypeEntity entity;
    /**
     * Cached from the entity in onCreate; the button-state methods read it, and any value other
     * than "2" takes their debit-card branch.
     */
    private String cardType;
    private ImageView iv_bank;
    private TextView bankTv;
    private TextView numTv;
    private TextView typeTv;
    private TextView linkTv;
    private TextView dateTv0;
    private EditTextWithDelete idTv;
    private EditTextWithDelete nameTv;
    private EditTextWithDelete dateTv;
    private TextView cvvTv0;
    private TextView cvvTv;
    private TextView phoneTv;
    private TextView codeTv;
    private View dateTipIv;
    private View cvvTipIv;
    private View phoneTipIv;
    private CheckBox tb;
    private View btn1;
    private TextView btnSendCode;
    /**
     * Holds the single running countdown so a new send or a reset can cancel the previous one
     * before it changes the button label again.
     */
    private CountDownTimer count;
    private View cardLayout;
    private String appId;
    private String shsy;
    private String systemId;
    /**
     * Created lazily on the first focus of the ID field and reused afterwards; stays null until
     * then, which hideKeyboard checks.
     */
    private CustomKeyboardView keyboardView;

    /**
     * 封装所需参数 生成fragment
     */
    public static CMFragment newInstance(String payToken, String merOrderId, String payOrderId, BankTypeEntity entity, String appId, String shsy, String systemId) {
        CMFragment fragment = new CMFragment();
        // These keys must match the ones read back in onCreate; the card entity goes in as a
        // Serializable under "type".
        Bundle bundle = new Bundle();
        bundle.putString("payToken", payToken);
        bundle.putString("merOrderId", merOrderId);
        bundle.putString("payOrderId", payOrderId);
        bundle.putSerializable("type", entity);
        bundle.putString("appid", appId);
        bundle.putString("shsy", shsy);
        bundle.putString("systemid", systemId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the fragment was built through newInstance, because getArguments returns null
        // when no arguments were set.
        Bundle arguments = getArguments();
        payToken = arguments.getString("payToken");
        merOrderId = arguments.getString("merOrderId");
        payOrderId = arguments.getString("payOrderId");
        entity = (BankTypeEntity) arguments.getSerializable("type");
        appId = arguments.getString("appid");
        shsy = arguments.getString("shsy");
        systemId = arguments.getString("systemid");
        // Without an entity, cardType stays null, so changeBtn and changeConfirmBtn treat the card
        // as a debit card.
        if (entity != null) {
            cardType = entity.getCardType();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mResource.layout("pay_fragment_cm"), null);

        iv_bank = (ImageView) view.findViewById(mResource.id("iv_bank"));
        bankTv = (TextView) view.findViewById(mResource.id("bankTv"));
        numTv = (TextView) view.findViewById(mResource.id("numTv"));
        typeTv = (TextView) view.findViewById(mResource.id("typeTv"));

        linkTv = (TextView) view.findViewById(mResource.id("linkTv"));
        //下划线
        linkTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        linkTv.getPaint().setAntiAlias(true);
        // The hosting activity is cast to OnMFinishListener here, so it must implement that
        // interface or the click throws ClassCastException.
        linkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnMFinishListener) mContext).onLinkListener();
            }
        });
        //控制数据显示
        dateTv0 = (TextView) view.findViewById(mResource.id("dateTv0"));
        idTv = (EditTextWithDelete) view.findViewById(mResource.id("idTv"));
        nameTv = (EditTextWithDelete) view.findViewById(mResource.id("nameTv"));
        dateTv = (EditTextWithDelete) view.findViewById(mResource.id("dateTv"));
        cvvTv0 = (TextView) view.findViewById(mResource.id("cvvTv0"));
        cvvTv = (TextView) view.findViewById(mResource.id("cvvTv"));
        phoneTv = (TextView) view.findViewById(mResource.id("phoneTv"));
        codeTv = (TextView) view.findViewById(mResource.id("et_check_phone_number_code"));

        // All five detail fields share this fragment as their watcher, so each edit in any of them
        // re-runs changeBtn.
        idTv.addTextChangedListener(this);
        nameTv.addTextChangedListener(this);
        dateTv.addTextChangedListener(this);
        cvvTv.addTextChangedListener(this);
        phoneTv.addTextChangedListener(this);

        // Focus on idTv opens the custom keyboard, and focus on any other field registered here
        // hides it (see onFocusChange).
        codeTv.setOnFocusChangeListener(this);
        nameTv.setOnFocusChangeListener(this);
        cvvTv.setOnFocusChangeListener(this);
        dateTv.setOnFocusChangeListener(this);
        phoneTv.setOnFocusChangeListener(this);


        tb = (CheckBox) view.findViewById(mResource.id("tb"));
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //切换按钮状态
                changeBtn();
            }
        });
        btn1 = view.findViewById(mResource.id("btn1"));
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // The code field uses changeConfirmBtn instead of changeBtn, so typing a code re-checks
        // only the confirm button and leaves the send button as it is.
        codeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                changeConfirmBtn();
            }
        });

        //动态验证码倒计时
        btnSendCode = (TextView) view.findViewById(mResource.id("btn_count_down"));
        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCheckCode();
            }
        });

        //显示说明
        dateTipIv = view.findViewById(mResource.id("dateTipIv"));
        dateTipIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("有效期说明", "有效期是打印在信用卡正面卡号下方，标准格式为月份在前，年份在后的一串数字", mResource.drawable("pay_ic_datetip"));
            }
        });

        cvvTipIv = view.findViewById(mResource.id("cvvTipIv"));
        cvvTipIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("CVV2说明", "CVV2是打印在信用卡背面签名栏后的一组数字，一般是后3位或4位数字", mResource.drawable("pay_ic_cvvtip"));
            }
        });

        phoneTipIv = view.findViewById(mResource.id("phoneTipIv"));
        phoneTipIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("手机号说明", "银行预留的手机号是办理该银行卡时所填写的手机号码。\n没有预留、" +
                        "手机号忘记或者已停用，请联系银行客服更新处理", mResource.drawable("pay_ic_phone_dialog"));
            }
        });

        //显示数据
        cardLayout = view.findViewById(mResource.id("cardLayout"));
        // Must run after all the findViewById calls above, because initData configures those
        // views.
        initData();
        return view;
    }

    /**
     * 显示数据
     */
    private void initData() {
        // With no entity, the views keep their layout defaults and no card-type configuration is
        // applied.
        if (entity == null) return;

        ImageHelper.setUrl(getActivity(), entity.getBankIconUrl(), iv_bank,
                mResource.drawable("pay_ic_auth"), mResource.drawable("pay_ic_auth"));
        String cardType = entity.getCardType();
        bankTv.setText(entity.getBankName());
        String cardNo = entity.getCardNo();
        String s = cardNo;
        // Only the last four characters are shown, so "6222001234567890" is displayed as 7890; a
        // number of four or fewer characters is shown whole.
        if (!TextUtils.isEmpty(s) && s.length() > 4) {
            s = s.substring(s.length() - 4);
        }
        numTv.setText("尾号" + s);
        typeTv.setText(entity.getCardTypeName());

        // The pattern matches anything other than digits and x/X and is paired with an empty
        // replacement, and the filter caps input at 18 characters.
        idTv.setRegEx("[^0-9xX]");
        idTv.setReplaceStr("");
        InputFilter[] filters = {new InputFilter.LengthFilter(18)};
        idTv.setFilters(filters);
        // The system soft input is disabled for this field, so ID input comes through the
        // CustomKeyboardView opened in showKeyboard.
        idTv.setOnKeyListener(null);
        EbaoUtils.disableShowSoftInput(idTv);
        idTv.setOnFocusChangeListener(this);

        nameTv.setHint("请输入持卡人姓名 ");
        InputFilter[] filters1 = {new InputFilter.LengthFilter(25)};
        nameTv.setFilters(filters1);
        nameTv.setKeyListener(TextKeyListener.getInstance());

        // Type "1" hides the expiry and CVV2 rows and type "2" configures and shows them; any
        // other value leaves cardLayout as it was inflated.
        if ("1".equals(cardType)) {
            //储蓄卡
            cardLayout.setVisibility(View.GONE);
        } else if ("2".equals(cardType)) {
            //信用卡

            dateTv0.setText("有效期");

            dateTv.setHint("卡正面有效期");
            dateTv.setOnClickListener(null);
            dateTv.setRegEx(null);
            dateTv.setReplaceStr(null);
            dateTv.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The 4-digit cap matches checkArgs, which also needs the first digit to be 0 or 1:
            // "1234" passes and "3412" is rejected.
            InputFilter[] filters2 = {new InputFilter.LengthFilter(4)};
            dateTv.setFilters(filters2);
            dateTv.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            dateTipIv.setVisibility(View.VISIBLE);

            cvvTv0.setText("CVV2");
            cvvTv.setHint("卡背面签名栏后三位数字");
            cvvTv.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The 3-digit cap matches the exact length of 3 that checkArgs requires for the CVV2.
            InputFilter[] filters3 = {new InputFilter.LengthFilter(3)};
            cvvTv.setFilters(filters3);
            cvvTv.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            cvvTv.setVisibility(View.VISIBLE);
            cardLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the custom keyboard when the fragment pauses; onFocusChange only opens it again
        // when idTv regains focus.
        hideKeyboard();

    }

    private void hideKeyboard() {
        if (keyboardView != null){
            keyboardView.hideKeyboard();
        }
    }

    private void showKeyboard(final View target) {
        // Forces the system input method hidden, clears focus from the other text fields and
        // closes any open soft input for the target's window, so only the custom keyboard appears.
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        cvvTv.clearFocus();
        phoneTv.clearFocus();
        codeTv.clearFocus();
        ((InputMethodManager)mContext.getSystemService(mContext.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(target.getWindowToken(), 0);

        if (keyboardView == null) {
            keyboardView = new CustomKeyboardView(mContext);
        }
        // The callback is replaced on every call, so keys always go to the most recent target even
        // though the keyboard view is reused.
        keyboardView.setCallBack(new CustomKeyboardView.OnKeyCallBack() {
            @Override
            public void input(CharSequence num) {
                //输入
                ((EditText) target).getText().insert(((EditText) target).getSelectionStart(), num);
            }

            @Override
            public void deleteAll() {
                ((EditText) target).setText("");

            }

            @Override
            public void delete() {
                //删除
                Editable editable = ((EditText) target).getText();
                // Removes the single character before the cursor; nothing happens when the text is
                // empty or the cursor is at position 0.
                int i = ((EditText) target).getSelectionStart();
                if (editable != null && editable.length() > 0) {
                    if (i > 0) {
                        editable.delete(i - 1, i);
                    }
                }
            }
        });
        keyboardView.setRandom(false);
        keyboardView.setType(2);
        keyboardView.showKeyboard(target);
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // Cancelling first keeps two timers from writing to the same button.
        if (count != null) count.cancel();
        // Runs for 50 seconds and ticks each second; the label shows whole seconds by integer
        // division, so 49,400 ms remaining shows 49s. The button stays disabled until onFinish
        // restores the label and re-enables it.
        count = new CountDownTimer(50 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendCode.setText("重新获取" + millisUntilFinished / 1000 + "s");
                btnSendCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btnSendCode.setText("获取验证码");
                btnSendCode.setEnabled(true);
            }
        }.start();
    }

    //获取验证码
    private void sendCheckCode() {
        // The session timeout check comes first, so an expired session sends nothing and leaves
        // the form unchanged.
        if (TimeoutConfig.isTimeOut(mContext)) return;

        if (entity == null) return;
        String cardType = entity.getCardType();
        // Flag 1 runs every field check except the six-digit code, which does not exist yet at
        // this point.
        if (!checkArgs(cardType, 1)) return;

        // Locks the detail fields, disables the send button and moves focus to the code field
        // before the request goes out; onError for the prePayOrder tags undoes this with
        // changeSendBtnOrEdit(true, true).
        changeSendBtnOrEdit(false, false);

        String idNo = idTv.getText().toString().trim();
        String name = nameTv.getText().toString().trim();
        String date = dateTv.getText().toString().trim();
        String cvv = cvvTv.getText().toString().trim();
        String phone = phoneTv.getText().toString().trim();

        AbsPayApiRequest request = RequestFactory.getRequest(appId, shsy, systemId);
        request.addListener(this);
        // The debit request takes no expiry or CVV2, while the credit request adds the date and
        // cvv read above; the two calls order their arguments differently.
        if ("1".equals(cardType)) {
            //储蓄卡
            request.payDepositCardAndVal(payToken, accountId, merOrderId, payOrderId, entity.getCardNo(), "01",
                    idNo, name, phone);
        } else if ("2".equals(cardType)) {
            //信用卡
            request.payCreditCardAndVal(payToken, accountId, merOrderId, payOrderId, entity.getCardNo(), "01",
                    date, cvv, phone, idNo, name);
        }

    }

    /**
     * 切换发送按钮的状态
     * b为true:发送按钮可用，验证码编辑框不可用；false：发送按钮不可用，验证码编辑框可用
     * value控制其余编辑框是否可用，为false时焦点移到验证码编辑框
     */
    private void changeSendBtnOrEdit(boolean b, boolean value) {
        // Called with (false, false) when a code is requested and with (true, true) after errors,
        // so the two flags always move together in this class.
        if (b) {
            //发送可用
            if (count != null) count.cancel();
        }

        if (b) {
            //发送可用
            btnSendCode.setText("获取验证码");
            codeTv.setEnabled(false);
            codeTv.setText("");

        } else {
            //验证码可用
            codeTv.setEnabled(true);
            codeTv.setText("");

        }

        btnSendCode.setEnabled(b);
        // Moving focus to the code field also runs onFocusChange, which hides the custom keyboard
        // if the ID field had it open.
        if (!value) {
            idTv.clearFocus();
            nameTv.clearFocus();
            dateTv.clearFocus();
            cvvTv.clearFocus();
            phoneTv.clearFocus();
            codeTv.requestFocus();
        }
        idTv.setEnabled(value);
        nameTv.setEnabled(value);
        dateTv.setEnabled(value);
        cvvTv.setEnabled(value);
        phoneTv.setEnabled(value);

    }

    //完成
    private void submit() {
        // The event is logged before the timeout and field checks, so it is recorded for every
        // tap, including ones that send nothing.
        EBaoPayApi.getApi().onEvent(mContext, "Pay_TJ_1_002_02");

        //超时校验
        if (TimeoutConfig.isTimeOut(mContext)) return;

        if (entity == null) return;
        String cardType = entity.getCardType();
        // Flag 0 adds the requirement of a six-character code to the same checks used when sending
        // the code.
        if (!checkArgs(cardType, 0)) return;

        String code = codeTv.getText().toString().trim();

        AbsPayApiRequest request = RequestFactory.getRequest(appId, shsy, systemId);
        request.addListener(this);

        // Expiry and CVV2 stay null unless the card is type "2", so a debit confirmation sends
        // nulls for them.
        String date = null;
        String cvv = null;
        if ("2".equals(cardType)) {
            date = dateTv.getText().toString().trim();
            cvv = cvvTv.getText().toString().trim();
        }
        request.confirmPay(payToken, accountId, code, payOrderId, date, cvv);
    }

    /**
     * Checks fields in a fixed order (ID, name, then expiry and CVV2 for type "2", then phone,
     * then the code when flag is 0); the first failure gets focus and a toast, and the method
     * returns false. For example, with flag 1 and an empty code field, valid details return true.
     */
    private boolean checkArgs(String cardType, int flag) {
        boolean result = false;
        String idNo = idTv.getText().toString().trim();
        String name = nameTv.getText().toString().trim();
        String date = dateTv.getText().toString().trim();
        String cvv = cvvTv.getText().toString().trim();
        String phone = phoneTv.getText().toString().trim();
        String code = codeTv.getText().toString().trim();
        if (!ValidateUtils.isIdCard(idNo)) {
            // Requesting focus on idTv here also opens the custom keyboard through onFocusChange.
            idTv.requestFocus();
            ToastUtils.makeText(mContext, "身份证输入格式不符，请重新输入");
        } else if (!ValidateUtils.isName(name)) {
            nameTv.requestFocus();
            ToastUtils.makeText(mContext, "姓名输入格式不符，请重新输入");
        } else {
            if ("2".equals(cardType)) {
                // The expiry must be exactly four digits starting with 0 or 1, consistent with the
                // month-first format described in the tip dialog.
                if (!ValidateUtils.IsNumber(date) || date.length() != 4 || (!date.startsWith("0") && !date.startsWith("1"))) {
                    dateTv.requestFocus();
                    ToastUtils.makeText(mContext, "有效期输入格式不符，请重新输入");
                    return result;
                }
                if (!ValidateUtils.IsNumber(cvv) || cvv.length() != 3) {
                    cvvTv.requestFocus();
                    ToastUtils.makeText(mContext, "CVV2输入格式不符，请重新输入");
                    return result;
                }
            }
            if (!ValidateUtils.isMobile(phone)) {
                phoneTv.requestFocus();
                ToastUtils.makeText(mContext, "手机号输入格式不符，请重新输入");
            } else if (flag == 0 && (TextUtils.isEmpty(code) || code.length() != 6)) {
                codeTv.requestFocus();
                ToastUtils.makeText(mContext, "验证码输入格式不符，请重新输入");
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit in the shared-watcher fields re-evaluates both buttons through changeBtn.
        changeBtn();

    }

    //修改完成按钮状态
    private void changeConfirmBtn() {


        // Unlike changeBtn, this only ever sets btn1: it requires every detail field for the card
        // type, a numeric six-character code and the checked agreement box.
        if ("2".equals(cardType)) {
            //信用卡
            if (TextUtils.isEmpty(idTv.getText()) ||
                    TextUtils.isEmpty(nameTv.getText()) ||
                    TextUtils.isEmpty(dateTv.getText()) ||
                    TextUtils.isEmpty(cvvTv.getText()) ||
                    TextUtils.isEmpty(phoneTv.getText()) ||
                    !ValidateUtils.isNumber(codeTv.getText().toString()) ||
                    codeTv.getText().length() != 6 ||
                    !tb.isChecked()) {
                btn1.setEnabled(false);
            } else {
                btn1.setEnabled(true);
            }


        } else {
            //储蓄卡
            if (TextUtils.isEmpty(idTv.getText()) ||
                    TextUtils.isEmpty(nameTv.getText()) ||
                    TextUtils.isEmpty(phoneTv.getText()) ||
                    !ValidateUtils.isNumber(codeTv.getText().toString()) ||
                    codeTv.getText().length() != 6 ||
                    !tb.isChecked()) {
                btn1.setEnabled(false);
            } else {
                btn1.setEnabled(true);
            }
        }

    }

    private void changeBtn() {
        // The send button needs ID, name and phone, plus expiry and CVV2 for type "2"; the confirm
        // button also needs a numeric six-character code and the checked box. For example, with
        // all fields filled but the box unchecked, sending is allowed and confirming is not.
        if (TextUtils.isEmpty(idTv.getText()) ||
                TextUtils.isEmpty(nameTv.getText()) ||
                TextUtils.isEmpty(phoneTv.getText())) {
            btnSendCode.setEnabled(false);
            btn1.setEnabled(false);
        } else {
            //发送验证码
            if ("2".equals(cardType)) {
                if (TextUtils.isEmpty(dateTv.getText()) ||
                        TextUtils.isEmpty(cvvTv.getText())) {
                    btnSendCode.setEnabled(false);
                    btn1.setEnabled(false);
                } else {
                    btnSendCode.setEnabled(true);
                }
            } else {
                btnSendCode.setEnabled(true);
            }
            //确认按钮
            if (!ValidateUtils.isNumber(codeTv.getText().toString()) ||
                    codeTv.getText().length() != 6 ||
                    !tb.isChecked()) {
                btn1.setEnabled(false);
            } else {
                btn1.setEnabled(true);
            }

        }
    }


    /**
     * 调用查询账单接口 查询支付结果
     */
    private void getPayResult() {
        // The account id comes from the SDK's stored user info rather than the accountId used by
        // the other requests, and an empty string is passed as the first argument.
        LoginEntity userInfo = EbaoInfoUtils.getSdkInfo().getUserInfo();

        AbsPayApiRequest request = RequestFactory.getRequest(appId, shsy, systemId);
        request.addListener(this);
        // The response comes back to this fragment as a listener and is handled by its request tag
        // in onSuccess or onError.
        request.queryPayOrderWithMedicare("", userInfo.getAccountId(), payOrderId);
    }

    //支付失败
    private void payFail(int i, String result) {
        // Case 1 resets the form so a new code must be requested, then shows a mode-0 error
        // dialog; case 2 only shows a mode-3 dialog; any other value does nothing.
        if (i == 1) {
            //提示信息错误，重新发送验证码
            changeSendBtnOrEdit(true, true);
            ErrorDialogFragment errorFragment = ErrorDialogFragment.newInstance(0, "信息错误", result);
            // Non-cancelable, so the user has to act inside the dialog to dismiss it.
            errorFragment.setCancelable(false);
            errorFragment.show(mContext.getFragmentManager(), "errorDialogFragment");
        } else if (i == 2) {
            //提示
            ErrorDialogFragment errorFragment = ErrorDialogFragment.newInstance(3, "提示", result);
            errorFragment.setCancelable(false);
            errorFragment.show(mContext.getFragmentManager(), "errorDialogFragment");
        }
    }

    /**
     * 成功回调
     */
    @Override
    public void onSuccess(String requestTag, String responseCode, Object result, String... params) {
        // Both send-code tags share this path: it starts the 50-second countdown and keeps the
        // code field enabled.
        if ("prePayOrder5".equals(requestTag) || "prePayOrder4".equals(requestTag)) {
            ToastUtils.makeText(getActivity(), "验证码已成功下发");
            countDown();
            codeTv.setEnabled(true);
        } else if ("confirmPayOrder".equals(requestTag)) {

            //支付成功，调用查询订单接口 查询支付结果
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPayResult();
                }
            }, 5000);

        } else if ("searchPayOrder".equals(requestTag)) {
            EbaoUtils.savelog(RequestConfig.context, new Gson().toJson(result));
            QueryOrderEntity searchResult = (QueryOrderEntity) result;

            String status = searchResult.getStatus();
            // Status "0" passes the amount as the fourth argument to onSNext, while the other
            // statuses pass the description in that position.
            if ("0".equals(status)) {
                String total = searchResult.getAmount();
                ((OnSFinishListener) mContext).onSNext(searchResult.getPayOrderid(), searchResult.getEbOrderId(), status, total, searchResult.getMerchantName());
            } else if ("1".equals(status)) {
                String result1 = searchResult.getDescription();
                // Flow flag "2" only shows a dialog, and flag "1" also resets the form for a new
                // code; any other flag goes to onSNext with the failure description.
                if ("2".equals(searchResult.getFlowFlag())) {
                    payFail(2, result1);
                } else if ("1".equals(searchResult.getFlowFlag())) {
                    payFail(1, result1);
                } else {
                    ((OnSFinishListener) mContext).onSNext(searchResult.getPayOrderid(), searchResult.getEbOrderId(), status, result1, searchResult.getMerchantName());

                }
            } else {
                String result1 = searchResult.getDescription();
                ((OnSFinishListener) mContext).onSNext(searchResult.getPayOrderid(), searchResult.getEbOrderId(), status, result1, searchResult.getMerchantName());

            }

        } else if ("queryTradeInfo".equals(requestTag)) {

            //查询交易接口的结果
            QueryMedicareOrderEntity searchResult = (QueryMedicareOrderEntity) result;

            List<QueryMedicareOrderEntity.MedicareOrderEntity> orderList = searchResult.getOrderList();
            // Only the first order in the list decides the outcome; an empty or null list goes
            // straight to onFinish.
            if (orderList != null && orderList.size() > 0) {
                QueryMedicareOrderEntity.MedicareOrderEntity medicareOrderEntity = orderList.get(0);
                String status1 = medicareOrderEntity.getStatus();
                if ("1".equals(status1)) {
                    //失败
                    String result1 = medicareOrderEntity.getDescription();
                    // Error code 13016 is checked before the flow flag, so it always leads to
                    // onPayError with false as the first argument.
                    if ("13016".equals(medicareOrderEntity.getPayErrorCode())) {
                        ((OnSFinishListener) mContext).onPayError(false, "银行卡余额不足", payOrderId);
                    } else if ("2".equals(medicareOrderEntity.getFlowFlag())) {
                        //弹框提示
                        payFail(2, result1);
                    } else if ("1".equals(medicareOrderEntity.getFlowFlag())) {
                        //弹框提示
                        payFail(1, result1);
                    } else {

                        //进入结果页
                        ((OnSFinishListener) mContext).onFinish(searchResult);
                    }

                } else {
                    ((OnSFinishListener) mContext).onFinish(searchResult);
                }
            } else {
                ((OnSFinishListener) mContext).onFinish(searchResult);
            }
        }
    }

    @Override
    public void onError(String requestTag, String responseCode, Object result, String... params) {
        if ("confirmPayOrder".equals(requestTag)) {
            // Re-enabled for every error code; the call to changeSendBtnOrEdit at the end of this
            // branch still clears the code, so a new code is needed before paying again.
            btn1.setEnabled(true);
            // Codes 13011, 13012 and 13017 go to the result page with status "1" and a fixed
            // message, and 13016 goes to onPayError with true; each of these closes the progress
            // dialog first.
            if ("13011".equals(responseCode)) {
                DialogUtils.dismissProgressDialog();
                //支付失败，跳到结果页
                ((OnSFinishListener) mContext).onSNext(payOrderId, "", "1", "订单已过期或已撤销", "");
            } else if ("13012".equals(responseCode)) {
                DialogUtils.dismissProgressDialog();
                //支付失败，跳到结果页

                ((OnSFinishListener) mContext).onSNext(payOrderId, "", "1", "订单金额过低受限", "");
            } else if ("13016".equals(responseCode)) {
                DialogUtils.dismissProgressDialog();
                ((OnSFinishListener) mContext).onPayError(true, "银行卡余额不足", payOrderId);
            } else if ("13017".equals(responseCode)) {
                DialogUtils.dismissProgressDialog();
                //支付失败，跳到结果页
                ((OnSFinishListener) mContext).onSNext(payOrderId, "", "1", "支付失败", "");
            } else if ("13008".equals(responseCode) || "13010".equals(responseCode)) {
                //支付结果未知，调用查询订单接口 查询支付结果
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPayResult();
                    }
                }, 5000);

            } else {
                DialogUtils.dismissProgressDialog();
            }
            //重新发送验证码
            changeSendBtnOrEdit(true, true);

        } else if ("prePayOrder4".equals(requestTag) || "prePayOrder5".equals(requestTag)) {
            // A failed send closes the dialog and unlocks the detail fields, disabling the code
            // field again.
            DialogUtils.dismissProgressDialog();
            changeSendBtnOrEdit(true, true);
        } else if ("searchPayOrder".equals(requestTag) || "queryTradeInfo".equals(requestTag)) {
            //查询失败，支付结果未知
            DialogUtils.dismissProgressDialog();
            // Assumes the failure result is a BaseEntity; status "2" is passed to onSNext with its
            // result description.
            BaseEntity baseResult = (BaseEntity) result;
            EbaoUtils.savelog(RequestConfig.context, new Gson().toJson(baseResult));

            ((OnSFinishListener) mContext).onSNext(payOrderId, "", "2", baseResult.getResultDesc(), "");
        }
    }

    /**
     * 开始请求
     */
    @Override
    public void onStartCallBack(String requestTag, String... params) {
        // Only prePayOrder4 and confirmPayOrder get their own progress text, and the two query
        // tags show nothing; every other tag, prePayOrder5 included, uses the base behaviour.
        if ("prePayOrder4".equals(requestTag)) {
            DialogUtils.showProgressDialog(mContext, "提交中，请稍候…");
        } else if ("confirmPayOrder".equals(requestTag)) {
            DialogUtils.showProgressDialog(mContext, "付款中，请稍候…");
        } else if ("searchPayOrder".equals(requestTag) || "queryTradeInfo".equals(requestTag)) {
        } else {
            super.onStartCallBack(requestTag, params);
        }

    }

    @Override
    protected void onRequstFinish(String requestTag, String responseCode, Object result, String... params) {
        // The base finish handling is skipped only for confirmPayOrder, whose outcome is settled
        // by onSuccess, onError and the delayed query.
        if ("confirmPayOrder".equals(requestTag)) {
        } else {
            super.onRequstFinish(requestTag, responseCode, result, params);
        }
    }

    /**
     * 显示提示dialog
     */
    private void showTip(String title, String content, int drawable) {

        // Non-cancelable both by back and by an outside touch, so the dialog's own controls must
        // close it.
        VerifyImageDialog verifyImageDialog = new VerifyImageDialog(mContext, title, content, drawable);
        verifyImageDialog.setCancelable(false);
        verifyImageDialog.setCanceledOnTouchOutside(false);
        verifyImageDialog.show();
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        int id = v.getId();

        // Only gaining focus matters: the ID field opens the custom keyboard, and any other
        // listened field closes it; losing focus changes nothing.
        if (hasFocus) {
            if (id == mResource.id("idTv")) {
                showKeyboard(v);
            } else {
                hideKeyboard();
            }
        }

    }


    /**
     * 外部调用接口
     */
    public interface OnMFinishListener {
        /**
         * The hosting activity implements this interface; within this class only onLinkListener is
         * called, from the link text's click handler.
         */
        void onMNext(int type, String newToken, String newOrderId, String result2, String result1, String result3, String result4);

        void onLinkListener();
    }
}
