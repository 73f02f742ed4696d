/*
 * Shows a full-screen popup that lets the user pick one document label, either from one category
 * list or from a combined list of both. The caller passes a map whose "2" and "3" entries hold the
 * two category lists, and the second constructor joins them, "2" first, into mDataList. Switching
 * the radio group rebuilds the adapter over the matching list and records the mode in type.
 * Tapping a row marks that label and reports a filter value through OnFilterSelectListener. The
 * listener must be set before the first row tap, since the click handler calls it without a null
 * check.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.valrevan.app.vo.document.DocLabelDefList.DocLabel;
import com.valrevan.ebao.ui.knowledge.MyFilterAdapter;
import com.valrevan.kf.R;
import com.jl.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeFilterPop extends PopupWindow implements
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup mRgClassify;
	private ListView mListview;
	private List<DocLabel> mDocLabelList;
	private Map<String, List<DocLabel>> mapList;
	private MyFilterAdapter mFilterAdapter;
	/**
	 * filterType holds the value last sent to the listener. type is the current mode: " " before
	 * any choice, "2,3" for the combined list, or "2" or "3" for one category. Only string
	 * literals are ever assigned to type, so its == checks compare the same interned constants;
	 * assigning a built string would break them.
	 */
	private String filterType, type;
	private Context context;
	private Boolean changeedGroup = false;
	/**
	 * Combined list of both categories; rows of the "all" adapter are indexed into this list.
	 */
	private List<DocLabel> mDataList;

	/**
	 * This constructor keeps mapList and builds the view, so the combined list stays empty
	 * until another path fills it.
	 */
	public KnowledgeFilterPop(Context context, AttributeSet attrs,
			Map<String, List<DocLabel>> mapList) {
		super(context, attrs);
		mDocLabelList = new ArrayList<DocLabel>();
		this.mapList = new HashMap<String, List<DocLabel>>();
		mDataList = new ArrayList<DocLabel>();
		initContext(context);
		this.context = context;
		if (mapList != null) {
			this.mapList = mapList;
		}
		type = " ";
	}

	public KnowledgeFilterPop(Context context,
			Map<String, List<DocLabel>> mapList) {
		super(context);
		mDocLabelList = new ArrayList<DocLabel>();
		this.mapList = new HashMap<String, List<DocLabel>>();
		mDataList = new ArrayList<DocLabel>();
		this.context = context;
		type = " ";
		// With no map this returns before initContext, so no content view, radio group or list is
		// created.
		if (mapList == null) {
			return;
		}
		initContext(context);
		this.mapList = mapList;
		mDocLabelList = this.mapList.get("2");
		List<DocLabel> mDocLabelList2 = this.mapList.get("3");
		mDataList.addAll(mDocLabelList);
		mDataList.addAll(mDocLabelList2);
		Log.e("mDataList", "++++++++++++++++++" + JsonUtils.toJson(mDataList));
		// An adapter is built here only when the layout opens with the "all" button checked;
		// otherwise the list has no adapter until the radio group changes.
		if (mRgClassify.getCheckedRadioButtonId() == R.id.rb_all) {

			type = "2,3";
			mFilterAdapter = new MyFilterAdapter(context, "2,3", mDataList);
			mListview.setAdapter(mFilterAdapter);
			// In this mode every combined label starts out checked.
			for (int i = 0; i < mDataList.size(); i++) {
				mDataList.get(i).setIsChecked(true);
				mFilterAdapter.notifyDataSetChanged();
			}
		}
	}

	private void initContext(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.knowledge_filter2, null);
		mRgClassify = (RadioGroup) popView.findViewById(R.id.rg_classify);
		mRgClassify.setOnCheckedChangeListener(this);
		mListview = (ListView) popView.findViewById(R.id.listview);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row positions index whichever list the current adapter was built from, so the
				// mode tested here must match the adapter that onCheckedChanged set.
				if (type == "2,3") {
					// Clearing every check first leaves the tapped row as the only checked one.
					for (int i = 0; i < mDataList.size(); i++) {
						mDataList.get(i).setIsChecked(false);
					}
					if (mDataList.get(position).isChecked()) {
						mDataList.get(position).setIsChecked(false);
					} else {
						mDataList.get(position).setIsChecked(true);
					}
					mFilterAdapter.notifyDataSetChanged();
					// In the combined mode the listener receives a single space instead of a label
					// id.
					filterType = " ";

				} else {
					for (int i = 0; i < mDocLabelList.size(); i++) {
						mDocLabelList.get(i).setIsChecked(false);
					}
					if (mDocLabelList.get(position).isChecked()) {
						mDocLabelList.get(position).setIsChecked(false);
					} else {
						mDocLabelList.get(position).setIsChecked(true);
					}
					mFilterAdapter.notifyDataSetChanged();
					filterType = mDocLabelList.get(position).getLabelId();
					Log.e("filterType", "*************************" + filterType);
				}
				onSelectListener.onFilterSelected(filterType);

			}
		});
		// The inflated view sits inside a full-screen wrapper. A click that reaches the wrapper
		// rather than the content dismisses the popup, and this is the way to close it, since the
		// window fills the screen and outside touches are turned off.
		RelativeLayout popLayout = new RelativeLayout(context);
		popLayout.addView(popView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		popLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (KnowledgeFilterPop.this.isShowing())
					KnowledgeFilterPop.this.dismiss();
			}
		});
		setContentView(popLayout);
		setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
		setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
		setFocusable(false);
		setAnimationStyle(R.style.PopupWindowAnimation);
		ColorDrawable cd = new ColorDrawable(0xB0000000);
		setBackgroundDrawable(cd);
		setOutsideTouchable(false);
		update();
	}

	private OnFilterSelectListener onSelectListener;

	public OnFilterSelectListener getOnSelectListener() {
		return onSelectListener;
	}

	public void setOnSelectListener(OnFilterSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switching category rebuilds the adapter and clears every check. Before any switch, type
		// is " " unless the popup opened with "all" checked, so it falls into the single-category
		// branch with whatever mDocLabelList holds.
		if (group == mRgClassify) {
			switch (checkedId) {
			case R.id.rb_all:
				type = "2,3";

				break;
			case R.id.rb_socialInsurance:
				type = "2";
				mDocLabelList = mapList.get("2");

				break;
			case R.id.rb_hr:
				type = "3";
				mDocLabelList = mapList.get("3");
				break;
			default:
				break;
			}
			if (type == "2,3") {

				mFilterAdapter = new MyFilterAdapter(context, type, mDataList);
			} else {

				mFilterAdapter = new MyFilterAdapter(context, type,
						mDocLabelList);
			}
			mListview.setAdapter(mFilterAdapter);
			if (type == "2,3") {
				for (int i = 0; i < mDataList.size(); i++) {
					mDataList.get(i).setIsChecked(false);
					mFilterAdapter.notifyDataSetChanged();
				}
			} else {
				for (int i = 0; i < mDocLabelList.size(); i++) {
					mDocLabelList.get(i).setIsChecked(false);
					mFilterAdapter.notifyDataSetChanged();
				}
			}

		}

	}

	/**
	 * Receives the chosen label id, or a single space when the pick came from the combined list.
	 */
	public interface OnFilterSelectListener {
		void onFilterSelected(String docLabelList);
	}
}
