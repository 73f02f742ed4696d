/*
 * Shows the logged-in user's bound identity details and lets them unbind the card after entering
 * their password. On creation it renders the user held by UserSession and registers with EventBus,
 * so a later user change re-renders the page through changeUserInfo until onDestroy removes the
 * listener. The submit button is enabled only while the password field has text, and a click first
 * asks for confirmation. The password is then encrypted and sent as an unbind request through
 * SecurityFacade. The reply arrives in onCallBack: on success the session's identity fields are
 * cleared and the screen closes, otherwise the server message is shown.
 */
package com.valrevan.ebao.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.talrolor.core.common.EventBus;
import cn.talrolor.core.common.UserInfoListener;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.Encryptor;

public class RemoveIdentityCardActivity extends BaseActivity implements View.OnClickListener, UserInfoListener {

    private Context mContext;
    private TextView mErrorMsg;
    private TextView mUserName;
    private TextView mDimRealInfo;
    private TextView mIdentifyNum;
    private TextView mSiCardNum;
    private EditText mPsdSecond;
    private Button subAuthCodeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_identify);
        getIntent().getBooleanExtra("isNeedRebindCard", false);

        // While registered, changeUserInfo re-renders the page whenever the session's user
        // changes; the matching removal in onDestroy ends that.
        EventBus.getInstance().addListener(this);
        initView();
        // With no logged-in user, initUserInfo closes the activity at once.
        initUserInfo(UserSession.getInstance().getUserInfo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().removeListener(this);
    }

    private void initView() {
        tvTitle.setText("解绑社保卡");
        mContext = this;
        mErrorMsg = (TextView) findViewById(R.id.error_msg);
        mUserName = (TextView) findViewById(R.id.user_name);
        mDimRealInfo = (TextView) findViewById(R.id.dim_real_info);
        mIdentifyNum = (TextView) findViewById(R.id.identify_num);
        mSiCardNum = (TextView) findViewById(R.id.si_card_num);
        mPsdSecond = (EditText) findViewById(R.id.input_psd_second);
        mPsdSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-checks whether the password field is empty, so the button state
                // always follows the field's content.
                btnStateChange();
            }
        });

        subAuthCodeBtn = (Button) findViewById(R.id.subAuthCodeBtn);
        subAuthCodeBtn.setOnClickListener(this);
    }

    private void initUserInfo(UserInfo info) {
        if (info != null) {
            mUserName.setText(getString(R.string.us_have_logined, info.getNickname()));
            mDimRealInfo.setText(info.getReal_name());
            mIdentifyNum.setText(getString(R.string.sofar_bind_idnum, info.getId_no()));
            // The card line is hidden when the card number is null or empty, and shown with its
            // number otherwise.
            if (TextUtils.isEmpty(info.getSi_card_no())) {
                mSiCardNum.setVisibility(View.GONE);
            } else {
                mSiCardNum.setVisibility(View.VISIBLE);
                mSiCardNum.setText(getString(R.string.sofar_si_card_num, info.getSi_card_no()));
            }
        } else {
            // This also runs when changeUserInfo delivers a null user, which closes the page.
            finish();
        }
    }

    private void btnStateChange() {
        // Clears any server error from an earlier failed unbind as soon as the user edits the
        // password.
        mErrorMsg.setText("");
        if (TextUtils.isEmpty(mPsdSecond.getText().toString())) {
            subAuthCodeBtn.setEnabled(false);
        } else {
            subAuthCodeBtn.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent until the user confirms; cancelling leaves the form unchanged, so the
        // password can be edited or resubmitted.
        DialogUtils2.showUnbindConfirmDialog(mContext, new DialogUtils2.UnbindConfirmListener() {
            @Override
            public void onPositive() {
                submit();
            }

            @Override
            public void onNegative() {

            }
        });
    }

    private void submit() {
        // The password is encrypted before it goes into the request; the plain text stays only in
        // the edit field.
        RequestParams2 mParams = SecurityParams.buildPasswordRequest(Encryptor.encrypt(mPsdSecond.getText().toString()));
        SecurityFacade securityFacade = SecurityFacade.getInstance();
        // Registering here routes the unbind result back to this activity's onCallBack.
        securityFacade.addListener(this);

        securityFacade.unbindIdCard(mParams);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity before the base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCallBack(String requestUrl, int code, BaseEntity bean, String... textArray) {
        super.onCallBack(requestUrl, code, bean, textArray);
        // Only the unbind reply is handled here; every other request result gets just the base
        // class handling above.
        if ("UnbindIdCard".equals(requestUrl)) {
            if (code == 0) {
                // The cached user loses its identity number, real name and privilege type, and its
                // eval count is reset to "0". Storing it back in the session lets other screens
                // see the unbound state before this one closes.
                UserInfo info = UserSession.getInstance().getUserInfo();
                info.setId_no();
                info.setReal_name("");
                info.setPriv_type();
                info.setEval_count("0");
                UserSession.getInstance().setUserInfo(info);
                finish();
            } else {
                // The page stays open with the server's message shown, so the user can retry.
                mErrorMsg.setText(bean.getMessage());
            }
        }
    }

    @Override
    public void changeUserInfo(UserInfo userInfo, int code) {
        initUserInfo(userInfo);
    }
}
