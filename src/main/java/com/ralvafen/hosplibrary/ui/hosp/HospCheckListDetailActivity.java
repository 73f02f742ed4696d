/*
 * Shows one examination record, passed in as a serializable extra, as a title, ten labelled basic
 * fields and the report text. onCreate reads the record and a string view type, then initView
 * builds the labelled view before getData fills values in the same order as the titles. Without a
 * record, only the inherited view is made visible.
 */
package com.ralvafen.hosplibrary.ui.hosp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.inhospital.OutpatientCheckList;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.view.CustomMutilVerticalTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HospCheckListDetailActivity extends BaseActivity {


    public static final String kItemName = "itemName";
    public static final String kViewType = "viewType";
    public static final String kExamId = "examId";

    CustomMutilVerticalTextView mBasicTextViews;

    /**
     * Fixed-size list backed by an array, so set works but add or remove would throw; its order
     * must match the values built in getData.
     */
    private List<String> mBasicInfoTitleArray = Arrays.asList(
            "住院号：", "检查日期：", "姓名:", "性别：&年龄：", "科别：",
            "检查医师：", "执行科室：", "检查部位：", "初步诊断：", "检查方法："
    );

    private Context mContext;

    private String mViewType;

    private TextView checklistReportText;

    private OutpatientCheckList.DataEntity dataEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist_detail);
        mContext = this;


        mViewType = getIntent().getStringExtra(kViewType);
        dataEntity = (OutpatientCheckList.DataEntity) getIntent().getSerializableExtra("dataEntity");
        if (dataEntity != null) {
            initView();
            getData();
        } else {
            view.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        tvTitle.setText(dataEntity.getExaminename());
        // View type "1" relabels the first field from inpatient number to outpatient number; the
        // value shown there is the same either way.
        if (mViewType.equals("1"))
            mBasicInfoTitleArray.set(0, "门诊号：");
        LinearLayout basicInfoLayout = (LinearLayout) findViewById(R.id.basicInfoLayout);
        mBasicTextViews = new CustomMutilVerticalTextView(mContext, mBasicInfoTitleArray);
        basicInfoLayout.addView(mBasicTextViews);
        checklistReportText = (TextView) findViewById(R.id.checklistReportText);
    }

    private void getData() {

        ArrayList<String> basicInfoArr = new ArrayList<>();
        if (mViewType.equals("1")) {
            basicInfoArr.add(StringUtils.handleEmptyString(dataEntity.getHistreatmentid()));
        } else {
            basicInfoArr.add(StringUtils.handleEmptyString(dataEntity.getHistreatmentid()));
        }
        basicInfoArr.add(StringUtils.handleEmptyString(dataEntity.getTreatmentdate()));
        basicInfoArr.add(StringUtils.handleEmptyString(dataEntity.getPatientname()));
        // Gender and formatted age are joined by & to fill the combined 性别：&年龄： title.
        basicInfoArr.add(StringUtils.handleEmptyString(dataEntity.getPatientgend()) + "&" + StringUtils.handleEmptyString(StringUtils.ageFormat(dataEntity.getPatientage())));
        basicInfoArr.add(StringUtils.handleEmptyString(dataEntity.getDeptname()));
        basicInfoArr.add(StringUtils.handleEmptyString(dataEntity.getDoctorname()));
        basicInfoArr.add(StringUtils.handleEmptyString(dataEntity.getExedeptname()));
        basicInfoArr.add(StringUtils.handleEmptyString(dataEntity.getExampositionname()));
        basicInfoArr.add(StringUtils.handleEmptyString(dataEntity.getPrediagname()));
        basicInfoArr.add(StringUtils.handleEmptyString(dataEntity.getExammethod()));
        // Ten values for ten titles; updateData runs after they are set.
        mBasicTextViews.setmValueArray(basicInfoArr);
        mBasicTextViews.updateData();
        checklistReportText.setText(StringUtils.handleEmptyString(dataEntity.getSubopin()));
    }


}
