/*
 * Lists the separate charge records of one item within a treatment, page by page. getData saves
 * the mode (0 replaces, 1 appends) and queries TreatmentService with treatment_id, item_id, an
 * offset and a page size of 30. onCallBack handles a "diagnoseCostProject" reply with flag 0: it
 * shows the total amount and merges the page into beans according to the saved mode. The extras
 * arrive through the intent that DiagnoseProjectDetailActivity forwards.
 */
package com.valrevan.ebao.ui.analyse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.treatment.ChargeItem;
import com.valrevan.app.vo.treatment.ChargeItemInfo;
import com.valrevan.ebao.adapter.SLDetailAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：项目明细列表
 */
public class DiagnoseProjectActivity extends BaseActivity implements
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

	private AutoListView listView;
	private SLDetailAdapter adapter;
	/**
	 * Shared with SLDetailAdapter, so it is changed in place and then notifyDataSetChanged is
	 * called.
	 */
	private List<ChargeItem> beans = new ArrayList<ChargeItem>();
	/**
	 * Mode of the latest request, read back in onCallBack in place of the callback's own flag
	 * argument.
	 */
	private int flag;
	private String treatment_id;
	private String item_id;
	private TextView totalTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ypsl);
		tvTitle.setText(R.string.project_detail);
		Intent intent = getIntent();
		treatment_id = intent.getStringExtra("treatment_id");
		String charge_type = intent.getStringExtra("charge_type");
		String item_name = intent.getStringExtra("item_name");
		item_id = intent.getStringExtra("item_id");
		totalTv = (TextView) findViewById(R.id.totalTv);
		listView = (AutoListView) findViewById(R.id.listView);
		listView.setResultSize(0);
		listView.setOnRefreshListener(this);
		adapter = new SLDetailAdapter(this, beans);
		listView.setAdapter(adapter);
		listView.setOnLoadListener(this);
		// The first load starts at offset 0 in replace mode.
		getData(0, 0);
	}

	@Override
	public void onLoad() {
		// The offset is the number of rows already held; with no rows, only the load indicator is
		// ended.
		if (beans != null && beans.size() > 0) {
			getData(beans == null ? 0 : beans.size(), 1);
		} else {
			listView.onLoadComplete();
		}

	}

	@Override
	public void onRefresh() {
		// Ends the pull-to-refresh indicator without fetching.
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	private void getData(int page, int flag) {
		this.flag = flag;
		RequestParams2 params = RequestBuilder.buildChargeItemPageParams(treatment_id,
				item_id, page + "", 30 + "");
		TreatmentService service = TreatmentService.getInstance();
		service.addListener(this);
		service.queryChargeItems(params);
	}

	@Override
	public void onCallBack(String executableName, int flag,
			BaseEntity entity, String... params) {
		super.onCallBack(executableName, flag, entity, params);
		if ("diagnoseCostProject".equals(executableName)) {
			if (flag == 0) {
				ChargeItemInfo info = (ChargeItemInfo) entity;
				List<ChargeItem> chargeItems = info.getChargeItemList();
				// The total label is updated for every successful reply, in both replace and
				// append modes.
				totalTv.setText(getString(R.string.total_ypxmmx_template,
						info.getTotal_amount()));
				switch (this.flag) {
				case 0:
					listView.onRefreshComplete();
					beans.clear();
					if (chargeItems != null) {
						beans.addAll(chargeItems);
					}
					break;
				case 1:
					listView.onLoadComplete();
					if (chargeItems != null) {
						beans.addAll(chargeItems);
					}

					break;
				default:
					break;
				}

				if (beans != null && beans.size() > 0) {
					listView.setVisibility(View.VISIBLE);

				} else {
					listView.setVisibility(View.GONE);
				}

				// The list is given the count from this page only.
				if (chargeItems != null && chargeItems.size() > 0) {
					listView.setResultSize(chargeItems.size());
				} else {
					listView.setResultSize(0);
				}
				adapter.notifyDataSetChanged();
			} else {
				// When the reply's flag is not 0, the rows are kept and the result size is reset
				// to the number held.
				if (beans != null && beans.size() > 0) {
					listView.setResultSize(beans.size());
				} else {
					listView.setResultSize(0);
				}
			}
		} 

	}

}
