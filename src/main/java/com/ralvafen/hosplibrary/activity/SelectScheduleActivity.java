/*
 * Shows a department's doctor schedules in one of two modes: a paged list of every schedule, or an
 * expandable list of the doctors for one chosen date. onCreate reads the hospital and department
 * values from the launching Intent, builds the views in initView, then loads the first page of all
 * schedules and asks the server how many days can be booked. The date strip calls back with either
 * "ALL", which reloads the paged list, or a date string, which loads that day into the expandable
 * list. Each response decides which list, and whether the empty placeholder, is visible. Tapping a
 * row or a group opens the doctor's home page with the same hospital and department extras.
 */
package com.ralvafen.hosplibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.adapter.ScheduleAdapter;
import com.ralvafen.hosplibrary.adapter.SelectSomeDayAdapter;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.model.MaxDayList;
import com.ralvafen.hosplibrary.model.ScheduleDetailList;
import com.ralvafen.hosplibrary.model.ScheduleList;
import com.ralvafen.hosplibrary.model.ScheduleListInfo;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestError;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.util.UIUtils;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.SelectedDateView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择排班页面
 */
public class SelectScheduleActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    private Context mContext;
    /**
     * Rows of the paged all-schedules list. The same instance is handed to ScheduleAdapter and is
     * only cleared and refilled, never reassigned, so notifyDataSetChanged shows the new rows.
     */
    private List<ScheduleListInfo> mListInfo;
    private ExpandableListView mElvSomeDay;
    private SelectedDateView selectedDateView;
    private ScheduleAdapter mAdapter;
    private SelectSomeDayAdapter elAdapter;
    /**
     * Last non-empty day result from setData; group clicks index into it, so group positions must
     * line up with this list.
     */
    List<ScheduleDetailList.ScheduleDoctorInfoDtoListEntity> infoList;
    private AutoListView mListView;
    /**
     * Group and child lists are filled with the same day result, and these two instances are what
     * the expandable adapter receives in initView.
     */
    private List<ScheduleDetailList.ScheduleDoctorInfoDtoListEntity> scheduleGroup;
    private List<ScheduleDetailList.ScheduleDoctorInfoDtoListEntity> scheduleChild;
    /**
     * deptId, deptAddr, hospId, hospName and deptName are copied from Intent extras in onCreate,
     * then sent with requests and forwarded to the doctor page.
     */
    private String deptId,deptAddr, hospId,hospName, deptName, doctorId, doctorName, scheduleDate;
    /**
     * Intent extra keys a caller must use when starting this screen; getStringExtra leaves the
     * matching field null when an extra is missing.
     */
    public final static String SCHEDULE_HOSPID = "hospId";
    public final static String SCHEDULE_HOSPName = "hospName";
    public final static String SCHEDULE_DEPTID = "deptId";
    public final static String SCHEDULE_DEPTADDR = "deptAddr";
    public final static String SCHEDULE_DATE = "scheduleDate";
    public final static String SCHEDULE_EDPTNAME = "scheduleDeptName";
    public final static String DOCTOR_ID = "doctorId";
    private LinearLayout empty;

    /**
     * The lists are created before onCreate so that initView can pass the same instances to both
     * adapters.
     */
    public SelectScheduleActivity() {
        mListInfo = new ArrayList<>();
        scheduleGroup = new ArrayList<>();
        scheduleChild = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_schedule);
        mContext=this;
        deptId = getIntent().getStringExtra(SCHEDULE_DEPTID);
        hospId = getIntent().getStringExtra(SCHEDULE_HOSPID);
        deptName = getIntent().getStringExtra(SCHEDULE_EDPTNAME);
        hospName = getIntent().getStringExtra(SCHEDULE_HOSPName);
        deptAddr = getIntent().getStringExtra(SCHEDULE_DEPTADDR);
        ((TextView) this.findViewById(R.id.tv_depart)).setText(deptName);

        // initView must run before the requests, because their callbacks use mAdapter, mListView,
        // empty and mElvSomeDay, which it assigns.
        initView();
        // Offset 0 with type 0 replaces the list with the first page of all schedules.
        initData(0, 0);
        queryMaxDay();
    }

    @Override
    public void onResume() {
        super.onResume();
        PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_XZPB_1", "选择排班");
    }

    //  获取所选日期的排班
    private void setData(final int start,String scheduleDate) {
        // Requests one day's schedules. start and count ask for up to 30 rows from the given
        // offset, and the only caller passes 0.
        RequestParams params = new RequestParams();
        params.put("hospId", hospId);
        params.put("deptId", deptId);
        params.put("scheduleDate",scheduleDate);
        params.put("start", start + "");
        params.put("count", "" + 30);
        loadForPost(1, RequestConfig.SCHEDULE_LIST_DATE, params, ScheduleDetailList.class,
                new RequestCallBack<ScheduleDetailList>() {
                    @Override
                    public void requestSuccess(int requestCode, ScheduleDetailList list) {
                        if (list != null && list.getData().size() > 0) {
                            infoList = list.getData();
                            // Group and child lists receive the same rows in the same order.
                            scheduleGroup.clear();
                            scheduleGroup.addAll(infoList);
                            scheduleChild.clear();
                            scheduleChild.addAll(infoList);
                            // The adapter is also given the first doctor's id and a label made of
                            // that doctor's name and level joined by one space.
                            elAdapter.setDoctorId(infoList.get(0).getDoctorId());
                            elAdapter.setDoctorName(infoList.get(0).doctorName + " " + infoList.get(0).getDoctorLvl());
                            elAdapter.notifyDataSetChanged();
                            // Every group is expanded after the refresh so child rows show without
                            // a tap.
                            int groupCount = elAdapter.getGroupCount();
                            for (int h = 0; h < groupCount; h++) {
                                mElvSomeDay.expandGroup(h);
                            }
                            // When rows arrive, the placeholder and the inherited view are hidden
                            // and only the day list shows. A null or empty result shows the
                            // placeholder instead.
                            empty.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                            mElvSomeDay.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            mElvSomeDay.setVisibility(View.GONE);
                        }
                    }
                });
    }


    //   获取全部排班
    private void initData(final int start, final int type) {
        // Pages through all schedules of the department, 30 rows at a time from offset start. type
        // 0 replaces mListInfo and ends the pull-down state, and type 1 appends and ends the
        // load-more state.
        RequestParams params = new RequestParams();
        params.put("hospId", hospId);
        params.put("deptId", deptId);
        params.put("start", start + "");
        params.put("count", "" + 30);
        loadForPost(1, RequestConfig.SCHEDULE_LIST, params, ScheduleList.class,
                new RequestCallBack<ScheduleList>() {
                    @Override
                    public void requestSuccess(int requestCode, ScheduleList list) {
                        // When a later page is empty, the loading state ends, no further page is
                        // asked for, and the loaded list stays on screen.
                        if (list != null && list.getData().size() > 0) {
                            //type==0  通过下拉或者重新调接口获取的数据   ，   type==1  通过上拉获取的数据
                            if (type == 1) {
                                mListInfo.addAll(list.getData());
                                mAdapter.notifyDataSetChanged();
                                mListView.onLoadComplete();
                            } else if (type == 0) {
                                mListInfo.clear();
                                mListInfo.addAll(list.getData());
                                mAdapter.notifyDataSetChanged();
                                mListView.onRefreshComplete();
                            }

                            mListView.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                            mElvSomeDay.setVisibility(View.GONE);
                            // Page size matches the 30 rows asked for. Result size is the total
                            // row count now held, for example 30 after a full first page and 60
                            // after one full append.
                            mListView.setPageSize(30);
                            if (mListInfo != null && mListInfo.size() > 0) {
                                mListView.setResultSize(mListInfo.size());
                            } else {
                                mListView.setResultSize(0);
                            }
                            mAdapter.notifyDataSetChanged();

                        } else if (type == 1) {
                            mListView.setResultSize(0);
                            mListView.onLoadComplete();
                        } else {
                            // A first page with no rows hides the list and shows the placeholder.
                            mListView.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    //获取最大号源天数
    private void queryMaxDay() {

        // Only the hospital id is sent; the reply gives the booking limit in days and the server
        // time.
        RequestParams params = new RequestParams();
        params.put("hospId", hospId);

        loadForPost(1, RequestConfig.QUERY_MAX_DAY, params, MaxDayList.class, new RequestCallBack<MaxDayList>() {
            @Override
            public void requestSuccess(int requestCode, MaxDayList response) {
                if (response != null) {
                    Log.e("maxDay===========", response.getData().getRegtMaxDays());
                    // The day count is the server's limit plus one, so "7" gives 8 days, counted
                    // from the response timestamp rather than the device clock. A non-numeric
                    // value makes parseInt throw NumberFormatException.
                    int mDayCount = Integer.parseInt(response.getData().getRegtMaxDays()) + 1;
                    Date date = new Date(response.getTimestamp());
                    selectedDateView.setmDayCount(mDayCount, date);
                }
            }
        });
    }

    @Override
    public void handleError(int requestCode, RequestError error) {
        // Any failed request, whichever list it served, shows the placeholder and a toast with the
        // error message.
        super.handleError(requestCode, error);
        error.getCode();
        empty.setVisibility(View.VISIBLE);
        UIUtils.showToast(this, error.getMessage());
    }


    private void initView() {
        initTopbar();
        tvTitle.setText("选择排班");
        empty = (LinearLayout) findViewById(R.id.empty);
        selectedDateView = ((SelectedDateView) findViewById(R.id.selectDateView));
        // Date strip callback: "ALL" reloads the first page of every schedule, and any other
        // string is sent to setData as scheduleDate.
        selectedDateView.setSelecedDate(new SelectedDateView.SelecedDate() {

            @Override
            public void onClickDate(String strDate) {
                Log.e("======strDate", strDate);
                if (strDate.equals("ALL")){
                    initData(0,0);
                    mElvSomeDay.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }else {
                    setData(0,strDate);
                    mListView.setVisibility(View.GONE);
                    // The placeholder is shown now and is hidden again only by a day response that
                    // has rows.
                    empty.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                }
            }
        });
        mElvSomeDay = (ExpandableListView) findViewById(R.id.elv_someday);
        // The adapter gets the shared group and child lists and the values read from the Intent,
        // so initView must follow those reads in onCreate.
        elAdapter = new SelectSomeDayAdapter(this, scheduleGroup, scheduleChild, hospId,hospName, deptId,deptName ,deptAddr);
        mElvSomeDay.setGroupIndicator(null);
        mElvSomeDay.setAdapter(elAdapter);
        mListView = (AutoListView) findViewById(R.id.lv_schedule_info);
        mListView.setOnLoadListener(this);
        mListView.setOnRefreshListener(this);
        mAdapter = new ScheduleAdapter(SelectScheduleActivity.this, mListInfo);
        mListView.setAdapter(mAdapter);
        //listview的点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DoctorHomePageActivity.class);
                // Position is reduced by one because row 0 of this list does not map into
                // mListInfo; position 1 opens the doctor at index 0.
                intent.putExtra("doctorId", mListInfo.get(position-1).getDoctorId());
                intent.putExtra("deptId", deptId);
                intent.putExtra("deptName", deptName);
                intent.putExtra("deptAddr", deptAddr);
                intent.putExtra("hospId", hospId);
                intent.putExtra("hospName",hospName);
                startActivity(intent);
            }
        });

        //Expandlist 的点击事件
        mElvSomeDay.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Intent intent = new Intent(mContext, DoctorHomePageActivity.class);
                intent.putExtra("doctorId", infoList.get(groupPosition).doctorId);
                intent.putExtra("deptId", deptId);
                intent.putExtra("deptName", deptName);
                intent.putExtra("deptAddr", deptAddr);
                intent.putExtra("hospId", hospId);
                intent.putExtra("hospName",hospName);
                startActivity(intent);
                // Returning true marks the click as handled, so the list does not toggle the group
                // and the groups expanded in setData stay open.
                return true;
            }
        });
    }


    @Override
    public void onLoad() {
        // Load-more asks for the next page at an offset equal to the rows already held, so 30 rows
        // give start 30. With nothing loaded, it only ends the load state.
        if (mListInfo  != null&&mListInfo.size()>0 ) {
            initData(mListInfo == null ? 0 :mListInfo.size(), 1);
        } else {
            mListView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (mListView != null) {
                // Pull-down only ends the refresh state. No request is made, so the rows on screen
                // stay as they were.
                mListView.onRefreshComplete();
        }
    }
}
