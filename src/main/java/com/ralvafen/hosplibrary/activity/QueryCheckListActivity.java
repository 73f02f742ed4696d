/*
 * Shows a pinned-section list of check or lab slips with two filter tabs, a hospital picker and a
 * status picker. onCreate reads the bCheckList flag, builds the title, list and filter panels,
 * then asks the server for the user's hospitals. The tab bar takes two parallel lists, labels in
 * mTextArray and panels in viewList, and both must be filled in the same order before
 * ExpandTabView.setValue runs. The hospital panel starts with a single all-hospitals entry and is
 * refilled when the request answers, while the status entries are fixed. Each panel's listener
 * keeps the picked value in that panel's view tag.
 */
package com.ralvafen.hosplibrary.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.adapter.CheckListAdapter;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.BasePinnedEntity;
import com.ralvafen.hosplibrary.entities.myhosp.HospitalListEntity;
import com.ralvafen.hosplibrary.model.ConditionType;
import com.ralvafen.hosplibrary.model.HospitalListModel;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.view.ButtonsConditionView;
import com.ralvafen.hosplibrary.view.ExpandTabView;
import com.ralvafen.hosplibrary.view.FirstConditionView;
import com.ralvafen.hosplibrary.view.PinnedSectionListView;

import java.util.ArrayList;

