/*
 * Shows one treatment's charge statistics as a paged list, which can be narrowed by charge type,
 * sort order, a filter panel, a search keyword and a picked date. Picking a sort or charge type,
 * finishing the filter panel, searching and confirming a date each call getData. getData saves
 * whether the reply replaces the list (flag 0) or appends to it (flag 1), builds the request from
 * the shared ChargeCondition plus search_content and mDate, and queries TreatmentService with this
 * activity as listener. onCallBack reads that saved mode to merge the page into beans and fills
 * the totals header. Tapping a row opens DiagnoseProjectDetailActivity for that item.
 */
package com.valrevan.ebao.ui.analyse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;
import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.common.DictInfo;
import com.valrevan.app.vo.treatment.ChargeItemStat;
import com.valrevan.app.vo.treatment.ChargeItemStatInfo;
import com.valrevan.ebao.adapter.JzmxAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.dict.DictCache;
import com.valrevan.ebao.model.PoiItem;
import com.valrevan.ebao.model.RegionItem;
import com.valrevan.ebao.timepicker.ScreenMetrics;
import com.valrevan.ebao.timepicker.WheelDatePicker;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.ExpandTabView;
import com.valrevan.ebao.view.FirstConditionView;
import com.valrevan.ebao.view.JzmxFilterView;
import com.valrevan.ebao.view.SearchDialog;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 描述：明细录
 */
