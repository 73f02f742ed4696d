/*
 * Lists the user's birth allowance records fetched through SiQueryFacade and opens a detail screen
 * for the tapped record. onCreate builds the adapter over the shared beans list and fires the
 * query. The facade reports back through onCallBack, which refills beans in place or shows the
 * empty view. A tap forwards the record's date and type as extras, which
 * BirthAllowanceDetailActivity reads.
 */
package com.valrevan.ebao.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.BiRemuneration;
import com.valrevan.app.vo.insurance.BiRemunerationInfoList;
import com.valrevan.ebao.adapter.BirthAllowanceAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class BirthAllowanceActivity extends BaseActivity implements AutoListView.OnRefreshListener{

	private View emptyView;
	private View mContent;
	/**
	 * Shared with mAdapter, so it is cleared and refilled in place rather than replaced.
	 */
	private List<BiRemuneration> beans;
	private BirthAllowanceAdapter mAdapter;
	/**
	 * Reused across taps; each tap overwrites the same extra keys.
	 */
	private Intent mIntent;
	private Context mContext;
	private AutoListView listview; // 列表
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_birth_allowance);
		initTopbar();
		mContext = this;
		tvTitle.setText("生育津贴查询");
		emptyView = findViewById(R.id.empty);
		mContent=findViewById(R.id.content);
		listview = (AutoListView) findViewById(R.id.listview);
		listview.setOnRefreshListener(this);
		listview.setResultSize(0);
		beans=new ArrayList<>();
		mAdapter = new BirthAllowanceAdapter(this, beans);
		listview.setAdapter(mAdapter);
		getData();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				int headerViewsCount = listview.getHeaderViewsCount();
				if (mIntent == null) {
					mIntent = new Intent();
				}
				mIntent.setClass(mContext, BirthAllowanceDetailActivity.class);
				// List positions count header rows: with one header, a tap at position 3 reads
				// beans index 2. The key "brith_date" must match the one the detail screen reads.
				mIntent.putExtra("brith_date",beans.get(position-headerViewsCount).getBrith_date());
				mIntent.putExtra("type",beans.get(position-headerViewsCount).getType());
				startActivity(mIntent);
			}
		});
	}
	
	private void getData() {
		SiQueryFacade siQueryFacade = SiQueryFacade.getInstance();
		// Registers this activity so the result arrives in onCallBack under the service id
		// queryBirthBountyList.
		siQueryFacade.addListener(this);
		siQueryFacade.queryBirthBountyList();
	}
	
	@Override
	public void onRefresh() {
		// Only stops the pull-refresh indicator; no new query is sent.
		if (listview != null) {
			listview.onRefreshComplete();
		}
	}

	@Override
	public void onCallBack(String serviceId, int ret, BaseEntity entity,
			String... values) {
		super.onCallBack(serviceId, ret, entity, values);
		if ("queryBirthBountyList".equals(serviceId)) {
			if (ret == 0) {
				beans.clear();
				BiRemunerationInfoList bean = (BiRemunerationInfoList) entity;
				// A null list, an empty list and a failed call all end with the content hidden and
				// the empty view shown.
				if(bean.getBiRemunerationList()!=null&&bean.getBiRemunerationList().size()>0){
					mContent.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					beans.addAll(bean.getBiRemunerationList());
					mAdapter.notifyDataSetChanged();
				}else {
					mContent.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			}else {
				mContent.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}
}
