/*
 * Shows the charge breakdown for one treatment, whose id comes from the "treatment_id" extra. The
 * screen has three summary totals and a paged list with one row per pay type, and tapping a row
 * opens its detail screen. getData sends a page request through TreatmentService and records in
 * flag whether it is a first load (0) or an appended page (1). onCallBack reads that flag to
 * replace or extend the beans list, which the adapter reads directly. After each successful reply
 * it switches between the content and empty views, gives the list the size of the page just
 * received, redraws the list and rebuilds the shared filter dictionary. Only the most recent
 * request's flag is kept.
 */
package com.valrevan.ebao.ui.analyse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.common.DictInfo;
import com.valrevan.app.vo.treatment.ChargeDetail;
import com.valrevan.app.vo.treatment.ChargeDetailListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.dict.DictCache;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

/**
 * 看病-诊断费用明细
 */
public class DiagnoseCostActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {


    private TextView totalTv, classbTv, selfTv;
    private AutoListView listView;
    private MyAdapter adapter;
    /**
     * The adapter holds this same list object, so clear and addAll here followed by
     * notifyDataSetChanged update the screen; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private ArrayList<ChargeDetail> beans = new ArrayList<ChargeDetail>();

    private String treatment_id;
    private View mContent, mEmpty;
    /**
     * Mode of the pending request: 0 replaces the rows, 1 appends to them. getData sets it and
     * onCallBack reads it.
     */
    private int flag;
    private ArrayList<DictInfo.DictItem> mDictItems = new ArrayList<DictInfo.DictItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jz_fymx);
        tvTitle.setText(R.string.fymx);

        mContent = findViewById(R.id.content);
        mEmpty = findViewById(R.id.empty);

        treatment_id = getIntent().getStringExtra("treatment_id");

        totalTv = (TextView) findViewById(R.id.totalTv);
        classbTv = (TextView) findViewById(R.id.classbTv);
        selfTv = (TextView) findViewById(R.id.selfTv);
        listView = (AutoListView) findViewById(R.id.listview);
        adapter = new MyAdapter(this, beans);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setResultSize(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // List positions count header views, so they are subtracted; with one header, a
                // tap at position 3 opens row 2. Positions past the last row, such as a footer,
                // are ignored.
                int pos = arg2 - listView.getHeaderViewsCount();
                if (pos < beans.size()) {
                    ChargeDetail bean = beans.get(pos);

                    Intent intent = new Intent(DiagnoseCostActivity.this, DiagnoseCostDetailActivity.class);
                    // The detail screen receives the treatment id together with the tapped row's
                    // pay type code and name.
                    intent.putExtra("treatment_id", treatment_id);
                    intent.putExtra("type", bean.getPay_type());
                    intent.putExtra("type_name", bean.getPay_type_name());
                    startActivity(intent);
                }
            }
        });

        // First load starts at offset 0 in replace mode.
        getData(0, 0);
    }

    /***************************** 加载 ***************************************/
    @Override
    public void onLoad() {
        // More rows are requested only once some are loaded, and the offset is the current row
        // count: with 30 rows shown the next request asks from index "30". With no rows, the load
        // indicator simply ends.
        if (beans != null && beans.size() > 0) {
            getData(beans == null ? 0 : beans.size(), 1);
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only ends the indicator; no request is sent and the rows stay as they
        // are.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    private void getData(int index, int flag) {
        this.flag = flag;
        // Offset and page size are sent as strings, with a fixed page size of 30.
        RequestParams2 params2 = RequestBuilder.buildTreatmentPageParams(treatment_id, index + "", "30");
        TreatmentService treatmentService = TreatmentService.getInstance();
        // Registering here routes the charge reply back to this activity's onCallBack.
        treatmentService.addListener(this);
        treatmentService.queryChargeDetails(params2);
    }

    /**
     * Builds a filter list that starts with an "all" entry (empty id), followed by one entry per
     * pay type in the current rows, and replaces the shared DictCache with it. The list is rebuilt
     * from scratch on every response.
     */
    private void setDictem() {
        mDictItems = new ArrayList<DictInfo.DictItem>();

        DictInfo.DictItem alldictItem = new DictInfo.DictItem();
        alldictItem.setDict_id("");
        alldictItem.setDisp_name("全部");
        mDictItems.add(alldictItem);

        for (ChargeDetail cd : beans) {
            DictInfo.DictItem dictItem = new DictInfo.DictItem();
            dictItem.setDict_id(cd.getPay_type());
            dictItem.setDisp_name(cd.getPay_type_name());
            mDictItems.add(dictItem);
        }
        DictCache.getInstance().replaceItems(mDictItems);
    }

    /**
     * Reads the activity's beans list by reference rather than keeping its own copy, so the
     * activity's changes show after notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {

        Context context;
        ArrayList<ChargeDetail> beans;

        public MyAdapter(Context context, ArrayList<ChargeDetail> beans) {
            this.context = context;
            this.beans = beans;
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public ChargeDetail getItem(int position) {
            return beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row view is inflated only when there is none to reuse; its holder is kept in the
            // view's tag, so reused rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_jz_fymx, null);
                holder = new ViewHolder();
                holder.typeTv = (TextView) convertView.findViewById(R.id.fymx_type);
                holder.totalTv = (TextView) convertView.findViewById(R.id.fymx_total);
                holder.classbPayTv = (TextView) convertView.findViewById(R.id.fymx_ylzf);
                holder.selfPayTv = (TextView) convertView.findViewById(R.id.fymx_zf);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ChargeDetail bean = beans.get(position);
            holder.typeTv.setText(bean.getPay_type_name());
            holder.totalTv.setText(bean.getTotal_pay());
            holder.classbPayTv.setText(bean.getClassb_pay());
            holder.selfPayTv.setText(bean.getSelf_pay());

            return convertView;
        }
    }

    /**
     * Keeps the four text views of a row so a reused row view can be filled without searching it
     * again.
     */
    class ViewHolder {
        TextView typeTv;
        TextView totalTv;
        TextView classbPayTv;
        TextView selfPayTv;
    }

    @Override
    public void onCallBack(String requestUrl, int code, BaseEntity bean, String... textArray) {
        super.onCallBack(requestUrl, code, bean, textArray);
        // Only the charge-detail reply is handled here; other request results get just the base
        // class handling.
        if ("diagnoseCost".equals(requestUrl)) {
            if (code == 0) {
                ChargeDetailListInfo data = (ChargeDetailListInfo) bean;
                List<ChargeDetail> chargeDetailList = data.getChargeDetailList();
                // The summary totals are overwritten by every successful reply, appended pages
                // included.
                totalTv.setText(data.getTotal_pay());
                classbTv.setText(data.getClassb_pay());
                selfTv.setText(data.getSelf_pay());
                switch (flag) {
                    case 0:
                        listView.onRefreshComplete();
                        // Replace mode empties the rows first; a null list from the server leaves
                        // them empty.
                        beans.clear();
                        if (chargeDetailList != null)
                            beans.addAll(chargeDetailList);
                        break;
                    case 1:
                        listView.onLoadComplete();
                        // Append mode adds the new page after the rows already shown.
                        if (chargeDetailList != null)
                            beans.addAll(chargeDetailList);
                        break;
                }
                // The empty view depends on all accumulated rows, not on this page alone.
                if (beans != null && beans.size() > 0) {
                    mContent.setVisibility(View.VISIBLE);
                    mEmpty.setVisibility(View.GONE);
                } else {
                    mContent.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                }
                // The size passed on is that of this page alone; for example, a 12-row page after
                // a 30-row page gives 12, not 42.
                if (chargeDetailList != null && chargeDetailList.size() > 0) {
                    listView.setResultSize(chargeDetailList.size());
                } else {
                    listView.setResultSize(0);
                }
                adapter.notifyDataSetChanged();
                // The filter is rebuilt from all accumulated rows with one entry per row, so two
                // rows with the same pay type give two entries after the leading "all" item.
                setDictem();
            } else {
                // On failure the load indicator is reset, and the empty view is shown only when no
                // rows were loaded earlier.
                if (flag == 1) {
                    listView.onLoadComplete();
                }
                if (beans.size() == 0) {
                    mContent.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
