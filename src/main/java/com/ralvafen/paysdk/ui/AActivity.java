/*
 * Runs the phone-and-password login screen. It builds the header and form, keeps the login button
 * enabled only while the required fields are filled, and fetches a list of captcha strings that
 * are drawn as images one at a time. A tap on login validates the phone number and password, then
 * sends the login request. The shared request object reports back through onStartCallBack,
 * onSuccess and onError, each keyed by API method name. A successful login stores the user and
 * routes on its payment flag, while some login error codes refresh the captcha or raise a dialog.
 */
package com.ralvafen.paysdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.ConfigEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.bean.VerifyCodeError;
import com.ralvafen.paysdk.bean.VerifyCodeList;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.ImageHelper;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.utils.CodeUtils;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.ToastUtils;
import com.ralvafen.paysdk.utils.ValidateUtils;
import com.ralvafen.paysdk.view.EditTextWithDelete;
import com.ralvafen.paysdk.view.VerifyDialog;

import java.util.List;

public class AActivity extends SDKBaseActivity implements View.OnClickListener{

    private EditTextWithDelete etUserName;//用户名
    private EditTextWithDelete etPwd;//密码
    /**
     * Captcha input; it only affects the login button while codeLayout is visible.
     */
    private EditTextWithDelete et_code;
    private Button btnLogin;
    private View codeLayout;
    private TextView tvForgetPassword;//忘记密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are resolved by name through mResource, so each of these names must
        // exist in the packaged resources.
        setContentView(mResource.layout("activity_a"));
        EBaoPayApi.getApi().onEvent(this, "Pay_DL_1");
        // Resize lets the form move above the keyboard, and the keyboard starts hidden when the
        // screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        imgBtnLeft.setVisibility(View.VISIBLE);
        tvBtnRight.setVisibility(View.VISIBLE);
        tvBtnRight.setText("注册");
        tvTitle.setText("登录");
        findViewById(mResource.id("lineImg")).setVisibility(View.GONE);
        ((View)tvTitle.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        tvBtnRight.setOnClickListener(this);
        codeLayout = findViewById(mResource.id("codeLayout"));
        et_code = (EditTextWithDelete) findViewById(mResource.id("et_code"));

        etUserName = (EditTextWithDelete) findViewById(mResource.id("et_login_username"));//用户名
        etPwd = (EditTextWithDelete) findViewById(mResource.id("et_login_password"));//密码
        etUserName.addTextChangedListener(MyTextWatch);
        etPwd.addTextChangedListener(MyTextWatch);
        et_code.addTextChangedListener(MyTextWatch);
        // Hands the view a pattern matching any character other than ASCII letters and digits,
        // paired with the replacement string set on the next line.
        etPwd.setRegEx("[^A-Za-z0-9]");
        etPwd.setReplaceStr("");
        codeImg = (ImageView) findViewById(mResource.id("codeImg"));
        codeImg.setOnClickListener(new View.OnClickListener() {


            // Shows the next cached captcha and drops it from the list. When the list is used up,
            // it fetches a new list, whose reply reaches initCode through onSuccess.
            @Override
            public void onClick(View v) {
                // 有剩余验证码则换下一张，否则重新查询
                if(codes != null && codes.size() > 0) {
                    String use_code = codes.get(0);
                    codeImg.setImageBitmap(CodeUtils.getInstance().createBitmap(use_code));
                    codes.remove(use_code);
                } else {
                    queryCodeList();
                }
            }
        });

        iv_login_logo = (ImageView) findViewById(mResource.id("iv_login_logo"));
        initLogo();
        btnLogin = (Button) findViewById(mResource.id("btn_login"));//登录按钮
        btnLogin.setOnClickListener(this);

        tvForgetPassword = (TextView) findViewById(mResource.id("tv_login_forget_password"));//忘记密码
        tvForgetPassword.setOnClickListener(this);
        // isFirst stays true until the first captcha list arrives, so onStartCallBack skips the
        // default start handling for this initial fetch.
        isFirst = true;
        queryCodeList();
    }

