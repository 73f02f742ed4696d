/*
 * Shows a paged list of knowledge documents for one category, chosen by the "type" intent extra as
 * an index into the parallel types and titles arrays. Every request goes through the shared
 * SearchManager with this activity registered as listener, and onCallBack merges the results into
 * list before giving it to the adapter. The sta field tells onCallBack whether a result replaces
 * the list (0) or appends a page (1), and isSearch sends results to the search dialog instead. A
 * label-definition request made at start fills labelListMap, the popup is built from it, and a
 * chosen filter re-runs the first-page query.
 */
package com.valrevan.ebao.ui.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.document.DocDetail;
import com.valrevan.app.vo.document.DocLabelDefList;
import com.valrevan.app.vo.document.DocList;
import com.valrevan.ebao.adapter.ZsListAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.ebao.view.CataSearchDialog;
import com.valrevan.ebao.view.KnowledgeFilterPop;
import com.valrevan.ebao.view.toast.KnowLedgeSearchDialog;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnowLedgeListActivity extends BaseActivity implements
		View.OnClickListener,AutoListView.OnLoadListener,AutoListView.OnRefreshListener{

	private TextView mTvSearch;
	/**
	 * Mode of the pending list request, copied by initData: 0 replaces the list when the result
	 * arrives, 1 appends the page.
	 */
	private int sta;
	private TextView empty;
	private AutoListView listView;
	private CataSearchDialog serDig;
	/**
	 * Index from the "type" extra (default 0) into types and titles, so it must be 0, 1 or 2.
	 */
	private int type;
	private String[] types={"FILE_TYPE2",
							"FILE_TYPE11",
							"FILE_TYPE12"
							};
	/**
	 * Label chosen in the filter popup; when non-empty, initData appends it after a comma to the
	 * category code, e.g. FILE_TYPE2 and filter X give "FILE_TYPE2,X".
	 */
	private String filterType = "";
	private KnowledgeFilterPop mFilterPop;
	private List<DocLabelDefList.DocLabel> mDocLabelList;
	/**
	 * Filled by the getKnowledgeFilter response; the filter popup is built from whatever value it
	 * holds at that moment.
	 */
	private Map<String, List<DocLabelDefList.DocLabel>> labelListMap;
	private String[] titles={"办事指南","问题解答","服务窗口"
							};//窗口的标题
	private ZsListAdapter adapter;//对应的adapter
	
	private KnowLedgeSearchDialog mKnowLedgeSearchDialog;
	private boolean isSearch;
	
	/**
	 * Documents gathered across pages; its size is the offset for the next page request.
	 */
	private List<DocDetail> list = new ArrayList<DocDetail>();
	/**
	 * Keyword sent with every list query; starts as a single space and is overwritten by
	 * searchKey.
	 */
	private String titleStr = " ";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge_list);
		
		mTvSearch = (TextView)findViewById(R.id.common_searchEt);//搜索输入框控件，点击跳转界面
		mTvSearch.setHint("请输入您的问题");
		
		type=getIntent().getIntExtra("type", 0);
		
		// Views and the adapter must exist before any request is sent, since onCallBack writes
		// into listView, empty and adapter.
		initView();
		// 获取所有的knowLedge
		initData(0,0);
		//调接口，获取筛选数据
		initFilterData();

	}

	private void initView() {

		// 顶部
		initTopbar();
		tvTitle.setText(titles[type]);

		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.drawable.knowledge_filter);
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is normally built when filter data arrives; this builds it on demand
				// if the button is tapped first, when labelListMap may still be null.
				if (mFilterPop == null) {
					initPop();
				}
				if (mFilterPop.isShowing()) {
					mFilterPop.dismiss();
				} else {
					mFilterPop.showAsDropDown(btnRight, 0, 0);
					mFilterPop.setFocusable(true);
					mFilterPop.update();
				}

			}
		});
		//列表展示框
		empty = (TextView) findViewById(android.R.id.empty);
		listView = (AutoListView) findViewById(R.id.listview);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setResultSize(0);
		adapter = new ZsListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View parent1, int position, long id) {
				// Subtracts list header rows so position maps to the adapter index; e.g. with one
				// header, tapped position 3 opens item 2.
				int hea = listView.getHeaderViewsCount();
				Intent intent= new Intent();
				intent.setClass(KnowLedgeListActivity.this, KnowledgeDetailActivity.class);
				intent.putExtra("tt", titles[type]);
				intent.putExtra(KnowledgeDetailActivity.DOC_ID, adapter.getItem(position-hea).getDoc_ss_id());
				KnowLedgeListActivity.this.startActivity(intent);
			}
		});
		
		mTvSearch.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {

		Intent intent = new Intent(this, KnowledgeSearchActivity.class);
		intent.putExtra("type", type);
		overridePendingTransition(R.anim.fade, R.anim.hold);
		startActivity(intent);
	}

	private void initPop() {
		mFilterPop = new KnowledgeFilterPop(this, labelListMap);
		mFilterPop.setOnSelectListener(new KnowledgeFilterPop.OnFilterSelectListener() {

			@Override
			public void onFilterSelected(String filter) {
				// Stores the filter and reloads from offset 0 in replace mode, so paging restarts
				// under the new filter.
				filterType = filter;
				initData(0,0);
				dismissPop();
			}
		});
	}

	private void searchDialog(String title, String flag) {
		if (mKnowLedgeSearchDialog == null) {
			mKnowLedgeSearchDialog = new KnowLedgeSearchDialog(this,
					R.style.SearchDialog, title, flag);
			mKnowLedgeSearchDialog
					.setOnSearchingActionListener1(new KnowLedgeSearchDialog.OnSearchingActionListener() {

						@Override
						public void onSearch(String string) {
							searchKey(string);
						}
					});
		}
		mKnowLedgeSearchDialog.show();
	}

	private void searchKey(String string) {
		// Routes the coming result to the search dialog; titleStr stays set, so later page loads
		// and filter reloads also carry this keyword.
		isSearch = true;
		titleStr = string;
		Log.e("点击搜索时", "--------------" + titleStr);
		RequestParams2 pp = null;
		// Category 0 sends "1" as the last parameter and the others send "2"; the first page of 30
		// is requested.
		if (type == 0) {
			pp = SearchParams.buildDocLabelParams(types[type], "0", "30",
					titleStr, "1");
		} else {
			pp = SearchParams.buildDocLabelParams(types[type], "0", "30",
					titleStr, "2");
		}
		SearchManager sm = SearchManager.getInstance();
		// The activity registers itself on each request, and the result comes back through
		// onCallBack.
		sm.addListener(this);
		sm.searchDocs(pp);
	}

	/**
	 * num is the offset, sent as a string, and sta the mode that onCallBack reads; clearing
	 * isSearch sends the response to the main list.
	 */
	private void initData(int num, int sta) {
		isSearch = false;
		this.sta = sta;
		RequestParams2 pp =null;
		if (type==0) {
			Log.e("type---------", "##############################");
			if (!TextUtils.isEmpty(filterType) && !"".equals(filterType)) {
				pp=SearchParams.buildDocLabelParams(types[type]+","+filterType, ""+num, "30", titleStr, "1");
			} else {
				pp=SearchParams.buildDocLabelParams(types[type], ""+num, "30", titleStr, "1");
			}
		} else {
			if (!TextUtils.isEmpty(filterType) && !"".equals(filterType)) {
				pp=SearchParams.buildDocLabelParams(types[type]+","+filterType, ""+num, "30", titleStr, "2");
			} else {
				pp=SearchParams.buildDocLabelParams(types[type], ""+num, "30", titleStr, "2");
			}
		}
		SearchManager sm = SearchManager.getInstance();
		sm.addListener(this);
		sm.searchDocs(pp);
	}

	/**
	 * 初始化筛选的数据(标签)
	 * 
	 * */
	private void initFilterData() {
		// Asks for label definitions with "2,3"; the response arrives as getKnowledgeFilter and
		// builds the popup.
		RequestParams2 pp = SearchParams.buildDocDefTypeParams("2,3");
		SearchManager sm = SearchManager.getInstance();
		sm.addListener(this);
		sm.getDocSections(pp);
	}

	@Override
	public void onCallBack(String method, int status, BaseEntity result, String...args) {
		super.onCallBack(method, status, result, args);
		// Both search modes answer under the same method name, so isSearch and sta, as left by the
		// latest request, decide where the documents go.
		if ("getKnowLedgeByLable".equals(method) && status == 0) {
			DocList ka = (DocList) result;
			List<DocDetail> mList = ka.getDocs();// 获取转化得到的列表
			if (isSearch) {
				listView.onRefreshComplete();
				list.clear();
				// An empty result shows the dialog's empty view and leaves its data unchanged.
				if (!mList.isEmpty()) {
					list.addAll(mList);
					mKnowLedgeSearchDialog.setKnowData(list, type);
				} else {
					mKnowLedgeSearchDialog.setEmptyView();
				}
			} else {
			switch (sta) {
			//0  是初始化与刷新
			case 0:
				listView.onRefreshComplete();
				list.clear();
					if(mList!=null){
						list.addAll(mList);
					}
				break;
			case 1:
				listView.onLoadComplete();
				if(mList!=null){
					list.addAll(mList);
				}
				break;
			}
			// Switches between the list and the empty view by whether any documents have been
			// gathered, across all pages.
			if (list != null && list.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				empty.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				empty.setVisibility(View.VISIBLE);
			}
			listView.setPageSize(30);
			// Reports the size of this page alone, not the gathered total, next to the page size
			// of 30 set above.
			if(mList!=null && mList.size()>0){
				listView.setResultSize(mList.size());
			}else{
				listView.setResultSize(0);
			}
			adapter.setDefaultData(list, type);
		}
		}
		//获取最初的筛选条件
		if ("getKnowledgeFilter".equals(method) && status == 0) {
			DocLabelDefList mDocLabelList = (DocLabelDefList) result;
			labelListMap = mDocLabelList.getLabelListMap();
			Log.e("Filetr", "------------------------------------" + JsonUtils.toJson(labelListMap));
			// Each filter response creates a new popup that replaces any earlier one.
			initPop();//初始化标题筛选
		}
	}
	
	private void dismissPop() {
		if (mFilterPop != null && mFilterPop.isShowing()) {
			mFilterPop.dismiss();
		}
	}

	@Override
	public void onLoad() {
		// Loads the next page at offset list.size() in append mode, e.g. 30 loaded items ask for
		// offset 30; with nothing loaded it only ends the load indicator.
		if(list != null && list.size() > 0){
    		initData(list==null ? 0 : list.size(), 1);
    	}else{
    		listView.onLoadComplete();
    	}
	}


	@Override
	public void onRefresh() {
		// Only ends the refresh indicator; no request is sent.
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}
}
