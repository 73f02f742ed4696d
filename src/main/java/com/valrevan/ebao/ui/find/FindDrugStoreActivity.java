/*
 * Shows a paged list of pharmacies that can be filtered by distance, by district or by a search
 * keyword. Once location finishes, the activity asks for a district dictionary; when that returns,
 * it builds the filter tabs and runs the first pharmacy search. Every request goes through the
 * shared SearchManager, and each answer arrives in onCallBack under a type string. The loadMode
 * field is set before each request and tells that callback whether to replace the list or append
 * to it. The condition object and hosp_name hold the current filters, and every request reads
 * them.
 */
package com.valrevan.ebao.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import com.baidu.location.BDLocation;
import com.valrevan.app.vo.assistant.Pharmacy;
import com.valrevan.app.vo.assistant.PharmacyListInfo;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.common.DictInfo;
import com.valrevan.ebao.adapter.DrugStoreAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.model.FilterOptions;
import com.valrevan.ebao.model.PoiItem;
import com.valrevan.ebao.model.RegionItem;
import com.valrevan.ebao.ui.map.FindDrugStoreMapActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.ExpandTabView;
import com.valrevan.ebao.view.FirstConditionView;
import com.valrevan.ebao.view.SearchDialog;
import com.valrevan.ebao.view.SecondRelateView;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

public class FindDrugStoreActivity extends BaseActivity implements View.OnClickListener,AutoListView.OnLoadListener,AutoListView.OnRefreshListener {

	private BaseAdapter adapter;
	private AutoListView listView;
	

	private FirstConditionView distanceConditionView;//距离
	private FirstConditionView downtownConditionView;//城区
	private SecondRelateView relateView;
	
	
    private ExpandTabView expandTabView;
    private ArrayList<String> mTextArray = new ArrayList<String>();
    private ArrayList<View> mViewArray = new ArrayList<View>();
    
    /**
     * 0 means the next result replaces the list, as for a first page or a new filter; 1 means it
     * is appended, as for a scroll load. Only the mode of the latest request is kept.
     */
    private int loadMode;

	/**
	 * Backing list shared with the adapter. It is changed in place and never reassigned, so
	 * notifyDataSetChanged sees each change.
	 */
	private List<Pharmacy> pharmacies = new ArrayList<Pharmacy>();
	/**
	 * Holds the search filters: coordinates from location, the chosen distance code in its name
	 * field and the chosen district code in its address field.
	 */
	private PoiItem condition = new PoiItem();
	
	private List<DictInfo.DictItem>  distictDict = new ArrayList<DictInfo.DictItem>();
	/**
	 * Keyword from the search dialog; it stays empty until the user searches.
	 */
	private String hosp_name="";
	
	private TextView empty;
	private TextView searchText;//搜索框
	
	//搜索对话框
	private SearchDialog searchDialogBox;
	
