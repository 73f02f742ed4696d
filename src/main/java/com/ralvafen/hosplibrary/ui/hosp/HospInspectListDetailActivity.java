/*
 * Displays one check or lab test report passed in through the intent, as a block of labelled basic
 * facts and a list of result rows. onCreate reads the view type, initView builds the label view
 * and the result list, then getData copies the serialized DataEntity into eleven display strings
 * and converts its result set into report models. The view type decides the first label and value:
 * "1" shows the outpatient number from histreatmentid, and any other value shows the inpatient
 * number from outhospid. No request is sent, so everything shown comes from the intent extras.
 */
package com.ralvafen.hosplibrary.ui.hosp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.inhospital.InHospCheckTestEntity;
import com.ralvafen.hosplibrary.model.HospInspectReportModel;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.view.CustomMutilVerticalTextView;
import com.ralvafen.hosplibrary.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
* 检查 检验 报告详情页面
* viewType 为 "1" 时显示门诊号
*
* */

public class HospInspectListDetailActivity extends BaseActivity {

    private Context mContext;
    /**
     * Eleven labels, one for each value getData adds, in the same order; the fifth holds two
     * labels joined by & to match the gender&age value. Arrays.asList gives a fixed-size list, so
     * set() can replace an entry but nothing can be added or removed.
     */
    private List<String> mBasicInfoTitleArray = Arrays.asList("住院号：",
            "申请日期：","检查日期：","姓名：", "性别：&年龄：", "科别：", "申请医师：",
            "标本种类：", "样本状态：", "初步诊断：", "执行科室：");

    //试验结果等
    ArrayList<HospInspectReportModel> modelArrayList = new ArrayList<>();

    /**
     * Extra key for the report name shown as the screen title.
     */
    public final static String kTestItemName = "testItemName";

    public final static String kTESTID = "testId";
    private  String  mViewType;
    //包含基本信息
    CustomMutilVerticalTextView mBasicTextViews;
    //包含试验结果信息
    InspectReportAdapter mAdapter;

    //检查报告的数据
    public  static  final String kData = "dataMessage";
    //页面类型
    public  static  final  String kViewType ="viewType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspectlist_detail);
        mContext = this;

