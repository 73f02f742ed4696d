/*
 * Shows a two-tab detail screen whose content depends on the tag extra. In job-fair mode, both
 * tabs get the JobFairInfo from the intent: one shows fair details, the other participating units.
 * In position mode, the first tab shows position details from a JobInfo and the second shows
 * company details for the id extra. getJobFairInfo reads the intent, builds the fragment pair and
 * shows the first tab. Tab clicks then go through showFragment, which hides the current fragment
 * and adds the target on first use. mCurrFrg and mCurrTv track the visible fragment and the
 * highlighted tab label.
 */
package com.valrevan.ebao.hr.findjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.valrevan.app.vo.resource.JobFairInfo;
import com.valrevan.app.vo.resource.JobInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hr.findjob.fragment.CompanyDetaFragment;
import com.valrevan.ebao.hr.findjob.fragment.JobFairDetFragment;
import com.valrevan.ebao.hr.findjob.fragment.JoinUnitFragment;
import com.valrevan.ebao.hr.findjob.fragment.PositionDetaFragment;
import com.valrevan.kf.R;

public class JobFairDetailActivity extends BaseActivity implements View.OnClickListener, CompanyDetaFragment.OtherPositionClickListener {

    public static final String OBJ_STRING = "obj";
    public static final String TAG_STRING = "tag";
    public static final String ID_STRING = "id";
    /**
     * The two tag values are distinct ints that getJobFairInfo compares against to pick the mode.
     */
    public static final int JOB_FAIR_DETAIL = 0X000ff;
    public static final int POSITION_DETAIL = 0X000ef;

    private JobFairInfo mFairInfo;

    private JobInfo mPosiInfo;
    private JobFairDetFragment mDetFragment;
    private JoinUnitFragment mUnitFragment;
    private FragmentManager manager;
    private Fragment mCurrFrg;

    private PositionDetaFragment mPosDetFragment;
    private CompanyDetaFragment mComDetFragment;

    private TextView mCurrTv;
    private TextView mJobFairDet;
    private TextView mJoinUnit;
    private int selectCor;
    private int unselectCor;

