/*
 * Lets a user coming from the third-party login set a password and then logs them in. The phone
 * arrives as the PHONE intent extra. Submit checks that both fields are non-empty, equal, made
 * only of letters and digits, and 6 to 16 characters long. It then sends the encrypted password
 * through SecurityFacade.authSetPassword. On an "authSetPassword" reply with code 0 it sets the
 * logged-in flag, saves a login record and runs a separate login through a new RemoteSecurityApi.
 * That login's own callback stores the user in UserSession.
 */
package com.valrevan.ebao.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.SingleCallbackManager;
import cn.talrolor.core.request.handler.LoginFlagStore;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;
import cn.common.core.security.record.LoginRecord;
import cn.common.core.security.record.LoginRecordStore;
import cn.talrolor.module.security.impl.RemoteSecurityApi;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.start.HomeActivity;
import com.valrevan.kf.R;
import com.igexin.sdk.PushManager;
import com.jl.core.activity.ActivityCollector;
import com.jl.model.RequestParams2;
import com.jl.util.Encryptor;
import com.jl.util.UiHelper;

/**
 * 描述：设置密码并自动登录<br>
 * 类型：JAVA <br>
 */
public class RegisterAuthZWActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * LoginActivityAuthZW puts the phone under this key when it opens this screen.
     */
    public static final String PHONE = "USER_PHONE";
    private Button subAuthCodeBtn;//提交注册
    private String phone;

    private Handler mHandler;


    private EditText mPsdFirst, mPsdSecond;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_set_pwd_zw);
        initView();
    }

    private void initView() {
        tvTitle.setText("设置密码");
        // If the extra is absent, phone is null and goes into the requests and the saved record as
        // null.
        phone = getIntent().getStringExtra(PHONE);
        subAuthCodeBtn = (Button) findViewById(R.id.subAuthCodeBtn);
        subAuthCodeBtn.setOnClickListener(this);
        subAuthCodeBtn.setEnabled(true);
        mPsdFirst = (EditText) findViewById(R.id.input_psd);
        mPsdSecond = (EditText) findViewById(R.id.input_psd_second);
        mPsdFirst.setHint("请输入密码");
        mPsdSecond.setHint("确认密码");
    }

    private void btnStateChange() {
        String psd1 = mPsdFirst.getText().toString();
        String psd2 = mPsdSecond.getText().toString();

        if (!TextUtils.isEmpty(psd1) && !TextUtils.isEmpty(psd2) && psd1.length() >= 6 && psd1.length() <= 16
                && mPsdSecond.length() >= 6 && mPsdSecond.length() <= 16) {
            subAuthCodeBtn.setEnabled(true);
        } else {
            subAuthCodeBtn.setEnabled(false);
        }
    }

    /**
     * 下一步
     */
    @Override
    public void onClick(View v) {
        // This listener is set only on subAuthCodeBtn, so every click here means submit.
        submit();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == mPsdFirst.getId()) {
            isTruePsdPatter(mPsdFirst.getText().toString());
        } else if (v.getId() == mPsdSecond.getId()) {
            isTruePsdPatter(mPsdSecond.getText().toString());
        }
    }

    /**
     * 判断密码是否仅包含字母和数字
     */
    private boolean isTruePsdPatter(String pas) {
        // Character.isDigit and isLetter accept any Unicode digit or letter, not only ASCII.
        // Example: "abc_123" fails on '_' and shows the toast, while an empty string passes.
        char[] result = pas.toCharArray();
        for (char cl : result) {
            if (!Character.isDigit(cl)) {
                if (!Character.isLetter(cl)) {
                    UiHelper.showToast(mContext, "密码长度6-10个字符，仅可包含字母和数字");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 名称：submit <br>
     * 描述： 确定修改及注册
     */
    private void submit() {
        String psd1 = mPsdFirst.getText().toString();
        String psd2 = mPsdSecond.getText().toString();
        // The checks run in order and return at the first failure. The passwords are not trimmed.
        if (TextUtils.isEmpty(psd1)) {
            UiHelper.showToast(mContext, "新密码不能为空！");
            return;
        }

        if (TextUtils.isEmpty(psd2)) {
            UiHelper.showToast(mContext, "确认新密码不能为空！");
            return;
        }

        if (!TextUtils.isEmpty(psd1) && !TextUtils.isEmpty(psd2) && !psd1.equals(psd2)) {
            UiHelper.showToast(mContext, "两次输入的密码不一致!");
            return;
        }
        // Example: "abc12" passes the pattern check but has length 5, so it shows "format
        // incorrect". "abc_1234" shows two toasts: first the one from isTruePsdPatter, then this
        // one.
        if ((!isTruePsdPatter(psd1)) || psd1.length() < 6 || psd1.length() > 16) {
            UiHelper.showToast(mContext, "密码格式不正确!");
            return;
        }

        SecurityFacade facade = SecurityFacade.getInstance();
        facade.addListener(this);
        // The second field is used, which equals the first by this point.
        String UserPassword = Encryptor.encrypt(mPsdSecond.getText().toString());
        facade.authSetPassword(SecurityParams.buildPhoneLoginRequest(phone, UserPassword));
    }

    @Override
    public void onCallBack(String actionName, int errorCode, BaseEntity result, String... extras) {
        super.onCallBack(actionName, errorCode, result, extras);
        if ("authSetPassword".equals(actionName)) {
            if (errorCode == 0) {
                // The flag is set before the record is saved and before the login starts, so it is
                // already true while autoLogin runs.
                LoginFlagStore.setLoggedIn(true);

                saveLoginInfo();
                autoLogin();

            }
        }
    }

    private void saveLoginInfo() {
        LoginRecord record = new LoginRecord();
        record.setPhone(phone);
        record.setPassword(Encryptor.encrypt(mPsdSecond.getText().toString()));
        record.setLoginTime(System.currentTimeMillis());
        record.setClientId(PushManager.getInstance().getClientid(mContext));
        LoginRecordStore.save(record);
    }

    private void autoLogin() {
        showProgressDialog();
        // A new callback manager and API object are made for each call, so the login reply goes to
        // the anonymous listener below and not to onCallBack.
        SingleCallbackManager callbackManager = new SingleCallbackManager();
        callbackManager.addCallback(new CallbackListener() {
            @Override
            public void onFinishCallBack(String actionName, int errorCode, BaseEntity result, String... extras) {
                // The progress dialog is dismissed for any action and any code. A non-zero
                // errorCode leaves the user on this screen with no message.
                dismissProgressDialog();
                if ("Login".equals(actionName)) {
                    if (errorCode == 0) {
                        UserSession.getInstance().setUserInfo((UserInfo) result);
                        ActivityCollector.getInstance().finishAll(HomeActivity.class);
                    }
                }
            }

            @Override
            public void onStartCallBack(String... extras) {

            }

            @Override
            public void onResumeCallBack() {

            }
        });

        // The password is encrypted the same way as in authSetPassword. The fixed "1" matches the
        // argument that LoginActivityAuthZW.toLogin uses.
        RequestParams2 requestParams2 = SecurityParams.buildLoginRequest(phone, Encryptor.encrypt(mPsdSecond.getText().toString()),
                PushManager.getInstance().getClientid(mContext), "1");

        RemoteSecurityApi remoteSecurityApi = new RemoteSecurityApi();
        remoteSecurityApi.attach(callbackManager);
        remoteSecurityApi.login(requestParams2);
    }

}