        // Read before initView and getData, since both branch on it.
        mViewType = getIntent().getStringExtra(kViewType);
        initView();
        getData();

    }

    private void initView() {
        String title = getIntent().getStringExtra(kTestItemName);
        tvTitle.setText(StringUtils.getFormatString(title));
        // Must run before the CustomMutilVerticalTextView is built, because the labels are handed
        // to its constructor.
        if(mViewType.equals("1")){
            mBasicInfoTitleArray.set(0,"门诊号：");
        }
        LinearLayout basicLayout = (LinearLayout)findViewById(R.id.basicInfoLayout);

        mBasicTextViews = new CustomMutilVerticalTextView(mContext,mBasicInfoTitleArray);

        basicLayout.addView(mBasicTextViews);

        MyListView resultListView = (MyListView)findViewById(R.id.reportList);

        // The adapter wraps modelArrayList itself, so getData refills that list in place and then
        // only notifies.
        mAdapter = new InspectReportAdapter(mContext,R.layout.item_report_list,modelArrayList);

        resultListView.setAdapter(mAdapter);


    }

    private void getData(){
        // The whole report arrives as a serialized DataEntity in the kData extra and is used as it
        // is.
        InHospCheckTestEntity.DataEntity dataEntity = (InHospCheckTestEntity.DataEntity)getIntent().getSerializableExtra(kData);

        // Both branches fill the same eleven values in label order and differ only in where the
        // first value comes from.
        if(mViewType.equals("1")) {

            String path = RequestConfig.QUERY_Test_Detail;


            ArrayList<String> data = new ArrayList<String>();

            if(mViewType.equals("1")) {
                data.add(StringUtils.handleEmptyString(dataEntity.getHistreatmentid()));
            }else{
                data.add(StringUtils.handleEmptyString(dataEntity.getHistreatmentid()));
            }
            data.add(StringUtils.handleEmptyString(dataEntity.getApplytime()));
            data.add(StringUtils.handleEmptyString(dataEntity.getTreatmentdate()));
            data.add(StringUtils.handleEmptyString(dataEntity.getPatientname()));
            // Joins gender and age with & into the single fifth slot, matching the fifth label.
            data.add(StringUtils.handleEmptyString((dataEntity.getPatientgend()+"&"+StringUtils.handleEmptyString(dataEntity.getPatientage()))));
            data.add(StringUtils.handleEmptyString(dataEntity.getDeptname()));
            data.add(StringUtils.handleEmptyString(dataEntity.getDoctorname()));
            data.add(StringUtils.handleEmptyString(dataEntity.getSpectype()));
            data.add(StringUtils.handleEmptyString(dataEntity.getSamstate()));
            data.add(StringUtils.handleEmptyString(dataEntity.getPrediagname()));
            data.add(StringUtils.handleEmptyString(dataEntity.getExecutedeptname()));


            // Values sit at the same positions as mBasicInfoTitleArray, so adding or reordering an
            // entry in one list without the other misaligns labels and values.
            mBasicTextViews.setmValueArray(data);
            mBasicTextViews.updateData();
            // Cleared first because change2modelArrayList only appends.
            modelArrayList.clear();
            change2modelArrayList(dataEntity.getResultset());

            mAdapter.notifyDataSetChanged();

        }else{

            ArrayList<String> data = new ArrayList<String>();

            if(mViewType.equals("1")) {
                data.add(StringUtils.handleEmptyString(dataEntity.getHistreatmentid()));
            }else{
                data.add(StringUtils.handleEmptyString(dataEntity.getOuthospid()));
            }

            data.add(StringUtils.handleEmptyString(dataEntity.getApplytime()));
            data.add(StringUtils.handleEmptyString(dataEntity.getTreatmentdate()));
            data.add(StringUtils.handleEmptyString(dataEntity.getPatientname()));
            data.add(StringUtils.handleEmptyString((dataEntity.getPatientgend()+"&"+StringUtils.handleEmptyString(dataEntity.getPatientage()))));
            data.add(StringUtils.handleEmptyString(dataEntity.getDeptname()));
            data.add(StringUtils.handleEmptyString(dataEntity.getDoctorname()));
            data.add(StringUtils.handleEmptyString(dataEntity.getSpectype()));
            data.add(StringUtils.handleEmptyString(dataEntity.getSamstate()));
            data.add(StringUtils.handleEmptyString(dataEntity.getPrediagname()));
            data.add(StringUtils.handleEmptyString(dataEntity.getExecutedeptname()));


            mBasicTextViews.setmValueArray(data);
            mBasicTextViews.updateData();
            modelArrayList.clear();
            change2modelArrayList(dataEntity.getResultset());

            mAdapter.notifyDataSetChanged();


        }

    }

    /**
     * Maps each result entry to a HospInspectReportModel, keeping item name, result, reference
     * value and unit in the server's order. It appends to modelArrayList without clearing it
     * first.
     */
    private void change2modelArrayList(List<InHospCheckTestEntity.DataEntity.ResultsetEntity> entityList) {
        for (int i = 0; i < entityList.size(); i++) {
            InHospCheckTestEntity.DataEntity.ResultsetEntity resultsetEntity = entityList.get(i);
            HospInspectReportModel entity = new HospInspectReportModel();
            entity.setItemName(resultsetEntity.getItemname());
            entity.setTestsResult(resultsetEntity.getTestsresult());
            entity.setRefValue(resultsetEntity.getRefvalue());
            entity.setUnit(resultsetEntity.getUnit());
            modelArrayList.add(entity);
        }
    }

    /**
     * Shows one result per row with name, result, reference value and unit, hides sub-rows whose
     * value is blank or "0.00", and hides the divider under the last row.
     */
    private class InspectReportAdapter extends ArrayAdapter<HospInspectReportModel> {

        private Context mContext;
        private int layoutRes = -1;
        ArrayList<HospInspectReportModel> modelList;

        public InspectReportAdapter(Context context, int resource, ArrayList<HospInspectReportModel> objects) {
            super(context, resource, objects);
            mContext = context;
            layoutRes = resource;
            // The same list object is passed to super, so modelList.size() follows the adapter's
            // count as the activity edits the list.
            modelList = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_report_list, null);
                viewHolder.mItemNameText = (TextView) convertView.findViewById(R.id.itemNameTextView);
                viewHolder.mResultText = (TextView) convertView.findViewById(R.id.resultTextView);
                viewHolder.mReferText = (TextView) convertView.findViewById(R.id.referTextView);
                viewHolder.mUnitText = (TextView) convertView.findViewById(R.id.unitTextView);
                viewHolder.mLineview = (TextView) convertView.findViewById(R.id.lineView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            HospInspectReportModel model = getItem(position);
            viewHolder.mItemNameText.setText(StringUtils.handleEmptyString(model.getItemName()));
            viewHolder.mResultText.setText(StringUtils.handleEmptyString(model.getTestsResult()));
            viewHolder.mReferText.setText(StringUtils.handleEmptyString(model.getRefValue()));
            viewHolder.mUnitText.setText(StringUtils.handleEmptyString(model.getUnit()));

            // The cast requires the row root to be a LinearLayout; the loop below also casts each
            // child it checks to LinearLayout and reads its value TextView at index 1.
            LinearLayout linearLayout = (LinearLayout)convertView;

            // The last child is left out of the check. Only an exact "0.00" counts as zero, so "0"
            // or "0.000" stays visible.
            for (int i = 0; i < linearLayout.getChildCount()-1; i++) {
                //取出linearLayout里的子View，并转换为LinearLayout
                LinearLayout tempLayout=(LinearLayout) linearLayout.getChildAt(i);
                //取出第二个子View作为数值，为空或为0.00时隐藏该行
                   TextView value=(TextView) tempLayout.getChildAt(1);
                // Rows are hidden or shown again on every bind, so a recycled view matches its
                // new item.
                if(TextUtils.isEmpty(value.getText().toString()) || value.getText().toString().equals("0.00")){
                     tempLayout.setVisibility(View.GONE);
                }else{
                     tempLayout.setVisibility(View.VISIBLE);
                }
            }


            // Hides the divider only on the final item; for example, with 4 results position 3 has
            // no line and positions 0 to 2 show it.
            if(position == modelList.size() - 1){
                    viewHolder.mLineview.setVisibility(View.GONE);
            }else {
                viewHolder.mLineview.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
        class ViewHolder {
            //项目名称
            TextView mItemNameText;

            //结果
            TextView mResultText;

            //参考值
            TextView mReferText;


            //单位
            TextView mUnitText;

            TextView mLineview;

        }
    }

}
