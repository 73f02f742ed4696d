/*
 * Shows a paged list of evaluations for one hospital, whose id arrives as the "hosp_id" intent
 * extra. queryData records a mode in sta and issues a search. For the "findEvaluationList" flag,
 * onCallBack either replaces (sta 0) or appends to (sta 1) the shared hospEvaluations list,
 * switches between the list and the empty view, and hands the list to the adapter. onLoad asks for
 * the next batch, using the number of items already loaded as the position.
 */
package com.valrevan.ebao.ui.find;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import com.valrevan.app.vo.assistant.HospEvaluation;
import com.valrevan.app.vo.assistant.HospEvaluationListInfo;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.find.adapter.HospitalCommentAdapter;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

public class HospitalCommentActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener{
	private String hosp_id;
	private AutoListView listView;
	private List<HospEvaluation> hospEvaluations = new ArrayList<HospEvaluation>();
	private HospitalCommentAdapter adapter;
    private TextView empty;
	/**
	 * Mode of the latest request, read back in onCallBack: 0 replaces the list, 1 appends to it,
	 * and any other value leaves it untouched.
	 */
	private int sta;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_comment);
		hosp_id =getIntent().getStringExtra("hosp_id");
		initView();
	}
	private void initView() {
		initTopbar();
		tvTitle.setText("评价");
		listView = (AutoListView)findViewById(R.id.listview);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		// Starts with no result size; batches are requested 20 at a time, the same size queryData
		// sends with each request.
		listView.setResultSize(0);
		listView.setPageSize(20);
		empty = (TextView)findViewById(android.R.id.empty);
		adapter = new HospitalCommentAdapter(mContext);
		listView.setAdapter(adapter);
		// The first load uses position 0 and replace mode.
		queryData(0,0);
	}
	private void queryData(int pageIndex,int sta) {
		this.sta=sta;
		// pageIndex is sent as text; onLoad supplies the count of items already held, so after one
		// full batch the next request sends "20".
		RequestParams2 params = SearchParams.buildHospitalPageParams(hosp_id,pageIndex+"",20+"");
		SearchManager searchManager = SearchManager.getInstance();
		searchManager.addListener(this);
		searchManager.searchHandles(params);
	}
	@Override
	public void onLoad() { 
		 // More items are requested only once something is shown; with an empty list the load
		 // footer is simply closed.
		 if(hospEvaluations !=null&&hospEvaluations.size()>0){
			 queryData(hospEvaluations==null?0:hospEvaluations.size(),1);
		 }else{
			 listView.onLoadComplete();
		 }
	}
	
	@Override
	public void onRefresh() {
		// Closes the pull-to-refresh indicator without sending a new query.
		if(listView !=null){
			listView.onRefreshComplete(); 
		}
	}
	@Override
	public void onCallBack(String flag, int errorCode, BaseEntity result,String... params) {
		super.onCallBack(flag, errorCode, result, params);
		if ("findEvaluationList".equals(flag)) {
			if(errorCode==0){
				HospEvaluationListInfo evaluationListInfo = (HospEvaluationListInfo)result;
				List<HospEvaluation> list=evaluationListInfo.getHospEvaluationList();
				switch (sta) {
				case 0:
					listView.onRefreshComplete();
					hospEvaluations.clear();
					if(list!=null){
						hospEvaluations.addAll(list);
					}
					break;
				case 1:
					listView.onLoadComplete();
					if(list!=null){
						hospEvaluations.addAll(list);
					}
					break;
				default:
					break;
				}
				if (hospEvaluations!=null && hospEvaluations.size()>0) {
					listView.setVisibility(View.VISIBLE);
					empty.setVisibility(View.GONE);
				} else {
					listView.setVisibility(View.GONE);
					empty.setVisibility(View.VISIBLE);
				}
				// The result size reflects only the latest batch, not the total, and is 0 when the
				// batch came back null or empty.
				if (list!=null && list.size()>0) {
					listView.setResultSize(list.size());
				} else {
					listView.setResultSize(0);
				}
				adapter.setHospEvaluations(hospEvaluations);
				adapter.notifyDataSetChanged();
			} else if (sta == 1) {
				listView.onLoadComplete();
			}
		}
	}
}
