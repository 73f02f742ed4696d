/*
 * Shows one month's payment breakdown as four amounts taken from the first record of the reply:
 * pay_person, pay_gov, pay_other and pay_behalf. The month comes from a SiPay passed in the
 * launching Intent under the key "obj". Its year-month is sent to the shared SiQueryFacade with
 * this activity as listener. onCallBack handles the "TC_querySiPayMonth" reply and shows that
 * record, or shows the empty view when the call fails or returns no records. onCreate calls
 * initView before initIntent so the text views exist before any reply can fill them.
 */
package com.valrevan.ebao.ui.query;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.SiPay;
import com.valrevan.app.vo.insurance.towncountry.SiPayPerson;
import com.valrevan.app.vo.insurance.towncountry.SiPayPersonListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

/**
 * 缴费明细
 *
 */
public class TcPaymentDetailActivity extends BaseActivity {
    private View mContent, mEmpty;

    private TextView mPerPay, mGovGive, mOther, mGovPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_payment_detail);
        initView();
        initIntent();
    }

    private void initIntent() {
        if (getIntent() != null) {
            SiPay pay = (SiPay) getIntent().getSerializableExtra("obj");
            // The SiPay's year-month string is used directly as the date parameter of the query.
            getTcPaymentDetail(pay.getSipay_yearmonth());
        }
    }

    private void getTcPaymentDetail(String date) {
        SiQueryFacade mSiQueryFacade = SiQueryFacade.getInstance();
        mSiQueryFacade.addListener(TcPaymentDetailActivity.this);
        mSiQueryFacade.querySiPayMonth(QueryParams.yearPagedListParams(date));
    }

    private void initView() {
        tvTitle.setText("缴费明细");
        mPerPay = (TextView) findViewById(R.id.old1);
        mGovGive = (TextView) findViewById(R.id.old2);
        mOther = (TextView) findViewById(R.id.old3);
        mGovPay = (TextView) findViewById(R.id.old4);
        mContent = findViewById(R.id.tc_paydetail_content);
        mEmpty = findViewById(R.id.empty_data);
        // The empty view starts hidden; onCallBack later chooses between it and the content area.
        mEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onCallBack(String method, int stateCode, BaseEntity object, String... values) {
        super.onCallBack(method, stateCode, object, values);
        if ("TC_querySiPayMonth".equals(method)) {
            if (stateCode == 0) {
                SiPayPersonListInfo spll = (SiPayPersonListInfo) object;
                if (spll.getSiPayPersons() != null && spll.getSiPayPersons().size() > 0) {
                    mContent.setVisibility(View.VISIBLE);
                    mEmpty.setVisibility(View.GONE);
                    // Only the first record is displayed, and any further records in the list are
                    // ignored.
                    SiPayPerson spp = spll.getSiPayPersons().get(0);
                    // Each amount is shown as its raw value with the yuan suffix "元" appended.
                    mPerPay.setText(spp.getPay_person() + "元");
                    mGovGive.setText(spp.getPay_gov() + "元");
                    mOther.setText(spp.getPay_other() + "元");
                    mGovPay.setText(spp.getPay_behalf() + "元");

                } else {
                    mContent.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                mContent.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
}
