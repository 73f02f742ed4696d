/*
 * Feeds a list of year entries to an Android list or grid, showing each entry's label and giving
 * the one selected position its own text color. setData replaces the list and setSeleckPosition
 * moves the selection, and both trigger a redraw. A tap on a row does the same as
 * setSeleckPosition and also passes the position and item to the listener set through
 * setOnCheckYearListener.
 */
package com.valrevan.ebao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.view.CheckYearPop;
import com.valrevan.ebao.view.check.YearItem;
import com.valrevan.kf.R;

import java.util.ArrayList;

public class CheckYearAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	private int checkColor;
	private int noCheckColor;
	private ArrayList<YearItem> mCheckObjs = new ArrayList<YearItem>();
	/**
	 * Index of the highlighted entry; it starts at 0, so the first entry is highlighted until
	 * changed, and a value outside the list highlights nothing.
	 */
	private int check = 0;

	public CheckYearAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		checkColor = context.getResources().getColor(R.color.check_year_check);
		noCheckColor = context.getResources().getColor(
				R.color.check_year_nocheck);
	}

	public void setData(ArrayList<YearItem> objs) {
		// Entries are copied into the adapter's own list, so later edits to the caller's list are
		// not shown until setData is called again.
		mCheckObjs.clear();
		mCheckObjs.addAll(objs);
		notifyDataSetChanged();
	}

	public void setOnCheckYearListener(CheckYearPop.CheckYearListener listener) {
		this.listener = listener;
	}

	public void setSeleckPosition(int position) {
		check = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mCheckObjs.size();
	}

	@Override
	public Object getItem(int position) {
		return mCheckObjs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_check_year, null);
			holder.textView = (TextView) convertView.findViewById(R.id.item_year);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.textView.setText(mCheckObjs.get(position).label);
		// A fresh listener is set on every bind because a recycled row may now show a different
		// position, and the captured position must match it.
		holder.textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setSeleckPosition(position);
				if (listener != null) {
					listener.checkYear(position, mCheckObjs.get(position));
				}
			}

		});

		// Both branches set a color because a recycled row may still carry the highlight from the
		// position it showed before.
		if (check == position) {
			holder.textView.setTextColor(checkColor);
		} else {
			holder.textView.setTextColor(noCheckColor);
		}
		return convertView;
	}

	private CheckYearPop.CheckYearListener listener;

	class ViewHolder {
		TextView textView;
	}
}
