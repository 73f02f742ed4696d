/*
 * Lists hospitals found by a remote search and lets the user narrow them with drop-down tabs, a
 * name search dialog and paged loading. Startup is a chain: onCreate registers with the shared
 * SearchManager and starts location, onFinishLocate stores the coordinates and asks for dictionary
 * data, and the dictionary reply builds the tabs, attaches their listeners and runs the first
 * search. Every tab, the search dialog and paging call initData, which records in sta whether the
 * reply should replace or extend hosps. onCallBack reads sta when the hospital reply arrives, and
 * the condition object gathers the filter values each search sends.
 */
package com.valrevan.ebao.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import com.baidu.location.BDLocation;
import com.valrevan.app.vo.assistant.Hosp;
import com.valrevan.app.vo.assistant.HospListInfo;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.common.DictInfo;
import com.valrevan.app.vo.common.DictInfo.DictItem;
import com.valrevan.ebao.adapter.HospitalAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.model.FilterOptions;
import com.valrevan.ebao.model.PoiItem;
import com.valrevan.ebao.model.RegionItem;
import com.valrevan.ebao.ui.map.FindHospitalMapActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.ExpandTabView;
import com.valrevan.ebao.view.FindHospitalFilterView;
import com.valrevan.ebao.view.FirstConditionView;
import com.valrevan.ebao.view.SearchDialog;
import com.valrevan.ebao.view.SecondRelateView;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查找医院页
 */