    /**
     * Captcha strings not yet shown; the head entry is removed as soon as it is drawn.
     */
    private List<String> codes;
    /**
     * A null or empty list hides the captcha row, which also stops afterTextChanged from requiring
     * a four-character code. Otherwise the row is shown, the input is cleared, and the first entry
     * is drawn and removed from the same list instance held in codes.
     */
    private void initCode(List<String> codeList) {
        this.codes = codeList;
        if(codeList == null || codeList.size() == 0) {
            codeLayout.setVisibility(View.GONE);

        } else {
            codeLayout.setVisibility(View.VISIBLE);
            et_code.addTextChangedListener(MyTextWatch);
            // setText notifies the text watchers, so the button state is re-evaluated now that the
            // row is visible, which leaves it disabled until four characters are typed.
            et_code.setText("");
            codeImg.setImageBitmap(CodeUtils.getInstance().createBitmap(codeList.get(0)));
            codeList.remove(0);
        }

    }
    /**
     * Loads the configured logo URL into the header image, passing the pay_logo drawable for both
     * fallback arguments. It is skipped when no config is stored yet, and it runs again after a
     * configinfo reply.
     */
    private void initLogo() {
        ConfigEntity configEntity = EbaoInfoUtils.getSdkInfo().getConfig();
        if(configEntity != null && iv_login_logo != null) {
            ImageHelper.setUrl(this, configEntity.getLogoUrl(), iv_login_logo, mResource.drawable("pay_logo"), mResource.drawable("pay_logo"));
        }
    }

