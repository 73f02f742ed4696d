/*
 * Lists job fairs and opens their details. onCreate binds the adapter to mFairInfos and asks the
 * shared JobFacade for fairs, registering this activity as the listener. onCallBack handles
 * "getJobFairList": on success with data it replaces the list contents; otherwise it shows the
 * empty layout. Tapping a row opens JobFairDetailActivity in job-fair mode with that fair.
 */
package com.valrevan.ebao.hr.findjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.a.a.resource.JobFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.resource.JobFairInfo;
import com.valrevan.app.vo.resource.JobFairListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hr.findjob.adapter.JobFairAdapter;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘会
 */
public class JobFairActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private JobFairAdapter mAdapter;
    /**
     * The adapter shows this list, so row positions in onItemClick index straight into it.
     */
    private List<JobFairInfo> mFairInfos = new ArrayList<JobFairInfo>();
    private LinearLayout mEmptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_fair);

        initView();

        initData();
    }

    private void initData() {
        JobFacade facade = JobFacade.getInstance();
        facade.addListener(this);
        // The request is sent with null parameters.
        facade.getJobFairList(null);
    }

    private void initView() {
        tvTitle.setText("招聘会");
        mListView = (ListView) findViewById(R.id.job_fair_list);
        mEmptyLayout = (LinearLayout) findViewById(R.id.empty);
        mAdapter = new JobFairAdapter(mContext);
        mAdapter.setData(mFairInfos);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onCallBack(String action, int type, BaseEntity Entity,String... args) {
        super.onCallBack(action, type, Entity,args);
        if("getJobFairList".equals(action)){
            if (type == 0) {
                JobFairListInfo info = (JobFairListInfo) Entity;
                List<JobFairInfo> fairs = info.getJfList();
                // A null or empty list, like a failed type, shows the empty layout. The previous
                // entries stay in mFairInfos.
                if (fairs != null && fairs.size() > 0){
                    // The contents are replaced in place before notifying, so the adapter keeps
                    // working with the same list.
                    mFairInfos.clear();
                    mFairInfos.addAll(fairs);
                    mAdapter.setData(mFairInfos);
                    mAdapter.notifyDataSetChanged();
                    mListView.setVisibility(View.VISIBLE);
                    mEmptyLayout.setVisibility(View.GONE);
                }else{
                    mListView.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            }else{
                mListView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JobFairInfo info = mFairInfos.get(position);
        Intent intent = new Intent(mContext,JobFairDetailActivity.class);
        intent.putExtra(JobFairDetailActivity.OBJ_STRING,info);
        // JOB_FAIR_DETAIL makes the detail screen build its fair-detail and participating-unit
        // tabs.
        intent.putExtra(JobFairDetailActivity.TAG_STRING,JobFairDetailActivity.JOB_FAIR_DETAIL);
        startActivity(intent);
    }
}
