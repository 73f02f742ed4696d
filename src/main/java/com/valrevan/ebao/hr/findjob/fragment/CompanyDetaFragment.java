/*
 * Shows one company's details and a list of its other open positions, and lets the user dial its
 * contact numbers, open it on a map or open a listed position. When the view is created, the views
 * are bound, the fragment registers with the JobFacade singleton and requests the company named by
 * the "id" argument. The reply reaches onCallBack, which fills the views through initDataIntoView;
 * that method then requests the job list filtered by the company's unit name. The job-list reply
 * comes back through the same onCallBack, and the method string tells the two replies apart. mCif
 * is the shared state, and the call and map actions do nothing until it is set.
 */
package com.valrevan.ebao.hr.findjob.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.a.a.resource.JobFacade;
import cn.a.a.resource.JobParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.resource.CompanyInfo;
import com.valrevan.app.vo.resource.JobInfo;
import com.valrevan.app.vo.resource.JobListInfo;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.hr.findjob.activity.JobFairDetailActivity;
import com.valrevan.ebao.hr.findjob.adapter.FindJobPositonAdapter;
import com.valrevan.ebao.ui.map.MapDetailActivity;
import com.valrevan.ebao.view.RoundListDialog;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.UiHelper;
import com.ralvafen.hosplibrary.view.SpringScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A host may set an OtherPositionClickListener to take over navigation to a position, and may call
 * onPausePosi and onResumePosi to keep the scroll offset across its own pause and resume.
 */
