/*
 * Shows the case summary for one inpatient stay: basic patient facts, diagnosis details and two
 * fee totals. initView adds two CustomMutilVerticalTextView blocks built from fixed title lists
 * and sets both fees to zero. getData then posts the stay id from the kCaseReportId extra along
 * with the cached user's fields. On a success status with data, value lists are built in the same
 * order as the title lists and handed to the blocks, and the fee texts are replaced.
 */
package com.ralvafen.hosplibrary.ui.hosp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.inhospital.InHospitalDetialReportMessageEntity;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.view.CustomMutilVerticalTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HospCaseReportDetailActivity extends BaseActivity
{
    /**
     * Extra key for the stay id; the stay list screen sets it when opening this screen.
     */
    public static final String kCaseReportId = "caseReportId";
    private Context mContext;
    private TextView totalFeeText, selfPayFeeText;

    /**
     * Labels for the two blocks. getData builds its value lists in this same order, with five
     * basic entries and six disease entries.
     */
    private List<String> mBasicInfoTitleArray = Arrays.asList("入院时间：", "出院时间：","姓名：", "年龄：", "性别：");
    private List<String> mDiseaseInfoTitleArray = Arrays.asList("入院途径：", "入院科室：", "入院诊断：", "出院诊断：", "其他诊断：", "离院方式：");

    private CustomMutilVerticalTextView mBasicInfoTextViews;
    private CustomMutilVerticalTextView mDiseaseinfoTextViews;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_report_detail);
        mContext = this;

        initView();
        getData();
    }

    private void initView()
    {
        tvTitle.setText("病案摘要详情");

        LinearLayout basicInfoLayout = (LinearLayout)findViewById(R.id.basicInfoLayout);
        mBasicInfoTextViews = new CustomMutilVerticalTextView(mContext, this.mBasicInfoTitleArray);
        basicInfoLayout.addView(mBasicInfoTextViews);

        LinearLayout diseaseInfoLayout = (LinearLayout)findViewById(R.id.diseaseInfoLayout);
        mDiseaseinfoTextViews = new CustomMutilVerticalTextView(mContext, this.mDiseaseInfoTitleArray);
        diseaseInfoLayout.addView(mDiseaseinfoTextViews);

        selfPayFeeText = (TextView) findViewById(R.id.selfPayFee);
        // Zero fees are shown until a response with data replaces them.
        selfPayFeeText.setText("¥" + "0.00");
        totalFeeText = (TextView) findViewById(R.id.totalFee);
        totalFeeText.setText("¥" + "0.00");
    }

    private void getData()
    {
        Intent mIntent = getIntent();
        RequestParams params = new RequestParams();
        String queryInHospId = mIntent.getStringExtra(kCaseReportId);
        // Stay id taken from the kCaseReportId extra and sent as inhospid.
        params.put("inhospid", queryInHospId);

        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(mContext);

        params.put("certno", userInfo == null ? "" : userInfo.getpRealIdNo());
        params.put("token", userInfo == null ? "" : userInfo.getpToken());
        params.put("userCode", userInfo == null ? "" : userInfo.getUserCode());
        params.put("userId", userInfo == null ? "" : userInfo.getpSiId());
        params.put("version", RequestConfig.HosptilRequestVersion);
        // The hospital id is sent here without the lower-casing the other two screens apply.
        params.put("inhospitalid", PalmHospApplication.hospitalId);

        loadForPost(1, RequestConfig.IN_HOSP_DETAIL, params, InHospitalDetialReportMessageEntity.class, new RequestCallBack<InHospitalDetialReportMessageEntity>() {
            @Override
            public void requestSuccess(int requestId, InHospitalDetialReportMessageEntity response)
            {
                // 请求成功
                if (response.getStatus() == 1) {
                    InHospitalDetialReportMessageEntity.DataEntity model = response.getData();
                    if (model != null) {
                        // Basic Info
                        ArrayList<String> basicInfoArray = new ArrayList<>();

                        // Each value goes through StringUtils.handleEmptyString before display.
                        basicInfoArray.add(StringUtils.handleEmptyString(model.getInhospdate()));
                        basicInfoArray.add(StringUtils.handleEmptyString(model.getOuthospdate()));
                        basicInfoArray.add(StringUtils.handleEmptyString(model.getPatientname()));
                        basicInfoArray.add(StringUtils.handleEmptyString(model.getPatientage()));
                        basicInfoArray.add(StringUtils.handleEmptyString(model.getPatientgend()));
                        // The values are set first and updateData is called afterwards, so the
                        // block redraws with the new list.
                        mBasicInfoTextViews.setmValueArray(basicInfoArray);
                        mBasicInfoTextViews.updateData();

                        // Disease Info
                        ArrayList<String> diseaseInfo = new ArrayList<>();
                        diseaseInfo.add(StringUtils.handleEmptyString(model.getInhospway()));
                        diseaseInfo.add(StringUtils.handleEmptyString(model.getInhospdept()));
                        diseaseInfo.add(StringUtils.handleEmptyString(model.getInhospdiag()));
                        diseaseInfo.add(StringUtils.handleEmptyString(model.getOuthospdiag()));
                        diseaseInfo.add(StringUtils.handleEmptyString(model.getOthdiag()));
                        diseaseInfo.add(StringUtils.handleEmptyString(model.getOuthospway()));
                        mDiseaseinfoTextViews.setmValueArray(diseaseInfo);
                        mDiseaseinfoTextViews.updateData();

                        // Money Info
                        selfPayFeeText.setText("¥" + model.getInhospselfpay());
                        totalFeeText.setText("¥" + model.getInhosppaycost());

                    }
                    else {
                        // Without data, the inherited view is shown and the zero placeholder fees
                        // stay.
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