public class QueryCheckListActivity extends BaseActivity {
    ExpandTabView expandTabView;
    ButtonsConditionView dateView;
    FirstConditionView hospitalView;
    PinnedSectionListView mListView;
    Context mContext;
    /**
     * Tab labels, index-aligned with viewList: label i names panel i.
     */
    private ArrayList<String> mTextArray = new ArrayList<String>();
    private ArrayList<View> viewList = new ArrayList<View>();
    /**
     * Set from the bCheckList intent extra; true picks the first of the two titles in initView,
     * and false or a missing extra picks the second.
     */
    boolean bCheckListView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_query_prescriptions);
        bCheckListView = getIntent().getBooleanExtra("bCheckList", false);
        initView();
        // Runs after initView because the success callback writes to hospitalView, which initView
        // creates; until the response arrives the panel shows only the all entry.
        getHospitalList();
    }

    protected void initView() {
        if (bCheckListView) {
            tvTitle.setText("检查单列表");
        } else {
            tvTitle.setText("检验单列表");
        }
        mListView = (PinnedSectionListView) findViewById(R.id.prescriptionsListView);
        mListView.setShadowVisible(false);
        // The adapter gets two fixed placeholder rows rather than server data: the first is marked
        // type 1, the value QueryPrescriptionsActivity uses for section-header rows, and the
        // second keeps its default type.
        ArrayList<BasePinnedEntity> reList = new ArrayList<BasePinnedEntity>();

        BasePinnedEntity mBasePinnedEntity = new BasePinnedEntity();
        mBasePinnedEntity.setType(1);
        reList.add(mBasePinnedEntity);
        reList.add(new BasePinnedEntity());

        CheckListAdapter adapter = new CheckListAdapter(mContext, R.layout.item_prescription, reList);
        mListView.setAdapter(adapter);
        initExpandTabViewView();
    }

    protected void initExpandTabViewView() {
        // The panels must exist before initFiterVaule fills them and hands them to the tab bar.
        initFilterView();
        expandTabView = (ExpandTabView) findViewById(R.id.expandable);
        initFiterVaule();
    }

    private void initFilterView() {
        hospitalView = new FirstConditionView(this);
        dateView = new ButtonsConditionView(this);
    }

    private void initFiterVaule() {
        // Hospital comes before state, so index 0 of both lists is the hospital panel and index 1
        // the state panel; swapping these calls swaps the tab order.
        initHospitalView();
        initStateView();
        initListener();
        // Called last, once both lists hold their entries, so the tab bar receives both tabs.
        expandTabView.setValue(mTextArray, viewList);
    }

    private void initListener() {
        hospitalView.setOnSelectListener(new FirstConditionView.OnSelectListener() {

            @Override
            public void getValue(String value, String showText) {
                // Keeps the picked hospital id as the panel's tag, which is empty for the all
                // entry.
                hospitalView.setTag(value);
            }
        });
        dateView.setmOnSelectListener(new ButtonsConditionView.OnSelectListener() {

            @Override
            public void getValue(String value, String showText) {
                // Stores the chosen value, which is empty for every entry built here.
                dateView.setTag(value);
            }
        });
    }

    private void initHospitalView() {
        ArrayList<ConditionType> queryConditionType = new ArrayList<ConditionType>();
        ConditionType tempType = new ConditionType();
        tempType.setName("全部");
        // An empty value stands for no hospital filter; this one entry is all the panel offers
        // until getHospitalList's response replaces the data.
        tempType.setValue("");
        queryConditionType.add(tempType);

        hospitalView.setData(queryConditionType);
        viewList.add(hospitalView);
        mTextArray.add("院区");
    }

    private void getHospitalList() {
        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(mContext);
        RequestParams requestParams = new RequestParams();
        // With no cached user the request is still sent, with an empty pId.
        requestParams.put("pId", userInfo == null ? "" : userInfo.getPersonId());
        // The leading 1 is the request type handed back to requestSuccess.
        loadForPost(1, RequestConfig.QUERY_MEDICAL_MEMBER, requestParams, HospitalListEntity.class, new RequestCallBack<HospitalListEntity>() {
            @Override
            public void requestSuccess(int requestType, HospitalListEntity responseBean) {
                ArrayList<HospitalListModel> tempList = responseBean.getData();
                // The whole option list is rebuilt rather than appended to, so the all entry is
                // recreated at index 0 and the server's hospitals follow in response order; two
                // hospitals, for example, give three entries.
                ArrayList<ConditionType> queryConditionType = new ArrayList<ConditionType>();
                ConditionType tempConditionType = new ConditionType();
                tempConditionType.setName("全部");
                tempConditionType.setValue("");
                queryConditionType.add(tempConditionType);

                for (int i = 0; i < tempList.size(); i++) {
                    HospitalListModel hospitalListModel = tempList.get(i);
                    tempConditionType = new ConditionType();
                    tempConditionType.setName(hospitalListModel.getHospName());
                    // The hospital id becomes the value the listener later stores as the tag.
                    tempConditionType.setValue(hospitalListModel.getHospId());
                    queryConditionType.add(tempConditionType);
                }

                // Only the data is replaced; viewList and mTextArray already hold this panel from
                // initHospitalView, so nothing is added to them again.
                hospitalView.setData(queryConditionType);
            }
        });
    }

    private void initStateView() {
        // Four fixed entries, the first a no-limit option; all of them are built before the panel
        // is added to the tab lists.
        ArrayList<ConditionType> queryStateType = new ArrayList<ConditionType>();

        ConditionType tempConditionQueryType = new ConditionType();
        tempConditionQueryType.setName("不限");
        tempConditionQueryType.setValue("");
        queryStateType.add(tempConditionQueryType);

        tempConditionQueryType = new ConditionType();
        tempConditionQueryType.setName("已支付");
        tempConditionQueryType.setValue("");
        queryStateType.add(tempConditionQueryType);

        tempConditionQueryType = new ConditionType();
        tempConditionQueryType.setName("待支付");
        tempConditionQueryType.setValue("");
        queryStateType.add(tempConditionQueryType);

        tempConditionQueryType = new ConditionType();
        tempConditionQueryType.setName("已过期");
        tempConditionQueryType.setValue("");
        queryStateType.add(tempConditionQueryType);

        dateView.setData(queryStateType);
        // Added after the hospital panel, so this becomes the second tab.
        viewList.add(dateView);
        mTextArray.add("状态");
    }

}
