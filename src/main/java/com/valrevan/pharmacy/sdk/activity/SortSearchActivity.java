package com.valrevan.pharmacy.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.paysdk.view.EditTextWithDelete;
import com.valrevan.pharmacy.base.ResponseCodeAgent;
import com.valrevan.pharmacy.base.activity.BaseActivity;
import com.valrevan.pharmacy.entity.drug.sort.ShopAll.ShopAllGoodsBean;
import com.valrevan.pharmacy.sdk.R;
import com.valrevan.pharmacy.sdk.adapt.DrugListAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

/**
 * Drug search of a store (extra "drug_store_id"): the store's full-text search by keyword, listed
 * as the front page lists all drugs; a row opens the drug's detail.
 */
public class SortSearchActivity extends BaseActivity implements AutoListView.OnLoadListener,
        AutoListView.OnRefreshListener {
    private static final int PAGE_SIZE = 10;

    private EditTextWithDelete mSearchEt;
    private AutoListView mSearchListView;
    private DrugListAdapter mDrugListAdapter;

    private String keywords = "";
    private int refreshState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pharmacy_activity_sort_search);
        initView();
    }

    private void initView() {
        mSearchEt = (EditTextWithDelete) findViewById(R.id.searchEt);
        findViewById(R.id.search_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword sends nothing and keeps the rows of the last search.
                String text = mSearchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    keywords = text;
                    searchDrugs(1, 0);
                }
            }
        });
        mDrugListAdapter = new DrugListAdapter(this);
        mSearchListView = (AutoListView) findViewById(R.id.search_listview);
        mSearchListView.setResultSize(0);
        mSearchListView.setPageSize(PAGE_SIZE);
        mSearchListView.setOnLoadListener(this);
        mSearchListView.setOnRefreshListener(this);
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int pos = position - mSearchListView.getHeaderViewsCount();
                if (pos >= 0 && pos < mDrugListAdapter.getCount()) {
                    Intent intent = new Intent(SortSearchActivity.this, DrugInfoActivity.class);
                    intent.putExtra("drugid", ((ShopAllGoodsBean.DataBean) mDrugListAdapter.getItem(pos)).getDrugDsId());
                    intent.putExtra("drug_store_id", getIntent().getStringExtra("drug_store_id"));
                    startActivity(intent);
                }
            }
        });
        mSearchListView.setAdapter(mDrugListAdapter);
    }

    private void searchDrugs(int pageNo, int refreshType) {
        refreshState = refreshType;
        showProgressDialog();
        String storeId = getIntent().getStringExtra("drug_store_id");
        String url = "https://api.pharmacy-service.example:11443/pharmacies-api/drug/fulltextsearch.htm?"
                + "otcId=&highPrice=&brandId=&keywords=" + encode(keywords) + "&drugFormId="
                + "&pageNO=" + pageNo + "&pageSize=" + PAGE_SIZE + "&priceSort="
                + "&drugStoreId=" + (storeId == null ? "" : storeId) + "&lowPrice=";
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
                        mSearchListView.onRefreshComplete();
                        mSearchListView.onLoadComplete();
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        // Type 0 replaces the rows with the first page of a new search, type 1
                        // appends the next page of the same search.
                        dismissProgressDialog();
                        ShopAllGoodsBean bean = ShopAllGoodsBean.objectFromData(response);
                        if (refreshState == 0) {
                            mSearchListView.onRefreshComplete();
                        } else {
                            mSearchListView.onLoadComplete();
                        }
                        if (bean.getCode() != ResponseCodeAgent.RESPONSE_SUCCESS) {
                            ResponseCodeAgent.handleCode(mContext, "fulltextsearch", bean.getCode(), bean);
                            return;
                        }
                        mSearchListView.setResultSize(bean.getData().size());
                        if (refreshState == 0) {
                            mDrugListAdapter.setAdaptData4(bean.getData(), DrugStoreHomeActivity.SHOPALLGOODSBEAN_LIST);
                        } else {
                            mDrugListAdapter.addAdaptData4(bean.getData());
                        }
                    }
                });
    }

    /** The keyword is typed by the user, so it is encoded before it goes into the query. */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public void onLoad() {
        if (!TextUtils.isEmpty(keywords)) {
            searchDrugs(mDrugListAdapter.getCount() / PAGE_SIZE + 1, 1);
        } else {
            mSearchListView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        mSearchListView.onRefreshComplete();
    }
}
