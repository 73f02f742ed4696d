/*
 * Lists the companies taking part in one job fair and pages through them in an AutoListView. The
 * job fair comes from the "obj" argument. getData sends a company request through the JobFacade
 * singleton and records in state whether it is a first load (0) or a load-more (1). onCallBack
 * uses that value to replace or append to mListData, the list the adapter shows. Tapping a row
 * opens that company's details by its unit code.
 */
package com.valrevan.ebao.hr.findjob.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.a.a.resource.JobFacade;
import cn.a.a.resource.JobParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.resource.JobFairCompany;
import com.valrevan.app.vo.resource.JobFairCompanyList;
import com.valrevan.app.vo.resource.JobFairInfo;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.hr.findjob.activity.CompanyDetailActivity;
import com.valrevan.ebao.hr.findjob.adapter.JoinUnitAdapter;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

public class JoinUnitFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    private JobFairInfo       mJFL;
    private AutoListView      mListView;
    private JoinUnitAdapter   mAdapter;
    /**
     * The adapter is given this same list instance, so changes made here appear once
     * notifyDataSetChanged runs.
     */
    private List<JobFairCompany> mListData = new ArrayList<JobFairCompany>();

    private int               state;

    private View              mEmptyLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mJFL = (JobFairInfo) getArguments().getSerializable("obj");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_unit, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);

        mListView = (AutoListView) view.findViewById(R.id.job_fair_unit_list);
        mEmptyLayout = view.findViewById(R.id.empty);
        mAdapter = new JoinUnitAdapter(mContext);
        mAdapter.setData(mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadListener(this);
        mListView.setOnRefreshListener(this);
        // The result size starts at zero until the first reply arrives.
        mListView.setResultSize(0);

        // The initial load uses state 0 and passes "0" as the count already loaded.
        getData(0, "0");
        return view;
    }

    private void getData(int state, String pageSize) {
        // The state is stored before sending because the callback carries no state of its own and
        // needs it to choose between replacing and appending.
        this.state = state;
        // With no job fair nothing is sent, so no callback arrives to end a pending refresh or
        // load.
        if (mJFL != null) {

            // The third argument is the number of rows already loaded, supplied by onLoad.
            RequestParams2 params = JobParams.buildJobFairCompanyParams(mJFL.getZphId(), "30", pageSize);
            JobFacade manager = JobFacade.getInstance();
            manager.addListener(this);
            manager.getJFCompany(params);
        }

    }

    @Override
    public void onCallBack(String method, int status, BaseEntity entity, String... appends) {
        super.onCallBack(method, status, entity, appends);
        if ("getJFCompany".equals(method)) {
            if (status == 0) {
                JobFairCompanyList jfc = (JobFairCompanyList) entity;
                List<JobFairCompany> jfcs = jfc.getJfCompanyList();
                // With state 0 the refresh indicator ends; a non-empty page replaces the list, and
                // an empty one hides the list behind the empty layout.
                if (state == 0) {
                    mListView.onRefreshComplete();
                    if (jfcs != null && jfcs.size() > 0) {
                        mListData.clear();
                        mListData.addAll(jfcs);
                        mAdapter.setData(mListData);
                        mAdapter.notifyDataSetChanged();
                        mListView.setResultSize(jfcs.size());
                        mListView.setVisibility(View.VISIBLE);
                        mEmptyLayout.setVisibility(View.GONE);
                    } else {
                        mListView.setVisibility(View.GONE);
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }

                } else if (state == 1) {
                    // With state 1 the load-more indicator ends; a non-empty page is appended, and
                    // an empty one reports a result size of 0 while the existing rows stay
                    // visible.
                    mListView.onLoadComplete();
                    if (jfcs != null && jfcs.size() > 0) {
                        mListData.addAll(jfcs);
                        mAdapter.setData(mListData);
                        mAdapter.notifyDataSetChanged();
                        mListView.setResultSize(jfcs.size());
                        mListView.setVisibility(View.VISIBLE);
                        mEmptyLayout.setVisibility(View.GONE);
                    } else {
                        mListView.setResultSize(0);
                    }
                }
            } else {
                // On failure the matching refresh or load indicator ends and the empty layout
                // replaces the list, even when earlier pages were shown.
                if (state == 0) {
                    mListView.onRefreshComplete();
                } else {
                    mListView.onLoadComplete();
                }
                mListView.setResultSize(0);
                mEmptyLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // AutoListView positions include its header views, so they are subtracted to index
        // mListData; for example, with one header, a tap at position 1 opens the first company.
        int count = mListView.getHeaderViewsCount();
        Intent intent = new Intent(mContext, CompanyDetailActivity.class);
        intent.putExtra("id", mListData.get(position - count).getUnitCode());
        startActivity(intent);
    }

    @Override
    public void onLoad() {

        // The current row count goes out as the paging value; for example, after 30 rows it
        // requests with "30".
        getData(1, mListData.size() + "");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh ends at once without a new request, so the list keeps its current rows.
        if (mListView != null) {
            mListView.onRefreshComplete();
        }

    }
}
