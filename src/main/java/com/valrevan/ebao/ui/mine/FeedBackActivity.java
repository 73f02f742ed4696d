/*
 * Collects free-text feedback and sends it with device details through SecurityFacade. A text
 * watcher keeps a character counter up to date and enables the submit button only when the trimmed
 * text is not empty. submit checks the length, builds the request, and registers this activity as
 * a listener. A successful "advise" callback shows a thank-you toast and closes the screen.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.AppUtils2;
import com.jl.util.UiHelper;

import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;

/**
 * @name：FeedBackActivity<br>
 * @description：建议反馈页面
 */
public class FeedBackActivity extends BaseActivity{
    private EditText contentTv;
    private TextView totalTv;
    private Button submitBtn;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initTopbar();

        mContext = this;
        tvTitle.setText(R.string.feedback);
        totalTv = (TextView) findViewById(R.id.totalTv);
        contentTv = (EditText) findViewById(R.id.contentTv);

        submitBtn = (Button) findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });

        contentTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Unlike the evaluation screen, this counter does not cut the text. It only turns
                // to the limit colour from 500 characters on. The real rejection happens in
                // submit.
                if (length >= 500) {
                    totalTv.setTextColor(getResources().getColor(R.color.limit_count_color));
                } else {
                    totalTv.setTextColor(getResources().getColor(R.color.unlimit_count_color));
                }
                totalTv.setText(length + "/500");
                // The button state is checked again on every edit, so typing only spaces, for
                // example "   ", keeps the button disabled.
                btnStateChange();
            }
        });

        // The field starts empty, so this first call disables the button until something other
        // than whitespace is typed.
        btnStateChange();
    }

    private void btnStateChange(){
        String inputContent = contentTv.getText().toString().trim();
        if (TextUtils.isEmpty(inputContent)) {
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setEnabled(true);
        }
    }

    //建议反馈
    private void submit(){
        String inputContent = contentTv.getText().toString().trim();
        // Uses the trimmed length, so trailing spaces beyond 500 do not block sending. Text that
        // is too long only shows a toast and sends nothing.
        if (inputContent.length() > 500) {
            UiHelper.showToast(this, "最多支持输入500个字符");
        } else {
            // The screen size is sent as height then width, for example "1920x1080". It is sent
            // along with the device id, the model, the OS release, and a fixed "1".
            RequestParams2 params = SecurityParams.buildAdviseRequest(contentTv.getText().toString().trim(),
                    AppUtils2.getDeviceId(this), android.os.Build.MODEL,
                    UiHelper.getScreenHeight(this) + "x" + UiHelper.getScreenWidth(this),
                    android.os.Build.VERSION.RELEASE, "1");
            SecurityFacade securityFacade = SecurityFacade.getInstance();
            // The listener is registered on each submit, just before the request, so the "advise"
            // reply comes back to onCallBack.
            securityFacade.addListener(this);
            securityFacade.advise(params);
        }

    }

    @Override
    public void onCallBack(String method, int result, BaseEntity vo, String... msgs) {
        super.onCallBack(method, result, vo, msgs);
        if ("advise".equals(method)){
            if(result == 0) {
                UiHelper.showToast(mContext, "建议已提交，感谢您为我们提供宝贵的意见");
                finish();
            }
        }
    }
}
