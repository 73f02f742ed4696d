/*
 * Collects a real name and ID number and then runs an electronic-credential sign-up through PKSDK.
 * The form is shown when the session user's flag is "0" or when either stored value is missing;
 * otherwise the stored values are submitted at once. initData either sends a bind check (when the
 * user has no id_no) or goes straight to the SDK. The SDK success handler queries sign info, and
 * the facade's replies arrive in onCallBack by action name. Those replies continue the chain: bind
 * check to SDK, sign info to save signature, and save to auto-login and finish. The shared fields
 * nameStr and idStr carry the submitted values through every step.
 */
package com.valrevan.ebao.ui.query;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.talrolor.core.common.UserSession;
import cn.a.a.insurance.SiQueryFacade;
import cn.talrolor.module.security.SecurityFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.InsuranceFlagBean;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.elvinex.pksdk.api.DataCallBack;
import com.elvinex.pksdk.api.PKSDK;

public class EditNameAndIDActivity extends BaseActivity implements View.OnClickListener {

    private EditTextWithDelete etName, etIDNumber;
    /**
     * nameStr and idStr hold the values sent in every request below, set either by btnStateChange
     * or from the stored session values.
     */
    private String nameStr, idStr, actionType;
    private SiQueryFacade mSIManager;
    private Button btnCommit;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name_and_id);
        initView();
    }

    private void initView() {
        userInfo = UserSession.getInstance().getUserInfo();
        LinearLayout ll_edit = (LinearLayout) findViewById(R.id.ll_editname);
        tvTitle.setText("填写基本信息");
        etName = (EditTextWithDelete) findViewById(R.id.et_xingming);
        etIDNumber = (EditTextWithDelete) findViewById(R.id.et_shenfenzhenghao);
        etName.setText(userInfo.getReal_name());
        etIDNumber.setText(userInfo.getId_cert_no());
        btnCommit = (Button) findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        // Flag "0" forces the form even when both stored values are present; the fields stay
        // prefilled from the session so the user can correct them.
        if (userInfo.getFlag().equals("0")) {
            // 强制填写基本信息
            ll_edit.setVisibility(View.VISIBLE);
            // Called once before any edit so the button matches the prefilled text, e.g. a
            // prefilled name with an empty ID leaves it disabled.
            btnStateChange();
            // The watchers re-run btnStateChange after every edit, which also refreshes nameStr
            // and idStr for the next click.
            etName.addTextChangedListener(new TextWatcher() {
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
            etIDNumber.addTextChangedListener(new TextWatcher() {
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
        } else {
            // The form is shown when either the real name or the ID number is empty. If both
            // are present, the stored values are submitted at once with no user input.
            if (TextUtils.isEmpty(userInfo.getReal_name()) || TextUtils.isEmpty(userInfo.getId_cert_no())) {
                ll_edit.setVisibility(View.VISIBLE);
                btnStateChange();
                etName.addTextChangedListener(new TextWatcher() {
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
                etIDNumber.addTextChangedListener(new TextWatcher() {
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
            } else {
                // Both values are already known, so the form is hidden and the request chain
                // starts during onCreate without a click.
                ll_edit.setVisibility(View.GONE);
                nameStr = userInfo.getReal_name();
                idStr = userInfo.getId_cert_no();
                initData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Uses nameStr and idStr as last set by btnStateChange; the button is only enabled while
        // both are non-empty.
        initData();
        Log.e("click", "===============0");

    }

    /**
     * Trims both fields before testing, so " Li " becomes "Li" and whitespace-only input counts as
     * empty and disables the button.
     */
    private void btnStateChange() {
        nameStr = etName.getText().toString().trim();
        idStr = etIDNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(nameStr) && !TextUtils.isEmpty(idStr)) {
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setEnabled(false);
        }
    }

    /**
     * With an empty id_no the entered name and ID are checked for binding first; otherwise the
     * check is skipped and the SDK opens directly.
     */
    private void initData() {
        mSIManager = SiQueryFacade.getInstance();
        mSIManager.addListener(this);
        RequestParams2 params = new RequestParams2();
        if (TextUtils.isEmpty(userInfo.getId_no())) {
            params.addParam("real_name", nameStr);
            params.addParam("id_no", idStr);
            mSIManager.queryBindState(params);
            Log.e("click", "===============1");

        } else {
            Log.e("click", "===============2");
            goSocialSdk();
        }


    }

    @Override
    public void onCallBack(String action, int state, BaseEntity entity,
                           String... params) {
        // The base class handles the callback before the action-specific handling below.
        super.onCallBack(action, state, entity, params);
        // Only a state of 0 continues the chain; any other state here ends the flow silently.
        if ("getsigninfonew".equals(action)) {
            if (state == 0) {
                String realNameStatus = UserSession.getInstance().getUserInfo().getRealNameStatus();
                InsuranceFlagBean mInsuranceFlagBean = (InsuranceFlagBean) entity;
                RequestParams2 params2 = new RequestParams2();
                // "1" maps to "BIND"; any other sign flag, null included, maps to "UNBIND".
                String signFlag = "1".equals(mInsuranceFlagBean.getSignFlag()) ? "BIND" : "UNBIND";
                params2.addParam("idNo", idStr);
                params2.addParam("realNmaeStatus", realNameStatus);
                params2.addParam("xm", nameStr);
                params2.addParam("sign_status", signFlag);
                mSIManager.saveSignatureNew(params2);

            }

        } else if ("savesignaturenew".equals(action)) {


            // Runs for any state of the save reply, so the screen always closes after the save
            // attempt returns.
            SecurityFacade.getInstance().autoLogin();
            finish();
        } else if ("isbindsocialcard".equals(action)) {
            // A failed bind check shows the server's message and stops, leaving the form open for
            // another try.
            if (state == 0) {
                goSocialSdk();
            } else {
                ToastUtil.show(this, entity.getMessage());
            }
        }
    }

    private void goSocialSdk() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        String cardno = userInfo.getId_cert_no();
        String xingming = userInfo.getReal_name();
        final String mobileNO = userInfo.getUserCode();
        // Sends the user code as the mobile number together with the submitted nameStr and idStr,
        // not the session's stored name and ID.
        PKSDK.getInstance().signAndIssue(EditNameAndIDActivity.this,
                "KFYBAPP",mobileNO,  nameStr,
                idStr, "", "", new DataCallBack() {
                    @Override
                    public void onPKSDKError(String error) {
                        // An SDK error is only shown as a toast; no further request is made.
                        ToastUtil.show(EditNameAndIDActivity.this, error);
                    }

                    @Override
                    public void onPKSDKResult(String msg) {
                        Log.e("PKSDK", msg);
                        //开通成功后查询当前电子凭证签约的最新信息
                        RequestParams2 params = new RequestParams2();
                        params.addParam("cardNo", idStr);
                        params.addParam("xm", nameStr);
                        mSIManager.querySignInfoNew(params);
                    }
                });
    }
}
