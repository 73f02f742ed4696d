/*
 * Shows a full-height search dialog whose result list holds either catalogue entries or
 * newcomer-guide entries, chosen by the tag string passed to the four-argument constructor. When
 * the user presses the keyboard's search action, the typed text is trimmed and handed to the
 * SearchListener. The caller is expected to push results back through setCataData, setNewcomerData
 * or setEmptyView, and each of these swaps visibility between the list and the empty layout.
 * Tapping a row starts a detail or HTML activity, again chosen by the tag. The listener must be
 * registered before a search is submitted, because the editor callback calls it directly.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.catalogue.CatalogueListInfo;
import com.valrevan.app.vo.catalogue.CatalogueListInfo.MiCat;
import com.valrevan.app.vo.mine.NewcomerGuideListInfo;
import com.valrevan.app.vo.mine.NewcomerGuideListInfo.NewDetail;
import com.valrevan.ebao.adapter.CatalogueAdapter;
import com.valrevan.ebao.ui.knowledge.CatalogueDetailActivity;
import com.valrevan.ebao.ui.knowledge.CatalogueListActivity;
import com.valrevan.ebao.ui.mine.HtmlActivity;
import com.valrevan.ebao.ui.mine.adapter.NewcomerGuideAdapter;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;
import com.jl.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框样式的知识库
 */
