/*
 * Shows the signed-in user's items awaiting payment as one flat list, split into sections by
 * treatment date. getData sends the cached user's identifiers with the current hospital id and
 * time. Its callback either replaces or extends modelList through handleData, which puts a header
 * row before each group's items. The list, its empty view and a refresh banner the user can
 * dismiss are updated from that result. Tapping an item row opens its payment detail, the
 * title-bar button opens the payment records, and a pay callback from the adapter reloads the
 * list.
 */
package com.ralvafen.hosplibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.adapter.UnpayListAdapter;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.myhosp.UnpayEntity;
import com.ralvafen.hosplibrary.entities.myhosp.UnpayGroupModel;
import com.ralvafen.hosplibrary.entities.myhosp.UnpayListEntityData;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.ui.file.PrescriptionDetailActivity;
import com.ralvafen.hosplibrary.util.DateUtils;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.PinnedSectionListView;

import java.util.ArrayList;

/**
 * 待交费项目列表页面
 */
public class UnpayProjectListActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
    PinnedSectionListView mListView;
    Context mContext;
    UnpayListAdapter adapter;
    private RelativeLayout relativeLayout;
    /**
     * Flattened rows shared with UnpayListAdapter: a header entity of type 1 followed by that
     * group's items, repeated for each group.
     */
    private ArrayList<UnpayEntity> modelList = new ArrayList<>();
    /**
     * Set once the user closes the refresh banner; after that, type-0 results no longer show the
     * banner.
     */
    private boolean bClose = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_unpay_item_list);
        initView();
        // initView must run first, because the request callback uses mListView, relativeLayout and
        // adapter.
        getData(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A global flag asks for a reload and is cleared right after the request is started, so
        // setting the flag once causes one extra reload.
        if (PalmHospApplication.bRefreshHospital) {
            getData(0, 0);

            PalmHospApplication.bRefreshHospital = false;
        }
    }


    /**
     * type 0 rebuilds modelList and ends the pull-down state; type 1 appends and ends the
     * load-more state. The request carries no paging value, so start does not reach the server.
     */
    public void getData(final int start, final int type) {

        RequestParams params = new RequestParams();

        HospUserInfo hospUserInfo = HospCacheInfoManager.getUserInfo(mContext);
        // With no cached user, the user fields are sent as empty strings rather than left out.
        params.put("userId", hospUserInfo == null ? "" : hospUserInfo.getPersonId());
        params.put("hospId", PalmHospApplication.hospitalId);
        params.put("siCardno", hospUserInfo == null ? "" : hospUserInfo.getpCardId());
        params.put("certNo", hospUserInfo == null ? "" : hospUserInfo.getpRealIdNo());
        params.put("dateTime", DateUtils.getCurrentTime());
        params.put("miIdentity", hospUserInfo == null ? "" : hospUserInfo.getPersonType());

        loadForPost(1, RequestConfig.Ready_TO_Pay, params,
                UnpayListEntityData.class, new RequestCallBack<UnpayListEntityData>() {
                    @Override
                    public void requestSuccess(int requestCode, UnpayListEntityData response) {
                        ArrayList<UnpayGroupModel> unpayEntities = response.getData();
                        if (type == 1) {
                            mListView.onLoadComplete();
                            UnpayEntity unpayEntity = modelList.get(modelList.size() - 1);
                            unpayEntity.getApplyTime();
                            handleData(unpayEntities);
                        } else if (type == 0) {
                            mListView.onRefreshComplete();
                            // The banner reappears on each type-0 result unless bClose was set by
                            // its close button.
                            if(!bClose) {
                                relativeLayout.setVisibility(View.VISIBLE);
                            }
                            // Clearing before handleData means a null response leaves the list
                            // empty rather than showing old rows.
                            modelList.clear();
                            if(unpayEntities!=null) {
                                handleData(unpayEntities);
                            }
                        }

                        if (modelList.size() == 0) {
                            mListView.setResultSize(0);
                            if (view != null)
                                view.setVisibility(View.VISIBLE);
                        } else {
                            // The result size is the number of date groups in this response, not
                            // the row count of modelList, which also holds headers. Two groups of
                            // three items give 2, while modelList holds 8 rows.
                            mListView.setResultSize(unpayEntities.size());
                            if (view != null)
                                view.setVisibility(View.GONE);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void handleData(ArrayList<UnpayGroupModel> unpayEntities) {
        // Flattens each group into one header row plus its items, keeping the server's group
        // order; groups of 3 and 1 items add 6 rows.
        for (int i = 0; i < unpayEntities.size(); i++) {
            UnpayGroupModel unpayEntity = unpayEntities.get(i);
            String mSetionTitle = unpayEntity.getTreatmentDate();
            UnpayEntity unpayEntity1 = new UnpayEntity();
            // Type 1 marks a header; the item click handler skips rows of this type.
            unpayEntity1.setType(1);
            unpayEntity1.setSetionTitle(mSetionTitle);
            unpayEntity1.setDeptName(unpayEntity.getDeptName());

            modelList.add(unpayEntity1);
            ArrayList<UnpayEntity> unpayEntityArrayList = unpayEntity.getGroupList();
            modelList.addAll(unpayEntityArrayList);
        }
    }

    @Override
    public void onLoad() {
        // Load-more runs only when rows exist and passes the current row count as start; otherwise
        // it just ends the load state.
        if (modelList != null && modelList.size() > 0) {
            int start = modelList.size();
            getData(start, 1);
        } else {
            mListView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        // The banner is hidden during the pull-down and shown again by the type-0 result unless it
        // was closed.
        relativeLayout.setVisibility(View.GONE);
        getData(0, 0);
    }

    protected void initView() {
        tvTitle.setText("待交费项目列表");
        btnRightText.setText("交费记录");
        relativeLayout = (RelativeLayout) findViewById(R.id.hosp_unpay_refresh_rl);
        TextView refresh = (TextView) findViewById(R.id.refresh_text);
        SpannableString spannableString = new SpannableString(refresh.getText());
        // Only the third and fourth characters of the refresh text are recoloured. setSpan throws
        // IndexOutOfBoundsException if the layout's text is shorter than four characters.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2fb6fb")), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        refresh.setText(spannableString);
        // back and btChaID look up the same view id. Its click hides the banner and sets bClose so
        // that later reloads keep it hidden.
        ImageView back = (ImageView) findViewById(R.id.hosp_cha_bt);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData(0,0);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bClose = true;
                relativeLayout.setVisibility(View.GONE);
            }
        });
        ImageView btChaID = (ImageView)findViewById(R.id.hosp_cha_bt);
        btnRightText.setVisibility(View.VISIBLE);
        btnRightText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_MZJF_1_002", "交费记录");
                Intent intent = new Intent(UnpayProjectListActivity.this, PayRecordActivity.class);
                startActivity(intent);

            }
        });
        mListView = (PinnedSectionListView) findViewById(R.id.unpayListView);
        mListView.setShadowVisible(false);
        mListView.setOnRefreshListener(this);
        adapter = new UnpayListAdapter(mContext, R.layout.item_unpay_list, modelList);
        adapter.setmPayCallBack(new UnpayListAdapter.PayCallBack() {
            @Override
            public void onPayCallBack() {
                // After a payment started from a row, the whole list is rebuilt from the first
                // request.
                getData(0,0);
            }
        });
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is reduced by one because row 0 of this list does not map into
                // modelList. Header rows open nothing.
                UnpayEntity unpayEntity = modelList.get(position -1);
                int type = unpayEntity.getType();
                if (type != 1) {
                    PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_JFMX_1", "交费明细");

                    UnpayEntity unpayEntity1 = modelList.get(position -1);

                    //交费项目明细
                    Intent intent = new Intent();
                    intent.putExtra("id", unpayEntity1.getGroupId());
                    intent.putExtra("type", unpayEntity1.getCostTypeId());
                    intent.putExtra("payType", "0");
                    intent.setClass(UnpayProjectListActivity.this, PrescriptionDetailActivity.class);
                    startActivity(intent);
                }

            }
        });
        // modelList is still empty here, because getData runs after initView, so the result size
        // starts at 0.
        mListView.setResultSize(modelList.size());
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs on every resume, so the list reloads each time the screen returns, besides the load
        // in onCreate and the flag check in onResume.
        getData(0, 0);
    }
}
