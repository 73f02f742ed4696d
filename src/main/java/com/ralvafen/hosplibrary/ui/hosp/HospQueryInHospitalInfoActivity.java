/*
 * Shows the logged-in user's current inpatient record as two label/value blocks. initView builds
 * both blocks from fixed title lists. getData sends one POST with the cached user's credentials,
 * ID number, status "0" and the hospital id. On status 1 with a non-empty list, the first record
 * fills both blocks in title order; an empty list shows the empty view, or a toast if there is
 * none.
 */
package com.ralvafen.hosplibrary.ui.hosp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.inhospital.HospitalizationListDataEntity;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.util.UIUtils;
import com.ralvafen.hosplibrary.view.CustomMutilVerticalTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HospQueryInHospitalInfoActivity extends BaseActivity {

    private Context mContext;
    private CustomMutilVerticalTextView mBasicInfoTextViews;
    private CustomMutilVerticalTextView mInHospInfoTextViews;

    /**
     * Four titles; the value list built in requestSuccess must match this order and count.
     */
    private List<String> mBasicInfoTitleArray = Arrays.asList("姓名：", "住院号：", "科室：", "住院押金余额：");

    /**
     * Five titles, matched one to one by the inHospInfo list in requestSuccess.
     */
    private List<String> mInHospInfoTitleArray = Arrays.asList("入院时间：", "责任医生：", "责任护士：", "病区：", "床位:");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_hospital_info);
        mContext = this;
        // initView must run before getData, because the request callback writes into the views it
        // creates.
        initView();
        getData();
    }

    private void initView() {
        tvTitle.setText("查询在院信息");
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.basicInfoLayout);
        mBasicInfoTextViews = new CustomMutilVerticalTextView(mContext, mBasicInfoTitleArray);
        layout1.addView(mBasicInfoTextViews);

        LinearLayout layout2 = (LinearLayout) findViewById(R.id.inHospitalInfoLayout);
        mInHospInfoTextViews = new CustomMutilVerticalTextView(mContext, mInHospInfoTitleArray);
        layout2.addView(mInHospInfoTextViews);
    }

    /**
     * 在医院住院信息查询
     */
    private void getData() {


        RequestParams params = new RequestParams();

        // With no cached user, empty strings are sent rather than skipping the request.
        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(mContext);
        params.put("token", userInfo == null ? "" : userInfo.getpToken());
        params.put("userCode", userInfo == null ? "" : userInfo.getUserCode());
        params.put("userId", userInfo == null ? "" : userInfo.getPersonId());
        params.put("version", RequestConfig.HosptilRequestVersion);

        params.put("certno", userInfo == null ? "" : userInfo.getpRealIdNo());//证件号码
        params.put("zyzt", "0");//在院状态
        // The static hospital id is lowercased here, so it must be set before this screen opens.
        params.put("inhospitalid",  PalmHospApplication.hospitalId.toLowerCase());

        // Only the success callback is handled here, and a status other than 1 leaves both blocks
        // unfilled.
        loadForPost(1, RequestConfig.IN_HOSP_INFO, params, HospitalizationListDataEntity.class, new RequestCallBack<HospitalizationListDataEntity>() {
            @Override
            public void requestSuccess(int type, HospitalizationListDataEntity model) {
                if (model.getStatus() == 1) {
                    List<HospitalizationListDataEntity.DataEntity> dataList = model.getData();
                    if (dataList != null && dataList.size() > 0) {
                        // Only the first record is shown, even if several come back.
                        final HospitalizationListDataEntity.DataEntity data = dataList.get(0);
                        List<String> basicInfo = new ArrayList<String>();
                        basicInfo.add(StringUtils.handleEmptyString(data.getPatientname()));
                        basicInfo.add(StringUtils.handleEmptyString(data.getInhospid()));
                        basicInfo.add(StringUtils.handleEmptyString(data.getDeptname()));
                        // The balance is shown with a ¥ prefix in front of the raw value.
                        basicInfo.add("¥" + data.getInhospdepositbalance());
                        // Setting the values and then calling updateData is what refreshes the
                        // block on screen.
                        mBasicInfoTextViews.setmValueArray(basicInfo);
                        mBasicInfoTextViews.updateData();

                        List<String> inHospInfo = new ArrayList<String>();
                        inHospInfo.add(StringUtils.handleEmptyString(data.getInhospdate()));
                        inHospInfo.add(StringUtils.handleEmptyString(data.getRespdoctorname()));
                        inHospInfo.add(StringUtils.handleEmptyString(data.getRespnursename()));
                        inHospInfo.add(StringUtils.handleEmptyString(data.getInpatientarea()));
                        inHospInfo.add(StringUtils.handleEmptyString(data.getBed()));
                        mInHospInfoTextViews.setmValueArray(inHospInfo);
                        mInHospInfoTextViews.updateData();
                    } else {
                        showEmptyMessageView();
                    }
                }
            }
        });
    }

    /**
     * view and btnRight come from BaseActivity. When no empty view exists, a generic exception
     * message is toasted instead.
     */
    private void showEmptyMessageView() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            if (btnRight != null) {
                btnRight.setVisibility(View.GONE);
            }
        } else {
            UIUtils.showToast(mContext, getString(R.string.exception));
        }
    }
}
