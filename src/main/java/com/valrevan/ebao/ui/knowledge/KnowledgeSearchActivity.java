/*
 * Runs a keyword search within one knowledge category and keeps a recent-search history. The
 * history is stored in private SharedPreferences under search_history as one comma-joined string,
 * newest first, at most 10 entries, and is shown through SearchAutoAdapter with a header and a
 * footer row. A keyboard search sends a first-page query through SearchManager, saves the keyword
 * and reloads the history adapter; onCallBack then shows the results in the AutoListView or shows
 * the empty view. The handlers switch the visibility of the two lists, the empty view and the
 * header and footer by hand.
 */
package com.valrevan.ebao.ui.knowledge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.document.DocDetail;
import com.valrevan.app.vo.document.DocList;
import com.valrevan.ebao.adapter.ZsListAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao.view.toast.SearchAutoAdapter;
import com.valrevan.ebao.view.toast.SearchHistoryItem;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.model.RequestParams2;
import com.jl.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索页面
 */
public class KnowledgeSearchActivity extends BaseActivity {
	
	private EditTextWithDelete mSeaTextWithDelete;
	private ListView mHistory_listview;
	private AutoListView mSearch_listview;
	private SearchAutoAdapter mSearchAutoAdapter;
	private String string;
	public static final String SEARCH_HISTORY = "search_history";
	private TextView mEmpty;
	private View mFooter;
	private View mHeader;
	private boolean hasFooter = false;
	private boolean hasHeader = false;
	
	private String[] types = {
			"FILE_TYPE2",
			"FILE_TYPE11",
			"FILE_TYPE12"};
	/**
	 * Category index from the "type" extra (default 0), used with types and titles.
	 */
	private int type;
	private String titleStr;
	private List<DocDetail> listDocDetail = new ArrayList<DocDetail>();
	private String[] titles={"办事指南","问题解答","服务窗口"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cata_search_dialog);
		type = getIntent().getIntExtra("type", 0);

