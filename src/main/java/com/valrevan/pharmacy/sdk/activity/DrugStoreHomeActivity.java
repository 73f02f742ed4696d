/*
 * Shows one drug store's storefront as a two-page ViewPager: a configured home page, and a paged,
 * sortable list of all the store's drugs. onCreate builds both pages in initView, requests the
 * store's home configuration through IndexManager, and starts the first drug-list request. A
 * successful getIndexInfo result in onCallBack fills the carousel, grids, scrolling text and sale
 * blocks. Grid taps come back through onItemClick, which routes each entry by its jump type.
 * Drug-list requests go through creatNewOder as an OkHttp GET, and the shared refreshState field
 * tells the response handler whether to replace the list or append a page.
 */
package com.valrevan.pharmacy.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.pharmacy.base.activity.BaseActivity;
import com.valrevan.pharmacy.data.PharmacyMobclickAgent;
import com.valrevan.pharmacy.entity.drug.sort.ShopAll.ShopAllGoodsBean;
import com.valrevan.pharmacy.entity.index.IndexInfoEntity;
import com.valrevan.pharmacy.manager.IndexManager;
import com.valrevan.pharmacy.manager.params.ShoppIndexParamsHelper;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.valrevan.pharmacy.sdk.R;
import com.valrevan.pharmacy.sdk.adapt.DrugListAdapter;
import com.valrevan.pharmacy.sdk.fragment.index.MyShowAdapter;
import com.valrevan.pharmacy.sdk.image.ImageDisOpt;
import com.valrevan.pharmacy.util.GloableSetting;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.paysdk.view.EditTextWithDelete;
import com.jl.view.NoScrollGridView;
import com.valrevan.pharmacy.view.RightTopActionPopWin;
import com.valrevan.pharmacy.view.TextViewAd;
import com.valrevan.pharmacy.view.infiniteviewpager.indicator.CirclePageIndicator;
import com.valrevan.pharmacy.view.infiniteviewpager.myadapter.CarryPagerAdapter;
import com.valrevan.pharmacy.view.infiniteviewpager.viewpager.InfiniteViewPager;
import com.valrevan.ebao.web.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the item listener for every home-page grid and as the load and refresh listener of the
 * all-drugs list. The store id and name come from the launching intent under the two keys below.
 */
