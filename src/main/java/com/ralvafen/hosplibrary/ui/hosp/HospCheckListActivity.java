/*
 * Lists a patient's examination or lab-test orders for one year and opens a detail screen for the
 * tapped row. The int extra under kHOSPLISTVIEWTYPE picks the mode: 1 and 3 show examination
 * orders and 2 and 4 show test orders, with 1 and 2 sending the inpatient request and 3 and 4 the
 * outpatient one. onCreate sets up views and adapters in initView before calling getData. On
 * success, getData's callback rebuilds the display list from the response and notifies the
 * adapter. The raw response list is kept beside the display list so that a tapped position maps to
 * the same record in both.
 */
package com.ralvafen.hosplibrary.ui.hosp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.adapter.InHospExamListAdapter;
import com.ralvafen.hosplibrary.adapter.InHospTestListAdapter;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.inhospital.InHospCheckTestEntity;
import com.ralvafen.hosplibrary.entities.inhospital.InHospExamListEntity;
import com.ralvafen.hosplibrary.entities.inhospital.InHospTestListEntity;
import com.ralvafen.hosplibrary.entities.inhospital.OutpatientCheckList;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.util.DateUtils;
import com.ralvafen.hosplibrary.view.TimeSelector;

import java.util.ArrayList;
import java.util.List;

public class HospCheckListActivity extends BaseActivity {

    /**
     * Raw examination records from the last non-empty response; item clicks in modes 1 and 3 read
     * them at the same position as mExamList, so both must come from the same response.
     */
    private List<OutpatientCheckList.DataEntity> inHosptialChecklistData;
    /**
     * Raw test records set by change2TestList on each status-1 response; modes 2 and 4 index them
     * by list position alongside mTestList.
     */
    private List<InHospCheckTestEntity.DataEntity> dataEntities;


    /**
     * Set by changeArrayList on every status-1 exam response, even when the data is empty or null.
     */
    private List<OutpatientCheckList.DataEntity> data;

    private Context mContext;

    public static final String kHOSPLISTVIEWTYPE = "viewType";
    /**
     * Mode read from the intent, 0 when absent; 0 or any value outside 1 to 4 creates no adapter
     * and sends no request.
     */
    int mViewType;

    private RelativeLayout promptLayout;

    TimeSelector timeSelector;
    /**
     * Year sent as the year parameter; it starts as the current year and is replaced when the user
     * picks another.
     */
    String selectedDate;

    //检查单
    private ArrayList<InHospExamListEntity> mExamList = new ArrayList<>();
    InHospExamListAdapter mExamAdapter;

