/*
 * Shows one of three paged catalogue lists, picked by the "jump" extra (1 to 3, default 1), and
 * fetches pages of 40 rows through the SearchManager singleton into an AutoListView. onCreate sets
 * the search hint and the flg label from jump, then initView wires the list and adapter, then
 * initData(0, 0) asks for the first page. Replies arrive later in onCallBack, which reads isSearch
 * and sta to decide whether to feed the search dialog, replace the list or append to it. Tapping a
 * row opens CatalogueDetailActivity, and tapping the search field opens CatalogueSearchActivity
 * with flg.
 */
package com.valrevan.ebao.ui.knowledge;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.catalogue.CatalogueListInfo;
import com.valrevan.ebao.adapter.CatalogueAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.ebao.view.CataSearchDialog;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

public class CatalogueListActivity extends BaseActivity implements View.OnClickListener, AutoListView.OnLoadListener,
		AutoListView.OnRefreshListener {
	public static String DOC_ID = "doc_id";
	private AutoListView mAutoListView;
	private int jump;
	private List<CatalogueListInfo.MiCat> defaultList = new ArrayList<>();
	private CatalogueAdapter mCatalogueAdapter;
	private RequestParams2 mMParams;
	/**
	 * Indexed by jump - 1 in initView, so jump must be 1, 2 or 3 or the title lookup throws.
	 */
	private String[] titles = new String[] { "药品目录", "诊疗目录", "医疗服务设施" };
	private TextView mEmpty;
	private CataSearchDialog serDig;
	private boolean isSearch;
	/**
	 * Set by initData and read in onCallBack: 0 means the reply replaces the list, 1 means it is
	 * appended as a load-more page.
	 */
	private int i;
	/**
	 * initData sends whatever this holds, so after searchKey has run, later page loads carry the
	 * last search text instead of this initial value.
	 */
	private String searchStr = " ";
	private int sta;
	private TextView mTvSearch;
	/**
	 * One of three labels chosen from jump in onCreate; CatalogueSearchActivity maps the same
	 * labels back to categories 1 to 3.
	 */
	private String flg = " ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		jump = this.getIntent().getIntExtra("jump", 1);
		setContentView(R.layout.activity_common_catalogue);
		mTvSearch = (TextView) findViewById(R.id.common_searchEt);
		if (jump == 2) {
			mTvSearch.setHint("请输入诊疗项目名称或者编码");
			flg = "诊疗";
		} else if (jump == 1) {
			mTvSearch.setHint("请输入药品名称或者编码");
			flg = "药品";
		} else if (jump == 3) {
			mTvSearch.setHint("请输入服务设施名称或者编码");
			flg = "材料";
		}
		initView();
		initData(0, 0);
	}

	private void initView() {
		tvTitle.setText(titles[jump - 1]);
		mEmpty = (TextView) findViewById(android.R.id.empty);
		mAutoListView = (AutoListView) findViewById(R.id.listview);
		mAutoListView.setOnRefreshListener(this);
		mAutoListView.setOnLoadListener(this);
		mAutoListView.setResultSize(0);
		mCatalogueAdapter = new CatalogueAdapter(this, jump);
		mAutoListView.setAdapter(mCatalogueAdapter);
		mAutoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// AutoListView positions count header rows, so the offset is removed before
				// indexing the adapter.
				position = position - mAutoListView.getHeaderViewsCount();// 兼容header
				Log.e("defaultList.size()", "**************" + defaultList.size());

				Intent intent = new Intent(CatalogueListActivity.this, CatalogueDetailActivity.class);
				CatalogueListInfo.MiCat miCat = (CatalogueListInfo.MiCat) mCatalogueAdapter.getItem(position);
				intent.putExtra(DOC_ID, miCat.getDoc_id());

				// Copies jump through as jump_flag; a jump outside 1 to 3 would start the detail
				// screen without this extra.
				switch (jump) {
				case 1:
					intent.putExtra("jump_flag", 1);
					break;
				case 2:
					intent.putExtra("jump_flag", 2);
					break;
				case 3:
					intent.putExtra("jump_flag", 3);
					break;
				}
				startActivity(intent);
			}
		});
		mTvSearch.setOnClickListener(this);
	}

	// 接口请求
	private void initData(int pageSize, int sta) {
		isSearch = false;
		this.sta = sta;
		mMParams = SearchParams.buildMedicineCategoryParams(jump + "", searchStr + "", pageSize + "", "40");
		initManager();
	}

	/**
	 * Only reached from the search dialog's listener, so serDig exists by the time its reply comes
	 * back in onCallBack.
	 */
	private void searchKey(String searchString) {
		isSearch = true;
		searchStr = searchString;
		mMParams = SearchParams.buildMedicineCategoryParams(jump + "", searchStr, "0", "40");
		initManager();
	}

	private void initManager() {
		SearchManager mManager = SearchManager.getInstance();
		mManager.addListener(this);
		mManager.getDocDetail(mMParams);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, CatalogueSearchActivity.class);
		intent.putExtra("flg", flg);
		overridePendingTransition(R.anim.fade, R.anim.hold);
		this.startActivity(intent);
	}

	private void searchDialog(String searchString) {
		// The dialog is built once and reused, so later calls ignore a new searchString.
		if (serDig == null) {
			serDig = new CataSearchDialog(CatalogueListActivity.this, R.style.SearchDialog, flg, searchString);
			serDig.setOnSearchingActionListener(new CataSearchDialog.SearchListener() {

				@Override
				public void onSearch(String searchStr) {
					searchKey(searchStr);
				}
			});
		}
		serDig.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning false lets the dialog still handle the back key itself after delete()
				// has run.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					serDig.delete();
				}
				return false;
			}
		});
		serDig.show();
	}

	@Override
	public void onLoad() {

		// With no rows yet there is no offset to page from, so the load indicator is just stopped.
		if (defaultList != null && defaultList.size() > 0) {
			initData(defaultList == null ? 0 : defaultList.size(), 1);
		} else {
			mAutoListView.onLoadComplete();
		}
	}

	@Override
	public void onRefresh() {
		// Pulling to refresh only ends the indicator and does not fetch again.
		if (mAutoListView != null) {
			mAutoListView.onRefreshComplete();
		}
	}

	@Override
	public void onCallBack(String requestId, int responseCode, BaseEntity entity, String... responseMessageArray) {
		super.onCallBack(requestId, responseCode, entity, responseMessageArray);

		if ("getCatalogueList".equals(requestId) && responseCode == 0 && entity != null) {
			CatalogueListInfo result = (CatalogueListInfo) entity;

			List<CatalogueListInfo.MiCat> mi_cat_info = result.getMiCatInfoList();

			Log.e("size", "size================" + mi_cat_info.size());
			// Search replies go to the dialog only; the main list, its empty view and its adapter
			// are left as they were.
			if (isSearch) {
				mAutoListView.onRefreshComplete();
				defaultList.clear();
				if (!mi_cat_info.isEmpty()) {
					Log.e("1", "++++++++++++++================" + mi_cat_info.size());
					defaultList.addAll(mi_cat_info);

					serDig.setCataData(defaultList, jump);
				} else {
					Log.e("2", "++++++++++++++================" + mi_cat_info.size());
					serDig.setEmptyView();
				}
			} else {
				switch (sta) {
				case 0: {
					mAutoListView.onRefreshComplete();
					defaultList.clear();
					if (mi_cat_info != null) {
						defaultList.addAll(mi_cat_info);
					}
					break;
				}
				case 1: {
					mAutoListView.onLoadComplete();
					if (mi_cat_info != null) {
						defaultList.addAll(mi_cat_info);
					}
					break;
				}
				}

				if (defaultList != null && defaultList.size() > 0) {
					mAutoListView.setVisibility(View.VISIBLE);
					mEmpty.setVisibility(View.GONE);
				} else {
					mAutoListView.setVisibility(View.GONE);
					mEmpty.setVisibility(View.VISIBLE);
				}

				mAutoListView.setPageSize(40);
				// Passes the size of this page alone, not the total held, e.g. 12 when a second
				// page returns 12 rows.
				if (mi_cat_info != null && mi_cat_info.size() > 0) {
					mAutoListView.setResultSize(mi_cat_info.size());
				} else {
					mAutoListView.setResultSize(0);
				}

				mCatalogueAdapter.setDefaultData(defaultList);
			}
		}
	}
}
