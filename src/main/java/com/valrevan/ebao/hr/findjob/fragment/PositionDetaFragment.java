/*
 * Shows the full details of one job position and lets the user dial its contact or see it on a
 * map. The "obj" argument carries a JobInfo whose post id is sent to the JobFacade singleton. The
 * reply reaches onCallBack, which fills the views through setDataToView and stores the result in
 * mJobInfo. The call and map buttons read only mJobInfo, so they do nothing until a reply,
 * successful or not, has arrived.
 */
package com.valrevan.ebao.hr.findjob.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.resource.JobFacade;
import cn.a.a.resource.JobParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.resource.JobInfo;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.ui.map.MapDetailActivity;
import com.valrevan.ebao.view.RoundListDialog;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.UiHelper;

import java.util.Arrays;

public class PositionDetaFragment extends BaseFragment implements View.OnClickListener {
    private View        mView;
    private JobInfo     mJobInfo;
    private TextView    mPosName, mPubTime, mCompanyName, mSalaryRange, mHireCount, mAddress, mWorkYears, mHireCnt,
                        mStuExpe, mPositionDescr, mRefer, mReferPh, mAddre;
    private View        mActionCall, mActionLoc;
    private RoundListDialog mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_position_detail, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mView.setLayoutParams(params);
        // initView runs first so the views exist before any reply can reach onCallBack.
        initView();
        getPositionDetai();
        return mView;
    }

    private void getPositionDetai() {
        if (getArguments() != null) {
            // The argument must hold a JobInfo under "obj". Only its post id is used, and the
            // screen shows the data from the reply.
            JobInfo info = (JobInfo) getArguments().getSerializable("obj");
            JobFacade manager = JobFacade.getInstance();
            // Registering here routes the getJobInfo reply into onCallBack.
            manager.addListener(this);
            RequestParams2 params = JobParams.buildIdParams(info.getZp_post_id());
            manager.getJobInfo(params);
        }
    }

    private void initView() {
        mPosName = (TextView) mView.findViewById(R.id.item_pos_position);
        mPubTime = (TextView) mView.findViewById(R.id.item_pos_pub_time);
        mCompanyName = (TextView) mView.findViewById(R.id.item_pos_company_name);
        mSalaryRange = (TextView) mView.findViewById(R.id.item_pos_salary_range);
        mHireCount = (TextView) mView.findViewById(R.id.item_pos_fire_count);
        mAddress = (TextView) mView.findViewById(R.id.item_pos_address);
        mWorkYears = (TextView) mView.findViewById(R.id.work_years);
        mHireCnt = (TextView) mView.findViewById(R.id.hire_count);
        mStuExpe = (TextView) mView.findViewById(R.id.study_experience);
        mPositionDescr = (TextView) mView.findViewById(R.id.position_describe);

        mRefer = (TextView) mView.findViewById(R.id.company_det_reference);
        mReferPh = (TextView) mView.findViewById(R.id.company_det_ref_phone);
        mAddre = (TextView) mView.findViewById(R.id.company_det_addre);
        mActionCall = mView.findViewById(R.id.action_call_phone);
        mActionLoc = mView.findViewById(R.id.action_location);
        mActionCall.setOnClickListener(this);
        mActionLoc.setOnClickListener(this);
    }

    private void setDataToView(JobInfo info) {
        mJobInfo = info;
        mPosName.setText(info.getJob_name());
        mPubTime.setText(info.getReflushtime());
        mCompanyName.setText(info.getUnit_name());
        mSalaryRange.setText(info.getJob_msalary());
        // The hiring count fills both mHireCount and mHireCnt.
        mHireCount.setText(info.getZp_count() );
        // An empty or null address shows "--", and an empty work-years or education value shows
        // "不限" instead of a blank.
        mAddress.setText(TextUtils.isEmpty(info.getJob_address()) ? "--" : info.getJob_address());
        mWorkYears.setText(TextUtils.isEmpty(info.getGz_year()) ? "不限" : info.getGz_year());
        mHireCnt.setText(info.getZp_count());
        mStuExpe.setText(TextUtils.isEmpty(info.getCulture())  ? "不限" : info.getCulture());
        mPositionDescr.setText(info.getJob_complain());
        mRefer.setText(info.getContract_name());
        mReferPh.setText(info.getPhonenum());
        mAddre.setText(info.getAddress());

    }

    @Override
    public void onCallBack(String method, int status, BaseEntity entity, String... appends) {
        super.onCallBack(method, status, entity, appends);
        if ("getJobInfo".equals(method)) {
            if (status == 0) {
                JobInfo info = (JobInfo) entity;
                setDataToView(info);
            } else {
                // On failure a blank JobInfo is displayed and stored, so mJobInfo is set and the
                // buttons work with its values.
                setDataToView(new JobInfo());
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Taps that come before the first reply are ignored.
        if (mJobInfo != null) {

            if (mActionCall.getId() == v.getId()) {
                if (!TextUtils.isEmpty(mJobInfo.getPhonenum())) {
                    // several numbers are separated by the ideographic comma
                    String[] phones = mJobInfo.getPhonenum().split("\\、");
                    // split drops trailing empty parts: "、" yields no parts and shows the toast
                    // below, one part dials directly, and "A、B" opens the chooser.
                    if (phones.length > 0) {
                        if (phones.length == 1) {
                            call(phones[0]);
                        } else {
                            // The chooser dialog is built once and reused, and each tap replaces
                            // its list.
                            if (mDialog == null) {
                                mDialog = new RoundListDialog(mContext);
                                mDialog.setOnClickDialogItem(new RoundListDialog.OnPhoneItemSelectListener() {
                                    @Override
                                    public void onItemSelected(String phone, int position) {
                                        call(phone);
                                    }
                                });
                            }
                            mDialog.setPhoneList(Arrays.asList(phones));
                            mDialog.show();
                        }
                    } else {
                        UiHelper.showToast(mContext, "暂无联系电话");
                    }
                } else {
                    // A missing number shows this toast, while a value made only of separators
                    // shows the toast above.
                    UiHelper.showToast(mContext, "未获取到电话信息");
                }
            } else if (mActionLoc.getId() == v.getId()) {
                // Latitude and longitude must both be present; the map screen also receives the
                // gz_explain text here, which CompanyDetaFragment does not send.
                if (!TextUtils.isEmpty(mJobInfo.getLat()) && !TextUtils.isEmpty(mJobInfo.getLng())) {

                    Intent i = new Intent(mContext, MapDetailActivity.class);
                    i.putExtra("type", "hr");
                    i.putExtra("name", mJobInfo.getUnit_name());
                    i.putExtra("address", mJobInfo.getAddress());
                    i.putExtra("lat", mJobInfo.getLat());
                    i.putExtra("lng", mJobInfo.getLng());
                    i.putExtra("gz_explain", mJobInfo.getGz_explain());
                    i.putExtra("phone", mJobInfo.getPhonenum());
                    startActivity(i);
                } else {
                    UiHelper.showToast(mContext, "未获取到经纬度信息，暂无法定位");
                }
            }
        }

    }

    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        mContext.startActivity(i);
    }

}
