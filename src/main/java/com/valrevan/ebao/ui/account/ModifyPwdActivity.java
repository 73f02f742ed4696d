/*
 * Lets a logged-in user change the password by entering the current, new and confirmation values.
 * On create it subscribes to EventBus user-info changes and fills the nickname header from
 * UserSession, and it finishes at once if there is no user. Confirm checks that all three fields
 * are non-empty and that new and confirmation match. It then sends the old and new passwords, each
 * encrypted with Encryptor, through SecurityFacade.modifyPassword. A "ModifyPsd" reply with code 0
 * updates the stored password in LoginRecordStore and closes the screen. The bus listener is
 * removed in onDestroy.
 */
package com.valrevan.ebao.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;
import cn.common.core.security.record.LoginRecordStore;
import cn.talrolor.core.common.EventBus;
import cn.talrolor.core.common.UserInfoListener;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.Encryptor;
import com.jl.util.UiHelper;

/**
 * 名称：ModifyPwdActivity.java <br>
 * 描述：修改密码<br>
 * 类型：JAVA <br>
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener, UserInfoListener {

    private EditText curPwdEt;
    private TextView newPwdEt;
    private EditText conNewPwdEt;

    private TextView mNickName;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // Paired with removeListener in onDestroy. Without that pairing the bus would keep calling
        // changeUserInfo on a destroyed activity.
        EventBus.getInstance().addListener(this);
        init();
        // Must follow init, because initUserNick writes to mNickName and init is where that view
        // is looked up.
        initUserNick(UserSession.getInstance().getUserInfo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().removeListener(this);
    }

    private void initUserNick(UserInfo userInfo) {
        // A null user closes the screen, and this includes a null passed in later through
        // changeUserInfo. An empty nickname only hides the header.
        if (userInfo != null) {
            String nickName = userInfo.getNickname();
            if (!TextUtils.isEmpty(nickName)) {
                // have_login is a format string that takes the nickname as its argument.
                mNickName.setText(getString(R.string.have_login, nickName));
            } else {
                mNickName.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    private void init() {
        // This class keeps its own mContext pointing to itself; onCallBack uses it for the success
        // toast.
        mContext = this;
        initTopbar();
        tvTitle.setText(R.string.modify_pwd);
        curPwdEt = (EditText) this.findViewById(R.id.curPwdEt);
        curPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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

        newPwdEt = (EditText) this.findViewById(R.id.newPwdEt);
        newPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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

        conNewPwdEt = (EditText) this.findViewById(R.id.conNewPwdEt);
        conNewPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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

        Button confirmBtn = (Button) this.findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(this);
        mNickName = (TextView) findViewById(R.id.user_name);

        confirmBtn.setEnabled(true);
    }

    private void btnStateChange() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.confirmBtn:
                confirm();
                break;
        }
    }

    private void confirm() {
        String curpsd = curPwdEt.getText().toString();
        String psd = newPwdEt.getText().toString();

        String conpsd = conNewPwdEt.getText().toString();

        // The checks run in order and stop at the first failure, so only one toast appears.
        // Nothing is trimmed, so spaces count as password characters.
        if (TextUtils.isEmpty(curpsd)) {
            UiHelper.showToast(this, "当前密码不能为空！");
            return;
        }

        if (TextUtils.isEmpty(psd)) {
            UiHelper.showToast(this, "新密码不能为空！");
            return;
        }

        if (TextUtils.isEmpty(conpsd)) {
            UiHelper.showToast(this, "确认新密码不能为空！");
            return;
        }

        // Example: new "abc123" with confirmation "abc124" shows the mismatch toast and sends no
        // request.
        if (!TextUtils.isEmpty(psd) && !TextUtils.isEmpty(conpsd) && !psd.equals(conpsd)) {
            UiHelper.showToast(this, "两次输入的密码不一致!");
            return;
        } else {
            changePsd(curpsd);
        }
    }

    private void changePsd(String psd) {
        String oldPsd = curPwdEt.getText().toString();
        String newPsd = newPwdEt.getText().toString();
        // Both passwords are encrypted before the request is built. The result arrives later in
        // onCallBack under the action "ModifyPsd".
        RequestParams2 params = SecurityParams.buildModifyPasswordRequest(Encryptor.encrypt(oldPsd), Encryptor.encrypt(newPsd));
        SecurityFacade facade = SecurityFacade.getInstance();
        facade.addListener(this);
        facade.modifyPassword(params);

    }

    @Override
    public void onCallBack(String actionName, int errorCode, BaseEntity result, String... extras) {
        super.onCallBack(actionName, errorCode, result, extras);
        if ("ModifyPsd".equals(actionName)) {
            if (errorCode == 0) {
                // The stored value is read again from the new-password field when the reply
                // arrives and is encrypted the same way as in the request. Non-zero codes leave
                // the screen open with nothing done here.
                LoginRecordStore.updatePassword(Encryptor.encrypt(newPwdEt.getText().toString()));
                UiHelper.showToast(mContext, "密码修改成功");
                finish();
            }
        }
    }

    @Override
    public void changeUserInfo(UserInfo userInfo, int arg1) {
        initUserNick(userInfo);
    }
}
