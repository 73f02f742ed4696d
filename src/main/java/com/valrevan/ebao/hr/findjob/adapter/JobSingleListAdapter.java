/*
 * Shows a fixed list of JobFilterItem names, one title per row. The data is copied once in the
 * constructor and cannot be replaced later. getItem stamps each returned item with its own
 * position.
 */
package com.valrevan.ebao.hr.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.hr.findjob.search.JobFilterItem;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class JobSingleListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private ArrayList<JobFilterItem> mList = new ArrayList<JobFilterItem>();

	/**
	 * The clear is a no-op on a new list. addAll copies the references, so the items themselves
	 * are shared with the caller.
	 */
	public JobSingleListAdapter(Context context, List<JobFilterItem> data) {
		mInflater = LayoutInflater.from(context);
		mList.clear();
		mList.addAll(data);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * Writes the row index into the stored item via setCount before returning it, so the caller
	 * receives the item already tagged with its index. For example, getItem(3) leaves that item
	 * with count 3.
	 */
	@Override
	public JobFilterItem getItem(int position) {
		JobFilterItem item = mList.get(position);
		item.setCount(position);
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SingleHolder holder;
		if (convertView == null) {
			holder = new SingleHolder();
			convertView = mInflater.inflate(R.layout.item_hr_find_job, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.find_job_title);
			convertView.setTag(holder);
		} else {
			holder = (SingleHolder) convertView.getTag();
		}
		holder.titleView.setText(mList.get(position).getName());

		return convertView;
	}

	class SingleHolder {
		TextView titleView;
	}
}
