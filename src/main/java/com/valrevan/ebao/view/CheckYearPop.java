/*
 * Presents a full-screen, dimmed popup with a grid of YearItem entries, one of which is marked as
 * selected. The adapter holds the data, the selected position and the CheckYearListener, so this
 * class mostly forwards calls to it. Tapping the view with id blank closes the popup. All setup
 * happens in the constructors, so every setter can be called before the popup is shown.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrevan.ebao.view.adapter.CheckYearAdapter;
import com.valrevan.ebao.view.check.YearItem;
import com.valrevan.kf.R;

import java.util.ArrayList;

/**
 * 查询-年 弹框
 */

public class CheckYearPop extends PopupWindow{
	private GridView mGridView;
	private TextView mShowTitleTv;
	private CheckYearAdapter mAdapter;
	/**
	 * Handed to the adapter at construction. setData copies into it, but then gives the adapter
	 * the caller's list itself.
	 */
	private ArrayList<YearItem> mCheckObjs = new ArrayList<YearItem>();

	public CheckYearPop(Context context) {
		super(context);
		initContext(context);
	}

	public CheckYearPop(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext(context);
	}

	public void setOnCheckYearListener(CheckYearListener onCheckYearListener) {
		mAdapter.setOnCheckYearListener(onCheckYearListener);
	}

	/**
	 * Notifies the adapter so that existing cells are redrawn for the new column count.
	 */
	public void setNumColumns(int numColumns) {
		mGridView.setNumColumns(numColumns);
		mAdapter.notifyDataSetChanged();
	}

	private void initContext(Context context) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_check_year, null);
		mShowTitleTv = (TextView) contentView.findViewById(R.id.check_pop_title);
		contentView.findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mGridView = (GridView) contentView
				.findViewById(R.id.check_gridview_content);
		mAdapter = new CheckYearAdapter(context);
		mAdapter.setData(mCheckObjs);
		// Position 0 is selected until setCheckPost changes it.
		mAdapter.setSeleckPosition(0);
		mGridView.setAdapter(mAdapter);
		setContentView(contentView);
		setWidth(WindowManager.LayoutParams.FILL_PARENT);
		setHeight(WindowManager.LayoutParams.FILL_PARENT);
		// Not focusable and not outside-touchable, so the popup is closed by tapping the blank
		// view or by a call to dismiss.
		setFocusable(false);
		setAnimationStyle(R.style.PopupWindowAnimation);
		// ARGB colour with alpha 0xb0 (176 of 255), giving a dark translucent backdrop behind the
		// grid.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		setOutsideTouchable(false);
		update();
	}

	public void setShowTitle(String title) {
		if (mShowTitleTv != null)
			mShowTitleTv.setText(title);
	}

	public void setData(ArrayList<YearItem> objs) {
		mCheckObjs.clear();
		mCheckObjs.addAll(objs);
		mAdapter.setData(objs);
	}

	public void setCheckPost(int pos) {
		mAdapter.setSeleckPosition(pos);
	}

	public interface CheckYearListener {
		void checkYear(int pos, YearItem item);
	}
}
