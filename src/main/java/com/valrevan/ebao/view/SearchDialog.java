/*
 * Search dialog that fills the screen from the top. The tag given at construction picks the hint
 * text. A trimmed query reaches OnSearchListener either from the keyboard's search action or from
 * the search icon, while cancel only dismisses. setOnSearchActionListener must be called before
 * the user can search, because mListener is called without a null check. clearSearchKey and the
 * edit text work only after onCreate has run.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;

public class SearchDialog extends Dialog implements View.OnClickListener {
	/**
	 * These tag constants are matched in getHint to choose the hint text.
	 */
	public static final String HOSPITAL_TAG = "Hospital";
	public static final String ORG_TAG = "Org";//机构商家
	public static final String DRUG_STORE_TAG = "Drug";
	public static final String FIND_POSITION = "findPos";
	public static final String SEARCH_DRUG="SearchDrug";

	private Context mContext;
	private OnSearchListener mListener;
	private String tag = "";
	private EditText mEditText;
	private ImageView mActionSearch;

	/**
	 * This form leaves mContext null and tag empty. That still works, because getHint returns ""
	 * for an empty tag without touching mContext.
	 */
	public SearchDialog(Context context) {
		super(context);
	}

	public SearchDialog(Context context, int theme, String tag) {
		super(context, theme);
		this.tag = tag;
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_dialog);
		initView();
	}

	public void setOnSearchActionListener(OnSearchListener listener) {
		this.mListener = listener;
	}

	private void initView() {
		mActionSearch = (ImageView) findViewById(R.id.action_search);
		mActionSearch.setOnClickListener(this);
		findViewById(R.id.cancelTv).setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.searchEt);
		mEditText.setHint(getHint(this.tag));
		
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					// The keyboard search action dismisses before notifying. Returning true
					// consumes only IME_ACTION_SEARCH; other actions pass through.
					dismiss();
					mListener.onSearch(mEditText.getText().toString().trim());
					handled = true;
				}
				return handled;
			}
		});
		
		AutoListView lv = (AutoListView)findViewById(R.id.search_listview);
	}

	@Override
	public void show() {
		// The layout attributes are changed after super.show(), making the window match the parent
		// in both directions, anchored to the top.
		super.show();

		WindowManager.LayoutParams params;
		Window window = getWindow();
		params = window.getAttributes();
		params.gravity = Gravity.TOP;

		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
	}

	/**
	 * An unknown or empty tag gives an empty hint. FIND_POSITION uses a literal rather than a
	 * string resource.
	 */
	private String getHint(String tag) {
		if (HOSPITAL_TAG.equals(tag)) {
			return mContext.getResources().getString(R.string.hospital_search_hint);
		} else if (DRUG_STORE_TAG.equals(tag)) {
			return mContext.getResources().getString(R.string.drugstore_search_hint);
		} else if (ORG_TAG.equals(tag)) {
			return mContext.getResources().getString(R.string.org_search_hint);
		} else if(SEARCH_DRUG.equals(tag)){
			return mContext.getResources().getString(R.string.search_yp_hint);
		} else if(FIND_POSITION.equals(tag)){
			return "请输入职位/公司名称";
		}
		return "";
	}

	public interface OnSearchListener {
		public void onSearch(String key);
	}

	@Override
	public void onClick(View v) {
		// The icon path notifies first and then dismisses, the reverse of the keyboard path.
		if (v.getId() == mActionSearch.getId()) {
			mListener.onSearch(mEditText.getText().toString().trim());
			dismiss();
		}else if(v.getId()==R.id.cancelTv){
			dismiss();
		}
	}
	
	/**
	 * mEditText exists only after onCreate has called initView.
	 */
	public  void clearSearchKey()
	{
		mEditText.setText("");
	}
}
