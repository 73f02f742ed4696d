/*
 * Screen for editing a user's list of pinned app shortcuts, capped at 8, with a recent-apps grid
 * and a sectioned all-apps grid whose three tabs scroll to and follow their sections.
 * SearchManager loads the data, which onCallBack passes to initFunctionData to fill three backing
 * lists and their adapters. Add and remove clicks in any grid keep the same item in step across
 * the pinned list and the add flags of the recent and all-apps items, matched by link URL. The
 * title-bar button toggles edit mode, which enables dragging of the pinned grid; leaving edit mode
 * sends the pinned order back through SearchManager.
 */
package com.valrevan.ebao.ui.other;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.talrolor.core.search.SearchManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.index.FunctionTabItem;
import com.valrevan.app.vo.index.MyAppEditBean;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.home.adapter.AppEditAdapter;
import com.valrevan.ebao.util.DiaverLineItem;
import com.valrevan.ebao.util.MenuNavigator;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.livedetect.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 应用概览-编辑应用
 */
public class ApplicationEditActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
                                                                     BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Cap used in one toast message; the add handlers test against the literal 8, so a change here
     * must also be made there.
     */
    private static final int MINE_APP_MAX = 8;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.rv_app_edit_mine)
    RecyclerView rvAppEditMine;
    @BindView(R.id.rv_app_edit_mine_two)
    RecyclerView rvAppEditMineTwo;
    @BindView(R.id.rv_app_edit_recent)
    RecyclerView rvAppEditRecent;
    @BindView(R.id.rv_app_edit_bottom)
    RecyclerView rvAppEditAll;
    @BindView(R.id.tl_app_edit)
    TabLayout mTabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.ll_mine_two)
    LinearLayout llMineTwo;

    /**
     * Request parameters reused for every save; each leave-edit click calls addParam("data", ...)
     * on this same object.
     */
    private RequestParams2 mParams = new RequestParams2();
    /**
     * One adapter serves both the edit-mode grid and the normal grid, so they always show the same
     * data.
     */
    private FunctionMineAdapter mFunctionAdapterMine =
            new FunctionMineAdapter(R.layout.item_se_app_edit_grid);
    /**
     * Backing list for the pinned apps; its order becomes order_num when saving, and onMove swaps
     * entries here too.
     */
    private List<MyAppEditBean.FunctionBean> mFunctionListMine = new ArrayList<>();

    private FunctionMineAdapter mFunctionAdapterRecent =
            new FunctionMineAdapter(R.layout.item_se_app_edit_grid);
    private List<MyAppEditBean.FunctionBean> mFunctionListRecent = new ArrayList<>();

    /**
     * Rows of the all-apps grid: one section header per category, then its apps, then blank filler
     * cells.
     */
    private List<FunctionTabItem> mFunctionListAll = new ArrayList<>();
    /**
     * Parallel to mFunctionListAll position for position: headers get an empty bean and fillers a
     * filler bean, so an adapter position from the all-apps grid indexes this list directly.
     */
    private List<MyAppEditBean.FunctionBean> mFunctionTabList = new ArrayList<>();
    private AppEditAdapter mFunctionAdapterAll =
            new AppEditAdapter(R.layout.item_se_app_edit_grid, R.layout.item_se_section_head,
                               mFunctionListAll);
    /**
     * Drag callback for the pinned grid; it passes drag events to mFunctionAdapterMine, so that
     * adapter must be an ItemTouchListener.
     */
    private DefaultItemCallback defaultItemCallback;
    /**
     * City id from the launching intent, sent both with the load request and in every saved
     * record.
     */
    private String city_flag;
    // Row of each tab's section header in mFunctionListAll, indexed by tab position.
    private int[] mTabHeaderRows = new int[3];
    /**
     * Created lazily in onViewClicked, so dragging can't start before the first edit click.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_se_application_edlit);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // A missing extra leaves city_flag null, and it is then passed into both requests as is.
        city_flag = getIntent().getStringExtra("city_flag");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("编辑");
        tvTitle.setText("我的应用编辑");
        mTabLayout.addTab(mTabLayout.newTab().setText("医保查询"));
        mTabLayout.addTab(mTabLayout.newTab().setText("便民经办"));
        mTabLayout.addTab(mTabLayout.newTab().setText("医药服务"));
        mTabLayout.addOnTabSelectedListener(this);

        // Registers this screen for SearchManager callbacks; the loaded data comes back through
        // onCallBack.
        SearchManager manager = SearchManager.getInstance();
        manager.addListener(this);
        manager.getDocRelated(new RequestParams2("city_id", city_flag));

        rvAppEditMine.addItemDecoration(new DiaverLineItem(this));
        rvAppEditMineTwo.addItemDecoration(new DiaverLineItem(this));
        rvAppEditRecent.addItemDecoration(new DiaverLineItem(this));
        rvAppEditAll.addItemDecoration(new DiaverLineItem(this));
        defaultItemCallback = new DefaultItemCallback(mFunctionAdapterMine);

        // Every grid uses a 4-column GridLayoutManager; the filler cells in initFunctionData and
        // the LinearLayoutManager casts in the tab and scroll code depend on this.
        rvAppEditMine.setLayoutManager(new GridLayoutManager(this, 4));
        rvAppEditMine.setAdapter(mFunctionAdapterMine);
        rvAppEditMineTwo.setLayoutManager(new GridLayoutManager(this, 4));
        rvAppEditMineTwo.setAdapter(mFunctionAdapterMine);
        rvAppEditRecent.setLayoutManager(new GridLayoutManager(this, 4));
        rvAppEditRecent.setAdapter(mFunctionAdapterRecent);
        rvAppEditAll.setLayoutManager(new GridLayoutManager(this, 4));
        rvAppEditAll.setAdapter(mFunctionAdapterAll);

        mFunctionAdapterMine.setOnItemChildClickListener(this);
        mFunctionAdapterRecent.setOnItemChildClickListener(this);

        mFunctionAdapterAll.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the all-apps adapter and so indexes mFunctionTabList; the
                // URL is read first because the other lists are matched by link URL, not by
                // object.
                String url = mFunctionTabList.get(position).getLink_url();
                switch (view.getId()) {
                case R.id.iv_item_app_edit_plus:
                    // Adds only while fewer than 8 apps are pinned; otherwise a toast is shown and
                    // nothing changes.
                    if (mFunctionListMine.size() < 8) {
                        //for循环改变最近应用
                        for (MyAppEditBean.FunctionBean item : mFunctionListRecent) {
                            if (url.equals(item.getLink_url())) {
                                item.setAdd(true);
                                mFunctionAdapterRecent.notifyDataSetChanged();
                            }
                        }
                        //我的应用list数据增加
                        mFunctionListMine.add(mFunctionTabList.get(position));
                        mFunctionAdapterMine.replaceData(mFunctionListMine);
                        mFunctionAdapterMine.notifyDataSetChanged();
                        mFunctionTabList.get(position).setAdd(true);
                        mFunctionAdapterAll.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(ApplicationEditActivity.this, "我的应用不能超过8个");
                    }
                    break;

                case R.id.iv_item_app_edit_modify:
                    // Removes each pinned entry whose URL matches, from both the backing list and
                    // the adapter at the same index.
                    for (int i = 0; i < mFunctionListMine.size(); i++) {
                        if (url.equals(mFunctionListMine.get(i).getLink_url())) {
                            mFunctionListMine.remove(i);
                            mFunctionAdapterMine.remove(i);
                        }
                    }
                    // Clears the add flag on matching recent items so they show their add control
                    // again.
                    for (MyAppEditBean.FunctionBean item : mFunctionListRecent) {
                        if (url.equals(item.getLink_url())) {
                            item.setAdd(false);
                        }
                    }
                    mFunctionAdapterRecent.notifyDataSetChanged();

                    mFunctionTabList.get(position).setAdd(false);
                    mFunctionAdapterAll.notifyDataSetChanged();
                    break;
                }
            }
        });

        //我的应用界面进入
        mFunctionAdapterMine.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Pinned items open the screen for their link URL through MenuNavigator.
                MenuNavigator.getInstance()
                             .navigate(mContext, mFunctionListMine.get(position).getLink_url());
            }
        });
        //最近应用界面进入
        mFunctionAdapterRecent.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuNavigator.getInstance().navigate(mContext,
                                                     mFunctionListRecent.get(position).getLink_url());
            }
        });
        //所有应用界面进入
        mFunctionAdapterAll.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes mFunctionTabList, so header and filler positions resolve to beans with
                // no link URL of their own.
                MenuNavigator.getInstance()
                             .navigate(mContext, mFunctionTabList.get(position).getLink_url());
            }
        });

        rvAppEditAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //取第一个可见item的位置，同步到tab
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                // Syncs the tab indicator to the tab whose section header is the last one at or
                // above the first visible row.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Starts from tab 0, so a first visible row above any later header selects the
                // first tab.
                int tabIndex = 0;
                // Picks the last header at or above the first visible row, and a tab whose header
                // row is still 0 is never picked. Example: header rows {0, 9, 17} and first
                // visible row 12: i=1 gives 9>0 and 9<=12, so tabIndex=1; i=2 gives 17>12, so it
                // stays 1.
                for (int i = 1; i < mTabHeaderRows.length; i++) {
                    if (mTabHeaderRows[i] > mTabHeaderRows[tabIndex]
                            && mTabHeaderRows[i] <= firstVisibleItemPosition) {
                        tabIndex = i;
                    }
                }
                // setScrollPosition moves the tab indicator without going through onTabSelected,
                // so scrolling here does not trigger another scroll.
                mTabLayout.setScrollPosition(tabIndex, 0, true);
            }
        });
    }

    @OnClick(R.id.rightTv)
    public void onViewClicked() {
        // The label decides the mode: when it equals the edit string, the click enters edit mode
        // and the button then shows the complete string.
        if (rightTv.getText().toString().equals(getString(R.string.edit))) {
            rightTv.setText(getString(R.string.complete));
            // In edit mode the edit container is shown and the normal one hidden; the
            // ItemTouchHelper is attached only to rvAppEditMine, so dragging works in this grid
            // alone.
            llMine.setVisibility(View.VISIBLE);
            llMineTwo.setVisibility(View.GONE);
            // Turns on long-press drag, and each adapter gets an edit flag that its item layout
            // uses.
            defaultItemCallback.setDrag(true);
            mFunctionAdapterMine.setEdit(true);
            mFunctionAdapterRecent.setEdit(true);
            mFunctionAdapterAll.setEdit(true);
        } else {
            rightTv.setText(getString(R.string.edit));
            llMine.setVisibility(View.GONE);
            llMineTwo.setVisibility(View.VISIBLE);
            defaultItemCallback.setDrag(false);
            mFunctionAdapterMine.setEdit(false);
            mFunctionAdapterRecent.setEdit(false);
            mFunctionAdapterAll.setEdit(false);
            //上传网络所需数据拼接
            StringBuilder builder = new StringBuilder();
            // Builds a JSON array with one object per pinned app in current order, with order_num
            // counting from 1. Example: city X, pinned URLs a then b gives
            // [{"city_id":"X","icon_id":"a","order_num":1},{"city_id":"X","icon_id":"b","order_num":2}].
            builder.append('[');
            for (int i = 0; i < mFunctionListMine.size(); i++) {
                builder.append('{');
                builder.append("\"city_id\":").append("\"").append(city_flag).append("\"").append(",");
                builder.append("\"icon_id\":").append("\"")
                       .append(mFunctionListMine.get(i).getLink_url()).append("\"").append(",");
                builder.append("\"order_num\":").append(i + 1).append("");
                builder.append('}').append(",");
            }
            // With at least one app this removes the trailing comma; with none it removes the
            // opening bracket, but that string is then not used.
            builder.deleteCharAt(builder.length() - 1);  //去掉最后一个","号
            builder.append(']');

            // With nothing pinned, one record with the city id and empty icon_id and order_num is
            // sent instead of an empty array.
            if (mFunctionListMine.size() > 0) {
                mParams.addParam("data", builder.toString());
            } else {
                mParams.addParam("data",
                                 "[{\"city_id\":\"" + city_flag + "\",\"icon_id\":\"\",\"order_num\":\"\"}]");
            }
            // Registers for the save result again, then sends the pinned order; onCallBack handles
            // it under the name saveHomeIcon.
            SearchManager manager = SearchManager.getInstance();
            manager.addListener(this);
            manager.getDocStatistics(mParams);
        }
        // All three grids are redrawn in both directions because their item views depend on the
        // edit flags that were just changed.
        mFunctionAdapterMine.notifyDataSetChanged();
        mFunctionAdapterRecent.notifyDataSetChanged();
        mFunctionAdapterAll.notifyDataSetChanged();

        // A single ItemTouchHelper is created and attached on the first click; drag on or off is
        // governed by defaultItemCallback.setDrag, not by attaching.
        if (itemTouchHelper == null) {
            itemTouchHelper = new DefaultItemTouchHelper(defaultItemCallback);
            itemTouchHelper.attachToRecyclerView(rvAppEditMine);
        }
    }

    /**
     * 我的应用、最近应用的添加与删除点击
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Shared by the pinned and recent adapters, so adapter is checked where the two differ.
        switch (view.getId()) {
        case R.id.iv_item_app_edit_plus:
            // The add branch treats position as an index into mFunctionListRecent, whichever
            // adapter raised the click.
            if (mFunctionListMine.size() < 8) {
                // Marks the recent item as added, then appends that same object to the pinned
                // list, so both lists share one bean.
                mFunctionListRecent.get(position).setAdd(true);
                mFunctionAdapterRecent.notifyItemChanged(position);
                mFunctionListMine.add(mFunctionListRecent.get(position));

                mFunctionAdapterMine.replaceData(mFunctionListMine);
                mFunctionAdapterMine.notifyDataSetChanged();

                // Marks each all-apps item with the same URL so the full grid shows it as added.
                for (MyAppEditBean.FunctionBean item : mFunctionTabList) {
                    if (mFunctionListRecent.get(position).getLink_url().equals(item.getLink_url())) {
                        item.setAdd(true);
                        mFunctionAdapterAll.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtil.show(this, "我的应用不能超过" + MINE_APP_MAX + "个");
            }
            break;

        case R.id.iv_item_app_edit_modify:
            // data is read from the clicking adapter but is not used afterwards.
            List<MyAppEditBean.FunctionBean> data = adapter.getData();
            // Tells which adapter fired by comparing it with the my-apps and recent adapters.
            if (adapter == mFunctionAdapterMine) {
                // url stays empty unless position is inside the pinned list, and then the URL
                // matching below finds nothing.
                String url = "";
                for (int i = 0; i < mFunctionListMine.size(); i++) {
                    // Only the entry at position is removed, after its URL is saved for the
                    // matching below.
                    if (i == position) {
                        url = mFunctionListMine.get(position).getLink_url();
                        mFunctionListMine.remove(i);
                        mFunctionAdapterMine.remove(i);
                    }
                }
                // Clears the add flag on each recent item with the removed URL and redraws just
                // that item.
                for (int i = 0; i < mFunctionListRecent.size(); i++) {
                    if (url.equals(mFunctionListRecent.get(i).getLink_url())) {
                        mFunctionListRecent.get(i).setAdd(false);
                        mFunctionAdapterRecent.notifyItemChanged(i);
                    }
                }
                for (MyAppEditBean.FunctionBean item : mFunctionTabList) {
                    if (url.equals(item.getLink_url())) {
                        item.setAdd(false);
                        mFunctionAdapterAll.notifyDataSetChanged();
                    }
                }
            } else if (adapter == mFunctionAdapterRecent) {
                // Removing from the recent grid clears that item's add flag and unpins each app
                // with the same URL.
                String url1 = "";
                for (int i = 0; i < mFunctionListRecent.size(); i++) {
                    if (i == position) {
                        url1 = mFunctionListRecent.get(position).getLink_url();
                        mFunctionListRecent.get(position).setAdd(false);
                        mFunctionAdapterRecent.notifyItemChanged(position);
                    }
                }
                // Removes by index while the loop keeps counting, both from the backing list and
                // the adapter.
                for (int i = 0; i < mFunctionListMine.size(); i++) {
                    if (url1.equals(mFunctionListMine.get(i).getLink_url())) {
                        mFunctionListMine.remove(i);
                        mFunctionAdapterMine.remove(i);
                    }
                }
                for (MyAppEditBean.FunctionBean item : mFunctionTabList) {
                    if (url1.equals(item.getLink_url())) {
                        item.setAdd(false);
                        mFunctionAdapterAll.notifyDataSetChanged();
                    }
                }
            }
            break;
        }
    }

    /**
     * Dispatches by SearchManager method name: getHomeIcon fills the grids, saveHomeIcon only logs
     * the reply.
     */
    @Override
    public void onCallBack(String methodName, int resultCode, BaseEntity data, String... params) {
        if ("getHomeIcon".equals(methodName)) {
            initFunctionData((MyAppEditBean) data);
        } else if ("saveHomeIcon".equals(methodName)) {  //保存应用结果返回
            LogUtil.i("ApplicationActiviy", data.toString());
        }
    }

    /**
     * 数据初始化
     */
    private void initFunctionData(MyAppEditBean bean) {
        // Appends to the existing lists without clearing them, so a second call would add every
        // row again. An item's add flag is set when its link URL appears in the pinned list that
        // came from the server.
        List<MyAppEditBean.FunctionBean> wdyylist = bean.getWdyylist();   //我的应用
        List<MyAppEditBean.FunctionBean> zjsylist = bean.getZjsylist();   //最近应用
        List<MyAppEditBean.FunctionBean> ybcxlist = bean.getYbcclist();   //医保查询
        List<MyAppEditBean.FunctionBean> ybjflist = bean.getYbjflist();   //医保缴费
        List<MyAppEditBean.FunctionBean> bmjblist = bean.getBmjblist();   //便民经办
        List<MyAppEditBean.FunctionBean> yyfwlist = bean.getYyfwlist();   //医药服务

        //添加我的应用list数据
        if (!wdyylist.isEmpty()) {
            // The pinned list and the adapter are filled once from the server's list.
            mFunctionListMine.addAll(wdyylist);
            mFunctionAdapterMine.addData(mFunctionListMine);
        }

        //添加最近应用的数据
        if (!zjsylist.isEmpty()) {
            // The flag is true when any pinned app shares this URL; the inner loop keeps going
            // after a match, which gives the same result.
            for (MyAppEditBean.FunctionBean bean2 : zjsylist) {
                boolean flag = false;
                for (MyAppEditBean.FunctionBean item : wdyylist) {
                    if (bean2.getLink_url().equals(item.getLink_url())) {
                        flag = true;
                    }
                }
                bean2.setAdd(flag);
                mFunctionListRecent.add(bean2);
            }
            mFunctionAdapterRecent.addData(mFunctionListRecent);
        }

        //添加所有应用的数据：医保查询
        if (!ybcxlist.isEmpty()) {
            // Records this section's header row for tab 0; an empty category leaves its tab's
            // entry at 0.
            mTabHeaderRows[0] = mFunctionListAll.size();
            mFunctionListAll.add(new FunctionTabItem(true, "医保查询", false));
            // Empty bean placed at the header's position so that mFunctionTabList stays aligned
            // with mFunctionListAll.
            mFunctionTabList.add(new MyAppEditBean.FunctionBean());
            for (MyAppEditBean.FunctionBean bean2 : ybcxlist) {
                boolean flag = false;
                for (MyAppEditBean.FunctionBean item : wdyylist) {
                    if (bean2.getLink_url().equals(item.getLink_url())) {
                        flag = true;
                    }
                }
                bean2.setAdd(flag);
                mFunctionTabList.add(bean2);
                mFunctionListAll.add(new FunctionTabItem(bean2));
            }
            // Pads the section to a full grid row of 4. Example: 6 apps gives 6 % 4 = 2, so 4 - 2
            // = 2 fillers are added for 8 cells; 8 apps give 0 and no fillers.
            if (ybcxlist.size() % 4 != 0) {
                for (int i = 0; i < 4 - ybcxlist.size() % 4; i++) {
                    MyAppEditBean.FunctionBean buchongBean = new MyAppEditBean.FunctionBean();
                    buchongBean.setBuchong(true);
                    mFunctionTabList.add(buchongBean);
                    mFunctionListAll.add(new FunctionTabItem(buchongBean));
                }
            }
        }

        //添加所有应用的数据：医保缴费
        if (!ybjflist.isEmpty()) {
            // This category has no tab, so its header row is not recorded; on screen it belongs to
            // the first tab, whose section comes right before it.
            mFunctionListAll.add(new FunctionTabItem(true, "医保缴费", false));
            mFunctionTabList.add(new MyAppEditBean.FunctionBean());
            for (MyAppEditBean.FunctionBean bean2 : ybjflist) {
                boolean flag = false;
                for (MyAppEditBean.FunctionBean item : wdyylist) {
                    if (bean2.getLink_url().equals(item.getLink_url())) {
                        flag = true;
                    }
                }
                bean2.setAdd(flag);
                mFunctionTabList.add(bean2);
                mFunctionListAll.add(new FunctionTabItem(bean2));
            }
            if (ybjflist.size() % 4 != 0) {
                for (int i = 0; i < 4 - ybjflist.size() % 4; i++) {
                    MyAppEditBean.FunctionBean buchongBean = new MyAppEditBean.FunctionBean();
                    buchongBean.setBuchong(true);
                    mFunctionTabList.add(buchongBean);
                    mFunctionListAll.add(new FunctionTabItem(buchongBean));
                }
            }
        }

        //添加所有应用的数据：便民经办
        if (!bmjblist.isEmpty()) {
            // Header row for tab 1, taken before the header is appended, so it is that header's
            // exact adapter position.
            mTabHeaderRows[1] = mFunctionListAll.size();
            mFunctionListAll.add(new FunctionTabItem(true, "便民经办", false));
            mFunctionTabList.add(new MyAppEditBean.FunctionBean());
            for (MyAppEditBean.FunctionBean bean2 : bmjblist) {
                boolean flag = false;
                for (MyAppEditBean.FunctionBean item : wdyylist) {
                    if (bean2.getLink_url().equals(item.getLink_url())) {
                        flag = true;
                    }
                }
                bean2.setAdd(flag);
                mFunctionTabList.add(bean2);
                mFunctionListAll.add(new FunctionTabItem(bean2));
            }
            if (bmjblist.size() % 4 != 0) {
                for (int i = 0; i < 4 - bmjblist.size() % 4; i++) {
                    MyAppEditBean.FunctionBean buchongBean = new MyAppEditBean.FunctionBean();
                    buchongBean.setBuchong(true);
                    mFunctionTabList.add(buchongBean);
                    mFunctionListAll.add(new FunctionTabItem(buchongBean));
                }
            }
        }

        //添加所有应用的数据：医药服务
        if (!yyfwlist.isEmpty()) {
            // Header row for tab 2; with rows {0, 9, 17}, selecting this tab scrolls to row 17.
            mTabHeaderRows[2] = mFunctionListAll.size();
            mFunctionListAll.add(new FunctionTabItem(true, "医药服务", false));
            mFunctionTabList.add(new MyAppEditBean.FunctionBean());
            for (MyAppEditBean.FunctionBean bean2 : yyfwlist) {
                boolean flag = false;
                for (MyAppEditBean.FunctionBean item : wdyylist) {
                    if (bean2.getLink_url().equals(item.getLink_url())) {
                        flag = true;
                    }
                }
                bean2.setAdd(flag);
                mFunctionTabList.add(bean2);
                mFunctionListAll.add(new FunctionTabItem(bean2));
            }
            if (yyfwlist.size() % 4 != 0) {
                for (int i = 0; i < 4 - yyfwlist.size() % 4; i++) {
                    MyAppEditBean.FunctionBean buchongBean = new MyAppEditBean.FunctionBean();
                    buchongBean.setBuchong(true);
                    mFunctionTabList.add(buchongBean);
                    mFunctionListAll.add(new FunctionTabItem(buchongBean));
                }
            }
        }
        // Redraws all three grids once after all the lists are built.
        mFunctionAdapterMine.notifyDataSetChanged();
        mFunctionAdapterRecent.notifyDataSetChanged();
        mFunctionAdapterAll.notifyDataSetChanged();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Maps the tab to its header row in the all-apps grid; a tab whose category was empty maps
        // to row 0.
        int position = mTabHeaderRows[tab.getPosition()];
        LinearLayoutManager layoutManager1 =
                (LinearLayoutManager) rvAppEditAll.getLayoutManager();
        // 获取RecyclerView当前可见的范围
        int firstVisibleItemPosition1 = layoutManager1.findFirstVisibleItemPosition();
        int lastVisibleItemPosition1 = layoutManager1.findLastVisibleItemPosition();
        // A header outside the visible range is scrolled to with smoothScrollToPosition, which
        // scrolls until it comes into view.
        if (position > lastVisibleItemPosition1) {
            rvAppEditAll.smoothScrollToPosition(position);
        } else if (position < firstVisibleItemPosition1) {
            rvAppEditAll.smoothScrollToPosition(position);
        } else {
            // A visible header is a child at position minus the first visible position; scrolling
            // by its top brings it to the top edge. Example: first visible 3, header at 9, so
            // child 6.
            View childAt = rvAppEditAll.getChildAt(position - firstVisibleItemPosition1);
            int top = childAt.getTop();
            rvAppEditAll.smoothScrollBy(0, top);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * DefaultItemCallback 实现ItemTouchHelper回调的自定义类 拖拽移动
     */
    private class DefaultItemCallback extends ItemTouchHelper.Callback {

        /**
         * Starts true, but the helper is first attached during the first edit click, which also
         * calls setDrag(true).
         */
        private boolean isDrag = true;
        /**
         * The listener receives select and clear events during a drag; here it is the pinned-apps
         * adapter.
         */
        private ItemTouchListener touchHelperAdapter;

        private DefaultItemCallback(ItemTouchListener touchHelperAdapter) {
            this.touchHelperAdapter = touchHelperAdapter;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Swipe flags are 0, so no swipe ever happens even while isItemViewSwipeEnabled
            // returns true.
            final int swipeFlags = 0;
            // Drag allows only left and right, so in the 4-column grid an item moves only along
            // its own row.
            final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                              RecyclerView.ViewHolder target) {
            // Notifies the move before swapping, and all use the same two adapter positions, so
            // view, adapter data and list stay in the same order.
            mFunctionAdapterMine.notifyItemMoved(source.getAdapterPosition(),
                                                 target.getAdapterPosition());
            // Swaps exactly the two adapter positions given, so a drag across several cells
            // arrives as a series of swaps of neighbouring items, one onMove call each.
            Collections.swap(mFunctionAdapterMine.getData(), source.getAdapterPosition(),
                             target.getAdapterPosition());
            // The backing list is swapped as well, because the save in onViewClicked reads its
            // order from mFunctionListMine.
            Collections.swap(mFunctionListMine, source.getAdapterPosition(),
                             target.getAdapterPosition());  //交换数据
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }

        /**
         * 当item被选中的时候回调
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Forwards only active states such as a drag start; the idle state after a drop is
            // handled in clearView instead.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
                touchHelperAdapter.onItemSelect(viewHolder);
        }

        /**
         * 当一个用户的滑动操作完成或取消,动画结束,item变回原有状态时调用
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The listener is called only when no layout pass is running, so its work never runs
            // while RecyclerView is computing a layout.
            if (!recyclerView.isComputingLayout()) {
                touchHelperAdapter.onItemClear(viewHolder);
            }
        }

        /**
         * 外部设置是否可拖动
         */
        private void setDrag(boolean isDrag) {
            // The only switch for dragging; onViewClicked turns it on when entering edit mode and
            // off when leaving.
            this.isDrag = isDrag;
        }

        /**
         * 是否可以拖动
         *
         * @return false: 不可拖动 true: 可以拖动(默认)
         */
        @Override
        public boolean isLongPressDragEnabled() {
            // Checked by ItemTouchHelper on each long press, so a change to isDrag applies to the
            // next press without reattaching the helper.
            if (isDrag) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * item是否可以侧滑
         */
        @Override
        public boolean isItemViewSwipeEnabled() {
            // Follows the same flag as dragging, but swiping stays off because getMovementFlags
            // gives no swipe directions.
            if (isDrag) {
                return true;
            } else {
                return false;
            }
        }
    }

}
