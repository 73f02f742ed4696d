/*
 * Lists the user's inpatient stays for a chosen year and sends a tapped stay to one of two detail
 * screens. onCreate sets bCaseReportActivtity from the title extra, builds the views, sets
 * selectedYear to the current year and calls getData. Choosing a year in the TimeSelector updates
 * selectedYear and the button label, then calls getData again. getData posts that year with the
 * cached user's fields. On a success status, changeData rebuilds mCaseArray, the empty-state view
 * is toggled and the adapter refreshed. A tap opens either the case-report detail screen or the
 * daily settlement list, depending on the flag.
 */
package com.ralvafen.hosplibrary.ui.hosp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.inhospital.InHospRecordListEntity;
import com.ralvafen.hosplibrary.entities.inhospital.InHospitalNormalMessageEntity;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.util.DateUtils;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.view.TimeSelector;

import java.util.ArrayList;
import java.util.List;

public class HospCaseReportActivity extends BaseActivity
{
    /**
     * Intent extra key for the title. Only whether its value matches the case-summary title is
     * used; the shown title is always fixed in initView.
     */
    public static final String activityTitle = "title";

    private Context mContext;
    /**
     * Backing list shared with mAdapter. getData clears it and changeData refills the same
     * instance in place.
     */
    private ArrayList<InHospRecordListEntity> mCaseArray = new ArrayList<>();
    HospCaseReportAdapter mAdapter;
    TimeSelector timeSelector;
    /**
     * Year string sent as the year parameter. It is also passed to timeSelector.show so that the
     * picker opens on the current choice.
     */
    String selectedYear;
    /**
     * When true, tapping a stay opens the case-report detail screen; otherwise it opens the daily
     * settlement list.
     */
    Boolean bCaseReportActivtity = false;
    private RelativeLayout promptLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hosp_casereport);
        mContext = this;
        String title = getIntent().getStringExtra(activityTitle);
        // Only an exact match sets the flag. A missing or different title keeps the default of
        // opening the daily settlement list.
        if ("病案摘要".equals(title)) {
            bCaseReportActivtity = true;
        }
        initView();
        String dateStr = DateUtils.getCurrentYear();
        // selectedYear has to be set before getData, because the request sends it as the year
        // parameter.
        selectedYear = dateStr;
        getData();
    }


    private void initView()
    {
        tvTitle.setText("住院记录");
        btnRightText.setText(DateUtils.getCurrentYear() + "年");

        timeSelector = (TimeSelector)findViewById(R.id.timeSelector);
        // Selections are acted on through the selector interface set below, not through this
        // handler. The allowed range runs from a fixed start up to today's date.
        timeSelector.loadContent(new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {

            }
        }, "2017-01-01", DateUtils.getCurrentDate());
        timeSelector.setIsLoop(false);
        // Year-only, non-looping picker, so the callback receives a year string that can be sent
        // as the year parameter.
        timeSelector.setMode(TimeSelector.MODE.Y);
        timeSelector.setSelectorInterface(new TimeSelector.TimeSelectorInterface() {
            @Override
            public void onTimeSelectorSelected(String timeStr) {
                // Each pick updates the label and runs a fresh query for that year.
                selectedYear = timeStr;
                btnRightText.setText(selectedYear + "年");
                getData();
            }
        });

        btnRightText.setVisibility(View.VISIBLE);
        btnRightText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                timeSelector.show(selectedYear);
            }
        });

        // The close button hides this prompt banner; nothing in this activity makes it visible
        // again.
        promptLayout = (RelativeLayout)findViewById(R.id.hosp_unpay_refresh_rl);
        ImageView imageView = (ImageView)findViewById(R.id.closeButton);
        imageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                promptLayout.setVisibility(View.GONE);
            }
        });

        ListView mListView = (ListView) findViewById(R.id.hospCaseList);
        mAdapter = new HospCaseReportAdapter(mContext, R.layout.item_hosp_casereport, mCaseArray);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mCaseArray directly. This matches because the adapter renders
                // the same list and no header views are added.
                InHospRecordListEntity entity = mCaseArray.get(position);
                if (bCaseReportActivtity) {

                    // The case-report detail screen only needs the stay id, passed under its
                    // public key constant.
                    Intent mIntent = new Intent(mContext, HospCaseReportDetailActivity.class);
                    // 设置参数
                    mIntent.putExtra(HospCaseReportDetailActivity.kCaseReportId, entity.getInpId());
                    // 传递
                    startActivity(mIntent);
                }
                else {
                    // The settlement list receives the stay id and the admission and discharge
                    // dates under literal keys.
                    Intent mIntent = new Intent(mContext, HospDaySettleAccountListActivity.class);
                    // 设置参数
                    mIntent.putExtra("inpId", entity.getInpId());
                    mIntent.putExtra("inpDate", entity.getInHospDate());
                    mIntent.putExtra("outpDate", entity.getOutHospDate());
                    // 传递
                    startActivity(mIntent);
                }
            }
        });
    }

    /**
     * Row adapter over mCaseArray. It inflates whatever layout id it is constructed with.
     */
    private class HospCaseReportAdapter extends ArrayAdapter<InHospRecordListEntity>
    {
        private Context mContext;
        private int mLayout = -1;

        public HospCaseReportAdapter(Context context, int resource, ArrayList<InHospRecordListEntity> object)
        {
            super(context, resource, object);

            mContext = context;
            mLayout = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(mContext).inflate(mLayout, null);
                holder.mHospName = (TextView) convertView.findViewById(R.id.hospName);
                holder.mDeptName = (TextView) convertView.findViewById(R.id.deptName);
                holder.mPName = (TextView) convertView.findViewById(R.id.pName);
                holder.mComeInDate = (TextView) convertView.findViewById(R.id.comeInDate);
                holder.mOutDate = (TextView) convertView.findViewById(R.id.outDate);

                // The holder is cached on the view, so recycled rows skip the findViewById
                // lookups.
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            InHospRecordListEntity model = getItem(position);
            // Only the hospital name goes through StringUtils.handleString; the other fields are
            // set as received, with fixed admission and discharge labels.
            holder.mHospName.setText(StringUtils.handleString(model.getHospName()));
            holder.mDeptName.setText(model.getDeptName());
            holder.mPName.setText(model.getPatientName());
            holder.mComeInDate.setText("入院时间：" + model.getInHospDate());
            holder.mOutDate.setText("出院时间：" + model.getOutHospDate());

            return convertView;
        }

        class ViewHolder
        {
            TextView mHospName;
            TextView mDeptName;
            TextView mPName;
            TextView mComeInDate;
            TextView mOutDate;
        }
    }


    /**
     * Builds the yearly stay query from the hospital id, the cached user's fields, and
     * selectedYear. The user fields fall back to empty strings when no user is cached.
     */
    private void getData()
    {
        RequestParams params = new RequestParams();

        String queryInHospId = PalmHospApplication.hospitalId;
        // The application-wide hospital id is sent lower-cased, so it has to be non-null here.
        params.put("inhospitalid", queryInHospId.toLowerCase());

        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(mContext);
        params.put("certno", userInfo == null ? "" : userInfo.getpRealIdNo());
        // zyzt is always sent as the fixed value "1".
        params.put("zyzt", "1");

        params.put("token", userInfo == null ? "" : userInfo.getpToken());
        params.put("userCode", userInfo == null ? "" : userInfo.getUserCode());
        params.put("userId", userInfo == null ? "" : userInfo.getpSiId());
        params.put("version", RequestConfig.HosptilRequestVersion);
        params.put("year", selectedYear);

        loadForPost(1, RequestConfig.IN_HOSP_RECORD, params, InHospitalNormalMessageEntity.class, new RequestCallBack<InHospitalNormalMessageEntity>()
        {

            @Override
            public void requestSuccess(int requestId, InHospitalNormalMessageEntity response)
            {
                // 请求成功
                if (response.getStatus() == 1) {

                    // Clearing before changeData means a year with no records shows an empty list,
                    // not the previous year's rows.
                    mCaseArray.clear();
                    changeData(response);

                    // The inherited empty-state view is shown only when no stays came back and
                    // hidden otherwise. Both branches check it for null first.
                    if (mCaseArray.size() == 0) {
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }

                    // Called in both cases, so a list emptied by the clear is redrawn as empty.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Appends one InHospRecordListEntity per response row and does nothing for a null or empty
     * list. It does not clear the list, so getData clears first. inhospid fills both the InpId and
     * InHospId fields, and every row gets the same fixed hospital name rather than a value from
     * the response.
     */
    private void changeData(InHospitalNormalMessageEntity response)
    {
        List<InHospitalNormalMessageEntity.DataEntity> inHospArray = response.getData();
        if (inHospArray != null && inHospArray.size() > 0) {
            for (int index = 0; index < inHospArray.size(); index++) {

                InHospitalNormalMessageEntity.DataEntity dataModel = inHospArray.get(index);

                InHospRecordListEntity model = new InHospRecordListEntity();
                model.setDeptName(dataModel.getDeptname());
                model.setInpId(dataModel.getInhospid());
                model.setOutHospId(dataModel.getOuthospid());
                model.setHospName("示例诊所");
                model.setPatientName(dataModel.getPatientname());
                model.setInHospId(dataModel.getInhospid());
                model.setInpatientArea(dataModel.getInpatientarea());
                model.setInHospDate(dataModel.getInhospdate());
                model.setOutHospDate(dataModel.getOuthospdate());

                mCaseArray.add(model);
            }
        }
    }
}
