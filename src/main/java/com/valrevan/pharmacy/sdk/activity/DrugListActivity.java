/*
 * Base for screens that page through a store's search results. initDrugList binds the list and its
 * listeners, searchDrugs sends one GET for a page and either replaces or appends the rows, and
 * onLoad asks for the next page when the list reaches its end. Subclasses supply the search's own
 * query text through searchParams and must call initDrugList after setContentView and before any
 * search. refreshState remembers which kind of request is in flight, so the response can finish
 * the matching list state.
 */
package com.valrevan.pharmacy.sdk.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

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
 * A store's drugs found by drug/fulltextsearch.htm (extra "drug_store_id"), listed as the front
 * page lists all drugs, a page at a time; a row opens the drug's detail. Subclasses give the
 * search's own parameters.
 */
public abstract class DrugListActivity extends BaseActivity implements AutoListView.OnLoadListener,
        AutoListView.OnRefreshListener {
    protected static final int PAGE_SIZE = 10;

    protected AutoListView mDrugListView;
    protected DrugListAdapter mDrugListAdapter;
    /**
     * Holds the last refreshType passed to searchDrugs and is read by the response callback. If a
     * second request starts before the first returns, both responses use the later type.
     */
    private int refreshState;

    /** The search's own parameters ("keywords=...", "configId=..."), or null for no search yet. */
    protected abstract String searchParams();

    /** Binds the list (R.id.search_listview) of the content view. */
    protected void initDrugList() {
        mDrugListAdapter = new DrugListAdapter(this);
        mDrugListView = (AutoListView) findViewById(R.id.search_listview);
        mDrugListView.setResultSize(0);
        mDrugListView.setPageSize(PAGE_SIZE);
        mDrugListView.setOnLoadListener(this);
        mDrugListView.setOnRefreshListener(this);
        mDrugListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows shift the click position, so it is converted to an adapter index,
                // and clicks outside the data rows fail the range check and are ignored.
                int pos = position - mDrugListView.getHeaderViewsCount();
                if (pos >= 0 && pos < mDrugListAdapter.getCount()) {
                    Intent intent = new Intent(DrugListActivity.this, DrugInfoActivity.class);
                    intent.putExtra("drugid", ((ShopAllGoodsBean.DataBean) mDrugListAdapter.getItem(pos)).getDrugDsId());
                    // The store id is passed on so the detail request is made for the same store.
                    intent.putExtra("drug_store_id", getIntent().getStringExtra("drug_store_id"));
                    startActivity(intent);
                }
            }
        });
        mDrugListView.setAdapter(mDrugListAdapter);
    }

    /** Type 0 replaces the rows with the first page, type 1 appends the next page. */
    protected void searchDrugs(int pageNo, int refreshType) {
        refreshState = refreshType;
        showProgressDialog();
        String storeId = getIntent().getStringExtra("drug_store_id");
        // The filter parameters are sent empty. searchParams is appended last, after a trailing &,
        // and no value is URL-encoded.
        String url = "https://api.pharmacy-service.example:11443/pharmacies-api/drug/fulltextsearch.htm?"
                + "otcId=&highPrice=&brandId=&drugFormId="
                + "&pageNO=" + pageNo + "&pageSize=" + PAGE_SIZE + "&priceSort="
                + "&drugStoreId=" + (storeId == null ? "" : storeId) + "&lowPrice=&" + searchParams();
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
                        // On failure both the refresh and the load indicators are finished, since
                        // nothing checks which one was running.
                        mDrugListView.onRefreshComplete();
                        mDrugListView.onLoadComplete();
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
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
        if (searchParams() != null) {
            // The next page comes from the rows already shown: 20 rows give 20 / 10 + 1 = page 3,
            // and so do 25 rows, so this relies on every earlier page having been full.
            searchDrugs(mDrugListAdapter.getCount() / PAGE_SIZE + 1, 1);
        } else {
            // With no search parameters nothing is fetched, and the load state is closed at once
            // so the list does not stay loading.
            mDrugListView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh fetches nothing here; it only ends the refresh state.
        mDrugListView.onRefreshComplete();
    }
}
