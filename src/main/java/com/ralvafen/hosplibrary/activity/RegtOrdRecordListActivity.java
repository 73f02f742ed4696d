/*
 * Shows the user's registration records in a list with pull-to-refresh and load-more, filtered by
 * hospital and by state through two expandable tabs. onCreate builds the list and the two filter
 * views, then requests the hospital choices from the server. onResume, a filter change, a
 * pull-to-refresh and the adapter's refresh callback all reload from offset zero and replace the
 * list, while load-more requests from the current list size and appends. mHospId and mStateId are
 * read by getData on every request, so a chosen filter applies to each later load.
 */
package com.ralvafen.hosplibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.adapter.RegisterRecordAdapter;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.file.RegisterRecordItem;
import com.ralvafen.hosplibrary.entities.file.RegisterRecordList;
import com.ralvafen.hosplibrary.entities.myhosp.HospitalListEntity;
import com.ralvafen.hosplibrary.model.ConditionType;
import com.ralvafen.hosplibrary.model.HospitalListModel;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.ButtonsConditionView;
import com.ralvafen.hosplibrary.view.ExpandTabView;
import com.ralvafen.hosplibrary.view.FirstConditionView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能 我的挂号记录
 *
 */
public class RegtOrdRecordListActivity extends BaseActivity implements RegisterRecordAdapter.ListRefreshListener,AutoListView.OnLoadListener,AutoListView.OnRefreshListener{
    private Context mContext;
    private ExpandTabView expandTabView;
    private FirstConditionView hospitalView;
    private ButtonsConditionView stateView;
    private ArrayList<String> mTextArray = new ArrayList<String>();
	private ArrayList<View> viewList = new ArrayList<View>();
    private AutoListView listView;
    private RegisterRecordAdapter adapter;
    private List<RegisterRecordItem> list= new ArrayList<>();
	private String mHospId="";  //医院id
	private String mStateId="";  //挂号状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that the anonymous listeners and callbacks below can use the activity as a
        // context for intents and cached user lookups.
        mContext=this;
        setContentView(R.layout.activity_regtord_record_list);

