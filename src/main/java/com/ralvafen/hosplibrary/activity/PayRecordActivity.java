/*
 * Shows the user's payment records for the selected hospital, grouped under treatment-date
 * headers, with dropdown filters for cost type and year. Each fetch posts the user id, the
 * application-wide hospital id and both filter values. The response is flattened into modelList,
 * which the adapter shares, with one header row placed before each date's records. Data is
 * requested on every onResume and whenever a filter is chosen; choosing a filter also closes the
 * dropdown and renames its tab. Tapping a record row, but not a header, opens that record's
 * prescription detail.
 */
package com.ralvafen.hosplibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.adapter.PayRecordAdapter;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.myhosp.PayedListEntity;
import com.ralvafen.hosplibrary.entities.myhosp.PrescriptionDataModel;
import com.ralvafen.hosplibrary.entities.myhosp.PrescriptionEntity;
import com.ralvafen.hosplibrary.model.ConditionType;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.ui.file.PrescriptionDetailActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.ButtonsConditionView;
import com.ralvafen.hosplibrary.view.ExpandTabView;
import com.ralvafen.hosplibrary.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 交费记录页面
 *
 */
public class PayRecordActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    PinnedSectionListView listView;
    ExpandTabView headView;
    Context mContext;
    /**
     * mTextArray and viewList are parallel: index i holds the tab title and the dropdown view for
     * the same filter, and getPositon relies on this.
     */
    private ArrayList<String> mTextArray = new ArrayList<String>();
    private ArrayList<View> viewList = new ArrayList<View>();
    ButtonsConditionView typeView;
    ButtonsConditionView dateView;
    /**
     * Both filters start empty, the same value that the all-types and 全部时间 entries carry.
     */
    private String mYear = "";
    private String mTypeId = "";

    private ArrayList<PrescriptionEntity> infoList;

    /**
     * Flattened rows for the adapter: header entities of type 1 mixed with record entities.
     * getData clears and refills this same list, which the adapter holds.
     */
    private ArrayList<PrescriptionEntity> modelList = new ArrayList<PrescriptionEntity>();
    PayRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
        mContext = this;
        initView();
    }

    /**
     * @param start 获取数据开始下标，isFresh为0时，传0，isFresh为1时，动态加载
     * @param isFresh 刷新或者加载
     */
    public void getData(int start, final int isFresh) {
        listView.onRefreshComplete();
        RequestParams params = new RequestParams();
        // With no cached user the request still goes out, with an empty userId.
        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(mContext);
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.getPersonId();
        }
        String hospId = PalmHospApplication.hospitalId;
        String costTypeId = mTypeId;
        String year = mYear;
        params.put("userId", userId);
        params.put("hospId", hospId);
        params.put("costTypeId", costTypeId);
        params.put("year", year);
        params.put("tradeStatId", "");

        loadForPost(1, RequestConfig.QUERY_PRESCRIPTION_LIST, params, PrescriptionDataModel.class, new RequestCallBack<PrescriptionDataModel>() {

            @Override
            public void requestSuccess(int successCode, PrescriptionDataModel obj) {
                // demoList holds one entry per treatment date, and each entry carries its own
                // group list of records.
                ArrayList<PayedListEntity> demoList = obj.getData();
                if (isFresh == 1) {
                    listView.onLoadComplete();
                    // The load path reads the last row, so it needs modelList to be non-empty;
                    // onLoad calls it only when rows exist.
                    PrescriptionEntity lastObj = modelList.get(modelList.size() - 1);
                    String lastApplyTime = lastObj.getApplyTime();
                    handleData(lastApplyTime, demoList);
                } else if (isFresh == 0) {
                    listView.onRefreshComplete();
                    modelList.clear();
                    // Refresh clears the list before the null check, so a response without data
                    // empties it.
                    if (obj.getData() != null) {
                        handleData("", demoList);
                    }
                }
                // With no rows, the inherited view takes the list's place. Otherwise the list is
                // shown again and given the number of date groups in the response, not rows: two
                // dates with three records each give 2 while modelList holds 8.
                if (modelList.size() == 0) {
                    listView.setResultSize(0);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    listView.setResultSize(obj.getData().size());
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Groups are added in response order, each a header titled with its treatment date followed by
     * all of that date's records. Two dates with 2 and 3 records add 7 rows.
     */
    private void handleData(String lastApplyTime, List<PayedListEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            PayedListEntity obj = list.get(i);
            String applyTime = obj.getTreatmentDate();

            // section header for each treatment date, followed by its entries
            PrescriptionEntity entity = new PrescriptionEntity();
            entity.setType(1);
            entity.setSetionTitle(applyTime);
            modelList.add(entity);
            modelList.addAll(obj.getGroupList());
        }
    }

    @Override
    public void onLoad() {
        // Load-more uses the current row count as its start, and with nothing loaded it only
        // closes the load footer.
        if (modelList != null && modelList.size() > 0) {
            getData(modelList.size(), 1);
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        getData(0, 0);
    }

    private void initView() {
        tvTitle.setText("交费记录");
        listView = (PinnedSectionListView) findViewById(R.id.pay_record_list);
        listView.setShadowVisible(false);
        listView.setOnRefreshListener(this);
        adapter = new PayRecordAdapter(mContext, modelList);
        listView.setAdapter(adapter);
        // Reports zero results until the first response supplies a size.
        listView.setResultSize(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position is one ahead of the modelList index. Header rows (type 1) are
                // ignored; record rows open the detail page with their group id, cost type and
                // order id.
                PrescriptionEntity obj = modelList.get(position - 1);
                int type = obj.getType();
                if (type != 1) {
                    Intent intent = new Intent();
                    intent.putExtra("id", obj.getGroupId());
                    intent.putExtra("type", obj.getCostTypeId());
                    intent.putExtra("payType", "1");
                    intent.putExtra("opayOrdId", obj.getOpayOrdId());
                    intent.setClass(PayRecordActivity.this, PrescriptionDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        initExpandTabViewView();
    }

    /**
     * Both dropdown views must exist before values are filled into them, and the tab view must be
     * found before setValue receives the titles and views.
     */
    private void initExpandTabViewView() {
        initFilterView();
        headView = (ExpandTabView) findViewById(R.id.pay_record_head);
        initFiterVaule();
    }

    private void initFilterView() {
        typeView = new ButtonsConditionView(this);
        dateView = new ButtonsConditionView(this);
    }

    private void initFiterVaule() {
        // This call order sets the tab order: type at index 0, then time at index 1. Listeners are
        // attached only after both views hold data.
        initStateView();
        initDateView();
        initListener();
        headView.setValue(mTextArray, viewList);
    }

    private void initDateView() {
        ArrayList<ConditionType> list = new ArrayList<ConditionType>();
        // After a leading 全部时间 entry, the year choices run from 2016 through the current year
        // inclusive. When the current year is 2016 + 2, the loop runs for i = 0, 1 and 2, giving
        // four entries in total.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        ConditionType type = new ConditionType();
        type.setName("全部时间");
        type.setValue("");
        list.add(type);
        for (int i = 0; i <= year - 2016; i++) {
            type = new ConditionType();
            type.setName("" + (2016 + i));
            type.setValue("" + (2016 + i));
            list.add(type);
        }
        dateView.setData(list);
        viewList.add(dateView);
        mTextArray.add("时间");
    }

    private void initStateView() {
        ArrayList<ConditionType> list = new ArrayList<ConditionType>();
        ConditionType type = new ConditionType();
        type.setName("全部类型");
        // The all-types entry takes mTypeId, which still holds its initial value when this runs.
        type.setValue(mTypeId);
        list.add(type);

        type = new ConditionType();
        type.setName("药品");
        type.setValue("1");
        list.add(type);

        type = new ConditionType();
        type.setName("非药品");
        type.setValue("2");
        list.add(type);

        typeView.setData(list);
        viewList.add(typeView);
        mTextArray.add("类型");
    }

    private void initListener() {
        dateView.setmOnSelectListener(new ButtonsConditionView.OnSelectListener() {
            @Override
            public void getValue(String values, String showText) {
                // A selection stores its value on the view and in the filter field, refetches from
                // index 0, then closes the dropdown and updates the tab title.
                dateView.setTag(values);
                mYear = values;
                getData(0, 0);
                onRefresh(dateView, showText);
            }
        });
        typeView.setmOnSelectListener(new ButtonsConditionView.OnSelectListener() {
            @Override
            public void getValue(String values, String showText) {
                typeView.setTag(values);
                mTypeId = values;
                getData(0, 0);
                onRefresh(typeView, showText);
            }
        });
    }

    /**
     * Closes the open dropdown, finds the tab by view identity, and retitles it only when the
     * shown text differs from the current title. The "all" labels map back to the tab's own name,
     * so choosing 全部时间 restores the title 时间 instead of showing the option text.
     */
    private void onRefresh(View view, String showText) {
        headView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !headView.getTitle(position).equals(showText)) {
            if (showText.equals("全部")) {
                showText = "医院";
            } else if (showText.equals("全部类型")) {
                showText = "类型";
            }
            else if (showText.equals("全部时间")) {
                showText = "时间";
            }
            headView.setTitle(showText, position);
        }
    }

    /**
     * Compares by reference, so only the exact view instance stored in viewList matches. -1 means
     * not found, and onRefresh then leaves the titles alone.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < viewList.size(); i++) {
            if (viewList.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        getData(0, 0);
    }

}
