/*
 * Shows the medical reimbursement records of one work injury, chosen by the "inj_date" intent
 * extra. onCreate finds the views, wires the back button and sends one query through
 * SiQueryFacade. The answer comes back in onCallBack, which refills mList and shows either the
 * list or the empty view. mList is shared by reference with FwMedicalHelpAdapter, so refilling it
 * and calling notifyDataSetChanged redraws the rows. Each row can be expanded, and clickList holds
 * that state per data index so that the item click handler and getView agree on it.
 */
package com.valrevan.ebao.ui.query;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.ExpensionByType;
import com.valrevan.app.vo.insurance.InjuryReimbursement;
import com.valrevan.app.vo.insurance.InjuryReimbursementListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;
import com.jl.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FwMedicalHelpActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton mBackButton;
	private FwMedicalHelpAdapter mAdapter;
	private AutoListView mListView;
	private TextView mTotal;
	private View mContent;
	private View mEmpty;
	/**
	 * Injury date from the launching intent, passed to the query parameters; it is null if the
	 * extra is absent.
	 */
	private String injDate = "";
	
	/**
	 * The adapter holds this same list object, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private ArrayList<InjuryReimbursement> mList =new ArrayList<InjuryReimbursement>();
	/**
	 * Expanded flag per data index, with header rows not counted; initClickList sets every loaded
	 * index to false after each successful response.
	 */
	private Map<Integer,Boolean> clickList = new HashMap<Integer,Boolean>();

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_fw_medicalhelp);
	    injDate = getIntent().getStringExtra("inj_date");
	    // Views must exist before the query is sent, because onCallBack writes to mTotal, mContent
	    // and mEmpty.
	    initView();
	    addListener();
	    getDataFromNet();
    }
	
	/**
	 * 初始化数据
	 */
	private void getDataFromNet() {
		SiQueryFacade facade = SiQueryFacade.getInstance();
		// Registers this activity for results; onCallBack picks out this answer by the method name
		// "queryInjuryEimbursement".
		facade.addListener(this);
		facade.queryInjuryEimbursement(QueryParams.injuryDateRecordParams(injDate));
	}

	/**
	 * 添加监听
	 */
	private void addListener() {
		mBackButton.setOnClickListener(this);
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		mContent = findViewById(R.id.content);
		mEmpty = findViewById(R.id.empty);
		// 顶部标题栏
		LinearLayout ll_container = (LinearLayout) findViewById(R.id.ll_container);
		((TextView)ll_container.getChildAt(0).findViewById(R.id.tv_title)).setText("医疗报销");
		mBackButton=(ImageButton)ll_container.getChildAt(0).findViewById(R.id.leftBtn);
		
		
		// 内容区
		mListView = (AutoListView) findViewById(R.id.medhelp_listview_content);
		
		mAdapter = new FwMedicalHelpAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		// Starts with a result size of zero; onCallBack sets the real count once rows arrive.
		mListView.setResultSize(0);
		mListView.setOnRefreshListener(new AutoListView.OnRefreshListener(){
			@Override
			public void onRefresh() {
				// Pull to refresh only ends the refresh state; it sends no new query, so the shown
				// rows stay as they were.
				if(mListView != null){
					mListView.onRefreshComplete();
				}
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions include header views, so the header count is subtracted to get
				// the data index; with one header, position 1 is data index 0.
				int headerViewsCount = mListView.getHeaderViewsCount();
				// Unboxing needs an entry for this index, which initClickList supplies for every
				// loaded row.
				boolean flag = clickList.get(position - headerViewsCount);
				ImageView iv = (ImageView) view.findViewById(R.id.iv_arrow);
				LinearLayout ll = (LinearLayout) view.findViewById(R.id.content2);
				// A collapsed row gets the down arrow and shows content2; an expanded row goes
				// back to the right arrow and hides it.
				if(!flag){
					iv.setImageResource(R.drawable.arrow_down);
					ll.setVisibility(View.VISIBLE);
				}else{
					iv.setImageResource(R.drawable.arrow_right);
					ll.setVisibility(View.GONE);
				}
				// Stores the new state so getView restores it when this row view is recycled.
				clickList.put(position - headerViewsCount, !flag);
			}
		});
		
		mTotal =(TextView)findViewById(R.id.total);
		
	}
	
	/**
	 * Sets indices 0 to size-1 to collapsed, so each fresh result starts with every shown row
	 * collapsed.
	 */
	private void initClickList(){
		for(int i=0;i<mList.size();i++){
			clickList.put(i, false);
		}
	}
	

	@Override
    public void onClick(View view) {
		if(mBackButton.getId()==view.getId()){
			finish();
		}
    }
	
	
	@Override
	public void onCallBack(String method,int status,BaseEntity json, String... e){
		super.onCallBack( method, status, json, e);
		if("queryInjuryEimbursement".equals(method)){
			// Zero means success; any other status shows the empty view and leaves mTotal and
			// mList as they were.
			if(status == 0){
				InjuryReimbursementListInfo listInfo = (InjuryReimbursementListInfo) json;
				// The total is set before the list check, so it shows even when no records come
				// back.
				mTotal.setText(getString(R.string.job_hurt_medical_help, listInfo.getTotal()));
				// Cleared first so an empty result keeps no rows from an earlier response.
				mList.clear();
				if(listInfo.getInjuryReimbursementList()!=null && listInfo.getInjuryReimbursementList().size()>0){
					mContent.setVisibility(View.VISIBLE);
					mEmpty.setVisibility(View.GONE);
					mList.addAll(listInfo.getInjuryReimbursementList());
					mListView.setResultSize(mList.size());
					// Seeds clickList for every row before the redraw, so a click on any row finds
					// a flag.
					initClickList();
					mAdapter.notifyDataSetChanged();
				}else{
					mContent.setVisibility(View.GONE);
					mEmpty.setVisibility(View.VISIBLE);
				}
			}else{
				mContent.setVisibility(View.GONE);
				mEmpty.setVisibility(View.VISIBLE);
				
			}
		}
	}
	
	
	/**
	 * Row adapter over the activity's mList; it reads the activity's clickList and uses the
	 * activity's getString.
	 */
	class FwMedicalHelpAdapter extends BaseAdapter {
		public Context mContext;
		public List<InjuryReimbursement> mList;
		public LayoutInflater mInflater;


		public FwMedicalHelpAdapter(Context context, List<InjuryReimbursement> list) {
			this.mContext = context;
			mList = list;
			mInflater = LayoutInflater.from(mContext);
		}
		
		
		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FwMedicalHelpViewHolder viewHolder;
			// Inflates and looks up the child views only for a new row; a recycled row reuses the
			// holder stored in its tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_medical_help, null);
				viewHolder = new FwMedicalHelpViewHolder();
				viewHolder.times = (TextView)convertView.findViewById(R.id.times);
				viewHolder.applyAmount = (TextView) convertView.findViewById(R.id.apply_amount);
				viewHolder.actualAmount = (TextView) convertView.findViewById(R.id.actual_amount);
				viewHolder.deductMi = (TextView)convertView.findViewById(R.id.deduct_mi);
				viewHolder.topGrid = (NoScrollGridView) convertView.findViewById(R.id.top);
				viewHolder.bottomGrid = (NoScrollGridView) convertView.findViewById(R.id.bottom);
				
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (FwMedicalHelpViewHolder) convertView.getTag();
			}
			
			InjuryReimbursement item = mList.get(position);
			// 复用的行需按当前数据行恢复展开状态
			boolean expanded = Boolean.TRUE.equals(clickList.get(position));
			((ImageView) convertView.findViewById(R.id.iv_arrow)).setImageResource(expanded ? R.drawable.arrow_down : R.drawable.arrow_right);
			convertView.findViewById(R.id.content2).setVisibility(expanded ? View.VISIBLE : View.GONE);
			// Each grid gets a new MyGridViewAdapter over this item's own expense list, and is
			// hidden when that list is null or empty.
			if(item.getMiExpensionList() != null && item.getMiExpensionList().size() > 0) {
				MyGridViewAdapter adapter = new MyGridViewAdapter(item.getMiExpensionList(), mContext);
				viewHolder.topGrid.setAdapter(adapter);
				// 复用的行可能之前被隐藏
				viewHolder.topGrid.setVisibility(View.VISIBLE);
			} else {
				viewHolder.topGrid.setVisibility(View.GONE);
			}
			if(item.getOtherExpensionList() != null && item.getOtherExpensionList().size() > 0) {
				MyGridViewAdapter adapter = new MyGridViewAdapter(item.getOtherExpensionList(), mContext);
				viewHolder.bottomGrid.setAdapter(adapter);
				viewHolder.bottomGrid.setVisibility(View.VISIBLE);
			} else {
				viewHolder.bottomGrid.setVisibility(View.GONE);
			}
			
			
			viewHolder.times.setText(getString(R.string.job_hurt_times,item.getM_start_date(),item.getM_end_date()));
			viewHolder.applyAmount.setText(item.getApply_amount());
			viewHolder.actualAmount.setText(item.getActual_amount());
			// One string carries the deduct amount, its explanation and the total, in the argument
			// order of the job_hurt_detuct format.
			viewHolder.deductMi.setText(getString(R.string.job_hurt_detuct,item.getDeduct_amount(),item.getDeduct_explain(),item.getMi_total()));

			return convertView;
		}

		class FwMedicalHelpViewHolder{
			TextView times;//起始时间
			TextView applyAmount;//申请费用
			TextView actualAmount;//实报费用
			TextView deductMi;
			NoScrollGridView topGrid;//指定费用
			NoScrollGridView bottomGrid;//其他费用
		}
	}
	
	/**
	 * Grid cell adapter with one label per ExpensionByType entry; getCount reads the list without
	 * a null check, and the row adapter only builds one for a non-empty list.
	 */
	class MyGridViewAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<ExpensionByType> list;
		private Context mContext;
		public MyGridViewAdapter(List<ExpensionByType> list, Context context) {
			mInflater = LayoutInflater.from(context);
			mContext = context;
			this.list = list;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			MyGridViewHolder holder;
			if (convertView == null) {
				holder = new MyGridViewHolder();
				convertView = mInflater.inflate(R.layout.item_jh_med_help,
						null);
				holder.label = (TextView) convertView.findViewById(R.id.top01);
				convertView.setTag(holder);
			} else {
				holder = (MyGridViewHolder) convertView.getTag();
			}
			// Each label is the job_medic_top format filled with the entry's type name and amount.
			holder.label.setText(getString(R.string.job_medic_top, list.get(position).getType_name(), list.get(position).getAmount()));
			return convertView;
		}

		class MyGridViewHolder {
			TextView label;
		}
	}

	



}
