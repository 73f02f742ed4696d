/*
 * Runs a one-page keyword search of up to 40 results, in one of two modes set by the "flg" extra.
 * "Newcomer" searches guide documents with getDocReferences and lists them with
 * NewcomerGuideAdapter; any other value is mapped to catalogue category 1 to 3 (left at 2 when no
 * label matches) and searched with getDocDetail through CatalogueAdapter. A search starts from the
 * keyboard's search action. onCallBack tells the two kinds of reply apart by request id and swaps
 * in the new results, and tapping a row opens HtmlActivity or CatalogueDetailActivity.
 */
package com.valrevan.ebao.ui.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.catalogue.CatalogueListInfo;
import com.valrevan.app.vo.mine.NewcomerGuideListInfo;
import com.valrevan.ebao.adapter.CatalogueAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.mine.HtmlActivity;
import com.valrevan.ebao.ui.mine.adapter.NewcomerGuideAdapter;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.model.RequestParams2;
import com.jl.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CatalogueSearchActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private AutoListView mSearch_listview;
	private EditTextWithDelete mSeaTextWithDelete;
	private String flg=" ";
	/**
	 * Category number sent in catalogue requests; keeps 2 when flg matches none of the three
	 * labels.
	 */
	private int flag=2;
	private CatalogueAdapter mCatalogueAdapter;
	private List<CatalogueListInfo.MiCat> defaultList = new ArrayList<>();
	private NewcomerGuideAdapter mNewcomerGuideAdapter1;
	private List<NewcomerGuideListInfo.NewDetail> newList=new ArrayList<>();
	private String string;
	private LinearLayout mEmpty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cata_search_dialog2);
		// Callers must supply this extra, since initView and later handlers call flg.equals on it.
		flg = this.getIntent().getStringExtra("flg");

		initView();
	}


	private void initView() {
		TextView cancelTv=(TextView) findViewById(R.id.cancelTv);
		cancelTv.setOnClickListener(this);
		mSeaTextWithDelete = (EditTextWithDelete) findViewById(R.id.searchEt);
		mSearch_listview=(AutoListView)findViewById(R.id.search_listview);

		// Only the adapter for the chosen mode is created, so the other adapter field stays null
		// for the whole screen.
		if (flg.equals("Newcomer")) {
			mNewcomerGuideAdapter1 = new NewcomerGuideAdapter(this);
			mSearch_listview.setAdapter(mNewcomerGuideAdapter1);
		} else {
			switch (flg) {
				case "诊疗":
					flag = 2;
					break;
				case "药品":
					flag = 1;
					break;
				case "材料":
					flag = 3;
					break;
			}
			mCatalogueAdapter = new CatalogueAdapter(this, flag);
			mSearch_listview.setAdapter(mCatalogueAdapter);
		}



		mEmpty = (LinearLayout) findViewById(android.R.id.empty);
		mSearch_listview.setOnItemClickListener(this);
		mSeaTextWithDelete.setHint(string);

		mSeaTextWithDelete.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Local result for the editor action, apart from the category field of the same
				// name; true consumes the search key.
				boolean flag = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Cancel sets the list INVISIBLE, so it is shown again before a new search.
					if (mSearch_listview.getVisibility() == View.INVISIBLE) {
						mSearch_listview.setVisibility(View.VISIBLE);
					}
					initManager();
					flag = true;
				}
				return flag;
			}
		});
		mSeaTextWithDelete.setOnDeleteListener(new EditTextWithDelete.OnDeleteListener() {

			@Override
			public void onDelete() {
				// Clearing the text hides a leftover no-results view from the previous search.
				if (mEmpty.getVisibility() == View.VISIBLE) {
					mEmpty.setVisibility(View.GONE);
				}
			}
		});
	}

	private void initManager() {
		RequestParams2 mMParams = null;
		SearchManager mManager = null;
		// Text is trimmed, and every request asks from offset 0 for 40 rows, so only the first
		// page is ever fetched.
		String searchKey = mSeaTextWithDelete.getText().toString().trim();
		if (flg.equals("Newcomer")) {
			mMParams = SearchParams.buildKeywordSearchParams(searchKey, "0", "40");
			mManager = SearchManager.getInstance();
			mManager.addListener(this);
			mManager.getDocReferences(mMParams);
		} else {
			mMParams = SearchParams.buildMedicineCategoryParams(flag + "", searchKey, "0", "40");
			mManager = SearchManager.getInstance();
			mManager.addListener(this);
			mManager.getDocDetail(mMParams);
		}
	}


	@Override
	public void onCallBack(String requestId, int responseCode, BaseEntity entity, String... responseMessageArray) {
		super.onCallBack(requestId, responseCode, entity, responseMessageArray);

		// Catalogue replies rebuild the whole result list, so nothing from an earlier search is
		// kept.
		if ("getCatalogueList".equals(requestId) && responseCode == 0 && entity != null) {
			CatalogueListInfo result = (CatalogueListInfo) entity;

			List<CatalogueListInfo.MiCat> mi_cat_info = result.getMiCatInfoList();
			Logger2.log("miCatInfoList", "***************" + JsonUtils.toJson(mi_cat_info));
			defaultList.clear();
			if (!mi_cat_info.isEmpty()) {
				defaultList.addAll(mi_cat_info);
			}


			if (defaultList != null && defaultList.size() > 0) {
				mSearch_listview.setVisibility(View.VISIBLE);
				mEmpty.setVisibility(View.GONE);
			} else {
				mSearch_listview.setVisibility(View.GONE);
				mEmpty.setVisibility(View.VISIBLE);
			}
			mCatalogueAdapter.setDefaultData(defaultList);
			// Result size 0 is set after each reply, in both branches.
			mSearch_listview.setResultSize(0);


		}

		// Guide replies work like catalogue replies but fill newList and the guide adapter.
		if ("getNewcomerGuideList".equals(requestId) && responseCode == 0) {
			NewcomerGuideListInfo result = (NewcomerGuideListInfo) entity;
			List<NewcomerGuideListInfo.NewDetail> guideList = result.getGuideList();

			newList.clear();
			if (!guideList.isEmpty()) {
				newList.addAll(guideList);
			}

			if (newList != null && newList.size() > 0) {
				mSearch_listview.setVisibility(View.VISIBLE);
				mEmpty.setVisibility(View.GONE);
			} else {
				mSearch_listview.setVisibility(View.GONE);
				mEmpty.setVisibility(View.VISIBLE);
			}
			mNewcomerGuideAdapter1.setDefaultData(newList);
			mSearch_listview.setResultSize(0);

		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancelTv:
				// The text is set to a single space, and the list is hidden before the screen
				// closes.
				mSeaTextWithDelete.setText(" ");
				mSearch_listview.setVisibility(View.INVISIBLE);
				finish();
				break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Removes header rows from the clicked position before reading the adapter.
		position = position - mSearch_listview.getHeaderViewsCount();
		if (flg.equals("Newcomer")) {
			Intent intent = new Intent(this, HtmlActivity.class);
			NewcomerGuideListInfo.NewDetail item = (NewcomerGuideListInfo.NewDetail) mNewcomerGuideAdapter1.getItem(position);
			intent.putExtra("doc_guide_id", item.getGuideId());
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, CatalogueDetailActivity.class);
			CatalogueListInfo.MiCat miCat = (CatalogueListInfo.MiCat) mCatalogueAdapter.getItem(position);
			intent.putExtra(CatalogueListActivity.DOC_ID, miCat.getDoc_id());

			// Uses the same label-to-number mapping as flag, so the detail screen gets the
			// matching category; an unmatched label sends no jump_flag.
			switch (flg) {
				case "药品":
					intent.putExtra("jump_flag", 1);
					break;
				case "诊疗":
					intent.putExtra("jump_flag", 2);
					break;
				case "材料":
					intent.putExtra("jump_flag", 3);
					break;
			}
			startActivity(intent);
		}

	}
}
