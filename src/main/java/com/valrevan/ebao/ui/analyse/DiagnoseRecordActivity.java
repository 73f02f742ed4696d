/*
 * Shows a paged, filterable list of the user's past visit records and opens the detail screen for
 * a tapped row. Two filter popups in the expand-tab bar write into the shared condition object and
 * start a fresh request. Scrolling to the end requests the next page, offset by the current row
 * count. Every request goes through the treatment service with this activity as listener.
 * onCallBack reads the mode saved by getData to decide whether the returned page replaces or
 * extends beans, which the adapter renders directly.
 */
package com.valrevan.ebao.ui.analyse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.treatment.VisitRecord;
import com.valrevan.app.vo.treatment.VisitRecordListInfo;
import com.valrevan.ebao.adapter.JzjlAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.model.PoiItem;
import com.valrevan.ebao.model.RegionItem;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.ExpandTabView;
import com.valrevan.ebao.view.FirstConditionView;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的就诊记录
 */
public class DiagnoseRecordActivity extends BaseActivity implements
        AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
    private AutoListView listView;
    private TextView empty;
    private BaseAdapter adapter;//JzjlAdapter
    /**
     * Set by getData before each request and read in onCallBack, so only the latest request's mode
     * is remembered.
     */
    private int flag;//0:刷新成功 1：加载更多成功
    private ExpandTabView expandTabView;
    /**
     * Tab titles and their popup views sit at matching indexes; getPositon relies on this pairing
     * to find which title to change.
     */
    private ArrayList<String> mTextArray = new ArrayList<String>();
    private ArrayList<View> mViewArray = new ArrayList<View>();
    private FirstConditionView firstConditionView;
    private FirstConditionView hospConView;
    /**
     * The same list instance is handed to the adapter, so it is cleared and filled in place rather
     * than replaced.
     */
    private List<VisitRecord> beans = new ArrayList<VisitRecord>();
    /**
     * Holds the current filters: the category code goes in through setPhone and the sort code
     * through setType, and both are read on every request.
     */
    private PoiItem condition = new PoiItem();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdjyjl);
        initTopbar();
        this.tvTitle.setText("历史结算单查询");
        empty = (TextView) this.findViewById(android.R.id.empty);
        listView = (AutoListView) this.findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        // Must run after expandTabView is looked up, because init passes the tab titles and popups
        // to it.
        init();
        adapter = new JzjlAdapter(this, beans);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position counts header rows, so they are subtracted; the bounds check
                // ignores taps outside the data rows.
                int location = i - listView.getHeaderViewsCount();
                if (location >= 0 && location < beans.size()) {
                    VisitRecord bean = beans.get(location);
                    Intent intent = new Intent();
                    intent.putExtra("name", bean.getTreat_type_name());
                    intent.putExtra("treatment_id", bean.getTreatment_id());
                    intent.setClass(DiagnoseRecordActivity.this, DiagnoseRecordDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Sort code "1" is the time-ordering option, so the first load sorts by time.
        condition.setType("1");
        getData(0, 0);
    }

    private void init() {
        initView();
        initVaule();
        initListener();
    }

    private void initView() {
        hospConView = new FirstConditionView(this);
        firstConditionView = new FirstConditionView(this);
    }

    /**
     * Category is added before sort, which makes the category popup tab 0 and the sort popup tab
     * 1.
     */
    private void initVaule() {
        initCate();
        initCapacity();
        expandTabView.setValue(mTextArray, mViewArray);
    }

    private void initCapacity() {
        List<RegionItem> capacitys = new ArrayList<RegionItem>();
        RegionItem capacity = new RegionItem();
        capacity.setName("按时间排序");
        capacity.setCode("1");
        capacitys.add(capacity);

        capacity = new RegionItem();
        capacity.setName("按就医花费排序");
        capacity.setCode("2");
        capacitys.add(capacity);
        firstConditionView.setData(capacitys);
        mViewArray.add(firstConditionView);
        mTextArray.add("排序");
    }

    private void initCate() {

        ArrayList<RegionItem> cates = new ArrayList<RegionItem>();
        RegionItem cate = new RegionItem();
        // Unlike the other entries, this one gets no code.
        cate.setName("全部");
        cates.add(cate);

        cate = new RegionItem();
        cate.setName("门诊");
        cate.setCode("2");
        cates.add(cate);

        cate = new RegionItem();
        cate.setName("重症慢病");
        cate.setCode("3");
        cates.add(cate);

        cate = new RegionItem();
        cate.setName("住院");
        cate.setCode("1");
        cates.add(cate);

        cate = new RegionItem();
        cate.setName("药店购药");
        cate.setCode("4");
        cates.add(cate);

        hospConView.setData(cates);
        mViewArray.add(hospConView);
        mTextArray.add("全部");
    }


    private void initListener() {
        hospConView.setOnSelectListener(new FirstConditionView.TypeSelectListener() {

            // A category change restarts from offset 0 in refresh mode, then closes the popup and
            // relabels its tab; the sort choice is kept.
            @Override
            public void onTypeSelected(String phone, String name) {
                condition.setPhone(phone);
                getData(0, 0);
                onRefresh(hospConView, name);
            }
        });


        firstConditionView.setOnSelectListener(new FirstConditionView.TypeSelectListener() {

            // The sort choice replaces the type filter while the category filter is kept.
            @Override
            public void onTypeSelected(String phone, String name) {
                condition.setType(phone);
                getData(0, 0);
                onRefresh(firstConditionView, name);
            }
        });


    }

    /**
     * Closes any open popup first, then updates the tab title only when the view is a registered
     * popup and its title differs.
     */
    private void onRefresh(View view, String title) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(title)) {
            expandTabView.setTitle(title, position);
        }

    }

    /**
     * Compares by reference and returns -1 when the view is not among the popups.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // The screen finishes only when onPressBack returns false.
        if (!expandTabView.onPressBack()) {
            finish();
        }

    }

    @Override
    public void onLoad() {
        if (beans != null && beans.size() > 0) {
            getData(beans == null ? 0 : beans.size(), 1);
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * @方法名：getData
     * @功能：获取数据，并传入请求的起始位置和模式
     * @参数：start：请求数据起始位置，mode：0 刷新，1 加载更多
     **/
    private void getData(int start, int mode) {
        flag = mode;
        // Start offset and page size are sent as strings; each page asks for 30 records.
        RequestParams2 params = RequestBuilder.buildTreatmentListParams(condition.getPhone(), condition.getType(), start + "", "30");
        TreatmentService service = TreatmentService.getInstance();
        // Registers this activity so the service's reply arrives in onCallBack.
        service.addListener(this);
        service.queryVisitRecords(params);
    }

    @Override
    public void onCallBack(String functionActionId, int cmdResultCode, BaseEntity response, String... params) {
        super.onCallBack(functionActionId, cmdResultCode, response, params);
        // Replies for other actions reaching this listener are ignored; a result code of 0 is the
        // success case.
        if ("diagnoseRecord".equals(functionActionId)) {
            if (cmdResultCode == 0) {
                VisitRecordListInfo info = (VisitRecordListInfo) response;
                List<VisitRecord> list = info.getVistRecordList();
                // Mode 0 ends the refresh and replaces all rows; mode 1 ends the load and appends.
                // A null page adds nothing, though mode 0 has already cleared the rows.
                switch (flag) {
                    case 0:
                        listView.onRefreshComplete();
                        beans.clear();
                        if (list != null)
                            beans.addAll(list);
                        break;
                    case 1:
                        listView.onLoadComplete();
                        if (list != null)
                            beans.addAll(list);
                        break;
                    default:
                        break;
                }

                // Visibility follows the accumulated rows, not the last page, so an empty extra
                // page keeps the list shown.
                if (beans != null && beans.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }

                // Reports only this page's size, or 0 for a null or empty page.
                if (list != null && list.size() > 0) {
                    listView.setResultSize(list.size());
                } else {
                    listView.setResultSize(0);
                }

                adapter.notifyDataSetChanged();

            } else {
                // On a non-zero result the list is hidden behind the empty view, whatever rows it
                // held.
                listView.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        }

    }

}