		initView();
	}

	private void initView() {
		findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.cancelTv:
					// Resets the field and puts the lists and the empty view back in the history
					// state, then finish closes the screen.
					mSeaTextWithDelete.setText(" ");
					mSearch_listview.setVisibility(View.INVISIBLE);
					if (haveHistory()) {
						mHistory_listview.setVisibility(View.VISIBLE);
					} else {
						mHistory_listview.setVisibility(View.GONE);
					}
					// Header and footer are shown again only when the history list holds both.
					if (mHistory_listview.getHeaderViewsCount() != 0 && mHistory_listview.getFooterViewsCount() != 0) {
						mFooter.setVisibility(View.VISIBLE);
						mHeader.setVisibility(View.VISIBLE);
					}
					mEmpty.setVisibility(View.GONE);
					
					finish();
					break;
				}
			}
		});
		mSeaTextWithDelete = (EditTextWithDelete) findViewById(R.id.searchEt);
		mEmpty =  (TextView) findViewById(android.R.id.empty);
		mEmpty.setVisibility(View.GONE);
		mSearch_listview = (AutoListView) findViewById(R.id.search_listview);
		mSearch_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View parent2, int position,	long id) {
				// Subtracts header rows so position indexes listDocDetail; the detail screen gets
				// the category title and document id, plus title and content extras.
				int headViews = mSearch_listview.getHeaderViewsCount();//获取头部View的数量
				Logger2.debug("listview.onItemClick***************************************" + position, new Object[0]);
				Intent intent = new Intent(KnowledgeSearchActivity.this,KnowledgeDetailActivity.class);
				intent.putExtra("tt", titles[type]);
				intent.putExtra("title", listDocDetail.get(position-headViews).getTitle());
				intent.putExtra("content", listDocDetail.get(position-headViews).getContent());
				intent.putExtra(KnowledgeDetailActivity.DOC_ID, listDocDetail.get(position-headViews).getDoc_ss_id());
				KnowledgeSearchActivity.this.startActivity(intent);
			}
		});
		mHistory_listview = (ListView) findViewById(R.id.history_listview);
		// Android versions before 4.4 need header and footer views added before setAdapter, which
		// is called further down.
		mFooter = View.inflate(this, R.layout.footer, null);
		mHeader = View.inflate(this, R.layout.header, null);
		mSearchAutoAdapter = new SearchAutoAdapter(this, 10);
		mHistory_listview.addFooterView(mFooter);
		mHistory_listview.addHeaderView(mHeader);
		// With saved history the history list shows first; otherwise both lists stay hidden until
		// a search returns.
		if (haveHistory()) {
			mHistory_listview.setVisibility(View.VISIBLE);
			mSearch_listview.setVisibility(View.GONE);
			mFooter.setVisibility(View.VISIBLE);
			mHeader.setVisibility(View.VISIBLE);
			hasHeader = true;
			hasFooter = true;
		} else {
			mHistory_listview.setVisibility(View.GONE);
			if (mHeader.getVisibility() == View.VISIBLE) {
				mHeader.setVisibility(View.GONE);
			}
			if (mFooter.getVisibility() == View.VISIBLE) {

				mFooter.setVisibility(View.GONE);
			}
			mSearch_listview.setVisibility(View.GONE);
		}
		mHistory_listview.setAdapter(mSearchAutoAdapter);
		mHistory_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int headviews = mHistory_listview.getHeaderViewsCount();
				// Position minus headers equal to the entry count means the footer row was tapped,
				// e.g. with 3 entries and one header the footer is position 4; it hides header and
				// footer and clears the history through the adapter.
				if (mSearchAutoAdapter.getSize() == (position - headviews)) {
					mFooter.setVisibility(View.GONE);
					mHeader.setVisibility(View.GONE);
					hasHeader = false;
					hasFooter = false;
					mSearchAutoAdapter.clear();
					mHistory_listview.setVisibility(View.GONE);
				} else if (position != 0) {
					SearchHistoryItem item = (SearchHistoryItem) mSearchAutoAdapter.getItem(position-headviews);
					mSeaTextWithDelete.setText(item.getText());
					mSeaTextWithDelete.setSelection(item.getText().length());
				}
			}
		});
		mSeaTextWithDelete.setOnDeleteListener(new EditTextWithDelete.OnDeleteListener() {

			@Override
			public void onDelete() {
				// Clearing the field swaps the results or the empty view back to the history list.
				if (mSearch_listview.getVisibility() == View.VISIBLE) {
					mSearch_listview.setVisibility(View.GONE);
					mHistory_listview.setVisibility(View.VISIBLE);
				}
				if (mEmpty.getVisibility() == View.VISIBLE) {
					mEmpty.setVisibility(View.GONE);
					if (mFooter.getVisibility() == View.GONE) {
						mFooter.setVisibility(View.VISIBLE);
					}
					if (mHeader.getVisibility() == View.GONE) {
						mHeader.setVisibility(View.VISIBLE);
					}
					mHistory_listview.setVisibility(View.VISIBLE);
				}
			}
		});
		mSeaTextWithDelete.setHint(string);
		mSeaTextWithDelete.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				boolean handled = false;
				String searchKey = mSeaTextWithDelete.getText().toString().trim();
				// Only the keyboard search action is consumed; other actions return false so
				// default handling goes on. A blank or spaces-only keyword shows a toast and sends
				// nothing.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (searchKey.length() == 0) {
						Toast.makeText(getApplicationContext(), "请输入关键字", Toast.LENGTH_SHORT).show();
					} else {
						if (mSearch_listview.getVisibility() == View.INVISIBLE) {
							mSearch_listview.setVisibility(View.VISIBLE);
						}
						// The request, the history save and the history reload run in this order;
						// the result arrives later in onCallBack.
						initData();
						saveSearchHistory();
						mSearchAutoAdapter.initSearchHistory();
					}
					handled = true;
				}
				return handled;
			}
		});
	}
	
	/**
	 * Reads the keyword from the field again; category 0 sends "1" as the last parameter and the
	 * others "2", always at offset 0 with 30 rows.
	 */
	private void initData() {
		RequestParams2 pp = null;
		String searchKey = mSeaTextWithDelete.getText().toString().trim();
		if (type == 0) {
			pp = SearchParams.buildDocLabelParams(types[type], "0", "30",searchKey, "1");
		} else {
			pp = SearchParams.buildDocLabelParams(types[type], "0", "30",searchKey, "2");
		}
		SearchManager sm = SearchManager.getInstance();
		sm.addListener(this);
		sm.searchDocs(pp);
	}

	private boolean haveHistory() {

		// A missing key reads as empty and means no history; any other stored string counts as
		// history.
		SharedPreferences getSharedPreference = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
		String historySearch = getSharedPreference.getString(SEARCH_HISTORY, "");
		if (historySearch.equals("")) {
			Logger2.debug("haveHistory-----------false", new Object[0]);
			return false;
		} else {
			Logger2.debug("haveHistory----------true", new Object[0]);
			return true;
		}

	}

	private void saveSearchHistory() {

		String longhistory = mSeaTextWithDelete.getText().toString().trim();
		if (longhistory.length() >= 1) {
			SharedPreferences getSharedPreference = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
			// The default is a single space; entries equal to a space are removed below, so a
			// first save starts from an empty list.
			String history = getSharedPreference.getString(SEARCH_HISTORY, " ");
			// The stored form ends with a comma, e.g. "b,a,"; split drops the trailing empty
			// string, giving [b, a].
			String[] tmpHistory = history.split(",");
			ArrayList<String> histroyList = new ArrayList<String>(Arrays.asList(tmpHistory));
			Iterator<String> item = histroyList.iterator();
			while (item.hasNext())
				if (item.next().equals(" "))
					item.remove();
			// Under 10 entries, an existing copy of the keyword is removed and the keyword goes to
			// the front: searching a with [b, a] gives [a, b].
			if (histroyList.size() > 0 && histroyList.size() < 10) {
				for (int i = 0; i < histroyList.size(); i++) {
					if (longhistory.equals(histroyList.get(i))) {
						histroyList.remove(i);
						break;
					}
				}
				histroyList.add(0, longhistory);

			} else if (histroyList.size() == 10) {
				for (int i = 0; i < histroyList.size(); i++) {
					if (longhistory.equals(histroyList.get(i))) {
						histroyList.remove(i);
						break;
					}
				}
				if (histroyList.size() == 10) {
					histroyList.remove(histroyList.size() - 1);
				}
				histroyList.add(0, longhistory);
			}
			// Rejoins the list with a comma after each entry; an empty list, as on a first save,
			// or one over 10 writes only the keyword and a comma.
			if (histroyList.size() > 0 && histroyList.size() <= 10) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < histroyList.size(); i++) {
					sb.append(histroyList.get(i) + ",");
				}
				getSharedPreference.edit().putString(SEARCH_HISTORY, sb.toString()).commit();
			} else {
				getSharedPreference.edit().putString(SEARCH_HISTORY, longhistory + ",").commit();
			}

		}
	}

	@Override
	public void onCallBack(String method, int status, BaseEntity result, String... msg) {
		super.onCallBack(method, status, result, msg);
		if ("getKnowLedgeByLable".equals(method) && status == 0) {
			DocList ka = (DocList) result;
			List<DocDetail> mList = ka.getDocs();// 获取转化得到的列表
			
			// Each response replaces the previous results; this search loads a single page.
			listDocDetail.clear();
			if (!mList.isEmpty()) {
				listDocDetail.addAll(mList);
			}
			if (listDocDetail != null && listDocDetail.size() > 0) {
				childView();
			} else {
				// With no results both lists are hidden and the empty view shows; onDelete brings
				// history back once the field is cleared.
				mSearch_listview.setVisibility(View.GONE);
				mHistory_listview.setVisibility(View.GONE);
				mEmpty.setVisibility(View.VISIBLE);
			}
			
		}
	}
	
	private void childView() {
		// Makes the history header and footer visible so they show when onDelete brings the
		// history list back; the lines after switch to the results list.
		if(mFooter.getVisibility() == View.GONE) {
			mFooter.setVisibility(View.VISIBLE);
		}
		if(mHeader.getVisibility() == View.GONE) {
			mHeader.setVisibility(View.VISIBLE);
		}
		if (mHistory_listview.getVisibility() == View.VISIBLE) {
			mHistory_listview.setVisibility(View.GONE);
		}
		if (mSearch_listview.getVisibility() == View.GONE) {
			mSearch_listview.setVisibility(View.VISIBLE);
		}
		if (mEmpty.getVisibility() == View.VISIBLE) {
			mEmpty.setVisibility(View.GONE);
		}
		// A new adapter is created and bound for each result set, and its data is set after
		// binding.
		ZsListAdapter adapter = new ZsListAdapter(KnowledgeSearchActivity.this);
		mSearch_listview.setAdapter(adapter);
		adapter.setDefaultData(listDocDetail, type);
		Logger2.debug("DocDetail", "DocDetail*********================" + JsonUtils.toJson(listDocDetail));
		// Result size 0 is passed for every result set of this single-page search.
		mSearch_listview.setResultSize(0);
	}

}