public class CataSearchDialog extends Dialog implements View.OnClickListener,
		OnItemClickListener {

	private CatalogueAdapter mCatalogueAdapter;
	private NewcomerGuideAdapter mNewcomerGuideAdapter;
	/**
	 * Compared against "Newcomer" and against the labels 诊疗, 药品 and 材料 in onItemClick; it stays
	 * empty when the one-argument constructor is used.
	 */
	private String tag = "";// 用来判断知识库的种类
	private AutoListView mSearch_listview;
	private LinearLayout mEmpty;
	private Context mContext;
	private String hint;
	public static final String DIAGNOSIS_TAG = "diagnosis";
	public static final String DRUG_TAG = "drug";
	public static final String MATERIAL_TAG = "material";

	/**
	 * Hold copies of the last delivered results and are passed to the adapters, so
	 * clear-then-addAll replaces their contents without replacing the list objects.
	 */
	private List<MiCat> serList = new ArrayList<MiCat>();
	private List<NewDetail> newList = new ArrayList<NewcomerGuideListInfo.NewDetail>();

	/**
	 * Called with the trimmed query each time the keyboard's search action fires.
	 */
	public static interface SearchListener {
		public void onSearch(String keyWords);
	}

	private EditTextWithDelete mSeaTextWithDelete;

	private SearchListener mListener;

	/**
	 * The tag chooses the row-click behaviour, and the hint becomes the search box hint in
	 * initView.
	 */
	public CataSearchDialog(Context context, int theme, String tag, String hint) {
		super(context, theme);
		this.tag = tag;
		this.mContext = context;
		this.hint = hint;
	}

	public CataSearchDialog(Context context) {
		super(context);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cata_search_dialog2);

		initView();
	}

	/**
	 * Only the adapter matching the tag is read: the newcomer adapter when tag is "Newcomer",
	 * otherwise the catalogue adapter. The matching set...Data method must therefore have run
	 * before a row can be clicked.
	 */
	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// 减去表头的偏移量
		paramInt = paramInt - mSearch_listview.getHeaderViewsCount();
		if (tag.equals("Newcomer")) {
			Intent intent = new Intent(mContext, HtmlActivity.class);
			intent.putExtra("doc_guide_id",
					((NewcomerGuideListInfo.NewDetail) mNewcomerGuideAdapter
							.getItem(paramInt)).getGuideId());
			mContext.startActivity(intent);
		} else {
			Intent intent = new Intent(mContext, CatalogueDetailActivity.class);
			MiCat catalogueListInfo = (CatalogueListInfo.MiCat) mCatalogueAdapter
					.getItem(paramInt);
			intent.putExtra(CatalogueListActivity.DOC_ID,
					catalogueListInfo.getDoc_id());
			// 诊疗：2 药品：1 材料：3
			switch (tag) {
			case "诊疗":
				intent.putExtra("jump_flag", 2);
				break;
			case "药品":
				intent.putExtra("jump_flag", 1);
				break;
			case "材料":
				intent.putExtra("jump_flag", 3);
				break;
			}
			mContext.startActivity(intent);
		}

	}

	/**
	 * Runs from onCreate, so the views exist only once the dialog has been created; setCataData,
	 * setNewcomerData, delete and setEmptyView all depend on this.
	 */
	private void initView() {
		mSeaTextWithDelete = (EditTextWithDelete) findViewById(R.id.searchEt);
		mSearch_listview = (AutoListView) findViewById(R.id.search_listview);
		mEmpty = (LinearLayout) findViewById(android.R.id.empty);
		mSearch_listview.setOnItemClickListener(this);
		mSeaTextWithDelete.setHint(hint);
		mSeaTextWithDelete
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							// Only INVISIBLE, the state left by the cancel button, is undone here.
							// After delete() hides the list with GONE, it stays hidden until a
							// set...Data call shows it.
							if (mSearch_listview.getVisibility() == View.INVISIBLE) {
								mSearch_listview
										.setVisibility(mSearch_listview.VISIBLE);
							}
							mListener.onSearch(mSeaTextWithDelete.getText()
									.toString().trim());
							// Half a second later, toggles the soft keyboard with
							// HIDE_IMPLICIT_ONLY as the hide flag, using a Handler bound to the
							// thread that received the editor action.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									InputMethodManager m = (InputMethodManager) mContext
											.getSystemService(Context.INPUT_METHOD_SERVICE);
									m.toggleSoftInput(0,
											InputMethodManager.HIDE_IMPLICIT_ONLY);
								}
							}, 500);
							// Returning true consumes the search action; any other action returns
							// false and is left to default handling.
							return true;
						}
						return false;
					}
				});
		findViewById(R.id.cancelTv).setOnClickListener(this);
	}

	/**
	 * 设置宽 高 位置
	 */
	public void show() {
		// The window attributes are changed after super.show(): anchored to the top, given the
		// full display height and the parent's width.
		super.show();
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int height = wm.getDefaultDisplay().getHeight();
		lp.gravity = Gravity.TOP;
		lp.height = height;// 设置高度
		lp.width = LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		// Cancel writes a single space into the box and hides the list with INVISIBLE, so the next
		// search action makes it visible again; then the dialog is dismissed.
		if (v.getId() == R.id.cancelTv) {
			mSeaTextWithDelete.setText(" ");
			mSearch_listview.setVisibility(mSearch_listview.INVISIBLE);
			this.dismiss();
		}

	}

	public void setOnSearchingActionListener(SearchListener listener) {
		this.mListener = listener;

	}

	/**
	 * The int tag goes only to the CatalogueAdapter. A new adapter is created and attached on
	 * every call, then filled from serList.
	 */
	public void setCataData(List<MiCat> catalogueLists, int tag) {
		if (mEmpty.getVisibility() == View.VISIBLE) {
			mEmpty.setVisibility(View.GONE);
		}
		mSearch_listview.setVisibility(mSearch_listview.VISIBLE);
		serList.clear();
		serList.addAll(catalogueLists);
		mCatalogueAdapter = new CatalogueAdapter(mContext, tag);
		mSearch_listview.setAdapter(mCatalogueAdapter);
		mCatalogueAdapter.setDefaultData(serList);

		Log.e("哈哈哈", "哈哈哈================" + JsonUtils.toJson(catalogueLists));
		mSearch_listview.setResultSize(0);

	}

	/**
	 * Same flow as setCataData, but for newcomer-guide entries. The parameter shadows the field,
	 * so this.newList refers to the stored copy.
	 */
	public void setNewcomerData(List<NewDetail> newList) {
		if (mEmpty.getVisibility() == View.VISIBLE) {
			mEmpty.setVisibility(View.GONE);
		}
		mSearch_listview.setVisibility(mSearch_listview.VISIBLE);
		this.newList.clear();
		this.newList.addAll(newList);
		mNewcomerGuideAdapter = new NewcomerGuideAdapter(mContext);
		mSearch_listview.setAdapter(mNewcomerGuideAdapter);
		mNewcomerGuideAdapter.setDefaultData(this.newList);
		mSearch_listview.setResultSize(0);
	}

	/**
	 * Hides the list with GONE, unlike cancel's INVISIBLE, and leaves the dialog open.
	 */
	public void delete() {
		mSeaTextWithDelete.setText(" ");
		mSearch_listview.setVisibility(mSearch_listview.GONE);
	}

	/**
	 * 无数据的界面
	 */
	public void setEmptyView() {
		// Shows the empty layout in place of the list; the next set...Data call reverses this.
		mSearch_listview.setVisibility(mSearch_listview.GONE);
		mEmpty.setVisibility(View.VISIBLE);
	}

}