    private ImageView codeImg, iv_login_logo;
    private boolean isFirst;
    /**
     * One watcher is shared by all three inputs, so any edit re-checks the whole form.
     */
    private TextWatcher MyTextWatch = new TextWatcher(){

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String name = etUserName.getText().toString().trim();
            String pwd = etPwd.getText().toString().trim();
            String code = et_code.getText().toString().trim();
            // Example: with the captcha row visible and name and password filled, three trimmed
            // captcha characters keep the button disabled and a fourth enables it. With the row
            // hidden, only name and password count.
            if(name.length() > 0 && pwd.length() > 0) {
                if(codeLayout.getVisibility() == View.VISIBLE) {
                    if(code.length() == 4) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                } else {
                    btnLogin.setEnabled(true);
                }
            } else {
                btnLogin.setEnabled(false);
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Ids are compared against each view's own id, so one listener serves the register text,
        // the login button and the forgot-password link.
        if(v.getId() == tvBtnRight.getId()) {//注册
            EBaoPayApi.getApi().onEvent(this, "Pay_DL_1_002");
            IntentHelper.startActivity(this, BActivity.class, req);
        } else if(v.getId() == btnLogin.getId()) {//登录
            EBaoPayApi.getApi().onEvent(this, "Pay_DL_1_004");
            // The phone number is checked before the password, so at most one toast appears per
            // tap, and no request is sent unless both checks pass.
            if(checkEditFormat()) {
                sendRequsetForLogin();
            }
        } else if(v.getId() == tvForgetPassword.getId()) {//忘记密码
            EBaoPayApi.getApi().onEvent(this, "Pay_DL_1_003");
            forgetPass("");
        }
    }


    /**
     * Starts DActivity with the account under "phone" and flag 3. The link passes an empty
     * account, while the error dialog passes the typed user name.
     */
    private void forgetPass(String account) {//重置密码
        Bundle bundle = new Bundle();
        bundle.putString("phone",account);
        bundle.putInt("flag", 3);
        IntentHelper.startActivity(this, DActivity.class, req, bundle);
    }


    /**
     * 校验输入的格式
     * @return
     */
    private boolean checkEditFormat() {
        String pwd = etPwd.getText().toString().trim();
        boolean isRight = false;
        if(checkPhoneNum()) {
            if (!ValidateUtils.isPwd(pwd)){
                ToastUtils.makeText(this, "密码输入格式不符，请重新输入");
            } else {
                isRight = true;
            }
        }
        return isRight;
    }

    /**
     * 登录时校验手机号
     * @return
     */
    private boolean checkPhoneNum() {
        String phoneNum = etUserName.getText().toString().trim();
        if (!ValidateUtils.isMobile(phoneNum)){
            ToastUtils.makeText(this, "手机号输入格式不符，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * 登录
     */
    private void sendRequsetForLogin() {
        // Sends the trimmed user name and password with the captcha field text. The reply arrives
        // under the method name userlogin.
        request.login(etUserName.getText().toString().trim(), etPwd.getText().toString().trim(), et_code.getText().toString().toString());
    }


    /**
     * Registers this activity on the shared request object before asking for captcha strings for
     * the current user name; the reply comes back as verifyCodeList.
     */
    private void queryCodeList() {
        request.addListener(this);
        request.queryVerifyCodeList(etUserName.getText().toString().trim());
    }

    @Override
    public void onSuccess(String apimethod, String responseCode, Object bean, String... others) {
        if("userlogin".equals(apimethod)) {
            EbaoInfoUtils.getSdkInfo().setUserInfo((LoginEntity) bean);//把用户信息写到内存
            String allowPament = ((LoginEntity) bean).getAllowPament();//是否可以支付(0-不可以，1-可以）
            // "0" starts IActivity with clear-top and single-top flags and keeps this screen open.
            // "1" starts CActivity and finishes this screen. Any other value leaves the screen as
            // it is.
            if ("0".equals(allowPament)){//0-不可以支付转向身份验证
                IntentHelper.startActivity(this, IActivity.class, req, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }else if ("1".equals(allowPament)){//1-可以支付转向交易
                IntentHelper.startActivity(this, CActivity.class, req);
                finish();
            }
        } else if("configinfo".equals(apimethod)) {
            // Stores the bank card count and the config as JSON, then redraws the logo. A failed
            // save is only printed and does not stop the logo refresh.
            if(bean != null && bean instanceof ConfigEntity) {
                ConfigEntity configEntity = (ConfigEntity) bean;
                EbaoInfoUtils.getSdkInfo().setCardCount(configEntity.getBankcnt());

                try {
                    EbaoInfoUtils.getSdkInfo().saveConfig(new Gson().toJson(configEntity));//保存配置
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initLogo();
            }
        } else if("verifyCodeList".equals(apimethod)) {
            // Clearing isFirst gives later captcha fetches the default start handling.
            isFirst = false;
            VerifyCodeList list = (VerifyCodeList) bean;
            initCode(list.getVerifyCodeList());
        }
    }

    @Override
    public void onError(String apimethod, String responseCode, Object bean, String... others) {
        if ("userlogin".equals(apimethod)) {
            // 35001 fetches a fresh captcha list. 35002 simulates a tap on the captcha image,
            // which shows the next cached captcha or refetches when none remain.
            if ("35001".equals(responseCode)) {
                queryCodeList();
            } else if ("35002".equals(responseCode)) {
                if(codeImg != null) {
                    codeImg.performClick();
                }
            } else if ("25010".equals(responseCode) && bean != null && bean instanceof VerifyCodeError) {//密码连续4次错误时，弹框提示
                VerifyCodeError codeError = (VerifyCodeError) bean;
                if("4".equals(codeError.getFailCount())) {
                    showErrorDialog();//弹框
                }
            }
        }
    }

    /**
     * 密码连续4次错误时，弹框提示
     * 忘记密码：转向重置密码页面
     * 重试：继续登陆
     */
    private void showErrorDialog() {
        // Html.fromHtml turns the character references and the br tag into plain characters before
        // toString() hands the text to the dialog.
        String txt = "&#12288;账号或密码错误，请重新输入&#12288;<br>您是否忘记了密码？可以尝试重置";
        final VerifyDialog confirmDialog = new VerifyDialog(this, "忘记密码", "重试", "重置密码", Html.fromHtml(txt).toString());
        // With both cancel paths off, the dialog can only be left through its two buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        confirmDialog.setClicklistener(new VerifyDialog.ClickListenerInterface() {

            // doConfirm only closes the dialog. doCancel also opens the reset flow with the
            // untrimmed typed user name.
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                forgetPass(etUserName.getText().toString());
            }
        });
    }



    /**
     * 返回时通过 finishPay 通知商户支付已取消
     */
    @Override
    public void onBackPressed() {
        // Logs the event, then reports result -1 with RequestConfig.payOrderId through finishPay
        // in place of the default back handling.
        EBaoPayApi.getApi().onEvent(this, "Pay_DL_1_001");
        EBaoPayApi.getApi().finishPay("-1", "支付返回", RequestConfig.payOrderId);
    }

    @Override
    public void onStartCallBack(String apiMethod, String... others) {
        // Login shows a progress dialog. Every other method gets the base handling, except a
        // captcha fetch made while isFirst is true.
        if("userlogin".equals(apiMethod)) {
            DialogUtils.showProgressDialog(this, "登录中，请稍候…");
        } else if(!"verifyCodeList".equals(apiMethod) || !isFirst) {
            // 首次查询验证码时不走默认的开始回调
            super.onStartCallBack(apiMethod, others);
        }
    }
}
