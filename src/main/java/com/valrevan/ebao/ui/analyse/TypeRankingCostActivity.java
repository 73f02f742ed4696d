/*
 * Shows a paged ranking of items for one cost category, filtered by year or month, cost subtype
 * and reimbursement type. Startup first requests the subtype dictionary, and its reply builds the
 * filter tabs and sends the first ranking query. Every filter change re-queries from offset zero.
 * Each getData call records in sta whether the reply replaces the list or appends a page, and
 * onCallBack routes dictionary and ranking replies by their url string. The popup, the tab
 * listeners and paging all write into the shared query inputs curYear1, mYearMonth and condition,
 * which feed one request builder.
 */
package com.valrevan.ebao.ui.analyse;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.common.DictInfo;
import com.valrevan.app.vo.statistics.CostTypeRank;
import com.valrevan.app.vo.statistics.CostTypeRankInfo;
import com.valrevan.ebao.adapter.CostTypeRankingAdapter;
import com.valrevan.ebao.adapter.MyYearMonthAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.model.PoiItem;
import com.valrevan.ebao.model.RegionItem;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.ExpandTabView;
import com.valrevan.ebao.view.FirstConditionView;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.DateFormatUtil;
import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;
import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

import java.util.ArrayList;
import java.util.List;

public class TypeRankingCostActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    /**
     * Year passed in by the caller; it seeds curYear1, the year given to the month picker and the
     * prefix of mYearMonth.
     */
    private String stat_year;

    private String cost_type;

    private BaseAdapter adapter;

    private PopupWindow popupWindow;

    private TextView curTypeTv;

    private TextView totalCostTv;

    private AutoListView listView;

    private View empty;

    private View mContent;

    private ExpandTabView expandTabView;

    /**
     * Tab labels, kept parallel to mViewArray so index i of each names and holds the same filter
     * tab.
     */
    private ArrayList<String> mTextArray = new ArrayList<String>();

    /**
     * Filter views in tab order; getPositon searches it by identity to find which tab title to
     * update.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();

    private FirstConditionView costConView;

    private FirstConditionView orderConView;

    private List<CostTypeRank> beans = new ArrayList<CostTypeRank>();

    /**
     * Holds the chosen filter codes: the phone field carries the cost subtype code and the type
     * field the reimbursement code, both sent with every ranking query.
     */
    private PoiItem condition = new PoiItem();

    /**
     * Mode of the latest request, 0 to replace the list and 1 to append a page; onCallBack reads
     * it when a reply arrives, so it reflects the most recent getData call.
     */
    private int sta;

    /**
     * Empty until a month is picked from the popup, then sent with every query.
     */
    private String mYearMonth = "";

    private List<DictInfo.DictItem> dictItems;

    /**
     * Year sent with the ranking query; cleared once a month is chosen, and nothing in this class
     * sets it back.
     */
    private String curYear1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fylx);
        String title = getIntent().getStringExtra("title");
        cost_type = getIntent().getStringExtra("cost_type");
        stat_year = getIntent().getStringExtra("stat_year");
        curYear1 = stat_year;
        tvTitle.setText(title + "排名");
        curTypeTv = (TextView) findViewById(R.id.curTypeTv);
        totalCostTv = (TextView) findViewById(R.id.totalCostTv);
        empty = findViewById(R.id.empty);
        mContent = findViewById(R.id.content);
        listView = (AutoListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setResultSize(0);
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        init();
        // The adapter wraps beans itself, so onCallBack only changes beans and calls
        // notifyDataSetChanged.
        adapter = new CostTypeRankingAdapter(this, beans);
        listView.setAdapter(adapter);
    }

    private void init() {
        initView();
        initVaule();
        initListener();
    }

    private void initView() {
        ImageButton button = (ImageButton) findViewById(R.id.rightBtn);
        button.setVisibility(View.VISIBLE);
        button.setImageResource(R.drawable.ic_calendar);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPop();
            }
        });
        costConView = new FirstConditionView(this);
        orderConView = new FirstConditionView(this);
    }

    /**
     * Builds the popup on the first tap and reuses it afterwards; a pick swaps the year filter for
     * a year-month value and reloads from offset zero.
     */
    private void showPop() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_timelist1, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
            ListView list = (ListView) view.findViewById(R.id.year_month);
            final MyYearMonthAdapter adapter = new MyYearMonthAdapter(this, Integer.parseInt(stat_year));
            list.setAdapter(adapter);
            adapter.setListener(new MyYearMonthAdapter.MonthSelectListener() {

                @Override
                public void onMonthSelected(int selectMonth) {
                    // a chosen month replaces the whole-year query
                    curYear1 = "";
                    // The selected value is passed through +1 before formatting, so position 2 is
                    // formatted as month 3 and appended to stat_year.
                    mYearMonth = stat_year + DateFormatUtil.formatMonth(selectMonth + 1);
                    getData(0, 0);
                    popupWindow.dismiss();
                }
            });
        }
        popupWindow.showAtLocation((View) findViewById(R.id.rightTv), Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }

    private void initVaule() {
        getDictData();
    }

    /**
     * Adds the reimbursement-type tab with codes "" for all, then 1, 2 and 3, and hands both tab
     * arrays to expandTabView. It runs after initLocData adds the cost tab, or alone when the
     * dictionary is empty, so this tab sits at index 1 or 0.
     */
    private void initOrder() {
        ArrayList<RegionItem> datas = new ArrayList<RegionItem>();
        RegionItem item = new RegionItem();
        item.setName("全部");
        item.setCode("");
        datas.add(item);
        item = new RegionItem();
        item.setName("自费");
        item.setCode("1");
        datas.add(item);
        item = new RegionItem();
        item.setName("全部报销");
        item.setCode("2");
        datas.add(item);
        item = new RegionItem();
        item.setName("部分报销");
        item.setCode("3");
        datas.add(item);
        orderConView.setData(datas);
        orderConView.setTag("");
        mViewArray.add(orderConView);
        mTextArray.add("报销类型");
        expandTabView.setValue(mTextArray, mViewArray);
    }

    /**
     * Builds the cost subtype tab: an "all" entry with empty code first, then one entry per
     * dictionary item using its display name and dict id. It then adds the reimbursement tab and
     * sends the first query.
     */
    private void initLocData() {
        ArrayList<RegionItem> datas = new ArrayList<RegionItem>();
        RegionItem area = new RegionItem();
        area.setName("全部");
        area.setCode("");
        datas.add(area);
        if (dictItems != null && dictItems.size() > 0) {
            for (DictInfo.DictItem dictItem : dictItems) {
                area = new RegionItem();
                area.setName(dictItem.getDisp_name());
                area.setCode(dictItem.getDict_id());
                datas.add(area);
            }
        }
        costConView.setData(datas);
        mViewArray.add(costConView);
        mTextArray.add(getExpanTabText(cost_type));
        initOrder();
        getData(0, 0);
    }

    private void initListener() {
        costConView.setOnSelectListener(new FirstConditionView.TypeSelectListener() {

            @Override
            public void onTypeSelected(String code, String title) {
                // The subtype code rides in the phone field, which getData passes as the third
                // query argument.
                condition.setPhone(code);
                getData(0, 0);
                curTypeTv.setText(getString(R.string.cur_type_template, title));
                onRefresh(costConView, title);
            }
        });
        orderConView.setOnSelectListener(new FirstConditionView.TypeSelectListener() {

            @Override
            public void onTypeSelected(String code, String title) {
                // The reimbursement code rides in the type field; the list reloads from offset
                // zero.
                condition.setType(code);
                getData(0, 0);
                onRefresh(orderConView, title);
            }
        });
    }

    /**
     * Closes the open tab panel, then renames the tab that owns view to the chosen title unless it
     * already shows it; a view not in mViewArray gives -1 and leaves titles alone.
     */
    private void onRefresh(View view, String title) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(title)) {
            expandTabView.setTitle(title, position);
        }
    }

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
        // The activity finishes only when onPressBack returns false; otherwise the tab view
        // handles the press.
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
     * Requests up to 30 rows from start with the year, cost type, both filter codes and month, and
     * registers this activity for the reply.
     */
    private void getData(int start, int sta) {
        this.sta = sta;
        RequestParams2 params = RequestBuilder.buildCostStatParams(curYear1, cost_type, condition.getPhone(), condition.getType(), mYearMonth, start + "", "30");
        TreatmentService service = TreatmentService.getInstance();
        service.addListener(this);
        service.queryCostTypeRank(params);
    }

    /**
     * Asks for "costtype" dictionary entries under cost_type; the reply reaches onCallBack as
     * "getDictionary".
     */
    private void getDictData() {
        RequestParams2 params = SearchParams.buildDictionaryParams("costtype", cost_type);
        SearchManager manager = SearchManager.getInstance();
        manager.addListener(this);
        manager.searchDictionary(params);
    }

    /**
     * Maps cost type codes 1, 2, 3 and 9 to a tab label; any other code yields an empty label.
     */
    private String getExpanTabText(String type) {
        String title = "";
        switch (type) {
            case "1":
                title = "药物费用";
                break;
            case "2":
                title = "诊疗费用";
                break;
            case "3":
                title = "材料费用";
                break;
            case "9":
                title = "其他费用";
                break;
        }
        return title;
    }

    @Override
    public void onCallBack(String url, int retCode, BaseEntity entity, String... msgs) {
        super.onCallBack(url, retCode, entity, msgs);
        // With items, initLocData builds both tabs and queries; with none, only the reimbursement
        // tab is built before querying. A failed dictionary reply builds no tabs and sends no
        // query.
        if ("getDictionary".equals(url)) {
            if (retCode == 0) {
                DictInfo diagnoseInfo = (DictInfo) entity;
                dictItems = diagnoseInfo.getDicts().get("costtype");
                if (dictItems != null && dictItems.size() > 0) {
                    initLocData();
                } else {
                    initOrder();
                    getData(0, 0);
                }
            }
        } else if ("diagnoseCostStatisticsCostRank".equals(url)) {
            if (retCode == 0) {
                CostTypeRankInfo info = (CostTypeRankInfo) entity;
                // The total is rewritten from every successful reply, appended pages included.
                totalCostTv.setText(getString(R.string.total_cost_template, info.getTotal_cost()));
                List<CostTypeRank> rankList = info.getCostTypeRankList();
                // Mode 0 clears and refills rows and ends the refresh indicator; mode 1 appends
                // and ends the load indicator. A null page adds nothing.
                switch (sta) {
                    case 0:
                        listView.onRefreshComplete();
                        beans.clear();
                        if (rankList != null) {
                            beans.addAll(rankList);
                        }
                        break;
                    case 1:
                        listView.onLoadComplete();
                        if (rankList != null) {
                            beans.addAll(rankList);
                        }
                        break;
                }
                if (beans != null && beans.size() > 0) {
                    mContent.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                } else {
                    mContent.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
                // Result size is the latest page's count, not the rows held, so a 12-row page sets
                // 12 even after earlier pages of 30.
                if (rankList != null && rankList.size() > 0) {
                    listView.setResultSize(rankList.size());
                } else {
                    listView.setResultSize(0);
                }
                adapter.notifyDataSetChanged();
            } else {
                // On failure the indicator matching the mode is closed; the empty view replaces
                // the content unless a page append failed while rows are already shown.
                if (sta == 1) {
                    listView.onLoadComplete();
                } else {
                    listView.onRefreshComplete();
                }
                if (sta != 1 || beans.isEmpty()) {
                    mContent.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
