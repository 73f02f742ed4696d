/*
 * Shows a third-party-account login form with phone and password fields, a password-visibility eye
 * icon and a login button. On create it binds views with ButterKnife, sets the title and adds
 * itself as a listener on the SecurityFacade instance. The login button sends the trimmed phone
 * and password, plus the push client id, to authByGovAffairs. The reply comes back through
 * onCallBack under the action name "authByKfZhengwu". Error code 0 saves a login record, stores
 * the user in UserSession and calls ActivityCollector.finishAll with HomeActivity. Error code 1
 * opens RegisterAuthZWActivity with the phone so a password can be set.
 */
package com.valrevan.ebao.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;
import cn.common.core.security.record.LoginRecord;
import cn.common.core.security.record.LoginRecordStore;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.start.HomeActivity;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.R;
import com.igexin.sdk.PushManager;
import com.jl.core.activity.ActivityCollector;
import com.jl.model.RequestParams2;
import com.jl.util.Encryptor;

/**
 * 描述：使用第三方账户登录页面<br>
 */
public class LoginActivityAuthZW extends BaseActivity {

    private static final long time = 1000L;
    private static final long total_time = 60000L;
    private CountDownTimer count;

    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.et_login_phone)
    EditTextWithDelete etLoginPhone;
    @BindView(R.id.passEt)
    EditTextWithDelete passEt;
    @BindView(R.id.iv_login_hide)
    ImageView ivLoginHide;
    TextView tvLoginForget;

    private SecurityFacade mManager;

    /**
     * Tracks whether the password field masks its text. It starts true to match the masked field
     * and flips on each tap of the eye icon.
     */
    private boolean isHidePassword = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_zhengwuauth);
        // Must run after setContentView so the ids resolve in the inflated layout, and before
        // initData, which writes to rightTv.
        ButterKnife.bind(this);
        initData();
        // Registers this activity as a facade listener before any login click, so the asynchronous
        // login reply can reach onCallBack.
        initManager();
    }

    private void initData() {
        tvTitle.setText("使用第三方账户登录");
        rightTv.setTextColor(getResources().getColor(R.color.color_black_666666));
        rightTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.iv_login_hide, R.id.btn_login_login_auth, R.id.rightTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_hide:
                if (isHidePassword) {
                    ivLoginHide.setImageResource(R.drawable.eye_login_open);
                    // Changing the input type can move the cursor, so setSelection with the full
                    // length puts it back at the end of the text.
                    passEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passEt.setSelection(passEt.length());
                    isHidePassword = false;
                } else {
                    // Masking needs the TYPE_CLASS_TEXT class combined with the password
                    // variation; the variation alone is not a full input type.
                    passEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivLoginHide.setImageResource(R.drawable.eye_login_close);
                    passEt.setSelection(passEt.length());
                    isHidePassword = true;
                }
                break;
            case R.id.btn_login_login_auth:
                // Both values are trimmed, so a field holding only spaces counts as empty and
                // shows the toast instead of sending a request.
                String phone = etLoginPhone.getText().toString().trim();
                String pwd = passEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                    Toast.makeText(mContext, "用户名或手机号不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    toLogin(phone, pwd);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发起登录请求
     */
    private void toLogin(String phone, String password) {
        setDiaLogmessage("正在登录...");
        // The last argument is the fixed string "1". The result does not come back from this call
        // but later through onCallBack.
        RequestParams2 requestParams2 = SecurityParams.buildLoginRequest(
                phone, password, PushManager.getInstance().getClientid(mContext),
                "1");
        mManager.authByGovAffairs(requestParams2);
    }

    //初始化
    private void initManager() {
        // RegisterAuthZWActivity and ModifyPwdActivity call getInstance and add themselves as
        // listeners on the same facade.
        mManager = SecurityFacade.getInstance();
        mManager.addListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCallBack(String actionName, int errorCode, BaseEntity result, String... extras) {
        // The base class sees every callback first. This override acts only on the
        // "authByKfZhengwu" action, and only on error codes 0 and 1.
        super.onCallBack(actionName, errorCode, result, extras);
        if ("authByKfZhengwu".equals(actionName)) {
            if (errorCode == 0) {
                ToastUtil.show(mContext, "登录成功");
                LoginRecord record = new LoginRecord();
                // The record reads the fields again when the reply arrives, untrimmed, instead of
                // reusing the trimmed values that toLogin sent.
                record.setPhone(etLoginPhone.getText().toString());
                record.setPassword(Encryptor.encrypt(passEt.getText().toString()));
                record.setLoginTime(System.currentTimeMillis());
                record.setClientId(PushManager.getInstance().getClientid(mContext));
                LoginRecordStore.save(record);
                // Assumes a successful result is a UserInfo. Any other BaseEntity subtype would
                // throw ClassCastException here.
                UserInfo userInfo = (UserInfo) result;
                UserSession.getInstance().setUserInfo(userInfo);

                // 需要修改密码
                if (result.getNeedModifyPwdFlg() == 1) {
                    ActivityCollector.getInstance().finishAll(HomeActivity.class);
                } else {
                    // 正常登录
                    ActivityCollector.getInstance().finishAll(HomeActivity.class);
                }

            } else if (errorCode == 1) {//跳转到设置密码页
                // The phone is taken from the result, not from the input field. Calling finish
                // afterwards means pressing back does not return to this form.
                Intent intent = new Intent(mContext, RegisterAuthZWActivity.class);
                intent.putExtra(RegisterAuthZWActivity.PHONE, ((UserInfo) result).getPhone());
                startActivity(intent);
                finish();
            }
        }
    }


}