public class DrugStoreHomeActivity extends BaseActivity implements AdapterView.OnItemClickListener ,
        AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
    /**
     * Intent extra key for the store id. It is read again on each request and forwarded to most
     * screens opened from here.
     */
    public static final String Drug_STORE_ID = "drugStoreId";
    public static final String Drug_STORE_NAME = "drugStoreName";
    /**
     * Drugs asked for per request. onLoad also divides the adapter count by it to work out the
     * next page number.
     */
    private static final int PAGE_SIZE = 10;

    private EditTextWithDelete mSearchEt;
    private ImageView mMoreImg;
    private TextView mStoreNameText;

    private LinearLayout mDrugStoreHomeLayout;
    private TextView mDrugStoreHomeText;
    private View mDrugStoreHomeLine;
    private View mDrugStoreHomeView;
    private LinearLayout mBlankContent;
    private InfiniteViewPager mViewPager2;
    private LinearLayout mLl_roll_vertical;
    private TextViewAd mTv_ad;
    private LinearLayout mLl_recommond;
    private LinearLayout mLl_content_item;
    private LinearLayout mFirstContent;
    private CarryPagerAdapter pagerAdapter2;
    private CirclePageIndicator mCircleIndicator;
    private MyShowAdapter myTopShowAdapter; // 分类
    private MyShowAdapter mMyShowAdapterSp; // 专区
    private MyShowAdapter mMyShowAdapterRe;
    private List<IndexInfoEntity.DataBean.ClassesConfigBean> mClassesConfigList;
    private List<IndexInfoEntity.DataBean.SpecailConfigBean> mSpecailConfigList;
    private List<IndexInfoEntity.DataBean.RecommendConfigBean> mRecommendConfigList;

    private LinearLayout mAllDrugsLayout;
    private TextView mAllDrugsText;
    private View mAllDrugsLine;
    private View mAllDrugsView;
    private LinearLayout mHotDrugsLayout;
    private TextView mHotDrugsText;
    private View mHotDrugsLine;
    private LinearLayout mComprehensiveLayout;
    private LinearLayout mSaleLayout;
    private LinearLayout mPriceLayout;
    private TextView mComprehensiveText;
    private TextView mSaleText;
    private TextView mPriceText;
    private AutoListView mAllDrugsListView;
    private DrugListAdapter mDrugListAdapter;

    private ViewPager infoViewPager;
    private DrugStoreHomePagerAdapter homePagerAdapter;
    private ArrayList<View> infoViewList = new ArrayList<View>();

    private RightTopActionPopWin popupWindow;
    /**
     * Price-header taps since the last reset. Its parity picks the price sort. The comprehensive
     * and sales headers, and entering page 1, set it back to 0.
     */
    private int mClickPriceNum = 0;

    /**
     * Passed to the adapter's setAdaptData4 when a fresh first page replaces the list.
     */
    public static int SHOPALLGOODSBEAN_LIST=4;
    private ShopAllGoodsBean shopallgoodsbean;
    /**
     * Holds only the drugs of the latest response, because each response assigns it anew; the
     * adapter keeps the accumulated rows.
     */
    private List<ShopAllGoodsBean.DataBean> dataList = new ArrayList<ShopAllGoodsBean.DataBean>();

    /**
     * 0 means a request that replaces the list and 1 means a load-more that appends. The response
     * handler reads it when the response arrives, so it reflects the most recent initAllDrugsData
     * call.
     */
    private int refreshState;
    /**
     * Sort value sent with every list request, load-more pages included, so paging stays in the
     * chosen order. It is empty for the comprehensive order.
     */
    private String priceSort="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before the two requests, because their results are written into the
        // grids and list it builds.
        setContentView(R.layout.pharmach_activity_drug_home_content);
        initView();
        initData();
        // Loads page 1 in replace mode with the empty sort.
        initAllDrugsData(1,0,priceSort);

    }

    /**
     * Asks for the store's home configuration using the id from the intent. The home grids stay
     * empty until onCallBack receives a successful getIndexInfo result.
     */
    private void initData() {
        String stroeid = getIntent().getStringExtra(Drug_STORE_ID);
        RequestParams params = ShoppIndexParamsHelper.getIndexInfoParams(stroeid, "1.0");
        IndexManager.getInstance().getShoppingIndexInfo(params);
    }

    /**
     * Builds the home page and the all-drugs page as free-standing views and adds them to
     * infoViewList in pager order, home at 0 and all drugs at 1. The pager adapter is attached
     * only at the end, so getCount already sees both pages.
     */
    private void initView() {
        // 搜索模块
        mSearchEt = (EditTextWithDelete) findViewById(R.id.searchEt);
        // Not focusable, so a tap opens the search screen with the store id instead of raising the
        // keyboard.
        mSearchEt.setFocusable(false);
        mSearchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PharmacyMobclickAgent.onEvent(mContext,"OP_SY_1_007");
                Intent intent = new Intent(DrugStoreHomeActivity.this,SortSearchActivity.class);
                intent.putExtra("drug_store_id", getIntent().getStringExtra(Drug_STORE_ID));
                startActivity(intent);
            }
        });
        mMoreImg = (ImageView) findViewById(R.id.moreImg);
        mMoreImg.setVisibility(View.VISIBLE);
        mMoreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(view);
            }
        });

        mStoreNameText = (TextView)findViewById(R.id.drug_stroe_name);
        mStoreNameText.setText(getIntent().getStringExtra(Drug_STORE_NAME));

        mDrugStoreHomeLayout = (LinearLayout) findViewById(R.id.drug_store_home_button);
        mDrugStoreHomeText = (TextView)findViewById(R.id.drug_store_home_text);
        mDrugStoreHomeLine = findViewById(R.id.drug_store_home_line);
        mDrugStoreHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only moves the pager; onPageSelected then updates the tab colors and underlines.
                infoViewPager.setCurrentItem(0);
            }
        });
        mAllDrugsLayout = (LinearLayout) findViewById(R.id.all_drug_button);
        mAllDrugsText = (TextView) findViewById(R.id.all_drug_text);
        mAllDrugsLine = findViewById(R.id.all_drug_line);
        mAllDrugsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoViewPager.setCurrentItem(1);
            }
        });
        mHotDrugsLayout = (LinearLayout) findViewById(R.id.hot_drug_button);
        mHotDrugsText = (TextView) findViewById(R.id.hot_drug_text);
        mHotDrugsLine = findViewById(R.id.hot_drug_line);
        mHotDrugsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the list page, then simulates a tap on the sales header, which sets
                // the sort to "3" and reloads page 1 in replace mode.
                infoViewPager.setCurrentItem(1);
                mSaleLayout.performClick();
            }
        });

        // Inflated without a parent; the pager adapter attaches it when page 0 is instantiated.
        mDrugStoreHomeView = LayoutInflater.from(mContext).inflate(R.layout.pharmacy_layout_drug_store_home, null);
        mViewPager2 = (InfiniteViewPager)mDrugStoreHomeView.findViewById(R.id.viewpager2);
        mCircleIndicator = (CirclePageIndicator) mDrugStoreHomeView.findViewById(R.id.indicator2);
        mLl_roll_vertical = (LinearLayout)mDrugStoreHomeView.findViewById(R.id.ll_roll_vertical);
        mTv_ad = (TextViewAd)mDrugStoreHomeView.findViewById(R.id.tv_ad);
        mLl_recommond = (LinearLayout) mDrugStoreHomeView.findViewById(R.id.ll_recommond);

        // 初始化首页宫格
        initAdapter();
        //初始化首页Viewpager
        initAutoScrollView();
        // initAdapter and initAutoScrollView above look up their views inside mDrugStoreHomeView,
        // so it must be inflated first.
        mBlankContent = (LinearLayout) mDrugStoreHomeView.findViewById(R.id.index_content_last);
        mFirstContent = (LinearLayout) mDrugStoreHomeView.findViewById(R.id.index_content_first);
        infoViewList.add(mDrugStoreHomeView);

        mAllDrugsView = LayoutInflater.from(mContext).inflate(R.layout.pharmacy_layout_all_drugs, null);
        mComprehensiveLayout = (LinearLayout)mAllDrugsView.findViewById(R.id.ll_comprehensive);
        // The three sort-header listeners use mComprehensiveText, mSaleText and mPriceText, which
        // are only found further down. This works because the listeners run on taps, after
        // initView has finished.
        mComprehensiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int colorBlue = mContext.getResources().getColor(R.color.color_blue_00a5f9);
                int colorBlack = mContext.getResources().getColor(R.color.color_black_666666);
                mComprehensiveText.setTextColor(colorBlue);
                mSaleText.setTextColor(colorBlack);
                mPriceText.setTextColor(colorBlack);
                // Puts the gray price icon back and clears the tap count, so the next price tap
                // starts again at the odd case.
                Drawable grayPrice = getResources().getDrawable(R.drawable.pharmacy_price_gray);
                grayPrice.setBounds(0, 0, grayPrice.getMinimumWidth(), grayPrice.getMinimumHeight());
                mPriceText.setCompoundDrawables(null, null, grayPrice, null);
                mClickPriceNum = 0;
                priceSort="";
                // Reloads page 1 in replace mode with the empty sort.
                initAllDrugsData(1,0,priceSort);
            }
        });

        mSaleLayout = (LinearLayout)mAllDrugsView.findViewById(R.id.ll_sale);
        mSaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int colorBlue = mContext.getResources().getColor(R.color.color_blue_00a5f9);
                int colorBlack = mContext.getResources().getColor(R.color.color_black_666666);
                mComprehensiveText.setTextColor(colorBlack);
                mSaleText.setTextColor(colorBlue);
                mPriceText.setTextColor(colorBlack);
                Drawable grayPrice = getResources().getDrawable(R.drawable.pharmacy_price_gray);
                grayPrice.setBounds(0, 0, grayPrice.getMinimumWidth(), grayPrice.getMinimumHeight());
                mPriceText.setCompoundDrawables(null, null, grayPrice, null);
                mClickPriceNum = 0;
                // The sales order is sent as sort "3", again from page 1 with the list replaced.
                priceSort="3";
                initAllDrugsData(1,0,priceSort);
            }
        });

        mPriceLayout = (LinearLayout)mAllDrugsView.findViewById(R.id.ll_price);
        mPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap makes the count 1 (odd), giving sort "2" and the up icon.
                // The second makes it 2 (even), giving "1" and the down icon. The third goes back
                // to "2".
                mClickPriceNum += 1;
                int colorBlue = mContext.getResources().getColor(R.color.color_blue_00a5f9);
                int colorBlack = mContext.getResources().getColor(R.color.color_black_666666);
                mComprehensiveText.setTextColor(colorBlack);
                mSaleText.setTextColor(colorBlack);
                mPriceText.setTextColor(colorBlue);
                if((mClickPriceNum % 2) == 1){
                    Drawable upPrice = getResources().getDrawable(R.drawable.pharmacy_price_up);
                    priceSort="2";
                    // The request is sent before the icon changes; both happen in the same click,
                    // so the new icon shows while the list loads.
                    initAllDrugsData(1,0,priceSort);
                    upPrice.setBounds(0, 0, upPrice.getMinimumWidth(), upPrice.getMinimumHeight());;
                    mPriceText.setCompoundDrawables(null, null, upPrice, null);
                }else {
                    Drawable downPrice = getResources().getDrawable(R.drawable.pharmacy_price_down);
                    priceSort="1";
                    initAllDrugsData(1,0,priceSort);
                    downPrice.setBounds(0, 0, downPrice.getMinimumWidth(), downPrice.getMinimumHeight());;
                    mPriceText.setCompoundDrawables(null, null, downPrice, null);
                }

            }
        });
        mComprehensiveText = (TextView) mAllDrugsView.findViewById(R.id.comprehensive_text);
        mSaleText = (TextView) mAllDrugsView.findViewById(R.id.sale_text);
        mPriceText = (TextView) mAllDrugsView.findViewById(R.id.price_text);
        mDrugListAdapter = new DrugListAdapter(this);
        mAllDrugsListView = (AutoListView) mAllDrugsView.findViewById(R.id.search_listview);
        // The list starts with result size 0 and a page size of 10, matching PAGE_SIZE.
        mAllDrugsListView.setResultSize(0);
        mAllDrugsListView.setPageSize(10);
        mAllDrugsListView.setOnLoadListener(this);
        mAllDrugsListView.setOnRefreshListener(this);
        mAllDrugsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DrugStoreHomeActivity.this, DrugInfoActivity.class);
                // Header rows are counted in position, so they are subtracted first. A tap on a
                // header gives a negative pos and opens nothing.
                int pos = position - mAllDrugsListView.getHeaderViewsCount();
                if (pos >= 0 && mDrugListAdapter.getCount() > 0) {
                    intent.putExtra("drugid",((ShopAllGoodsBean.DataBean)mDrugListAdapter.getItem(pos)).getDrugDsId());
                    intent.putExtra("drug_store_id", getIntent().getStringExtra(Drug_STORE_ID));
                    startActivity(intent);
                }
            }
        });
        mAllDrugsListView.setAdapter(mDrugListAdapter);
        infoViewList.add(mAllDrugsView);


        // The page-change listener is set before the adapter, so it is in place for every later
        // page change.
        infoViewPager = (ViewPager)findViewById(R.id.drug_info_viewpager);
        infoViewPager.setOnPageChangeListener(new InfoPageChangeListener());

        homePagerAdapter = new DrugStoreHomePagerAdapter(mContext);
        infoViewPager.setAdapter(homePagerAdapter);


    }


    /**
     * Stores the mode in refreshState before sending, so the response handler knows whether to
     * replace or append. All other filters are left empty, and the store id is taken from the
     * intent.
     */
    private void initAllDrugsData(int pageNo, int refreshType,String priceType) {
        refreshState = refreshType;
        // Example: onLoad with 20 rows shown calls this with page 3 and mode 1, producing
        // pageNO=3&pageSize=10 with the current sort.
        creatNewOder("","","","","",pageNo+"",PAGE_SIZE+"",priceType,getIntent().getStringExtra(Drug_STORE_ID),"");

    }



    /**
     * Builds the query string by plain concatenation of all ten parameters, sending empty ones as
     * "key=". The request goes out as an asynchronous OkHttp GET. The progress dialog shown here
     * is dismissed in the error callback and in both response branches.
     */
    private void creatNewOder(String otcId, String highPrice, String brandId, String keywords,
                              String drugFormId, String pageNo, String pageSize, String priceSort,
                              String drugStoreId, String lowPrice) {

        showProgressDialog();

        String url = "https://api.pharmacy-service.example:11443/pharmacies-api/drug/fulltextsearch.htm?"+"otcId="+otcId+"&"+"highPrice="+highPrice+"&"+
                        "brandId="+brandId+"&"+"keywords="+keywords+"&"+"drugFormId="+drugFormId+"&"+
                        "pageNO="+pageNo+"&"+"pageSize="+pageSize+"&"+"priceSort="+priceSort+"&"+
                        "drugStoreId="+drugStoreId+"&"+"lowPrice="+lowPrice;
        Log.e("请求", url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {

                        // On a request failure the dialog is dismissed and the shown rows stay as
                        // they were.
                        Log.e("onError", "" + e);
                        DrugStoreHomeActivity.this.dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        // Replace mode parses the body, hands the new page to the adapter in place
                        // of the old rows, and ends the pull-refresh state. Unlike append mode, it
                        // does not check the response code.
                        if (refreshState == 0) {
                            DrugStoreHomeActivity.this.dismissProgressDialog();
                            DrugStoreHomeActivity.this.shopallgoodsbean = new ShopAllGoodsBean();
                            DrugStoreHomeActivity.this.shopallgoodsbean = ShopAllGoodsBean.objectFromData(response);
                            DrugStoreHomeActivity.this.dataList = DrugStoreHomeActivity.this.shopallgoodsbean.getData();
                            mAllDrugsListView.onRefreshComplete();
                            mAllDrugsListView.setResultSize(DrugStoreHomeActivity.this.dataList.size());
                            DrugStoreHomeActivity.this.mDrugListAdapter.setAdaptData4(
                                    DrugStoreHomeActivity.this.dataList, SHOPALLGOODSBEAN_LIST);
                        } else if (refreshState == 1) {
                            DrugStoreHomeActivity.this.dismissProgressDialog();
                            DrugStoreHomeActivity.this.shopallgoodsbean = ShopAllGoodsBean.objectFromData(response);
                            // Append mode adds rows only when the parsed code is 1. Any other code
                            // just ends the load-more state and keeps the rows already shown.
                            if (DrugStoreHomeActivity.this.shopallgoodsbean.getCode() == 1) {
                                DrugStoreHomeActivity.this.dataList = DrugStoreHomeActivity.this.shopallgoodsbean.getData();
                                mAllDrugsListView.onLoadComplete();
                                mAllDrugsListView.setResultSize(DrugStoreHomeActivity.this.dataList.size());
                                DrugStoreHomeActivity.this.mDrugListAdapter.addAdaptData4(
                                        DrugStoreHomeActivity.this.dataList);
                            } else {
                                mAllDrugsListView.onLoadComplete();
                            }
                        }
                    }
                });
    }

    /**
     * Every grid uses this activity as its item listener, so onItemClick tells them apart by view
     * id. The adapters start empty and are filled in onCallBack.
     */
    private void initAdapter() {
        //处理分类
        NoScrollGridView gridView = (NoScrollGridView) mDrugStoreHomeView.findViewById(R.id.top_gridview_shop);
        gridView.setOnItemClickListener(this);
        myTopShowAdapter = new MyShowAdapter(mContext,15);
        gridView.setAdapter(myTopShowAdapter);

        //处理特色区域
        NoScrollGridView gridSpecial = (NoScrollGridView)mDrugStoreHomeView.findViewById(R.id.middle_gridview);
        gridSpecial.setOnItemClickListener(this);
        mMyShowAdapterSp = new MyShowAdapter(mContext,31);
        gridSpecial.setAdapter(mMyShowAdapterSp);

        //动态listitem
        mLl_content_item = (LinearLayout) mDrugStoreHomeView.findViewById(R.id.ll_content_item);


        //处理推荐专区
        NoScrollGridView recommendGridView =  (NoScrollGridView)mDrugStoreHomeView.findViewById(R.id.recommend_gridview);
        recommendGridView.setOnItemClickListener(this);
        mMyShowAdapterRe = new MyShowAdapter(mContext,79);
        recommendGridView.setAdapter(mMyShowAdapterRe);
    }
    private void initAutoScrollView(){
        pagerAdapter2 =   new CarryPagerAdapter(mContext);
        mViewPager2.setAdapter(pagerAdapter2);
        // The indicator follows mViewPager2; the images arrive later through
        // pagerAdapter2.setDataList in onCallBack.
        mCircleIndicator.setViewPager(mViewPager2);
    }

    /**
     * Creates the popup on first use, then toggles it: a tap while it is showing dismisses it.
     * Example: a 90 by 60 icon drops the window 30 px to the right and 20 px up from the icon's
     * lower edge.
     */
    private void showPopupWindow(View view){
        if(popupWindow == null){
            popupWindow = new RightTopActionPopWin(mContext,true);
        }
        if(!popupWindow.isShowing()){
            popupWindow.showAsDropDown(view,mMoreImg.getWidth()/3,-mMoreImg.getHeight()/3);
            popupWindow.update();
        }else {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves all the grids, so the grid's view id decides which config list the
        // position indexes (a sale block's grid carries its drug list as its tag). That list must
        // have been filled by onCallBack before the grid can be tapped.
        if(parent.getId() == R.id.top_gridview_shop){
            //classify ui
            GloableSetting.STROEID="1";
            PharmacyMobclickAgent.onEvent(mContext,"OP_SY_1_002");
            Intent intent = new Intent(mContext,SortDetailActivity.class);
            // Jump type "1" or "4" opens category detail with the config id and name. Type "2"
            // opens jumpTypeVal in a web view, and type "3" opens it as a drug id. Any other type
            // opens nothing.
            String  jumpType = mClassesConfigList.get(position).getJumpType();
            if("1".equals(jumpType) || "4".equals(jumpType)){
                intent.putExtra("from",SortDetailActivity.INDEX_CLASS);
                intent.putExtra("configid",mClassesConfigList.get(position).getConfigId());
                intent.putExtra("name",mClassesConfigList.get(position).getName());
                intent.putExtra("drug_store_id", getIntent().getStringExtra(Drug_STORE_ID));
                startActivity(intent);
            }else if("2".equals(jumpType)){
                Intent intent1 = new Intent(mContext,WebViewActivity.class);
                intent1.putExtra(WebViewActivity.ExtraWebViewURL, mClassesConfigList.get(position).getJumpTypeVal());
                mContext.startActivity(intent1);
            }else if("3".equals(jumpType)){
                Intent intent1 = new Intent(mContext,DrugInfoActivity.class);
                intent1.putExtra("fromSortDetail","yes");
                intent1.putExtra("drugid",mClassesConfigList.get(position).getJumpTypeVal());
                intent1.putExtra("drug_store_id", getIntent().getStringExtra(Drug_STORE_ID));
                mContext.startActivity(intent1);
            }


        }else if(parent.getId() == R.id.middle_gridview || parent.getId() == R.id.recommend_gridview){
            //specail ui, and the recommend ui the same way
            List<? extends IndexInfoEntity.DataBean.ConfigBean> configList =
                    parent.getId() == R.id.middle_gridview ? mSpecailConfigList : mRecommendConfigList;
            GloableSetting.STROEID="1";
            PharmacyMobclickAgent.onEvent(mContext,"OP_SY_1_004");
            Intent intent = new Intent(mContext,SortDetailActivity.class);
            String  jumpType = configList.get(position).getJumpType();
            if("1".equals(jumpType) || "4".equals(jumpType)){
                // Both grids open category detail under INDEX_SPECIAL.
                intent.putExtra("from",SortDetailActivity.INDEX_SPECIAL);
                intent.putExtra("configid",configList.get(position).getConfigId());
                intent.putExtra("name",configList.get(position).getName());
                intent.putExtra("drug_store_id", getIntent().getStringExtra(Drug_STORE_ID));
                startActivity(intent);
            }else if("2".equals(jumpType)){
                Intent intent1 = new Intent(mContext,WebViewActivity.class);
                intent1.putExtra(WebViewActivity.ExtraWebViewURL, configList.get(position).getJumpTypeVal());
                mContext.startActivity(intent1);
            }else if("3".equals(jumpType)){
                Intent intent1 = new Intent(mContext,DrugInfoActivity.class);
                intent1.putExtra("drugid",configList.get(position).getJumpTypeVal());
                intent1.putExtra("drug_store_id", getIntent().getStringExtra(Drug_STORE_ID));
                mContext.startActivity(intent1);
            }
        }else if(parent.getId() == R.id.middle2_gridview){
            //sales ui: the tapped drug of this block
            Intent intent = new Intent(mContext,DrugInfoActivity.class);
            // The tag set in onCallBack holds this block's drug list, so position indexes straight
            // into it.
            intent.putExtra("drugid",((List<IndexInfoEntity.DataBean.SalesConfigBean.DrugDsBean>) parent.getTag()).get(position).getDrugDsId());
            intent.putExtra("drug_store_id", getIntent().getStringExtra(Drug_STORE_ID));
            startActivity(intent);
        }
    }

    @Override
    public void onCallBack(String method, int returnCode, Object returnValues, String... params) {
        super.onCallBack(method, returnCode, returnValues, params);

        if("getIndexInfo".equals(method) && returnCode == 1)
        {
            IndexInfoEntity indexInfoEntity = (IndexInfoEntity)returnValues;
            IndexInfoEntity.DataBean data = indexInfoEntity.getData();
            if(data != null){
                List<IndexInfoEntity.DataBean.RollImageConfigBean> rollImageConfigBeanList =
                        data.getRollImageConfigList();
                // The whole roll-image list goes to the carousel adapter together with the store
                // id.
                pagerAdapter2.setDataList(rollImageConfigBeanList,getIntent().getStringExtra(Drug_STORE_ID));
                //handle the classify ui
                mClassesConfigList = data.getClassesConfigList();
                // The classes grid is filled if it has at least one entry; the special and
                // recommend grids need at least 3.
                if(mClassesConfigList != null && mClassesConfigList.size() > 0){
                    myTopShowAdapter.setClassesList(mClassesConfigList,15);
                }
                // handler the specai ui
                mSpecailConfigList = data.getSpecailConfigList();
                // With fewer than 3 entries the special adapter is not filled, although
                // mSpecailConfigList still holds the list.
                if(mSpecailConfigList != null && mSpecailConfigList.size() >= 3){
                    mMyShowAdapterSp.setSpecialList(mSpecailConfigList, 31);
                }
                List<IndexInfoEntity.DataBean.GundongConfigBean> gunDongconfigList = data.getGundongConfigList();
                if(gunDongconfigList != null && gunDongconfigList.size() > 0) {
                    // Both branches hide mLl_roll_vertical. When entries exist, the text view is
                    // still given them, a background color, timing values and a click handler.
                    mLl_roll_vertical.setVisibility(View.GONE);
                    mTv_ad.setmTexts(gunDongconfigList);
                    mTv_ad.setBackColor(getResources().getColor(R.color.textcolor_a4a1a1));
                    mTv_ad.setmDuration(10);
                    mTv_ad.setmInterval(1000);
                    mTv_ad.setOnClickLitener(new TextViewAd.onClickLitener() {
                        @Override
                        public void onClick(Object object) {
                            PharmacyMobclickAgent.onEvent(mContext,"OP_SY_1_003");
                            IndexInfoEntity.DataBean.GundongConfigBean gundongConfigBean =
                                    (IndexInfoEntity.DataBean.GundongConfigBean)object;
                            String type = gundongConfigBean.getJumpType();
                            // Routes by jump type as the grids do, but none of these intents carry
                            // the store id.
                            if("1".equals(type) || "4".equals(type)){
                                Intent intent = new Intent(mContext,SortDetailActivity.class);
                                intent.putExtra("from",SortDetailActivity.INDEX_ROLL);
                                intent.putExtra("name",gundongConfigBean.getName());
                                intent.putExtra("configid",gundongConfigBean.getConfigId());
                                mContext.startActivity(intent);
                            }else if("2".equals(type)){
                                Intent intent = new Intent(mContext,WebViewActivity.class);
                                intent.putExtra(WebViewActivity.ExtraWebViewURL, gundongConfigBean.getJumpTypeVal());
                                mContext.startActivity(intent);
                            }else if("3".equals(type)){
                                Intent intent = new Intent(mContext,DrugInfoActivity.class);
                                intent.putExtra("drugid",gundongConfigBean.getJumpTypeVal());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }else {
                    mLl_roll_vertical.setVisibility(View.GONE);
                }
                //handler the recommend ui
                List<IndexInfoEntity.DataBean.RecommendConfigBean> recommendConfigList = mRecommendConfigList = data.getRecommendConfigList();
                // A null list, or one with fewer than 3 entries, hides the whole recommend
                // section.
                if(recommendConfigList != null ){
                    if(recommendConfigList.size() >= 3){
                        mLl_recommond.setVisibility(View.VISIBLE);
                        mMyShowAdapterRe.setRecommendList(recommendConfigList, 79);
                    }else {
                        mLl_recommond.setVisibility(View.GONE);
                    }
                }else {
                    mLl_recommond.setVisibility(View.GONE);
                }
                //handler the sales ui
                final ImageLoader imageLoader = ImageLoader.getInstance();
                final List<IndexInfoEntity.DataBean.SalesConfigBean> salesConfigBeanList = data.getSalesConfigList();

                // Clearing first means a repeated callback rebuilds the sale blocks instead of
                // stacking new rows under the old ones.
                mLl_content_item.removeAllViews();
                if(salesConfigBeanList != null && salesConfigBeanList.size() > 0){
                    int itemCount = salesConfigBeanList.size();
                    // One row is inflated and added per block before its drugs are checked, so a
                    // skipped block still leaves a GONE row in the container.
                    for(int i = 0;i < itemCount;i++){
                        // added view
                        View view = LayoutInflater.from(mContext).inflate(R.layout.pharmacy_index_item,null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        mLl_content_item.addView(view,layoutParams);

                        // Final so the banner click listener below can capture this block's sow
                        // id.
                        final IndexInfoEntity.DataBean.SalesConfigBean salesConfigBean = salesConfigBeanList.get(i);
                        String url =  salesConfigBean.getImagePath();
                        List<IndexInfoEntity.DataBean.SalesConfigBean.DrugDsBean> lists = salesConfigBean.getDrugDsList();

                        final MyShowAdapter middle2ShowAdapter = new MyShowAdapter(mContext, 47);
                        NoScrollGridView middle2GridView = (NoScrollGridView) view.findViewById(R.id.middle2_gridview);
                        // This grid shares the activity listener; onItemClick reads the block's
                        // drugs from its tag.
                        middle2GridView.setOnItemClickListener(this);
                        // The tag must hold this block's list because onItemClick reads it to
                        // resolve the tapped drug.
                        middle2GridView.setTag(lists);
                        final ImageView imgDiscount = (ImageView)view.findViewById(R.id.img_discount);
                        imgDiscount.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The banner opens discount detail with this block's prSowId,
                                // without the store id.
                                Intent intent = new Intent(mContext,SortDetailActivity.class);
                                intent.putExtra("from",SortDetailActivity.INDEX_DISCOUNT);
                                intent.putExtra("prSowId",salesConfigBean.getPrSowId());
                                startActivity(intent);
                            }
                        });
                        middle2GridView.setAdapter(middle2ShowAdapter);
                        if(lists != null && lists.size() > 0){
                            // A sale block with fewer than 3 drugs hides its banner and its own
                            // row.
                            if(lists.size() < 3){
                                view.setVisibility(View.GONE);
                                imgDiscount.setVisibility(View.GONE);
                                continue;
                            }else {
                                // Any block with at least 3 drugs makes the container visible
                                // again.
                                mLl_content_item.setVisibility(View.VISIBLE);
                                imgDiscount.setVisibility(View.VISIBLE);
                                imageLoader.displayImage(url,imgDiscount, ImageDisOpt.getDefaultImgDisOpt());
                                middle2ShowAdapter.setSaleList(lists,47);
                            }
                        } else {
                            // A block with a null or empty drug list hides its row.
                            view.setVisibility(View.GONE);
                        }
                    }
                }else {
                    // With no sale blocks at all, the whole container is hidden.
                    mLl_content_item.setVisibility(View.GONE);
                }


            }


        }
    }

    @Override
    public void onLoad() {
        // Computes the next page from the rows already shown, using integer division. Example: 20
        // rows give 20 / 10 + 1 = 3, and 25 rows also give 3. Mode 1 makes the response append.
        if (mAllDrugsListView != null) {
            if (mDrugListAdapter != null) {
                Log.e("xzw", mDrugListAdapter.getCount()+"");
                initAllDrugsData(mDrugListAdapter.getCount() / PAGE_SIZE + 1, 1,priceSort);
            } else {
                // Without an adapter there is nothing to page, so the load-more state ends at
                // once.
                mAllDrugsListView.onLoadComplete();
            }
        }
    }

    @Override
    public void onRefresh() {

        // A pull refresh only ends the refresh indicator; no request is sent.
        if (mAllDrugsListView != null) {
            mAllDrugsListView.onRefreshComplete();
        }

    }

    /**
     * Serves the two prebuilt views in infoViewList. The same View objects are added and removed
     * each time, so their scroll position and loaded rows persist.
     */
    private class DrugStoreHomePagerAdapter extends PagerAdapter{
        Context Context;

        public DrugStoreHomePagerAdapter( Context context){
            Context = context;
        }

        @Override
        public int getCount() {
            // Two pages, since initView adds exactly two views.
            return infoViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so identity is the match.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view directly; each view must be detached before it is added again,
            // which destroyItem does.
            container.addView(infoViewList.get(position));
            return infoViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view but keeps it in infoViewList for reuse.
            container.removeView(infoViewList.get(position));
        }
    }

    /**
     * Only page selection is handled; the scroll callbacks are left empty.
     */
    private class InfoPageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            int colorBlue = mContext.getResources().getColor(R.color.color_blue_00a5f9);
            int colorBlack = mContext.getResources().getColor(R.color.color_black_666666);

            // The hot-drugs underline is made invisible on both pages. Page 0 highlights the home
            // tab and page 1 highlights the all-drugs tab.
            if(i == 0){
                mDrugStoreHomeView.setVisibility(View.VISIBLE);
                mAllDrugsView.setVisibility(View.GONE);

                mDrugStoreHomeLine.setVisibility(View.VISIBLE);
                mHotDrugsLine.setVisibility(View.INVISIBLE);
                mAllDrugsLine.setVisibility(View.INVISIBLE);

                mDrugStoreHomeText.setTextColor(colorBlue);
                mAllDrugsText.setTextColor(colorBlack);
                mHotDrugsText.setTextColor(colorBlack);
            } else if(i == 1){
                // Resetting the count on entering the list page makes the next price tap the odd
                // case again, sending sort "2".
                mClickPriceNum = 0;
                mDrugStoreHomeView.setVisibility(View.GONE);
                mAllDrugsView.setVisibility(View.VISIBLE);

                mDrugStoreHomeLine.setVisibility(View.INVISIBLE);
                mHotDrugsLine.setVisibility(View.INVISIBLE);
                mAllDrugsLine.setVisibility(View.VISIBLE);

                mDrugStoreHomeText.setTextColor(colorBlack);
                mAllDrugsText.setTextColor(colorBlue);
                mHotDrugsText.setTextColor(colorBlack);
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
