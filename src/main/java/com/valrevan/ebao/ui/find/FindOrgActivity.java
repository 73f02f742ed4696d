/*
 * Lists agency records returned by a remote search, with a nearby tab, a type tab, a name search
 * dialog and paged loading. Setup waits for location: onFinishLocate stores coordinates and
 * requests dictionary data. The dictionary reply builds the tabs and listeners and runs the first
 * search through getData. getData records in sta whether the findAgencies reply should replace or
 * extend orgs, and onCallBack applies that. The back key closes an open drop-down before it leaves
 * the screen.
 */
package com.valrevan.ebao.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import com.baidu.location.BDLocation;
import com.valrevan.app.vo.assistant.Handle;
import com.valrevan.app.vo.assistant.HandleListInfo;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.common.DictInfo;
import com.valrevan.app.vo.common.DictInfo.DictItem;
import com.valrevan.ebao.adapter.OrgAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.model.FilterOptions;
import com.valrevan.ebao.model.PoiItem;
import com.valrevan.ebao.model.RegionItem;
import com.valrevan.ebao.ui.map.FindOrgMapActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.ExpandTabView;
import com.valrevan.ebao.view.FirstConditionView;
import com.valrevan.ebao.view.SearchDialog;
import com.valrevan.ebao.view.SecondRelateView;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FindOrgActivity extends BaseActivity implements
		View.OnClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
	private AutoListView listView;
	private ExpandTabView expandTabView;
	private ArrayList<String> mTextArray = new ArrayList<String>();
	private SecondRelateView relateView;
	private FirstConditionView typeView;
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private SearchManager manager;
	private List<Handle> orgs = new ArrayList<Handle>();
	private BaseAdapter adapter;
	private TextView empty;
	private TextView searchText;
	private SearchDialog serDig;
	/**
	 * Holds the dialog's search text, which is sent with each request.
	 */
	protected String orgName="";
    private PoiItem condition=new PoiItem();
	private List<DictItem> distictDict = new ArrayList<DictInfo.DictItem>();
	/**
	 * 0 means the next findAgencies reply replaces orgs and 1 means it is appended; getData sets
	 * it.
	 */
	private int sta;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_org);
		initManager();
		initView();
		startLoc();//首先进行定位，获取位置，然后在进行操作
	}
	/**
	 * 初始化Manager
	 */
	private void initManager(){
		manager=SearchManager.getInstance();
		manager.addListener(this);
	}
	/**
	 * 初始视图
	 */
	private void initView() {
		((ImageButton)findViewById(R.id.btn_back)).setOnClickListener(this);
		((ImageButton)findViewById(R.id.btn_map)).setOnClickListener(this);
		searchText = (TextView) findViewById(R.id.searchEt);
		searchText.setOnClickListener(this);
		listView = (AutoListView) findViewById(R.id.listview);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);

		listView.setResultSize(0);
		empty = (TextView) findViewById(android.R.id.empty);
		adapter = new OrgAdapter(this, orgs);
		listView.setAdapter(adapter);

		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

		relateView = new SecondRelateView(this);

		typeView = new FirstConditionView(this);

	}
	private void searchDialog(String content){
    	if(serDig==null){
        	// Built on first use and kept; each search restarts paging by requesting from record
        	// 0.
        	serDig=new SearchDialog(FindOrgActivity.this, R.style.SearchDialog,"Org");
        	serDig.setOnSearchActionListener(new SearchDialog.OnSearchListener() {
				
				@Override
				public void onSearch(String content) {
					orgName=content;
					searchText.setText(orgName);
					getData(0,0);
				}
			});
        }
    	serDig.show();
    }

	/**
	 * 初始化数据
	 */
	private void initVaule() {
		
		initLocData();
		
		// Tab order is nearby, then type; getPositon relies on mViewArray keeping this order.
		initCate();
		
		initListener();
		expandTabView.setValue(mTextArray, mViewArray);
	}
	/**
	 * 重置选择条件
	 */
	private void resetCondition(){
		// Restores each tab's original label, the nearby view's default selection and the type
		// view's first entry; the values in condition are left as they are.
		for (int i = 0; i < mTextArray.size(); i++) {//初始默认数据
			expandTabView.setTitle(mTextArray.get(i), i);
		}
		relateView.setDefaultSelect();
		typeView.updateShow(0);
	}
	/**
	 * 距离选择
	 */
	private void initLocData() {
		ArrayList<RegionItem> groupItem = new ArrayList<RegionItem>();
		SparseArray<List<RegionItem>> childItem = new SparseArray<List<RegionItem>>();
		
		RegionItem first = new RegionItem();
		first.setName("距离");
		groupItem.add(first);
		RegionItem two = new RegionItem();
		two.setName("城区");
		groupItem.add(two);
		
		List<RegionItem> child = new ArrayList<RegionItem>();
		RegionItem twoOne = new RegionItem();
		twoOne.setName("全市");
		twoOne.setCode("");
		child.add(twoOne);
		for (int i = 0; i < distictDict.size(); i++) {
			RegionItem twoOne_r = new RegionItem();
			twoOne_r.setName(distictDict.get(i).getDisp_name());
			twoOne_r.setCode(distictDict.get(i).getDict_id());
			child.add(twoOne_r);
		}
		
		childItem.put(0, FilterOptions.getDistances());
		childItem.put(1, child);
		relateView.setListData(groupItem, childItem);
		mViewArray.add(relateView);
		mTextArray.add("附近");
	}
	/**
	 * 类型选择
	 */
	private void initCate() {
		// The all option with an empty code and type codes 6 and 7 are fixed here rather than read
		// from the dictionary.
		ArrayList<RegionItem> data=new ArrayList<RegionItem>();
		RegionItem di=new RegionItem();
		di.setName("全部");
		di.setCode("");
		data.add(di);
		RegionItem dii=new RegionItem();
		dii.setName("医保局");
		dii.setCode("6");
		data.add(dii);
		RegionItem d=new RegionItem();
		d.setName("医保中心");
		d.setCode("7");
		data.add(d);
		typeView.setData(data);
		mViewArray.add(typeView);
		mTextArray.add("类型");
	}
	/**
	 * 获取字典
	 */
	private void getDictData(){
        // Requests the same dictionaries as the hospital list, though only the district list is
        // read from the reply.
        RequestParams2 params=SearchParams.buildDictionaryParams("distict,hosplevel", "410200, ");
        manager.searchDictionary(params);
	}
	private void getData(int record_count,int sta) {
		this.sta=sta;
		// Unlike the hospital search, no sort, district or category value is sent; record_count is
		// the starting offset, and each page holds 30.
		RequestParams2 params=SearchParams.buildHandleSearchParams(orgName, condition.getLatitude()+"", condition.getLongitude()+"", condition.getName(), condition.getAddress(), condition.getPhone(),record_count+"", "30");
		// The reply arrives in onCallBack under the id findAgencies.
		manager.getDocDefinitions(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Goes through onBackPressed so an open drop-down closes before the screen finishes.
			onBackPressed();
            break;
        case R.id.btn_map:
        	startActivity(new Intent(FindOrgActivity.this,FindOrgMapActivity.class));
        	break;
        case R.id.searchEt:
        	searchDialog(searchText.getText().toString());
        	break;
		default:
			break;
		}

	}


	@Override
	public void onLoad() {
		// With 30 rows shown, the next page starts at offset 30; with none, the load indicator is
		// only stopped.
		if(orgs!=null&&orgs.size()>0){
			getData(orgs==null?0:orgs.size(),1);
		}else{
			listView.onLoadComplete();
		}
		
	}

	@Override
	public void onRefresh() {
		// Only stops the indicator; nothing is reloaded.
		if(listView!=null)
			listView.onRefreshComplete();
	}
	private void initListener() {
		relateView
				.setOnSelectListener(new SecondRelateView.OnRegionSelectListener() {

					@Override
					public void onSelect(int position, String value,
							String showText) {
						// Group 0 takes a distance and blanks the address; group 1 takes a
						// district code and puts 999 in the name field in place of a distance.
						if (position == 0) {
							condition.setName(value);
							condition.setAddress("");
							getData(0,0);
							onRefresh(relateView, showText);
						} else if (position == 1){
							condition.setName("999");
							condition.setAddress(value);
							getData(0,0);
							onRefresh(relateView, showText);
						} 
					}
				});
		typeView
				.setOnSelectListener(new FirstConditionView.TypeSelectListener() {

					@Override
					public void onTypeSelected(String data, String showText) {
						// The type code is carried in condition's phone field.
						condition.setPhone(data);
						getData(0,0);
						onRefresh(typeView, showText);

					}
				});
	}

	/**
	 * 目前来看就一个方法就OK了
	 * 
	 * @param v
	 * @param showText
	 */
	private void onRefresh(View v, String showText) {
		// Closes the drop-down and renames the owning tab only if its title differs; -1 from
		// getPositon skips renaming.
		expandTabView.onPressBack();
		int position = getPositon(v);
		if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
		}
	}

	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onBackPressed() {
		// onPressBack reports whether a drop-down was open; only when none was open does the
		// activity finish.
		if (!expandTabView.onPressBack())
			finish();

	}
	@Override
	public void onFinishLocate(BDLocation location) {
		super.onFinishLocate(location);
		// A null location keeps the earlier coordinates; the dictionary request is sent either
		// way.
		if(location!=null){
			condition.setLongitude(location.getLatitude());
			condition.setLatitude(location.getLongitude());
		}
		getDictData();
	}
	@Override
	public void onCallBack(String responseId, int errorCd, BaseEntity data,String... params) {
		super.onCallBack(responseId, errorCd, data, params);
		// Setup continues only on a successful dictionary reply; an error leaves the screen
		// without tabs or results.
		if ("getDictionary".equals(responseId)) {
			if(errorCd==0){
				DictInfo dict=(DictInfo)data;
				Map<String,List<DictItem>> maps=dict.getDicts();
				distictDict = maps.get("distict");
				initVaule();
				initListener();
				getData(0,0);
			}

		}else if("findAgencies".equals(responseId)){
			if(errorCd==0){
				List<Handle> list=((HandleListInfo)data).getHandleList();
				// sta 0 replaces the rows and 1 appends them; for example, 30 rows plus a 5-row
				// page gives 35.
				switch (sta) {
				case 0:
					listView.onRefreshComplete();
					orgs.clear();
					if(list!=null)
					orgs.addAll(list);
					break;
				case 1:
					listView.onLoadComplete();
					if(list!=null)
					orgs.addAll(list);
					break;
				}
				// Based on the total row count, so a short final page keeps the list visible.
				if ((orgs!=null&&orgs.size()> 0)) {
					listView.setVisibility(View.VISIBLE);
					empty.setVisibility(View.GONE);
				} else {
					listView.setVisibility(View.GONE);
					empty.setVisibility(View.VISIBLE);
				}
				// Reports only the size of the latest page, or 0 when it was empty.
				if(list!=null&&list.size()>0){
					listView.setResultSize(list.size());//此方法回调listview的adapter中进行加载更多
				}else{
					listView.setResultSize(0);
				}
				// Needed because orgs is changed in place.
				adapter.notifyDataSetChanged();
			}else{
				// A failed search resets the refresh or load indicator, and shows the empty view
				// only when no rows were loaded earlier.
				listView.onRefreshComplete();
				listView.onLoadComplete();
				if(orgs.size()==0){
					listView.setVisibility(View.GONE);
					empty.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
