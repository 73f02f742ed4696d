/*
 * Loads one visit record by the treatment id passed in the intent and fills a settlement detail
 * screen with it. getData registers this activity with the treatment service and requests the
 * record. A successful reply reaches onCallBack, which passes it to inflateData. inflateData keeps
 * the record in info, and the cost-breakdown button reads it to start the itemized cost screen
 * with the same id and the record's treatment type.
 */
package com.valrevan.ebao.ui.analyse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.treatment.VisitRecord;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

/**
 * @Description 我的就诊记录详情
 */
public class DiagnoseRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView dateTv;
    private TextView jzlx;
    private TextView hospTv;
    private TextView docNameTv;
    private TextView resultTv;
    private TextView costTv;
    private TextView startTv;
    private TextView xjTv;
    private TextView accountTv;
    private TextView tcjjTv;
    private TextView maxTv;
    private TextView jzfy_bz;
    private LinearLayout gwybz;
    private LinearLayout zzys;
    private LinearLayout zdjg;
    /**
     * Read from the same intent key the record list writes; it is sent unchanged with the detail
     * request and to the cost screen.
     */
    private String treatment_id;
    /**
     * Stays null until a successful reply, which keeps the breakdown button inactive while
     * loading.
     */
    private VisitRecord info;
    private ImageView mingx;
    /**
     * Shown while the request runs and hidden by the first reply passed to inflateData, even a
     * null one.
     */
    private View loading_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jzjbxx);
        tvTitle.setText(R.string.jzjbxx);
        getIntent().getStringExtra("treatment_type");
        treatment_id = getIntent().getStringExtra("treatment_id");
        initView();
        // Views are looked up before the request so the reply can fill them.
        getData();
    }

    private void initView() {
        loading_view = findViewById(R.id.loading_view);
        mingx = (ImageView) findViewById(R.id.jzjbxx_xm_mx);
        mingx.setOnClickListener(this);

        zzys = (LinearLayout) findViewById(R.id.jzjbxx_zzys_ll);
        zdjg = (LinearLayout) findViewById(R.id.jzjbxx_zdjg);
        gwybz = (LinearLayout) findViewById(R.id.gwybz);

        dateTv = (TextView) findViewById(R.id.dateTv);
        hospTv = (TextView) findViewById(R.id.hospTv);
        jzlx = (TextView) findViewById(R.id.jzjbxx_jzlx_tv);
        docNameTv = (TextView) findViewById(R.id.docNameTv);
        resultTv = (TextView) findViewById(R.id.resultTv);
        costTv = (TextView) findViewById(R.id.costTv);
        startTv = (TextView) findViewById(R.id.startTv);
        xjTv = (TextView) findViewById(R.id.xjTv);
        accountTv = (TextView) findViewById(R.id.accountTv);
        tcjjTv = (TextView) findViewById(R.id.tcjjTv);
        maxTv = (TextView) findViewById(R.id.maxTv);
        jzfy_bz = (TextView) findViewById(R.id.jzfy_bz_tv);


    }

    private void getData() {
        RequestParams2 params = RequestBuilder.buildTreatmentIdParams(treatment_id);
        TreatmentService service = TreatmentService.getInstance();
        service.addListener(this);
        service.queryVisitRecordDetail(params);
    }

    private void inflateData(VisitRecord mInfo) {
        loading_view.setVisibility(View.GONE);
        this.info = mInfo;
        if (info != null) {
            // With no department the hospital name is shown alone; otherwise both names go through
            // a string template.
            if (TextUtils.isEmpty(info.getDepartment())) {
                hospTv.setText(info.getHosp());
            } else {
                hospTv.setText(getString(R.string.hosiptal_department, info.getHosp(), info.getDepartment()));
            }
            jzlx.setText(info.getTreat_type_name());
            // The doctor row is hidden for a null or empty name instead of showing a blank value.
            if (info.getDoctor() == null || info.getDoctor().equals("")) {
                zzys.setVisibility(View.GONE);
            } else {
                docNameTv.setText(info.getDoctor());
            }
            // The treatment type picks the date and diagnosis fields. "1" shows an
            // entry-to-discharge range and the inpatient diagnosis, and "2" and "3" show the visit
            // date with their own diagnosis fields. "4" shows only the date and leaves the
            // diagnosis row as laid out, and any other type sets no date.
            String treat_type = info.getTreat_type();
            if ("1".equals(treat_type)) {
                dateTv.setText(info.getEntr_date() + "至" + info.getDisch_date());
                if (info.getInp_out_diag_name() == null || info.getInp_out_diag_name().equals("")) {
                    zdjg.setVisibility(View.GONE);
                } else {
                    resultTv.setText(info.getInp_out_diag_name());
                }
            } else if ("2".equals(treat_type)) {
                dateTv.setText(info.getTreat_date());
                if (info.getOup_diag_name() == null || info.getOup_diag_name().equals("")) {
                    zdjg.setVisibility(View.GONE);
                } else {
                    resultTv.setText(info.getOup_diag_name());
                }
            } else if ("3".equals(treat_type)) {
                dateTv.setText(info.getTreat_date());
                if (info.getOus_diag_name() == null || info.getOus_diag_name().equals("")) {
                    zdjg.setVisibility(View.GONE);
                } else {
                    resultTv.setText(info.getOus_diag_name());
                }
            } else if ("4".equals(treat_type)) {
                dateTv.setText(info.getTreat_date());
            }
            // Amounts are inserted as received, with no formatting or rounding.
            costTv.setText(info.getAmount() + "(元)");
            startTv.setText("（" + getString(R.string.jzjbxx_payline_template, info.getPay_line()) + "）");
            xjTv.setText(getString(R.string.jzjbxx_cashpay_template, info.getPersonal_cash()));
            accountTv.setText(getString(R.string.jzjbxx_accountpay_template, info.getAccount_amount()));
            tcjjTv.setText(getString(R.string.jzjbxx_tcjx_template, info.getFund_amount()));
            maxTv.setText(getString(R.string.jzjbxx_depay_template, info.getSerious_amount()));
            // The subsidy row appears only when a non-empty subsidy value is present.
            if (info.getCs_subsidy() == null || info.getCs_subsidy().equals("")) {
                gwybz.setVisibility(View.GONE);
            } else {
                jzfy_bz.setText(getString(R.string.jzjbxx_bz_template, info.getCs_subsidy()));
            }
            // A flag of "1" hides the breakdown button.
            if ("1".equals(info.getLong_distance_flg())) {
                mingx.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jzjbxx_xm_mx:
                // Does nothing until the detail has loaded.
                if (info != null) {
                    Intent intent = new Intent(this, DiagnoseCostActivity.class);
                    intent.putExtra("treatment_type", info.getTreat_type());
                    intent.putExtra("treatment_id", treatment_id);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCallBack(String functionActionId, int cmdResultCode, BaseEntity response, String... params) {
        super.onCallBack(functionActionId, cmdResultCode, response, params);
        if ("diagnoseRecordDetail".equals(functionActionId)) {
            // Only a result code of 0 fills the screen; on other codes the loading view stays
            // visible.
            if (cmdResultCode == 0) {
                // This local shadows the field; inflateData copies it into the field.
                VisitRecord info = (VisitRecord) response;
                inflateData(info);

            }
        }
    }
}
