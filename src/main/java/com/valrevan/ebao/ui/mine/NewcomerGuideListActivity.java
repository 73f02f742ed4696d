/*
 * Lists guide entries fetched in pages of 40 through SearchManager, shows an empty text when there
 * are none, and opens a tapped entry in HtmlActivity by its guide id. initData and searchKey both
 * send a keyword request and register this activity as the listener. The shared fields sta and
 * isSearch record which kind of request was sent last. onCallBack reads them to decide whether to
 * replace mNewDetailList, append to it, or hand it to the search dialog; the adapter and the item
 * clicks both read that list. Tapping the search box starts CatalogueSearchActivity instead of
 * searching in place.
 */
package com.valrevan.ebao.ui.mine;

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
import com.valrevan.app.vo.mine.NewcomerGuideListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.knowledge.CatalogueSearchActivity;
import com.valrevan.ebao.ui.mine.adapter.NewcomerGuideAdapter;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.ebao.view.CataSearchDialog;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.model.RequestParams2;
import com.jl.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class NewcomerGuideListActivity extends BaseActivity implements
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

	private AutoListView mListview;
	private TextView mEmpty;
	private NewcomerGuideAdapter mGuideAdapter;
	/**
	 * sta 0 means the next reply replaces the list and 1 means it is appended as a further page.
	 * isSearch routes the reply to the search dialog instead of the list view.
	 */
	private int sta;
	private boolean isSearch;
	private CataSearchDialog mCataSearchDialog;
	/**
	 * The keyword is sent with every request and starts as a single space. searchKey replaces it,
	 * so later page loads reuse the last searched keyword.
	 */
	private String searchStr = " ";
	private List<NewcomerGuideListInfo.NewDetail> mNewDetailList = new ArrayList<NewcomerGuideListInfo.NewDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newcomer_guide_list);
		initView();
		initData(0, 0);
	}

	private void initView() {
		tvTitle.setText("新手指南");
		TextView search = (TextView)findViewById(R.id.common_searchEt);
		search.setHint("请输入关键字");
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewcomerGuideListActivity.this,CatalogueSearchActivity.class);
				intent.putExtra("flg", "Newcomer");
				startActivity(intent);
			}
		});
		mEmpty = (TextView) findViewById(android.R.id.empty);
		mListview = (AutoListView) findViewById(R.id.listview);
		mListview.setOnRefreshListener(this);
		mListview.setOnLoadListener(this);
		mListview.setResultSize(0);
		mGuideAdapter = new NewcomerGuideAdapter(this);
		mListview.setAdapter(mGuideAdapter);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// AutoListView positions count header rows. With one header, a click at position 3
				// maps to index 2 of mNewDetailList, which is the list the adapter shows.
				position = position
						- mListview.getHeaderViewsCount();// 需要减掉header的数量
				Intent intent = new Intent();
				intent.putExtra("doc_guide_id", mNewDetailList.get(position).getGuideId());
				intent.setClass(NewcomerGuideListActivity.this,
						HtmlActivity.class);
				Logger2.log("haha", "http://guide.example/app/guide/getguidedetail.htm?doc_guide_id="
						+mNewDetailList.get(position).getGuideId());
				Log.e("haha", "http://guide.example/app/guide/getguidedetail.htm?doc_guide_id="
						+mNewDetailList.get(position).getGuideId());
				startActivity(intent);
			}

		});
	}

	private void initData(int offset, int flag) {
		isSearch = false;
		sta = flag;
		// Offset and page size are sent as strings. Offset 0 with flag 0 loads the first page and
		// replaces the list.
		RequestParams2 params = SearchParams.buildKeywordSearchParams(searchStr, "" + offset, "40");
		SearchManager search = SearchManager.getInstance();
		search.addListener(this);
		search.getDocReferences(params);
	}

	private void searchDialog(String tabName) {
		// The dialog is created once and reused; its search listener forwards the keyword to
		// searchKey.
		if (mCataSearchDialog == null) {
			mCataSearchDialog = new CataSearchDialog(this,
					R.style.SearchDialog, "Newcomer", tabName);
			mCataSearchDialog
					.setOnSearchingActionListener(new CataSearchDialog.SearchListener() {

						@Override
						public void onSearch(String KeyWord) {
							searchKey(KeyWord);
						}

					});

		}
		mCataSearchDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent arg2) {
				// Key code 4 is the Android back key. The dialog's delete runs first, and because
				// false is returned the default back handling still proceeds.
				if (keyCode == 4) {
					mCataSearchDialog.delete();
				}
				return false;
			}
		});
		mCataSearchDialog.show();
	}
	
	private void searchKey(String KeyWord) {
		// A search always asks for offset 0 and sets isSearch, so the reply fills the dialog and
		// sta keeps its previous value.
		isSearch = true;
		searchStr = KeyWord;
		RequestParams2 params =SearchParams.buildKeywordSearchParams(searchStr, "0", "40");
		SearchManager search = SearchManager.getInstance();
		search.addListener(this);
		search.getDocReferences(params);
	}

	@Override
	public void onLoad() {
		if (mNewDetailList != null && mNewDetailList.size() > 0) {
			// The next page starts at the current size: with 40 entries loaded, offset 40 and flag
			// 1 make the reply append. With nothing loaded, only the loading indicator is stopped.
			initData(mNewDetailList == null ? 0 : mNewDetailList.size(), 1);
		} else {
			mListview.onLoadComplete();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCallBack(String methodName, int type, BaseEntity obj,
			String... params) {
		super.onCallBack(methodName, type, obj, params);
		if ("getNewcomerGuideList".equals(methodName) && type == 0) {
			NewcomerGuideListInfo newcomerGuideListInfo = (NewcomerGuideListInfo) obj;
			List<NewcomerGuideListInfo.NewDetail> newDetails = newcomerGuideListInfo.getGuideList();
			Log.e("newDetails", "****************" + JsonUtils.toJson(newDetails));
			// Search replies replace mNewDetailList and pass it to the dialog. The list view's
			// visibility and paging are not changed, but its item clicks now index into the search
			// results.
			if (isSearch) {
				mListview.onRefreshComplete();
				mNewDetailList.clear();
				if (!newDetails.isEmpty()) {
					mNewDetailList.addAll(newDetails);
					mCataSearchDialog.setNewcomerData(mNewDetailList);
				} else {
					mCataSearchDialog.setEmptyView();
				}
			} else {
				switch (sta) {
				case 0:
					mListview.onRefreshComplete();
					mNewDetailList.clear();
					if (newDetails != null) {
						mNewDetailList.addAll(newDetails);
					}
					break;
				case 1:
					mListview.onLoadComplete();
					if (newDetails != null) {
						mNewDetailList.addAll(newDetails);
					}
					break;
				default:
					break;
				}
				// After the list is replaced or extended, the list view shows only if entries
				// exist; otherwise the empty text takes its place.
				if (mNewDetailList != null && mNewDetailList.size() > 0) {
					mListview.setVisibility(View.VISIBLE);
					mEmpty.setVisibility(View.GONE);
				} else {
					mListview.setVisibility(View.GONE);
					mEmpty.setVisibility(View.VISIBLE);
				}
				// The result size is this reply's count, not the running total; for example 40
				// after a full page and 12 after a short one.
				mListview.setPageSize(40);
				if (newDetails != null && newDetails.size() > 0) {
					mListview.setResultSize(newDetails.size());
				} else {
					mListview.setResultSize(0);
				}
				mGuideAdapter.setDefaultData(mNewDetailList);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh sends no request; it only ends the refresh indicator.
		if (mListview != null) {
			mListview.onRefreshComplete();
		}
	}

}