    //检验单
    private ArrayList<InHospTestListEntity> mTestList = new ArrayList<>();
    InHospTestListAdapter mTestAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hosp_checklist);
        mContext = this;

        mViewType = getIntent().getIntExtra(kHOSPLISTVIEWTYPE, 0);

        initView();
        //默认查询当前年
        selectedDate = DateUtils.getCurrentYear();
        // Runs after initView because the response handlers notify the adapter created there.
        getData(selectedDate);

    }

    private void initView() {
        //初始化界面
        if (mViewType == 1 || mViewType == 3) {
            //检查单
            tvTitle.setText("检查单列表");
        } else {
            tvTitle.setText("检验单列表");
        }
        //右上角的日期选择
        btnRightText.setText(DateUtils.getCurrentYear() + "年");
        btnRightText.setVisibility(View.VISIBLE);
        btnRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker on the year currently being queried.
                timeSelector.show(selectedDate);
            }
        });


        timeSelector = (TimeSelector) findViewById(R.id.timeSelector);
        // The result handler does nothing, because picks arrive through the selector interface set
        // below; selectable dates run from the start of 2017 to today.
        timeSelector.loadContent(new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
            }
        }, "2017-01-01", DateUtils.getCurrentDate());
        timeSelector.setIsLoop(false);
        // Year-only mode; the value it reports is used directly as the year parameter and as the
        // button text before 年.
        timeSelector.setMode(TimeSelector.MODE.Y);
        timeSelector.setSelectorInterface(new TimeSelector.TimeSelectorInterface() {
            @Override
            public void onTimeSelectorSelected(String date) {
                btnRightText.setText(date + "年");
                selectedDate = date;
                // Each pick refetches, but the list is only replaced if the new response has
                // status 1.
                getData(date);
            }
        });


        promptLayout = (RelativeLayout) findViewById(R.id.hosp_unpay_refresh_rl);
        ImageView closeLayout = (ImageView) findViewById(R.id.closeButton);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptLayout.setVisibility(View.GONE);
            }
        });

        //初始化listview
        ListView listview = (ListView) findViewById(R.id.hospCheckList);
        // Only the adapter for the current mode is created, and only that mode's response handler
        // notifies it.
        switch (mViewType) {
            case 1:
            case 3:
                mExamAdapter = new InHospExamListAdapter(mContext, R.layout.item_prescription, mExamList);
                listview.setAdapter(mExamAdapter);
                break;
            case 2:
            case 4:
                mTestAdapter = new InHospTestListAdapter(mContext, R.layout.item_prescription, mTestList);
                listview.setAdapter(mTestAdapter);
                break;
            default:
                break;
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position indexes both the display list and the raw list of the same response;
                // they match one-to-one because each converter adds one row per raw record, in
                // order. The detail screens receive viewType "2" for inpatient and "1" for
                // outpatient.
                if (mViewType == 1) {
                    //住院 检查单

                    InHospExamListEntity entity = mExamList.get(position);
                    Intent intent = new Intent(mContext, HospCheckListDetailActivity.class);
                    intent.putExtra(HospCheckListDetailActivity.kItemName, entity.getExamineName());
                    // The raw record travels as a serializable extra that
                    // HospCheckListDetailActivity reads back under "dataEntity".
                    intent.putExtra("dataEntity", inHosptialChecklistData.get(position));
                    intent.putExtra("viewType", "2");
                    startActivity(intent);

                } else if (mViewType == 2) {
                    //住院 检验单

                    InHospCheckTestEntity.DataEntity entity = dataEntities.get(position);
                    InHospTestListEntity sendEntity = mTestList.get(position);
                    Intent intent = new Intent(mContext, HospInspectListDetailActivity.class);
                    intent.putExtra("testItemName", sendEntity.getTreatmentName());
                    intent.putExtra("viewType", "2");
                    intent.putExtra("dataMessage", entity);
                    startActivity(intent);

                } else if (mViewType == 3) {
                    //门诊 检查单

                    //事件
                    PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_YYCF_1_001", "查询检查单详情页");
                    Intent intent = new Intent(mContext, HospCheckListDetailActivity.class);
                    intent.putExtra("dataEntity", inHosptialChecklistData.get(position));
                    intent.putExtra("viewType", "1");
                    startActivity(intent);
                } else if (mViewType == 4) {
                    //门诊 检验单
                    PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_CXJYD_1_001", "查询检验单详情页");

                    InHospTestListEntity entity = mTestList.get(position);
                    InHospCheckTestEntity.DataEntity dataEntity = dataEntities.get(position);
                    Intent intent = new Intent(mContext, HospInspectListDetailActivity.class);
                    intent.putExtra("testItemName", entity.getTreatmentName());
                    intent.putExtra("viewType", "1");
                    intent.putExtra("dataMessage", dataEntity);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Builds the query from the cached user, sending empty strings for the token and identity
     * fields when no user is cached, plus the chosen year and the lower-cased hospital id. The
     * mode picks the endpoint: 1 inpatient exams, 3 outpatient exams, 2 inpatient tests, 4
     * outpatient tests.
     */
    private void getData(String date) {
        //总网络请求
        RequestParams paramsHeader = new RequestParams();
        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(mContext);
        paramsHeader.put("token", (userInfo == null) ? "" : userInfo.getpToken());
        paramsHeader.put("userCode", (userInfo == null) ? "" : userInfo.getUserCode());
        paramsHeader.put("userId", (userInfo == null) ? "" : userInfo.getpSiId());
        paramsHeader.put("year", date);
        paramsHeader.put("inhospitalid", PalmHospApplication.hospitalId.toLowerCase());
        paramsHeader.put("certno", userInfo == null ? "" : userInfo.getpRealIdNo());
        if (mViewType == 1 || mViewType == 3) {
            loadForPost(1, (mViewType == 3) ? RequestConfig.QUERY_Exam_LIST : RequestConfig.IN_HOSP_EXAMLIST, paramsHeader, OutpatientCheckList.class, new RequestCallBack<OutpatientCheckList>() {
                @Override
                public void requestSuccess(int action, OutpatientCheckList model) {
                    // A status other than 1 leaves the current list and empty-state view
                    // untouched.
                    if (model.getStatus() == 1) {
                        // Cleared and refilled in place, so the list object handed to the adapter
                        // in initView stays the one being filled.
                        mExamList.clear();
                        changeArrayList(model);
                        if (mExamList.size() == 0) {
                            // The inherited view is shown when the year has no records and hidden
                            // otherwise.
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Only a non-empty response replaces the raw list, so an empty year
                            // keeps the previous records; with mExamList empty, though, no row can
                            // be tapped to reach them.
                            inHosptialChecklistData = model.getData();
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        }
                        mExamAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else if (mViewType == 2 || mViewType == 4) {
            loadForPost(1, (mViewType == 2) ? RequestConfig.IN_HOSP_TESTLIST : RequestConfig.QUERY_Test_LIST, paramsHeader, InHospCheckTestEntity.class, new RequestCallBack<InHospCheckTestEntity>() {
                @Override
                public void requestSuccess(int action, InHospCheckTestEntity model) {
                    if (model.getStatus() == 1) {
                        mTestList.clear();
                        change2TestList(model);
                        if (mTestList.size() == 0) {
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        }
                        mTestAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Stores the raw test records and appends one display row per record in order, so row i
     * matches dataEntities index i; the hospital name is fixed text. Null or empty data adds
     * nothing, leaving mTestList empty after the caller cleared it.
     */
    private void change2TestList(InHospCheckTestEntity model) {
        dataEntities = model.getData();
        if (dataEntities != null && dataEntities.size() > 0) {
            for (int i = 0; i < dataEntities.size(); i++) {
                InHospTestListEntity entity = new InHospTestListEntity();
                InHospCheckTestEntity.DataEntity dataEntity = dataEntities.get(i);
                entity.setTreatmentName(dataEntity.getTreatmentname());
                entity.setHospName("示例卫生院");
                entity.setTreatmentDate(dataEntity.getApplytime());
                entity.setExeDeptName(dataEntity.getExecutedeptname());
                mTestList.add(entity);
            }
        }
    }

    /**
     * Works like change2TestList for examination records: one row per raw record in order, with a
     * fixed hospital name.
     */
    private void changeArrayList(OutpatientCheckList model) {
        data = model.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                InHospExamListEntity entity = new InHospExamListEntity();
                OutpatientCheckList.DataEntity dataEntity = data.get(i);
                entity.setExamId(dataEntity.getExampositionid());
                // An empty examination name becomes 其他, while a null name is copied as null, since
                // only the empty string matches.
                entity.setExamineName("".equals(dataEntity.getExaminename()) ? "其他" : dataEntity.getExaminename());
                entity.setExeDeptName(dataEntity.getExedeptname());
                entity.setHospName("示例卫生院");
                entity.setTreatmentDate(dataEntity.getApplytime());
                mExamList.add(entity);
            }
        }
    }
}
