package com.valrevan.pharmacy.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.pharmacy.base.ResponseCodeAgent;
import com.valrevan.pharmacy.base.activity.BaseActivity;
import com.valrevan.pharmacy.entity.drug.sort.ShopAll.ShopAllGoodsBean;
import com.valrevan.pharmacy.sdk.R;
import com.valrevan.pharmacy.sdk.adapt.DrugListAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Drug list of one category, special, scrolling-text entry or sale block of the front page
 * (extra "from" tells which; "configid"/"prSowId" and "name" tell the entry), listed as the front
 * page lists all drugs; a row opens the drug's detail.
 */
public class SortDetailActivity extends BaseActivity implements AutoListView.OnLoadListener,
        AutoListView.OnRefreshListener {
    public static final int INDEX_CLASS = 1;
    public static final int INDEX_SPECIAL = 2;
    public static final int INDEX_ROLL = 3;
    public static final int INDEX_DISCOUNT = 4;
    private static final int PAGE_SIZE = 10;

    private AutoListView mDrugListView;
    private DrugListAdapter mDrugListAdapter;
    private int refreshState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pharmacy_activity_sort_detail);
        initView();
        initDrugsData(1, 0);
    }

    private void initView() {
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.sort_title)).setText(name == null ? "促销专区" : name);
        mDrugListAdapter = new DrugListAdapter(this);
        mDrugListView = (AutoListView) findViewById(R.id.search_listview);
        mDrugListView.setResultSize(0);
        mDrugListView.setPageSize(PAGE_SIZE);
        mDrugListView.setOnLoadListener(this);
        mDrugListView.setOnRefreshListener(this);
        mDrugListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int pos = position - mDrugListView.getHeaderViewsCount();
                if (pos >= 0 && pos < mDrugListAdapter.getCount()) {
                    Intent intent = new Intent(SortDetailActivity.this, DrugInfoActivity.class);
                    intent.putExtra("drugid", ((ShopAllGoodsBean.DataBean) mDrugListAdapter.getItem(pos)).getDrugDsId());
                    intent.putExtra("drug_store_id", getIntent().getStringExtra("drug_store_id"));
                    startActivity(intent);
                }
            }
        });
        mDrugListView.setAdapter(mDrugListAdapter);
    }

    private void initDrugsData(int pageNo, int refreshType) {
        refreshState = refreshType;
        showProgressDialog();
        // A sale block is named by its prSowId, every other front page entry by its configid.
        String entry = getIntent().getIntExtra("from", 0) == INDEX_DISCOUNT
                ? "prSowId=" + getIntent().getStringExtra("prSowId")
                : "configId=" + getIntent().getStringExtra("configid");
        String storeId = getIntent().getStringExtra("drug_store_id");
        String url = "https://api.pharmacy-service.example:11443/pharmacies-api/drug/fulltextsearch.htm?"
                + "otcId=&highPrice=&brandId=&keywords=&drugFormId="
                + "&pageNO=" + pageNo + "&pageSize=" + PAGE_SIZE + "&priceSort="
                + "&drugStoreId=" + (storeId == null ? "" : storeId) + "&lowPrice=&" + entry;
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
                        Log.e("onError", "" + e);
                        dismissProgressDialog();
                        mDrugListView.onRefreshComplete();
                        mDrugListView.onLoadComplete();
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        // Type 0 replaces the rows with the first page, type 1 appends the next.
                        dismissProgressDialog();
                        ShopAllGoodsBean bean = ShopAllGoodsBean.objectFromData(response);
                        if (refreshState == 0) {
                            mDrugListView.onRefreshComplete();
                        } else {
                            mDrugListView.onLoadComplete();
                        }
                        if (bean.getCode() != ResponseCodeAgent.RESPONSE_SUCCESS) {
                            ResponseCodeAgent.handleCode(mContext, "fulltextsearch", bean.getCode(), bean);
                            return;
                        }
                        mDrugListView.setResultSize(bean.getData().size());
                        if (refreshState == 0) {
                            mDrugListAdapter.setAdaptData4(bean.getData(), DrugStoreHomeActivity.SHOPALLGOODSBEAN_LIST);
                        } else {
                            mDrugListAdapter.addAdaptData4(bean.getData());
                        }
                    }
                });
    }

    @Override
    public void onLoad() {
        initDrugsData(mDrugListAdapter.getCount() / PAGE_SIZE + 1, 1);
    }

    @Override
    public void onRefresh() {
        mDrugListView.onRefreshComplete();
    }
}