public class FindHospitalActivity extends BaseActivity implements
		View.OnClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
	private AutoListView listView;
	private ExpandTabView expandTabView;
	/**
	 * Tab titles; index i names the view at index i of mViewArray, so both lists must be appended
	 * together and in the same order.
	 */
	private ArrayList<String> mTextArray = new ArrayList<String>();
	private FirstConditionView firstConditionView;
	private SecondRelateView relateView;
	private FindHospitalFilterView filterView;
	private FirstConditionView hospConView;
	/**
	 * Drop-down views in tab order; getPositon finds a tab by looking up its view in this list.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private SearchManager manager;
	/**
	 * Backing list handed to the adapter; it is changed in place so the adapter keeps seeing the
	 * same list.
	 */
	private List<Hosp> hosps = new ArrayList<Hosp>();
	private HospitalAdapter adapter;
	private TextView empty;
	private TextView searchText;
    private SearchDialog serDig;
    /**
     * Mode of the pending hospital search: 0 replaces hosps with the reply and 1 appends it. Only
     * the latest call's value is kept, so overlapping searches all read the mode that was set
     * last.
     */
    private int sta;
    /**
     * Text from the search dialog; it is sent with every search until it changes.
     */
    private String hosp_name="";
    /**
     * Read from the launching intent; it is also passed to every search and to the map screen.
     */
    private String ent_cat_id="";//为null时显示医院等级与筛选菜单
    /**
     * Holds the location and the current choice of each tab; initData reads all of its fields for
     * each request.
     */
    private PoiItem condition=new PoiItem();
	/**
	 * Replaced by the hosplevel list from the dictionary reply before initCate reads it.
	 */
	private List<DictItem> levelDict = new ArrayList<DictInfo.DictItem>();

	/**
	 * Replaced by the district list from the dictionary reply before initLocData reads it.
	 */
	private List<DictItem> distictDict = new ArrayList<DictItem>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_hospital);
		initManager();
		ent_cat_id=getIntent().getStringExtra("ent_cat_id");
		initView();
		// Location comes first: onFinishLocate continues the setup, so no tab or list data exists
		// until it is called.
		startLoc();
	}
	/**
	 * 初始化Manager
	 */
	private void initManager(){
		manager=SearchManager.getInstance();
		// Registers this activity to receive onCallBack replies from the shared manager.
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
		adapter = new HospitalAdapter(this, hosps);
		empty = (TextView) findViewById(android.R.id.empty);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The click position counts header rows, so they are subtracted to index hosps;
				// with one header, position 3 opens hosps entry 2.
				int index=listView.getHeaderViewsCount(); 
				Intent intent = new Intent();
				intent.setClass(FindHospitalActivity.this, HospitalDetailActivity.class);
				intent.putExtra("ent_cat_id", hosps.get(position-index).getEnt_cat_id());
				intent.putExtra("id", hosps.get(position-index).getHosp_id());
				intent.putExtra("name", hosps.get(position-index).getHosp_name());
				startActivity(intent);
			}
		});
		// The drop-down views are created here, but they receive data and listeners only after the
		// dictionary reply.
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		relateView = new SecondRelateView(this);
		hospConView = new FirstConditionView(this);
		firstConditionView = new FirstConditionView(this);
		filterView = new FindHospitalFilterView(this);
	}
	
	
	/**
	 * 查询的对话框
	 * @param content
	 */
    private void searchDialog(String content){
    	// The dialog is built once and reused; its listener stores the text in hosp_name and runs
    	// a fresh search from record 0.
    	if(serDig==null){
        	serDig=new SearchDialog(FindHospitalActivity.this, R.style.SearchDialog,"Hospital");
        	serDig.setOnSearchActionListener(new SearchDialog.OnSearchListener() {
				@Override
				public void onSearch(String content) {
					hosp_name=content;
					searchText.setText(hosp_name);
					initData(0, 0);//重新搜索结果
				}
			});
        }
    	serDig.show();
    }
	
	/**
	 * 初始化数据
	 */
	private void initVaule() {
		// 一级菜单
		initLocData();
		// With no category from the intent, the level and filter tabs are added between the nearby
		// tab and the sort tab; with a category, only the nearby and sort tabs appear.
		if(ent_cat_id==null){
			initCate();
			mTextArray.add("筛选");
			mViewArray.add(filterView);
		}
		initCapacity();
		// Hands both lists to the tab bar, which relies on their indexes matching.
		expandTabView.setValue(mTextArray, mViewArray);
	}
	/**
	 * 排序菜单
	 */
	private void initCapacity() {
		// Without a category every sort option is offered; with one, only the first option from
		// FilterOptions is kept.
		if(ent_cat_id==null){
			firstConditionView.setData(FilterOptions.getSortOptions());
		}else{
			List<RegionItem> oneItem=new ArrayList<RegionItem>();
			oneItem.add(FilterOptions.getSortOptions().get(0));
			firstConditionView.setData(oneItem);
		}
		mViewArray.add(firstConditionView);
		mTextArray.add("排序");
	}
	
	/**
	 * 距离选项
	 */
	private void initLocData() {
		// Group 0 gets the distance options; group 1 gets a city-wide entry with an empty code,
		// followed by one entry per district. The SparseArray keys match the group positions.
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
		// A leading entry with an empty code stands for all levels, followed by one entry per
		// hosplevel dictionary item.
		ArrayList<RegionItem> data=new ArrayList<RegionItem>();
		RegionItem di=new RegionItem();
		di.setName("全部");
		di.setCode("");
		data.add(di);
		for(int i=0;i<levelDict.size();i++){
			RegionItem d=new RegionItem();
			d.setName(levelDict.get(i).getDisp_name());
			d.setCode(levelDict.get(i).getDict_id());
			data.add(d);
		}
		hospConView.setData(data);
		mViewArray.add(hospConView);
		mTextArray.add("医院");
		
	}
	
	/**
	 * 设置各菜单的选择监听
	 */
	private void initListener() {
		// btn_1 clears the district value and any other button sets it to 1; the search then
		// reruns from record 0 and the popup closes.
		filterView
				.setCompleteListener(new FindHospitalFilterView.OnFilterCompleteListener() {

					@Override
					public void onFilterComplete(int btnId) {
						 if (btnId == R.id.btn_1) {
							 condition.setDistrict("");
							 } else {
							 condition.setDistrict("1");
						 }
						initData(0, 0);
						expandTabView.onPressBack();

					}
				});
		relateView
				.setOnSelectListener(new SecondRelateView.OnRegionSelectListener() {

					@Override
					public void onSelect(int position, String value,
							String showText) {
						// Group 0 carries a distance and group 1 a district code; each choice
						// clears the other field, so only one of them is set.
						if (position == 0) {
							condition.setName(value);
							condition.setAddress(null);
							initData(0,0);
							onRefresh(relateView, showText);
						} else if (position == 1) {
							condition.setAddress(value);
							condition.setName(null);
							initData(0,0);
							onRefresh(relateView, showText);
						}
					}
				});
		hospConView.setOnSelectListener(new FirstConditionView.TypeSelectListener() {

			@Override
			public void onTypeSelected(String data, String showText) {
				// The chosen level code is kept in condition's phone field, which initData
				// forwards to the search.
				condition.setPhone(data);
				initData(0,0);
				onRefresh(hospConView, showText);

			}
		});
		firstConditionView
				.setOnSelectListener(new FirstConditionView.TypeSelectListener() {

					@Override
					public void onTypeSelected(String data, String showText) {
						// The sort choice is kept in condition's type field.
						condition.setType(data);
						initData(0,0);
						onRefresh(firstConditionView, showText);

					}
				});
	}

	/**
	 * 目前来看就一个方法就OK了
	 * @param v
	 * @param showText
	 */
	private void onRefresh(View v, String showText) {
		// Closes the open drop-down, then renames only the tab that owns v; a view not in
		// mViewArray gives -1 and leaves every title unchanged.
		expandTabView.onPressBack();
		int position = getPositon(v);
		if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
		}
	}

	private int getPositon(View tView) {
		// Compares by reference, so it matches the exact view instance added during initVaule.
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 请求字典数据
	 */
	private void getDictData(){
        // Both dictionaries are requested in one call; the reply returns through onCallBack as
        // getDictionary.
        RequestParams2 params=SearchParams.buildDictionaryParams("distict,hosplevel", "410200, ");
        manager.searchDictionary(params);
	}
	/**
	 * 统一数据加载，默认是无条件搜索所有数据。
	 */
	private void initData(int record_count,int sta) {
		// Stored before the request so the reply handler knows whether to replace or append.
		this.sta=sta;
		// Numbers become strings by concatenation; record_count is the offset of the first record,
		// and each page asks for 30.
		RequestParams2 params=SearchParams.buildHospitalSearchParams(hosp_name,condition.getLatitude()+"", condition.getLongitude()+"", condition.getName(), condition.getAddress(), condition.getPhone(), condition.getType(), condition.getDistrict(), ent_cat_id, record_count+"", "30");
		manager.searchHospitals(params);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
            break;
        case R.id.btn_map:
        	Intent intent=new Intent(FindHospitalActivity.this,FindHospitalMapActivity.class);
        	// The map screen receives the same category, which may be null.
        	intent.putExtra("hosType", ent_cat_id);
        	startActivity(intent);
        	break;
        case R.id.searchEt:
        	searchDialog(searchText.getText().toString());
        	break;
		default:
			break;
		}

	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoad() {
		// Paging follows a first page: with 30 rows shown, the next request starts at offset 30
		// and appends. With no rows, it only stops the load indicator.
		if(hosps!=null&&hosps.size()>0){
			initData(hosps==null?0:hosps.size(),1);
		}else{
			listView.onLoadComplete();
		}
		
	}
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Pull-to-refresh only clears the indicator; no new search is sent.
		if(listView!=null)
			listView.onRefreshComplete();
		
	}
	@Override
	public void onFinishLocate(BDLocation location) {
		super.onFinishLocate(location);
		// A null location keeps the earlier coordinates in condition, and setup still continues
		// with the dictionary request.
		if(location!=null){
			condition.setLongitude(location.getLatitude());
			condition.setLatitude(location.getLongitude());
		}
		getDictData();
	}
	@Override
	public void onCallBack(String responseId, int errorCd, BaseEntity data,String... params) {
		super.onCallBack(responseId, errorCd, data, params);
		// The dictionary reply drives all remaining setup; on an error, no tabs are built and no
		// search runs.
		if ("getDictionary".equals(responseId)) {
			if(errorCd==0){
				DictInfo dict=(DictInfo)data;
				Map<String,List<DictItem>> maps=dict.getDicts();
				levelDict = maps.get("hosplevel");
				distictDict = maps.get("distict");
				initVaule();
				initListener();
				initData(0,0);
			}
		}else if("findHospital".equals(responseId)){
			if(errorCd==0){
				HospListInfo info=(HospListInfo)data;
				List<Hosp> list=info.getHosplist();
				// sta 0 replaces the rows with the reply and 1 appends it; for example, 30 rows
				// plus a 12-row page gives 42.
				switch (sta) {
				case 0:
					listView.onRefreshComplete();
					hosps.clear();
					if(list!=null)
					hosps.addAll(list);
					break;
				case 1:
					listView.onLoadComplete();
					if(list!=null)
					hosps.addAll(list);
				}
				// Visibility follows the total row count, not the last page, so an empty follow-up
				// page keeps the list shown.
				if ((hosps!=null&&hosps.size()>0)) {
					listView.setVisibility(View.VISIBLE);
					empty.setVisibility(View.GONE);
				} else {
					listView.setVisibility(View.GONE);
					empty.setVisibility(View.VISIBLE);
				}
				// Passes the size of the page just received, or 0 when that page was empty.
				if(list!=null&&list.size()>0){
					listView.setResultSize(list.size());//此方法回调listview的adapter中进行加载更多
				}else{
					listView.setResultSize(0);
				}
				// Needed after hosps changes in place, or the list would keep showing the old
				// rows.
				adapter.notifyDataSetChanged();
			}else{
				// On a failed search the list keeps its rows, the refresh or load indicator is
				// reset, and the size is reported from what is already shown.
				listView.onRefreshComplete();
				listView.onLoadComplete();
				if(hosps!=null&&hosps.size()>0)
					listView.setResultSize(hosps.size());//此方法回调listview的adapter中进行加载更多
				else
					listView.setResultSize(0);
			}
		}
	}
}
