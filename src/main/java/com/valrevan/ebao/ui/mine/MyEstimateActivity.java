/*
 * Lists the user's evaluations in two tabs that share one list. Opening the screen, switching tabs
 * or pulling to refresh requests the first 30 rows, and scrolling to the end requests the next 30.
 * onCallBack drops replies for other methods or for the tab no longer shown. It then replaces or
 * extends evals according to the mode saved by the last getData call.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jl.model.RequestParams2;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.personal.MyEval;
import com.valrevan.app.vo.personal.MyEvalListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

/**
 * 我的评价: the visits still to evaluate (type "0") and those already evaluated (type "1"). A row
 * opens EstimateDetailActivity; only pending ones can be submitted there.
 */
public class MyEstimateActivity extends BaseActivity implements AutoListView.OnRefreshListener,
        AutoListView.OnLoadListener {

    /**
     * Holds "0" or "1". It is sent with each request and compared with the type echoed back in
     * onCallBack.
     */
    private String type = "0";
    private final List<MyEval> evals = new ArrayList<MyEval>();
    private AutoListView listView;
    private ArrayAdapter<MyEval> adapter;
    private View empty;
    /** 0 replaces the list, 1 appends a page. */
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_estimate);
        tvTitle.setText("我的评价");
        empty = findViewById(android.R.id.empty);
        listView = (AutoListView) findViewById(R.id.listview);
        // The adapter is backed by evals itself, so clearing or adding to that list changes the
        // rows once the adapter is notified.
        adapter = new ArrayAdapter<MyEval>(this, android.R.layout.simple_list_item_2, android.R.id.text1, evals) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super fills text1 from the item's toString. Both lines are then overwritten with
                // the hospital and the treatment date.
                View view = super.getView(position, convertView, parent);
                MyEval eval = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(eval.getHosp());
                ((TextView) view.findViewById(android.R.id.text2)).setText(eval.getTreat_date());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count the AutoListView's header views, so those are subtracted to
                // get an index into evals.
                MyEval eval = evals.get(position - listView.getHeaderViewsCount());
                Intent intent = new Intent(MyEstimateActivity.this, EstimateDetailActivity.class);
                intent.putExtra("eval_id", eval.getEval_id());
                intent.putExtra("treatment_id", eval.getTreatment_id());
                intent.putExtra("type", type);
                // Pending visits open with comment type 1 and evaluated ones with 2.
                intent.putExtra("commenttype", "0".equals(type) ? "1" : "2");
                startActivity(intent);
            }
        });
        ((RadioGroup) findViewById(R.id.rg_estimate_type)).setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        type = checkedId == R.id.rb_estimated ? "1" : "0";
                        getData(0, 0);
                    }
                });
        getData(0, 0);
    }

    private void getData(int start, int mode) {
        // The mode is kept in a field because the reply carries no mode. If two requests overlap,
        // the later call decides how the earlier reply is applied.
        this.mode = mode;
        RequestParams2 params = RequestBuilder.buildEvalListParams(type, start + "", "30");
        TreatmentService service = TreatmentService.getInstance();
        service.addListener(this);
        service.queryMyEvaluations(params);
    }

    @Override
    public void onRefresh() {
        getData(0, 0);
    }

    @Override
    public void onLoad() {
        // The next page starts at the number of rows already held. For example, after one full
        // page of 30 rows the request starts at 30.
        getData(evals.size(), 1);
    }

    @Override
    public void onCallBack(String method, int code, BaseEntity entity, String... params) {
        super.onCallBack(method, code, entity, params);
        if (!"getMyEvaluationsList".equals(method)) {
            return;
        }
        // Both indicators stop for any reply of this method, including the replies dropped just
        // below.
        listView.onRefreshComplete();
        listView.onLoadComplete();
        // A reply for the other tab (the type travels back as the first extra) is dropped.
        if (params != null && params.length > 0 && !type.equals(params[0])) {
            return;
        }
        // A non-zero code or a null entity counts as an empty page.
        List<MyEval> page = code == 0 && entity != null ? ((MyEvalListInfo) entity).getMyEvalList() : null;
        if (mode == 0) {
            // The list is cleared even when the page is null, so a failed refresh leaves the list
            // empty and shows the empty view.
            evals.clear();
        }
        if (page != null) {
            evals.addAll(page);
        }
        listView.setResultSize(page == null ? 0 : page.size());
        adapter.notifyDataSetChanged();
        empty.setVisibility(evals.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
