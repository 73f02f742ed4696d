/*
 * Shows a paged ranking for one payment type and year taken from the intent, loading the first
 * page on creation and more pages when the list asks. getData stores in flag whether the reply
 * replaces or extends beans, and onCallBack reads it when the ranking reply arrives. The adapter
 * wraps beans and is told the payment type before it is attached.
 */
package com.valrevan.ebao.ui.analyse;

import android.os.Bundle;
import android.view.View;

import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.statistics.PayTypeRank;
import com.valrevan.app.vo.statistics.PayTypeRankListInfo;
import com.valrevan.ebao.adapter.PayTypeRankingAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

public class TypeRankingPayActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    private String stat_year;

    private String pay_type;

    private PayTypeRankingAdapter adapter;

    private AutoListView listView;

    private List<PayTypeRank> beans = new ArrayList<PayTypeRank>();

    /**
     * 0 to replace rows, 1 to append; read when the reply arrives, so it reflects the latest
     * getData call.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fypm);
        String title = getIntent().getStringExtra("title");
        pay_type = getIntent().getStringExtra("pay_type");
        stat_year = getIntent().getStringExtra("stat_year");
        tvTitle.setText(title + "排名");
        listView = (AutoListView) findViewById(R.id.listview);
        listView.setResultSize(0);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        adapter = new PayTypeRankingAdapter(this, beans);
        adapter.setType(pay_type);
        listView.setAdapter(adapter);
        getData(0, 0);
    }

    @Override
    public void onLoad() {
        // The next page starts at the rows already held, so with 30 rows loaded it asks for offset
        // 30 in append mode; with none it only ends the loading indicator.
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
     * Requests up to 30 rows from start for stat_year and pay_type and registers this activity for
     * the reply.
     */
    private void getData(int start, int flag) {
        this.flag = flag;
        RequestParams2 params = RequestBuilder.buildPayRankParams(stat_year, pay_type, start + "", "30");
        TreatmentService service = TreatmentService.getInstance();
        service.addListener(this);
        service.queryPayTypeRank(params);
    }

    @Override
    public void onCallBack(String url, int retCode, BaseEntity entity, String... msgs) {
        super.onCallBack(url, retCode, entity, msgs);
        if ("diagnoseCostStatisticsPayRank".equals(url)) {
            if (retCode == 0) {
                PayTypeRankListInfo info = (PayTypeRankListInfo) entity;
                List<PayTypeRank> rankList = info.getPayTypeRankList();
                switch (flag) {
                    // Mode 0 clears and refills rows and ends the refresh indicator; mode 1
                    // appends and ends the load indicator. A null page adds nothing.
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
                // The whole list is hidden when no rows are held.
                if (beans != null && beans.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.GONE);
                }
                // Result size is the count of the latest page only, not of all rows held.
                if (rankList != null && rankList.size() > 0) {
                    listView.setResultSize(rankList.size());
                } else {
                    listView.setResultSize(0);
                }
                adapter.notifyDataSetChanged();
            } else {
                // A failed reply keeps the current rows and sets the result size to their count,
                // or 0 when there are none.
                if (beans != null && beans.size() > 0) {
                    listView.setResultSize(beans.size());
                } else {
                    listView.setResultSize(0);
                }
            }
        }
    }
}
