/*
 * Shows the details of a single job fair passed in as the serialized "obj" argument. onCreate
 * reads the JobFairInfo and onCreateView fills six text fields from it, without making any
 * request.
 */
package com.valrevan.ebao.hr.findjob.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.resource.JobFairInfo;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

public class JobFairDetFragment extends BaseFragment {

    private View        mView;
    private JobFairInfo mJFL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mJFL stays null, and initView then shows only a failure toast.
        if (getArguments() != null) {
            mJFL = (JobFairInfo) getArguments().getSerializable("obj");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_job_fair_detail, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mView.setLayoutParams(params);
        initView();
        return mView;
    }

    private void initView() {
        TextView mTheme = (TextView) mView.findViewById(R.id.job_fair_theme);
        TextView mDate = (TextView) mView.findViewById(R.id.job_fair_date);
        TextView mType = (TextView) mView.findViewById(R.id.job_fair_type);
        TextView mUnit = (TextView) mView.findViewById(R.id.job_fair_unit);
        TextView mAddre = (TextView) mView.findViewById(R.id.job_fair_address);
        TextView mLine = (TextView) mView.findViewById(R.id.job_fair_lines);
        // The views are looked up before this check, so a missing job fair leaves the inflated
        // views unchanged and shows only the toast.
        if (mJFL == null) {
            UiHelper.showToast(mContext, "获取招聘会详细信息失败");
            return;
        }
        mTheme.setText(mJFL.getZphNname());
        mDate.setText(mJFL.getStartTime());
        mType.setText(mJFL.getZphType());
        mUnit.setText(mJFL.getOrganizer());
        mAddre.setText(mJFL.getZphAddress());
        mLine.setText(mJFL.getLine());
    }
}
