/*
 * Final confirmation step of the certificate mailing application. It shows the user's name and id
 * number from UserSession, plus the location, detail and phone passed as extras by
 * EditCertificateActivity, and keeps copies of those values in fields. Tapping next builds
 * delivery params and submits them through LoanFacade, with this screen registered as the
 * listener. The reply arrives in onCallBack keyed by the path "addZxsyjfw". On code 0, the
 * dialog's confirm closes the edit and mailing screens through their static onR callbacks, closes
 * this screen, and sets MyAppliction.TAG_CERTIFICATE_MAILING.
 */
package com.valrevan.ebao.loan;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.talrolor.core.common.UserSession;
import cn.a.a.loan.LoanFacade;
import cn.a.a.loan.LoanParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.ebao.kf.MyAppliction;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.R;
import com.valrevan.pharmacy.logger.Logger;
import com.jl.core.activity.ActivityCollector;
import com.jl.model.RequestParams2;

public class ConfirmApplyActiviy extends BaseActivity {

    @BindView(R.id.leftBtn)
    ImageButton leftBtn;
    @BindView(R.id.leftTv)
    TextView leftTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cert_no)
    TextView tvCertNo;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tv_location_detial)
    TextView tvLocationDetial;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.edit_certificate)
    TextView editCertificate;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Filled in initInfo and sent unchanged by getData; a missing extra leaves the matching value
     * null.
     */
    String location = "", detial = "", phone = "", pmid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comfirm_apply);
        ButterKnife.bind(this);
        tvTitle.setText("");

        initInfo();

    }

    private void initInfo() {
        UserInfo info = UserSession.getInstance().getUserInfo();

        // The session user's si_id is the first argument of the delivery params.
        pmid = info.getSi_id();
        tvName.setText(info.getReal_name());
        tvCertNo.setText(info.getId_no());

        tvLocation.setText(getIntent().getStringExtra("location"));
        location = getIntent().getStringExtra("location");

        tvLocationDetial.setText(getIntent().getStringExtra("detial"));
        detial = getIntent().getStringExtra("detial");

        editPhone.setText(getIntent().getStringExtra("phone"));
        phone = getIntent().getStringExtra("phone");
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                getData();
                break;
        }
    }

    private void getData() {
        // Arguments go in order pmid, the fixed "1", location, detail and phone, exactly as read
        // from the intent.
        RequestParams2 p = LoanParams.buildDeliveryParams(pmid, "1", location, detial, phone);
        LoanFacade facade = LoanFacade.getInstance();
        // The listener is registered before the request, so the reply reaches onCallBack below.
        facade.addListener(this);
        facade.addZxsyjfw(p);
    }

    @Override
    public void onCallBack(String path, int code, BaseEntity baseEntity, String... other) {
        // The base class handles the reply first; only the "addZxsyjfw" path is handled here and
        // other paths are ignored.
        super.onCallBack(path, code, baseEntity, other);
        Logger.e("" + code);
        if ("addZxsyjfw".equals(path)) {
            if (code == 0) {
                DialogUtils2.showTitledPayJudgeDialog("", "您的申请已提交，如果您符合邮寄条件，我们的工作人员将尽快为您处理", mContext, new DialogUtils2.OkListener() {
                    @Override
                    public void onConfirm() {
                        // Closes the edit screen, then the mailing screen, then this one; both onR
                        // fields are static and are set only in those screens' onCreate.
                        EditCertificateActivity.onR.onExit();
                        CertificateMailingActivity.onR.onExit();
                        ActivityCollector.getInstance().finishActivity(ConfirmApplyActiviy.this);
                        MyAppliction.TAG_CERTIFICATE_MAILING = "UNCLICK";//证书邮寄
                    }
                }, Gravity.CENTER);
            } else if (code == 70820) {
                ToastUtil.show(mContext, "");
            }

        }
    }
}