    /**
     * The default 0 matches neither mode constant, so an intent without a tag makes getJobFairInfo
     * build no fragments.
     */
    private int tag = 0;
    private String mId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_fair_detail);
        initView();
        // After recreation the FragmentManager restores the old fragments. Fresh instances are
        // built below, so the restored ones are removed first to avoid stacking both sets in the
        // container.
        if (savedInstanceState != null) {
            List<Fragment> restored = manager.getFragments();
            if (restored != null) {
                FragmentTransaction removeTransaction = manager.beginTransaction();
                for (Fragment f : restored) {
                    if (f != null) {
                        removeTransaction.remove(f);
                    }
                }
                removeTransaction.commit();
            }
        }
        getJobFairInfo(getIntent());

    }

    /**
     * 获取招聘会信息
     */
    private void getJobFairInfo(Intent intent) {
        if (intent != null) {
            // Falls back to the current tag value, 0, when the extra is absent.
            tag = intent.getIntExtra(TAG_STRING, tag);
            if (tag == JOB_FAIR_DETAIL) {
                mFairInfo = (JobFairInfo) intent.getSerializableExtra(OBJ_STRING);
                mJobFairDet.setText("招聘会详情");
                mJoinUnit.setText("参会单位");
                initFragment();
                showFragment(mDetFragment);
                showSelectTV(mJobFairDet);
            } else if (tag == POSITION_DETAIL) {
                mPosiInfo = (JobInfo) intent.getSerializableExtra(OBJ_STRING);
                mId = intent.getStringExtra(ID_STRING);
                mJobFairDet.setText("职位详情");
                mJoinUnit.setText("公司详情");
                initPostionFragment();
                showFragment(mPosDetFragment);
                showSelectTV(mJobFairDet);
            }
        }

    }
    /**
     * 初始化初始化Fragment
     */
    private void initFragment() {
        mDetFragment = new JobFairDetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(OBJ_STRING, mFairInfo);
        mDetFragment.setArguments(bundle);
        mUnitFragment = new JoinUnitFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(OBJ_STRING, mFairInfo);
        mUnitFragment.setArguments(bundle1);
    }
    /**
     * 初始化初始化Fragment
     */
    private void initPostionFragment() {
        mPosDetFragment = new PositionDetaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(OBJ_STRING, mPosiInfo);
        mPosDetFragment.setArguments(bundle);

        mComDetFragment = new CompanyDetaFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString(ID_STRING, mId);
        mComDetFragment.setArguments(bundle1);
        mComDetFragment.setOnClickOtherListener(this);
    }


    /**
     * 初始化View
     */
    private void initView() {
        tvTitle.setText("详情");
        selectCor = this.getResources().getColor(R.color.job_fair_select);
        unselectCor = this.getResources().getColor(R.color.job_fair_unselect);

        mJobFairDet = (TextView) findViewById(R.id.job_fair_det_action);
        mJoinUnit = (TextView) findViewById(R.id.join_unit_action);

        mJobFairDet.setOnClickListener(this);
        mJoinUnit.setOnClickListener(this);

        manager = getSupportFragmentManager();
    }


    /**
     * 切换Fragment
     *
     * @param targetFrag 目标Fragment
     */
    private void showFragment(Fragment targetFrag) {
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment is added only on its first showing. Later switches use hide and show, so each
        // fragment keeps its state.
        if (targetFrag != null && !targetFrag.isAdded()) {
            transaction.add(R.id.job_fair_detail, targetFrag);
        }
        if (mCurrFrg != null) {
            transaction.hide(mCurrFrg);
            // Hiding does not pause a fragment, so the company fragment is told explicitly when it
            // leaves or returns to view.
            if(mCurrFrg instanceof CompanyDetaFragment){
                ((CompanyDetaFragment) mCurrFrg).onPausePosi();
            }
        }
        mCurrFrg = targetFrag;

        transaction.show(mCurrFrg);
        if(mCurrFrg instanceof CompanyDetaFragment){
            ((CompanyDetaFragment) mCurrFrg).onResumePosi();
        }

        transaction.commit();
    }

    /**
     * 展示第一个Fragment
     */
    private void showFirstFragment() {
        // Any tag other than JOB_FAIR_DETAIL is treated as position mode here.
        if (tag == JOB_FAIR_DETAIL) {
            showFragment(mDetFragment);
        }else{
            showFragment(mPosDetFragment);
        }
        showSelectTV(mJobFairDet);

    }

    /**
     * 展示第二个Fragment
     */
    private void showSecondFragment() {
        if (tag == JOB_FAIR_DETAIL) {
            showFragment(mUnitFragment);
        }else{
            showFragment(mComDetFragment);
        }
        showSelectTV(mJoinUnit);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.job_fair_det_action:
                showFirstFragment();
                break;
            case R.id.join_unit_action:
                showSecondFragment();
                break;
        }
    }

    /**
     * TextView选中
     */
    private void showSelectTV(TextView tv) {

        // The previously highlighted label is restored to the unselected colour and background
        // before the new one is marked.
        if (mCurrTv != null) {
            mCurrTv.setTextColor(unselectCor);
            mCurrTv.setBackgroundResource(R.drawable.arrow_unselect);
        }
        mCurrTv = tv;
        tv.setTextColor(selectCor);
        tv.setBackgroundResource(R.drawable.arrow_select);
    }

    /**
     * Called by the company fragment when another position is chosen. This screen finishes and a
     * new instance starts with the fragment's intent, whose extras decide the new screen's mode.
     */
    @Override
    public void clickOtherPosition(Intent mClickIntent) {
        //去点了其他
        finish();
        mClickIntent.setClass(mContext,JobFairDetailActivity.class);
        startActivity(mClickIntent);
    }
}
