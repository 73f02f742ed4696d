/*
 * Lists the user's prescriptions, check slips or lab slips, chosen by the costTypeId intent extra,
 * in a pinned-section list with pull-to-refresh. getData posts a query, and its callback flattens
 * each returned group into one header row followed by that group's entries in modelList, the list
 * instance the adapter was built on, then notifies the adapter. A refresh (loadType 0) clears
 * modelList first, and a load-more (loadType 1) appends to it. Tapping a non-header row logs a
 * statistics event and opens PrescriptionDetailActivity with that row's ids.
 */
package com.ralvafen.hosplibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.adapter.PrescriptionAdapter;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.myhosp.PayedListEntity;
import com.ralvafen.hosplibrary.entities.myhosp.PrescriptionDataModel;
import com.ralvafen.hosplibrary.entities.myhosp.PrescriptionEntity;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.ui.file.PrescriptionDetailActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.PinnedSectionListView;

import java.util.ArrayList;

public class QueryPrescriptionsActivity extends BaseActivity implements
        AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
    /**
     * Intent extra key read in onCreate; its value sets the title, the request's cost type, the
     * adapter's view type and the statistics event.
     */
    public static String costTypeKey = "costTypeId";
    PinnedSectionListView mListView;
    PrescriptionAdapter adapter;
    Context mContext;
    String viewType;
    /**
     * Shared with the adapter by reference, so it is cleared and appended to but never reassigned;
     * header rows (type 1) and entry rows sit together in display order.
     */
    private ArrayList<PrescriptionEntity> modelList = new ArrayList<PrescriptionEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_query_prescriptions);
        viewType = getIntent().getStringExtra(costTypeKey);
        // initView must run first, because the response callback uses mListView and adapter, which
        // initView creates.
        initView();
        getData(0, 0);

    }

    /**
     * loadType is captured for the callback: 0 replaces the list and 1 appends to it; any other
     * value leaves modelList unchanged but still updates the result size and the adapter.
     */
    public void getData(final int offset, final int loadType) {
        RequestParams requestParams = new RequestParams();
        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(mContext);
        requestParams.put("userId", userInfo == null ? "" : userInfo.getPersonId());
        requestParams.put("hospId", PalmHospApplication.hospitalId);
        // Only viewType "1" is sent as given; every other value, including "3", sends cost type
        // "2".
        if (viewType.equals("1")) {
            requestParams.put("costTypeId", viewType);
        } else {
            requestParams.put("costTypeId", "2");
        }
        // Trade status and year are the same fixed values on every request.
        requestParams.put("tradeStatId", "3");
        requestParams.put("year", "");
        loadForPost(1,
                RequestConfig.QUERY_PRESCRIPTION_LIST,
                requestParams, PrescriptionDataModel.class,
                new RequestCallBack<PrescriptionDataModel>() {
                    @Override
                    public void requestSuccess(int requestType,
                                               PrescriptionDataModel responseBean) {

                        ArrayList<PayedListEntity> tempList = responseBean
                                .getData();
                        // Load-more branch: reading the last row's apply time needs a non-empty
                        // modelList, which onLoad checks before calling here.
                        if (loadType == 1) {
                            mListView.onLoadComplete();
                            String sortTimes = modelList
                                    .get(modelList.size() - 1).getApplyTime();
                            if (tempList != null) {
                                handleData(sortTimes, tempList);
                            }
                        } else if (loadType == 0) {
                            // The list is cleared only once the response arrives, so the old rows
                            // stay visible while a refresh is pending.
                            mListView.onRefreshComplete();
                            modelList.clear();

                            if (tempList != null) {
                                handleData("", tempList);
                            }
                        }
                        // An empty list shows the inherited view field, when it is set; a
                        // non-empty one hides it.
                        if (modelList.size() == 0) {
                            mListView.setResultSize(0);
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The reported size counts groups in this response, not rows: two
                            // groups of three entries add eight rows (two headers plus six) but
                            // report 2.
                            mListView.setResultSize(tempList == null ? 0 : tempList.size());
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }

                });
    }

    /**
     * For each group in response order, appends a type-1 header titled with the group's treatment
     * date, then all of that group's entries.
     */
    private void handleData(String sortTime, ArrayList<PayedListEntity> tempList) {
        for (int j = 0; j < tempList.size(); j++) {
            PayedListEntity payedListEntity = tempList.get(j);
            String applyTime = payedListEntity.getTreatmentDate();

            PrescriptionEntity mHeadPrescriptionEntity = new PrescriptionEntity();
            mHeadPrescriptionEntity.setType(1);
            mHeadPrescriptionEntity.setSetionTitle(applyTime);
            modelList.add(mHeadPrescriptionEntity);

            modelList.addAll(payedListEntity.getGroupList());
        }
    }

    @Override
    public void onLoad() {
        // With rows present, requests more using the row count as offset, headers included;
        // otherwise it only ends the loading state, which also keeps getData's load-more branch
        // from reading the last row of an empty list.
        if (modelList != null && modelList.size() > 0) {
            getData(modelList.size(), 1);
        } else {
            mListView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Same call as in onCreate: offset 0 in replace mode.
        getData(0, 0);
    }

    protected void initView() {
        // Only "1", "2" and "3" set a title; any other value leaves the title unchanged.
        switch (viewType) {
            case "1":
                tvTitle.setText("医药处方列表");
                break;
            case "2":
                tvTitle.setText("检查单列表");
                break;
            case "3":
                tvTitle.setText("检验单列表");
                break;
        }

        mListView = (PinnedSectionListView) findViewById(R.id.prescriptionsListView);
        mListView.setShadowVisible(false);
        mListView.setOnRefreshListener(this);

        adapter = new PrescriptionAdapter(mContext, R.layout.item_prescription,
                modelList);
        // The adapter is given the same view type that drives the title and the request.
        adapter.setViewType(viewType);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position is shifted down by one to index modelList, so position 1 maps to
                // modelList's first row.
                PrescriptionEntity mPrescriptionEntity = modelList
                        .get(position - 1);
                // Header rows do nothing when tapped; only entry rows open the detail screen.
                if (mPrescriptionEntity.getType() != 1) {
                    // Types "1" and "2" log the same event id with different labels; any other
                    // type logs nothing but still opens the detail screen.
                    switch (viewType) {
                        case "1":
                            PalmHospApplication.getInstance(mContext)
                                    .statisticsEvent(mContext, "HOSP_YYCF_1_001",
                                            "医药处方详情页");
                            break;
                        case "2":
                            PalmHospApplication.getInstance(mContext)
                                    .statisticsEvent(mContext, "HOSP_YYCF_1_001",
                                            "查询检查单详情页");
                            break;
                        case "3":
                            PalmHospApplication.getInstance(mContext)
                                    .statisticsEvent(mContext, "HOSP_CXJYD_1_001",
                                            "查询检验单详情页");
                            break;
                    }

                    // This is the same row as mPrescriptionEntity; the detail screen gets its
                    // group id, cost type id and order id, with from fixed at 1 and payType at
                    // "-1".
                    PrescriptionEntity mModel = modelList.get(position - 1);
                    Intent intent = new Intent();
                    intent.putExtra("id", mModel.getGroupId());
                    intent.putExtra("type", mModel.getCostTypeId());
                    intent.putExtra("from", 1);
                    intent.putExtra("payType", "-1");
                    intent.putExtra("opayOrdId", mModel.getOpayOrdId());
                    intent.setClass(QueryPrescriptionsActivity.this,
                            PrescriptionDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

}
