/*
 * Presents the twelve months of one fixed year as single-choice rows, each with a label and a
 * radio button. The selected position is held in currentItem. Tapping a row reports its position
 * to the listener, records it and refreshes, so only that row's radio button is checked. Each
 * label fills the year_month_format resource with the year and a formatted month number.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.kf.R;
import com.jl.util.DateFormatUtil;

/**
 * 年月Adapter
 * 
 * 
 */
public class MyYearMonthAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * -1 means no month is selected, so no radio button starts checked.
	 */
	private int currentItem = -1;
	private MonthSelectListener listener;
	private int curYear;

	public MyYearMonthAdapter(Context context, int curYear) {
		mContext = context;
		this.curYear = curYear;
	}

	/**
	 * The listener must be set before any row is tapped, because the click handler calls it
	 * directly.
	 */
	public void setListener(MonthSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return 12;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no data object. The position alone identifies the month.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		YearMonthHolder holder;
		if (convertView == null) {
			holder = new YearMonthHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_year_month, null);
			holder.parentLayout = (RelativeLayout) convertView
					.findViewById(R.id.parent);
			holder.monthTv = (TextView) convertView
					.findViewById(R.id.year_month_text);
			holder.radioButton = (RadioButton) convertView
					.findViewById(R.id.year_month_radiobutton);
			convertView.setTag(holder);
		} else {
			holder = (YearMonthHolder) convertView.getTag();
		}

		// Both branches are needed because a recycled row may still be checked from the position
		// it showed before.
		if (position == currentItem) {
			holder.radioButton.setChecked(true);
		} else {
			holder.radioButton.setChecked(false);
		}

		// A new click listener is attached on every bind so that it captures this row's position,
		// not the position a recycled view had before.
		holder.parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onMonthSelected(position);
				currentItem = position;
				notifyDataSetChanged();
			}
		});

		// position + 1 turns the 0-based row into a month from 1 to 12; for example, row 2 is
		// formatted as month 3.
		holder.monthTv.setText(String.format(mContext.getResources()
				.getString(R.string.year_month_format), curYear + "",
				DateFormatUtil.formatMonth(position + 1)));

		return convertView;
	}

	class YearMonthHolder {
		RelativeLayout parentLayout;
		TextView monthTv;
		RadioButton radioButton;
	}

	public interface MonthSelectListener {
		void onMonthSelected(int position);
	}

}
