/*
 * Fills a LinearLayout with one child per adapter item and inserts a divider view between
 * consecutive items. Setting an adapter renders it at once. Later data changes show only after
 * another bind call.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.valrevan.kf.R;

public class LinearLayoutForListView extends LinearLayout {
	private BaseAdapter adapter;
	private OnClickListener onClickListener = null;
	private Context context;

	public LinearLayoutForListView(Context context) {
		super(context);
		this.context = context;
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public void bindLinearLayout() {
		// Needs an adapter to be set. Each call drops all children and asks the adapter for fresh
		// views, with no recycled view and no parent. Three items yield five children: item, line,
		// item, line, item.
		int count = adapter.getCount();
		this.removeAllViews();

		for (int i = 0; i < count; i++) {
			View v = adapter.getView(i, null, null);
			// The same click listener is set on every item.
			v.setOnClickListener(onClickListener);
			addView(v);// 把Item加到LineraLayout当中
			if (i != count - 1) {// 不重复加线
				View line = new View(context);
				line.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, context.getResources()
								.getDimensionPixelSize(R.dimen.line_height)));
				line.setBackgroundResource(R.color.hosp_detail_line);
				addView(line);// 添加水平分割线
			}
		}
	}

	/**
	 * 修改分割线高度
	 * 
	 * @param lineHeight
	 */
	public void bindLinearLayout(int lineHeight) {
		// Works like bindLinearLayout(), but the divider height is the given pixel value instead
		// of being read from R.dimen.line_height.
		int count = adapter.getCount();
		this.removeAllViews();

		for (int i = 0; i < count; i++) {
			View v = adapter.getView(i, null, null);
			v.setOnClickListener(onClickListener);
			addView(v);// 把Item加到LineraLayout当中
			if (i != count - 1) {// 不重复加线
				View line = new View(context);
				line.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, lineHeight));
				line.setBackgroundResource(R.color.hosp_detail_line);
				addView(line);// 添加水平分割线
			}
		}
	}

	/**
	 * 设置适配器
	 * 
	 * @param adapter
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// A null adapter is stored but nothing is rebuilt, so the old children stay.
		if (this.adapter != null) {
			bindLinearLayout();
		}
	}
}