public class DiagnoseCostDetailActivity extends BaseActivity implements
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
	private AutoListView listView;
	private BaseAdapter adapter;
	private JzmxFilterView filterView;
	private FirstConditionView costConView;
	private LinearLayout mEmptyLayout;
	private RelativeLayout mRecode;
	private FirstConditionView orderConView;
	private ExpandTabView expandTabView;
	/**
	 * mTextArray and mViewArray are parallel: index i holds the title and the dropdown view of tab
	 * i, and getPositon depends on that pairing.
	 */
	private ArrayList<String> mTextArray = new ArrayList<String>();
	private ArrayList<View> mViewArray = new ArrayList<View>();
	/**
	 * The same list instance is handed to JzmxAdapter, so rows are changed in place and then
	 * announced with notifyDataSetChanged, never by reassigning the field.
	 */
	private List<ChargeItemStat> beans = new ArrayList<ChargeItemStat>();
	private TextView costTv;
	private Calendar calendar;
	private Dialog dialog;

	/**
	 * Mode of the latest request, read back in onCallBack, because the callback's own flag
	 * argument is a separate value that the handlers test for 0.
	 */
	private int flag;
	/**
	 * Shared with filterView through setCondition, so edits made in the filter panel show up in
	 * the next getData.
	 */
	private ChargeCondition condition = new ChargeCondition();
	/**
	 * Stays empty until a date is confirmed in show(), and is sent to the request exactly as the
	 * picker formats it.
	 */
	private String mDate = "";
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private String type_name; // 费用分类
	private String treatment_id;
	TextView tv;
	private SearchDialog serDig;
	private TextView searchEt;
	/**
	 * Null until the first search, and passed to every later request unchanged.
	 */
	private String search_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jzmx);
		// Optional preset charge type, applied to condition further down only when it is
		// non-empty.
		String type_id = getIntent().getStringExtra("type");
		type_name = getIntent().getStringExtra("type_name");
		treatment_id = getIntent().getStringExtra("treatment_id");
		tv = (TextView) findViewById(R.id.jzjbxx_tv_type);
		costTv = (TextView) findViewById(R.id.costTv);
		mEmptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		((ImageView) this.findViewById(R.id.btn_map)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						show();
					}
				});
		this.findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		mRecode = (RelativeLayout) findViewById(R.id.recocde);
		searchEt = (TextView) findViewById(R.id.searchEt);
		searchEt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchDialog(searchEt.getText().toString());
			}
		});
		searchEt.setHint(R.string.search_yp_hint);
		TextView empty = (TextView) findViewById(android.R.id.empty);
		listView = (AutoListView) findViewById(R.id.listview);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setResultSize(0);
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		// Must run after expandTabView is found, because initLocData already calls onRefresh,
		// which uses the tab view.
		init();
		adapter = new JzmxAdapter(this, beans);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list's position counts header rows, so they are subtracted to index beans;
				// with one header, position 1 maps to beans[0]. The size check ignores taps on
				// footer rows past the data.
				int pos = position - listView.getHeaderViewsCount();
				if (pos < beans.size()) {
					ChargeItemStat stat = beans.get(pos);
					Intent intent = new Intent();
					intent.setClass(DiagnoseCostDetailActivity.this,
							DiagnoseProjectDetailActivity.class);
					// These extras are the ones DiagnoseProjectDetailActivity reads: charge_type,
					// treatment_id, name and item_id.
					intent.putExtra("charge_type", condition.getChargeType());
					intent.putExtra("treatment_id", treatment_id);
					intent.putExtra("name", stat.getItemName());
					intent.putExtra("item_id", stat.getItemId());
					startActivity(intent);
				}

			}
		});

		if (!TextUtils.isEmpty(type_id)) {
			condition.setChargeType(type_id);
		}
		// The first load starts at offset 0 in replace mode.
		getData(0, 0);
	}

	private void init() {
		initView();
		initVaule();
		initListener();
	}

	/**
	 * The dialog is built once and reused. Its listener stores the keyword, shows it in searchEt,
	 * and reloads from offset 0 in replace mode.
	 */
	private void searchDialog(String keyWord) {
		if (serDig == null) {
			serDig = new SearchDialog(DiagnoseCostDetailActivity.this,
					R.style.SearchDialog, "SearchDrug");
			serDig.setOnSearchActionListener(new SearchDialog.OnSearchListener() {
				@Override
				public void onSearch(String key) {
					search_content = key;
					searchEt.setText(key);
					getData(0, 0);
				}
			});
		}
		serDig.show();
	}

	private void initView() {
		costConView = new FirstConditionView(this);
		orderConView = new FirstConditionView(this);
		filterView = new JzmxFilterView(this);
		filterView.setCondition(condition);
	}

	/**
	 * Restores every tab title and selection, then swaps in a fresh ChargeCondition. The filter view has
	 * to get that same object so its edits reach later requests.
	 */
	private void resetCondition() {

		for (int i = 0; i < mTextArray.size(); i++) {
			expandTabView.setTitle(mTextArray.get(i), i);
		}

		orderConView.updateShow(0);
		costConView.updateShow(0);
		condition = new ChargeCondition();
		filterView.setCondition(condition);
		initFilterCount();
	}

	/**
	 * Tab order is fixed by the add order: charge type at index 0 (titled type_name), sort at 1,
	 * filter at 2.
	 */
	private void initVaule() {
		initLocData();
		mViewArray.add(costConView);
		mTextArray.add(type_name);
		// initCate appends the sort tab here, so it lands between the charge-type tab and the
		// filter tab.
		initCate();
		mTextArray.add("筛选");
		mViewArray.add(filterView);
		expandTabView.setValue(mTextArray, mViewArray);
	}

	/**
	 * Turns the cached dictionary entries into dropdown options for the charge-type tab, with the
	 * display name as the label and dict_id as the code.
	 */
	private void initLocData() {
		dictItems = new ArrayList<DictInfo.DictItem>();
		dictItems.addAll(DictCache.getInstance().getItems());
		ArrayList<RegionItem> subNears = new ArrayList<RegionItem>();
		if (dictItems != null && dictItems.size() > 0) {
			for (DictInfo.DictItem r : dictItems) {
				RegionItem region = new RegionItem();
				region.setName(r.getDisp_name());
				region.setCode(r.getDict_id());
				subNears.add(region);
			}
		}
		costConView.setData(subNears);
		// When the screen was opened with a type name, that name becomes the tab title and the
		// shown selection.
		if (!TextUtils.isEmpty(type_name)) {
			onRefresh(costConView, type_name);
			RegionItem r = new RegionItem();
			r.setName(type_name);
			costConView.updateShow(r);
		}

	}

	private void initCate() {
		ArrayList<RegionItem> subNears = new ArrayList<RegionItem>();
		// Two fixed sort choices: code "1" sorts by cost and code "2" by name.
		RegionItem orderByPay = new RegionItem();
		orderByPay.setName("按费用排序");
		orderByPay.setCode("1");
		subNears.add(orderByPay);

		RegionItem orderByName = new RegionItem();
		orderByName.setName("按名称排序");
		orderByName.setCode("2");
		subNears.add(orderByName);
		orderConView.setData(subNears);
		mViewArray.add(orderConView);
		mTextArray.add("排序");
	}

	/**
	 * Puts a badge on the filter tab that counts active filter kinds. hasFilter adds 1 and a
	 * non-empty filter value adds 1, so both give 2 (filter2 drawable), one gives filter1, and
	 * none removes the drawable.
	 */
	private void initFilterCount() {
		if (expandTabView == null)
			return;
		// The tab strip's child at the filter tab's index is expected to hold a ToggleButton with
		// id tBtn. If the tab view or that child is missing, the method returns quietly.
		View selectedView = expandTabView.getChildAt(getPositon(filterView));
		if (selectedView == null)
			return;
		ToggleButton textView = (ToggleButton) selectedView
				.findViewById(R.id.tBtn);

		if (condition != null) {
			int count = (condition.hasFilter() ? 1 : 0)
					+ (TextUtils.isEmpty(condition.getFilterValue()) ? 0 : 1);
			if (count == 1) {
				textView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.filter1, 0, 0, 0);
			} else if (count == 2) {
				textView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.filter2, 0, 0, 0);
			} else {
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		} else
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	private void initListener() {
		filterView
				.setCompleteListener(new JzmxFilterView.CompleteListener() {

					@Override
					public void onComplete(boolean reset, String cateText) {
						// Refreshes the badge, reloads from offset 0, then closes the open
						// dropdown.
						initFilterCount();
						getData(0, 0);
						expandTabView.onPressBack();

					}
				});

		orderConView
				.setOnSelectListener(new FirstConditionView.TypeSelectListener() {

					@Override
					public void onTypeSelected(String id, String name) {
						// The condition is updated before getData, because getData reads it at
						// call time.
						condition.setSortType(id);
						getData(0, 0);
						onRefresh(orderConView, name);
					}
				});

		costConView
				.setOnSelectListener(new FirstConditionView.TypeSelectListener() {

					@Override
					public void onTypeSelected(String id, String name) {
						condition.setChargeType(id);
						getData(0, 0);
						onRefresh(costConView, name);
					}
				});

	}

	/**
	 * Closes any open dropdown, then sets the tab title only if it differs. If the view is not
	 * registered in mViewArray, position is -1 and the title is left alone.
	 */
	private void onRefresh(View view, String name) {
		expandTabView.onPressBack();
		int position = getPositon(view);
		if (position >= 0 && !expandTabView.getTitle(position).equals(name)) {
			expandTabView.setTitle(name, position);
		}

	}

	/**
	 * Matches by object identity and returns -1 when the view is not registered.
	 */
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
		// Back goes to the tab view first; the activity finishes only when onPressBack returns
		// false.
		if (!expandTabView.onPressBack()) {
			this.finish();
		}
	}

	@Override
	public void onLoad() {
		// The next request's page argument is the number of rows already held, so after one full
		// page of 30 it sends "30". With no rows, nothing is requested and the load indicator is
		// simply ended.
		if (beans != null && beans.size() > 0) {
			getData(beans == null ? 0 : beans.size(), 1);
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void onRefresh() {
		// Ends the pull-to-refresh indicator without sending a request.
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * Filled from DictCache in initLocData and replaced in onCallBack when a dictionary reply
	 * arrives.
	 */
	protected List<DictInfo.DictItem> dictItems;

	/**
	 * Opens a wheel date picker set to today, passing the month as Calendar gives it (zero-based).
	 * Confirming stores the selected time in mDate and reloads from offset 0; cancelling changes
	 * nothing.
	 */
	public void show() {
		final View timepickerview = LayoutInflater.from(this).inflate(
				R.layout.timepicker, null);
		ScreenMetrics nwt = new ScreenMetrics(this);
		wheelMain = new WheelDatePicker(timepickerview, false);
		// Text size on the wheels is based on the screen height.
		wheelMain.textSizeBase = nwt.getScreenHeight();

		// init current time
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		wheelMain.setDate(year, month, day);
		new AlertDialog.Builder(this)
				.setTitle("选择时间")
				.setView(timepickerview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDate = wheelMain.getSelectedTime();
						getData(0, 0);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();

	}

	WheelDatePicker wheelMain;

	/**
	 * Offset and page size are sent as strings, and the page size is always 30.
	 */
	private void getData(int page, int flag) {
		this.flag = flag;
		RequestParams2 params = RequestBuilder.buildChargeDetailParams(treatment_id,
				condition.getChargeType(), condition.getSortType(), condition.getFilterValue(), search_content, mDate,
				page + "", 30 + "");
		TreatmentService service = TreatmentService.getInstance();
		service.addListener(this);
		service.queryChargeDetail(params);
	}

	/**
	 * Asks for the "costtype" dictionary; the reply comes back in onCallBack under
	 * "getDictionary".
	 */
	private void getDictData() {
		RequestParams2 params = SearchParams.buildDictionaryParams("costtype", "2");
		SearchManager manager = SearchManager.getInstance();
		manager.addListener(this);
		manager.searchDictionary(params);
	}

	@Override
	public void onCallBack(String executableName, int flag,
			BaseEntity entity, String... params) {
		super.onCallBack(executableName, flag, entity, params);
		// Replies are routed by executableName, and each branch reads the entity only when flag is
		// 0.
		if ("getDictionary".equals(executableName)) {
			if (flag == 0) {
				// The "costtype" entry is cast to a raw List and assumed to hold DictItem objects.
				dictItems = (List) ((DictInfo) entity).getDicts().get("costtype");
				initLocData();
			}
		} else if ("diagnoseCostDetail".equals(executableName)) {
			if (flag == 0) {
				ChargeItemStatInfo info = (ChargeItemStatInfo) entity;
				// total_record has to be a decimal integer string here, or Integer.valueOf throws.
				// An empty value or zero takes the empty-state branch below.
				if (!TextUtils.isEmpty(info.getTotal_record())
						&& Integer.valueOf(info.getTotal_record()) != 0) {
					mRecode.setVisibility(View.VISIBLE);
					costTv.setText(getString(R.string.total_cost_template,
							info.getTotal_cost()));
					tv.setText(getString(R.string.total_record_template,
							info.getTotal_record()));
					List<ChargeItemStat> chargeItemStatList = info
							.getChargeItemStatList();
					// Switches on the saved request mode, not on the callback's flag argument.
					switch (this.flag) {
					case 0:
						listView.onRefreshComplete();
						beans.clear();
						if (chargeItemStatList != null) {
							beans.addAll(chargeItemStatList);
						}
						break;
					case 1:
						listView.onLoadComplete();
						if (chargeItemStatList != null) {
							beans.addAll(chargeItemStatList);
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

					// The list is given the size of the page just received, not the total number
					// of rows held.
					if (chargeItemStatList != null
							&& chargeItemStatList.size() > 0) {
						listView.setResultSize(chargeItemStatList.size());
					} else {
						listView.setResultSize(0);
					}
					adapter.notifyDataSetChanged();
				} else {
					// With no records, the old rows are cleared, the empty layout is shown, and
					// the totals header is hidden.
					beans.clear();
					adapter.notifyDataSetChanged();
					listView.setEmptyView(mEmptyLayout);
					mRecode.setVisibility(View.GONE);
				}
			} else {
				// When the reply's flag is not 0, the rows stay as they were and only the result
				// size is reset to the number of rows held.
				if (beans != null && beans.size() > 0) {
					listView.setResultSize(beans.size());
				} else {
					listView.setResultSize(0);
				}
			}
		}
	}

}