        // Must run before getHospitalList, because that request's callback writes into
        // hospitalView, which is created inside initView.
        initView();
	   getHospitalList();
    }
    
    private void initView() {
    	tvTitle.setText("挂号记录");
		listView=(AutoListView)findViewById(R.id.recordListView);
    	adapter=new RegisterRecordAdapter(RegtOrdRecordListActivity.this, list);

		adapter.setListRefreshListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
									long id) {
				Intent intent=new Intent(mContext,RegtOrderRecordDetailActivty.class);
				// 列表带下拉刷新头部，位置需减一
				intent.putExtra("orderRecord",(Serializable)list.get(position-1));
				startActivity(intent);
			}

		});
    	
    	// Sets up the filters after the list; the first data load comes from onResume, which
    	// follows onCreate.
    	initExpandTabViewView();
	}

	@Override
	public void onResume() {
		// Runs after onCreate and again on every return to this screen, for example after the
		// detail activity closes, so the list is always refetched from offset zero.
		super.onResume();
		// 刷新挂号记录列表
		getData(0, 0);
	}
    
 // 筛选设置
 	private void initExpandTabViewView() {
 		
 		// Creates hospitalView and stateView, which initFiterVaule and its listeners use, so it
 		// must come first.
 		initFilterView();
 		
 		expandTabView = (ExpandTabView) findViewById(R.id.expandable);
 		
 		// 初始化筛选项
 		initFiterVaule();
 	}
 	
	
	private void initFilterView() {
		hospitalView  = new FirstConditionView(this);
		stateView  = new ButtonsConditionView(this);
	}
 	
	private void initFiterVaule() {
		initHospitalView();//初始化医院表
		initStateView();//初始化状态表
		
		initListener();
		// mTextArray and viewList are parallel lists, so tab 0 is the hospital filter and tab 1 is
		// the state filter; this follows the call order of initHospitalView and initStateView.
		expandTabView.setValue(mTextArray, viewList); //给tab绑定项目值
	}
	
	private void initListener() {
		hospitalView.setOnSelectListener(new FirstConditionView.OnSelectListener() {
 			
 			@Override
 			public void getValue(String value,String showText) {
 				// The chosen value is kept both as the tag and as the hospital filter value.
 				hospitalView.setTag(value);
				mHospId=value;
 				// Changing a filter discards the loaded pages and reloads from offset zero with
 				// type 0.
 				getData(0,0);
 				onRefresh(hospitalView,showText);
 			}
 		});
 		
 		stateView.setmOnSelectListener(new ButtonsConditionView.OnSelectListener() {
			@Override
 			public void getValue(String value, String showText) {
 				stateView.setTag(value);
				mStateId=value;
 				getData(0,0);
 				onRefresh(stateView,showText);
 			}
 		});
	}
	
	/**
	 * The second argument is the selected item's display text.
	 */
	private void onRefresh(View view, String showText) {
		expandTabView.onPressBack();
		// The tab title is compared with the raw text before it is mapped. For example, choosing
		// "全部" on a tab titled with a hospital name sets the title back to "医院", and "不限" becomes
		// "状态". A view not in viewList gives -1 and leaves the titles unchanged.
		int position = getPositon(view);
		if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
			if(showText.equals("全部"))
			{
				showText="医院";
			}
			else if(showText.equals("不限"))
			{
				showText="状态";
			}
			expandTabView.setTitle(showText, position);
		}
	}
	
	/**
	 * Matches by identity, not equals, and returns the tab index, or -1 when the view is not
	 * registered.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < viewList.size(); i++) {
			if (viewList.get(i) == tView) {
				return i;
			}
		}
		return -1;
    }
	
	
	/**
	 *
	 * @param pageNo 请求的起始位置
	 * @param type 请求类型  0 首次请求或者下拉刷新   1 加载更多
	 */
    public void getData(int pageNo, final int type) {
        RequestParams params=new RequestParams();
        
        HospUserInfo userInfo=HospCacheInfoManager.getUserInfo(mContext);
		// Falls back to an empty pId when no user is cached, so the request is still sent.
		params.put("pId", userInfo==null?"":userInfo.getPersonId());
		params.put("hospId", mHospId);
		params.put("stateId", mStateId);
        // start is an item offset, not a page number: load-more passes list.size(), so after one
        // page of 40 items the next request uses start=40.
        params.put("start", pageNo+"");
        params.put("count", "40");
       
        loadForPost(1, RequestConfig.QUERY_RECORDLIST_URL, params, RegisterRecordList.class, new RequestCallBack<RegisterRecordList>() {
            @Override
            public void requestSuccess(int index, RegisterRecordList registerRecordList) {
				// Type 1 appends to the list and type 0 clears it first. Any other type changes
				// nothing, but the size check and notify below still run.
				if (type == 1) {
					listView.onLoadComplete();
					if(registerRecordList.getData() != null){
						list.addAll(registerRecordList.getData());
					}
				} else if (type == 0) {
					listView.onRefreshComplete();
					list.clear();
					if(registerRecordList.getData() != null){
						list.addAll(registerRecordList.getData());
					}
				}

				if(list.size()==0){
					listView.setResultSize(0);
					if(view!=null){
						view.setVisibility(View.VISIBLE);
					}
				}else{
					// Reports the size of the page just returned, not the total. Loading more
					// after 40 items with 12 returned reports 12.
					listView.setResultSize(registerRecordList.getData() == null ? 0 : registerRecordList.getData().size());
					if(view!=null){
						view.setVisibility(View.GONE);
					}
				}

				// The adapter was built from this same list field, so it is told to redraw after
				// the list changes in place.
				adapter.notifyDataSetChanged();
            }
        });
	}

	@Override
	public void onRefresh() {
		getData(0,0);
	}

	@Override
	public void onLoad() {
		// With nothing loaded there is no offset to continue from, so the load-more footer is just
		// completed without a request.
		if(list!=null && list.size()>0){
			getData(list.size(),1);
		}else{
			listView.onLoadComplete();
		}
	}
	
	private void initHospitalView() {
		ArrayList<ConditionType> items = new ArrayList<ConditionType>();

		ConditionType model0 = new ConditionType();
		model0.setName("全部");
		model0.setValue("");
		items.add(model0);

		// Only the "全部" entry is available until the getHospitalList response replaces the data.
		hospitalView.setData(items);

		viewList.add(hospitalView);
		mTextArray.add("医院");
	}

	private void getHospitalList(){
		RequestParams params=new RequestParams();

		HospUserInfo userInfo=HospCacheInfoManager.getUserInfo(mContext);
		params.put("pId", userInfo==null?"":userInfo.getPersonId());

		loadForPost(1, RequestConfig.QUERY_MEDICAL_MEMBER, params, HospitalListEntity.class, new RequestCallBack<HospitalListEntity>() {
			@Override
			public void requestSuccess(int index, HospitalListEntity entity) {
				// This local list shadows the record list field; it holds hospitals only.
				ArrayList<HospitalListModel> list=entity.getData();

				ArrayList<ConditionType> items = new ArrayList<ConditionType>();

				ConditionType model0 = new ConditionType();
				model0.setName("全部");
				model0.setValue("");
				items.add(model0);

				// The null check in the loop condition makes a missing data array produce only the
				// "全部" entry, whose empty value equals mHospId's initial value.
				for (int i = 0; list != null && i < list.size(); i++) {
					HospitalListModel item=list.get(i);
					ConditionType model = new ConditionType();
					model.setName(item.getHospName());
					model.setValue(item.getHospId());

					items.add(model);
				}

				hospitalView.setData(items);
			}
		});
	}
 	
	private void initStateView() {
		ArrayList<ConditionType> items = new ArrayList<ConditionType>();

		// Each option's value is sent as stateId; the display order is not the numeric order of
		// the values.
		ConditionType model1 = new ConditionType();
		model1.setName("不限");
		model1.setValue("");
		items.add(model1);

		ConditionType model2 = new ConditionType();
		model2.setName("待支付");
		model2.setValue("1");
		items.add(model2);
		
		ConditionType model3 = new ConditionType();
		model3.setName("已预约");
		model3.setValue("2");
		items.add(model3);

		ConditionType model5 = new ConditionType();
		model5.setName("退费中");
		model5.setValue("5");
		items.add(model5);

		ConditionType model6 = new ConditionType();
		model6.setName("已取消");
		model6.setValue("6");
		items.add(model6);

		ConditionType model4 = new ConditionType();
		model4.setName("已就诊");
		model4.setValue("4");
		items.add(model4);

		ConditionType model7 = new ConditionType();
		model7.setName("支付中");
		model7.setValue("7");
		items.add(model7);

 		stateView.setData(items);
 		
 		viewList.add(stateView);
	 	mTextArray.add("状态");
	}

	@Override
	public void onListRefresh() {
		Log.e("========", "onListRefresh");
		// Called by the adapter through ListRefreshListener and reloads from offset zero, the same
		// as a pull-to-refresh.
		getData(0,0);
	}
}