public class CompanyDetaFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View                      mView, mContent;
    private JobFacade                 manager;
    private FindJobPositonAdapter     mAdapter;
    /**
     * onItemClick indexes this list by the tapped row, so it must hold the same rows, in the same
     * order, as the adapter shows.
     */
    private ArrayList<JobInfo>        mDatas       = new ArrayList<JobInfo>();
    private ListView                  mOtherPosiLv;
    private View                      mEmptyLayout, mActionCall, mActionLocation;
    /**
     * onCallBack reads this to decide what to do with a successful job-list reply: 0 replaces the
     * list, 1 appends to it, and any other value leaves it untouched.
     */
    private int                       state;
    private SpringScrollView          mScroll;
    private CompanyInfo               mCif;
    private TextView                  mName,
                                      mBusName,
                                      mAtt,
                                      mRange,
                                      mRecom,
                                      mRefer,
                                      mReferPh,
                                      mAddre;

    private RoundListDialog           mDialog;
    private OtherPositionClickListener mListener;
    private Handler                   mHandler     = new Handler();
    /**
     * Scroll offsets saved by onPausePosi and applied by onResumePosi; both start at 0, so a
     * restore without a prior save scrolls to the top-left.
     */
    private int                       x            = 0, y = 0;

    public void setOnClickOtherListener(OtherPositionClickListener l) {
        this.mListener = l;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_company_detail, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mView.setLayoutParams(params);
        // Order matters: initView must bind the views before any reply can reach onCallBack, and
        // initManger must set manager before getID uses it to send the company request.
        initView();
        initManger();
        getID();
        return mView;
    }

    private void initManger() {
        manager = JobFacade.getInstance();
        // Registering here routes the replies to both the company request and the job-list request
        // into onCallBack.
        manager.addListener(this);
    }

    private void getCompanyDetailInfo(String id) {
        // The progress dialog opened here is dismissed in onCallBack when the getCompanyInfo reply
        // arrives, whether it succeeded or failed.
        showProgressDialog();
        RequestParams2 params = JobParams.buildIdOnlyParams(id);
        manager.getCompanyInfo(params);
    }

    private void getOtherPosition(int state, String year) {
        showProgressDialog();
        // The search is keyed on mCif's unit name, so it must run only after initDataIntoView has
        // stored mCif; only year and that name vary, and the other arguments are fixed literals.
        RequestParams2 params = JobParams.buildJobSearchParams(year, "30", mCif.getUnit_name(), "", "", "9", "", "", "0",
                "0", "", "");
        manager.getJobList(params);
    }

    private void getID() {
        // Without arguments no request is sent, and the inflated views are never filled.
        if (getArguments() != null) {
            String id = getArguments().getString("id");
            getCompanyDetailInfo(id);
        }

    }

    private void initView() {
        mScroll = (SpringScrollView) mView.findViewById(R.id.scroll_view_content);
        mContent = mView.findViewById(R.id.content);
        mName = (TextView) mView.findViewById(R.id.company_det_name);
        mBusName = (TextView) mView.findViewById(R.id.company_det_bus_name);
        mAtt = (TextView) mView.findViewById(R.id.company_det_att);
        mRange = (TextView) mView.findViewById(R.id.company_det_range);
        mRecom = (TextView) mView.findViewById(R.id.company_det_recom);
        mRefer = (TextView) mView.findViewById(R.id.company_det_reference);
        mReferPh = (TextView) mView.findViewById(R.id.company_det_ref_phone);
        mAddre = (TextView) mView.findViewById(R.id.company_det_addre);
        mActionCall = mView.findViewById(R.id.action_call_phone);
        mActionLocation = mView.findViewById(R.id.action_location);

        mActionCall.setOnClickListener(this);
        mActionLocation.setOnClickListener(this);

        mOtherPosiLv = (ListView) mView.findViewById(R.id.other_company_position);
        mEmptyLayout = mView.findViewById(R.id.empty);
        mAdapter = new FindJobPositonAdapter(mContext);
        mOtherPosiLv.setAdapter(mAdapter);
        mOtherPosiLv.setOnItemClickListener(this);
    }

    @Override
    public void onCallBack(String method, int status, BaseEntity entity, String... appends) {
        super.onCallBack(method, status, entity, appends);
        // Each branch dismisses the progress dialog that its own request opened.
        if ("getCompanyInfo".equals(method)) {
            dismissProgressDialog();
            if (status == 0) {
                CompanyInfo cif = (CompanyInfo) entity;
                initDataIntoView(cif);
            } else {
                // On failure a blank CompanyInfo is displayed and stored, so mCif is set and the
                // click actions then work with whatever values that blank object returns.
                initDataIntoView(new CompanyInfo());
            }
        } else if ("getJoblist".equals(method)) {
            dismissProgressDialog();
            if (status == 0) {
                JobListInfo jbl = (JobListInfo) entity;
                List<JobInfo> jobsList = jbl.getJobList();
                // With state 0, a non-empty result replaces mDatas and the adapter rows; a null or
                // empty list shows the empty layout and hides the ListView.
                if (state == 0) {
                    if (jobsList != null && jobsList.size() > 0) {
                        mDatas.clear();
                        mDatas.addAll(jobsList);
                        mAdapter.setData(jobsList);
                        mAdapter.notifyDataSetChanged();
                        mEmptyLayout.setVisibility(View.GONE);
                        mOtherPosiLv.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mOtherPosiLv.setVisibility(View.GONE);
                    }

                } else {
                    // With state 1, a non-empty batch is appended to mDatas and handed to the
                    // adapter; an empty batch changes nothing on screen.
                    if (state == 1 && jobsList != null && jobsList.size() > 0) {
                        mDatas.addAll(jobsList);
                        mAdapter.setData(jobsList);
                        mAdapter.notifyDataSetChanged();
                        mEmptyLayout.setVisibility(View.GONE);
                        mOtherPosiLv.setVisibility(View.VISIBLE);
                    }
                }
            } else {

                // A failed job-list request shows the empty layout whatever the state.
                mEmptyLayout.setVisibility(View.VISIBLE);
                mOtherPosiLv.setVisibility(View.GONE);
            }
        }

    }

    private void initDataIntoView(CompanyInfo mCif) {
        this.mCif = mCif;
        // The content becomes visible only once a reply, real or blank, has been applied.
        mContent.setVisibility(View.VISIBLE);
        mName.setText(mCif.getUnit_name());
        mBusName.setText(mCif.getFirm_name());
        mAtt.setText(mCif.getCom_kind());
        mRange.setText(mCif.getStaff_size());
        mRecom.setText(mCif.getCom_intro());
        mRefer.setText(mCif.getCom_phonename());
        mReferPh.setText(mCif.getCom_phonenum());
        mAddre.setText(mCif.getCom_address());

        // This chains the second request, so positions load only after the company details are in
        // place, here with state 0 and year "0".
        getOtherPosition(0, "0");

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        JobInfo jbi = mDatas.get(position);
        Intent intent = new Intent(mContext, JobFairDetailActivity.class);
        intent.putExtra("obj", jbi);
        intent.putExtra("tag", 239);
        intent.putExtra("id", getArguments().getString("id"));
        // If a host has set a listener, it receives the prepared intent and decides how to open
        // it; otherwise this fragment starts JobFairDetailActivity itself. The "id" extra is the
        // company id from this fragment's arguments.
        if (mListener != null) {
            mListener.clickOtherPosition(intent);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Until the company reply arrives mCif is null, and an early tap on either action is
        // ignored.
        if (mCif == null) {
            return;
        }
        if (mActionCall.getId() == v.getId()) {
            if (!TextUtils.isEmpty(mCif.getCom_phonenum())) {
                // several numbers are separated by the ideographic comma
                String[] phones = mCif.getCom_phonenum().split("\\、");
                // split drops trailing empty strings, so a value made only of separators, such as
                // "、", yields zero parts and reaches the toast below, while "A、B" yields two parts
                // and opens the chooser.
                if (phones.length > 0) {
                    if (phones.length == 1) {
                        call(phones[0]);
                    } else {
                        // The dialog is built once and reused; each tap only replaces its phone
                        // list, and its item callback dials the chosen number.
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
                UiHelper.showToast(mContext, "暂无联系电话");
            }
        } else if (mActionLocation.getId() == v.getId()) {
            // Both coordinates must be present; Y is sent as latitude and X as longitude.
            if (!TextUtils.isEmpty(mCif.getX()) && !TextUtils.isEmpty(mCif.getY())) {
                Intent i = new Intent(mContext, MapDetailActivity.class);
                i.putExtra("type", "hr");
                i.putExtra("name", mCif.getUnit_name());
                i.putExtra("address", mCif.getCom_address());
                i.putExtra("lat", mCif.getY());
                i.putExtra("lng", mCif.getX());
                i.putExtra("phone", mCif.getCom_phonenum());
                startActivity(i);
            } else {
                UiHelper.showToast(mContext, "未获取到经纬度信息，暂无法定位");
            }
        }
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // the user still confirms it.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        mContext.startActivity(i);
    }

    public void onPausePosi() {
        // Stores the current offsets for onResumePosi to apply later.
        x = mScroll.getScrollX();
        y = mScroll.getScrollY();
    }

    public void onResumePosi() {
        // The restore is posted through mHandler with a 50 ms delay instead of being applied at
        // once, and it reads x and y when it runs, not when it is posted.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mScroll.scrollTo(x, y);
            }
        }, 50);
    }

    /**
     * Implemented by a host that wants to open a tapped position itself; see onItemClick.
     */
    public interface OtherPositionClickListener {
        void clickOtherPosition(Intent intent);
    }
}