	BDLocation location;
	private SearchManager manager;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_drug_store);
		
		initManager();
		initView();
		startLoc();
	}


	private void initManager(){
		
		// Registering this activity on the shared manager makes onCallBack receive the results of
		// the requests issued below.
		manager = SearchManager.getInstance();
		manager.addListener(this);
	}

	private void initView() {
		((ImageButton)findViewById(R.id.btn_back)).setOnClickListener(this);
		((ImageButton)findViewById(R.id.btn_map)).setOnClickListener(this);
		searchText = (TextView) findViewById(R.id.searchEt);
		searchText.setOnClickListener(this);
		
		listView = (AutoListView) findViewById(R.id.listview);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		// Starts at zero; onCallBack later sets it to the size of each returned page.
		listView.setResultSize(0);
		adapter = new DrugStoreAdapter(FindDrugStoreActivity.this, pharmacies);
		listView.setAdapter(adapter);
		
		 empty = (TextView) findViewById(android.R.id.empty);
		 
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		
		relateView = new SecondRelateView(this);
	}
	
	
	private void searchDialog(String content) {
		// The dialog and its listener are created once and reused on later clicks.
		if(searchDialogBox==null){
			 searchDialogBox = new SearchDialog(this,R.style.SearchDialog,"Drug");
			 searchDialogBox.setOnSearchActionListener(new SearchDialog.OnSearchListener() {
				@Override
				public void onSearch(String searchKey) {
					hosp_name = searchKey;
					searchText.setText(hosp_name);
					// A new keyword restarts from page 0 in replace mode.
					initData(0, 0);
				}
			});
		}
		searchDialogBox.show();
	}

	private void initVaule() {
		
		    initLocData();
			
			expandTabView.setValue(mTextArray, mViewArray);
	}
	
	private void initCapacity() {
		
	}

	
	/**
	 * 地址数据
	 */
	private void initLocData(){
		// Builds two-level data for relateView: the first level has a distance entry and a
		// district entry, and the SparseArray maps each first-level index to its options. Index 1
		// holds an entry with an empty code followed by one entry per dictionary item. The view
		// and its title are then appended to the tab lists.
		ArrayList<RegionItem> soreOne = new ArrayList<RegionItem>();
		SparseArray<List<RegionItem>> soreTwo = new SparseArray<List<RegionItem>>();
		
		//第一个Tab
		RegionItem oneItem = new RegionItem();
		oneItem.setName("距离");
		soreOne.add(oneItem);
		
		RegionItem twoItem = new RegionItem();
		twoItem.setName("城区");
		soreOne.add(twoItem);
		
		List<RegionItem> sTwo = new ArrayList<RegionItem>();
		
		RegionItem s0Item1 = new RegionItem();
		s0Item1.setName("全市");
		s0Item1.setCode("");
		sTwo.add(s0Item1);
		
		for(int i=0; i< distictDict.size();i++){
			RegionItem s0Item2 = new RegionItem();
			s0Item2.setName(distictDict.get(i).getDisp_name());
			s0Item2.setCode(distictDict.get(i).getDict_id());
			sTwo.add(s0Item2);
		}
		
		soreTwo.put(0, FilterOptions.getDistances());//跟据第一个tab的内容,改变第二个tab中的内容,这样就必须在点击第一个tab中的内容时,将其对应的第二个tab放入到上来.
		soreTwo.put(1, sTwo);
		
		relateView.setListData(soreOne, soreTwo);
		
		mViewArray.add(relateView);
		mTextArray.add("附近");
	}
	
	private void initListener(){
		relateView.setOnSelectListener(new SecondRelateView.OnRegionSelectListener() {
			@Override
			public void onSelect(int type, String firstString, String secondString) {
				// Each branch clears the other criterion, so only one filter is sent with the
				// search.
				if(type == 0){//按照距离排序
					condition.setName(firstString);
					condition.setAddress("");
				    initData(0,0);
				    onRefresh(relateView, secondString);
					
				}if(type == 1){//按照城区排序
					condition.setName("");
					condition.setAddress(firstString);
				    initData(0,0);
				    onRefresh(relateView, secondString);
				}
				
			}
		});
	}
	
	private void onRefresh(View view, String string) {
		// Collapses the open panel, then renames the tab to the chosen label when it differs. A
		// view not registered as a tab gives -1 and leaves titles unchanged.
		expandTabView.onPressBack();
		int position = getPositon(view);
		if (position >= 0 && !expandTabView.getTitle(position).equals(string)) {
			expandTabView.setTitle(string, position);
		}
	}

	private int getPositon(View tView) {
		// Compares by reference, so only the exact registered view instance matches.
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onLoad() {
		// Loading more is tried only when rows exist. The current row count is sent as the pageNo
		// argument: after 30 rows the request carries "30" in append mode.
		if(pharmacies!=null && pharmacies.size()>0){
			initData(pharmacies==null?0:pharmacies.size(),1);
		}else{
			// With no rows there is nothing to extend, so only the load indicator is stopped.
			listView.onLoadComplete();
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh only stops the indicator and sends no new request.
		if(listView!=null)
			listView.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_map:
			startActivity(new Intent(FindDrugStoreActivity.this, FindDrugStoreMapActivity.class));
			
			break;
		case R.id.searchEt:
			searchDialog(searchText.getText().toString());
			break;
		}
	}
	
	/**
	 * 批量获取数据字典
	 */
	private void getDictData(){
		// The answer comes back in onCallBack as type getDictionary, and the list is read under
		// the same distict key.
		RequestParams2 params = SearchParams.buildDictionaryParams("distict","410200");
		manager.searchDictionary(params);
	}

	
	/**
	 * Tabs are built only when the dictionary has entries. The distance tab lands at index 0 and
	 * the district tab at index 1, in step with their titles in mTextArray.
	 */
	private void initCategory(){
		//初始化区信息option
		if(distictDict!=null && distictDict.size()!=0){
			
			distanceConditionView = new FirstConditionView(this);
			distanceConditionView.setData(FilterOptions.getDistances());
			mViewArray.add(distanceConditionView);
			mTextArray.add("距离");
			distanceConditionView.setOnSelectListener(new FirstConditionView.TypeSelectListener() {
				@Override
				public void onTypeSelected(String code, String name) {
					// Choosing a distance clears the district filter and resets the district tab
					// to its default title before reloading page 0. The district listener below
					// mirrors this.
					condition.setName(code);
					condition.setAddress("");
				    onRefresh(distanceConditionView, name);
				    resetCategory(downtownConditionView,"城区");
				    initData(0, 0);
				}
			});
			
			downtownConditionView = new FirstConditionView(this);
			
			ArrayList<RegionItem> downOption = new ArrayList<RegionItem>();
			//城区option
			RegionItem regionItem = new RegionItem();
			regionItem.setName("全市");
			regionItem.setCode("");
			downOption.add(regionItem);
			for(int i=0; i< distictDict.size();i++){
				RegionItem subRegionItem = new RegionItem();
				subRegionItem.setName(distictDict.get(i).getDisp_name());
				subRegionItem.setCode(distictDict.get(i).getDict_id());
				downOption.add(subRegionItem);
			}
			downtownConditionView.setData(downOption);
			mViewArray.add(downtownConditionView);
			mTextArray.add("城区");
			downtownConditionView.setOnSelectListener(new FirstConditionView.TypeSelectListener() {
				@Override
				public void onTypeSelected(String code, String name) {
					condition.setName("");
					condition.setAddress(code);
				    onRefresh(downtownConditionView, name);
				    resetCategory(distanceConditionView,"距离");
				    initData(0, 0);
				}
			});
			
			// Called after both lists are filled, so the titles and views line up by index.
			expandTabView.setValue(mTextArray, mViewArray);
		}
		
	}
	
	/**
	 * 当一个condition进行选择时,需要对其他的condition进行重新设置.以免对之前选择的选项发生冲突.<br>
	 * 
	 * @param conditionView
	 * @param preTitle
	 */
	private void resetCategory(FirstConditionView conditionView,String preTitle){
		// Does nothing for a null view or an empty title.
		if (conditionView == null || TextUtils.isEmpty(preTitle)) {
			return;
		}
		//要求: 某一条件选择后,所要设置的条件
		conditionView.updateShow(0);
		// After updateShow(0) moves the view back to its first option, the tab title is restored
		// if it changed.
		int position = getPositon(conditionView);
		if (position >= 0 && !expandTabView.getTitle(position).equals(preTitle)) {
			expandTabView.setTitle(preTitle, position);
		}
	}
	
	/**
	 * 获得满足条件的药店信息
	 * 
	 * @param pageNo
	 * @param loadMode
	 */
	private void initData(final int pageNo,int loadMode){
		// Stored before the request so the callback knows the mode; overlapping requests share
		// this one field.
		this.loadMode = loadMode;
		// Coordinates and page number are turned into strings, and the page size is fixed at 30.
		// onCallBack handles the pharmacy answer under type findDrugShop.
		RequestParams2 requestParams = SearchParams.buildPharmacySearchParams(hosp_name,condition.getLatitude()+"",condition.getLongitude()+"",condition.getName(),condition.getAddress(),pageNo+"","30");
		manager.getDocLabels(requestParams);
	}
	
	@Override
	public void onFinishLocate(BDLocation location) {
		super.onFinishLocate(location);
		this.location = location;
		// Without a location the coordinates keep their previous values, but the dictionary is
		// still requested so the screen can load.
		if (location != null) {
			condition.setLatitude(location.getLongitude());
			condition.setLongitude(location.getLatitude());
		}
		getDictData();
	}
	
	@Override
	public void onCallBack(String type,int result, BaseEntity entity, String... miscInfo) {
		super.onCallBack(type,result, entity, miscInfo);
		
		if("getDictionary".equals(type)){
			// On failure nothing is built, so no tabs appear and no search is sent.
			if(result == 0){
				distictDict = (List) ((DictInfo)entity).getDicts().get("distict");
				initCategory();
				initListener();
				initData(0, 0);
			}
		} else if ("findDrugShop".equals(type)) {
			if(result == 0){
				List<Pharmacy> pharmacylist = ((PharmacyListInfo) entity).getPharmacylist();
				// Mode 0 clears the list first, so a new filter replaces the old rows; mode 1
				// appends. Each case stops the indicator that matches its mode.
				switch (loadMode) {
				case 0: {
					listView.onRefreshComplete();
					pharmacies.clear();
					if(pharmacylist!=null)
						pharmacies.addAll(pharmacylist);
					break;
				}
				case 1: {
					listView.onLoadComplete();
					if(pharmacylist!=null)
						pharmacies.addAll(pharmacylist);
					break;
				}
				}
				// The empty view shows only when the whole list is empty, not when one page comes
				// back empty.
				if(pharmacies!=null && pharmacies.size()>0){
					listView.setVisibility(View.VISIBLE);
					empty.setVisibility(View.GONE);
				}else{
					listView.setVisibility(View.GONE);
					empty.setVisibility(View.VISIBLE);
				}
				
				// The result size reflects only this page's count: a last page of 12 rows sets 12.
				if(pharmacylist!=null &&pharmacylist.size()>0){
					listView.setResultSize(pharmacylist.size());
				}else{
					listView.setResultSize(0);
				}
				
				adapter.notifyDataSetChanged();
			}else{
				// A failed search keeps the rows and resets the refresh or load indicator.
				listView.onRefreshComplete();
				listView.onLoadComplete();
			}
			
		}
	}
}
