/*
 * Binds a list of JobInfo records to job-posting rows showing title, refresh time, company,
 * salary, hire count and address. setData copies the given list, and getView fills a recycled or
 * newly inflated row through a view holder.
 */
package com.valrevan.ebao.hr.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.resource.JobInfo;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class FindJobPositonAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater;

	/**
	 * Owned copy of the rows. Callers' lists are copied in, never kept.
	 */
	private List<JobInfo> mDatas = new ArrayList<JobInfo>();

	public FindJobPositonAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Replaces the contents without notifying the list, so the caller must call
	 * notifyDataSetChanged afterwards for the change to show.
	 */
	public void setData(List<JobInfo> dataList) {
		mDatas.clear();
		mDatas.addAll(dataList);
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FindJobHolder mHolder;
		// Views are looked up only when a row is first inflated. Recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			mHolder = new FindJobHolder();
			convertView = mInflater.inflate(R.layout.item_adapter_position,
					null);
			mHolder.positionName = (TextView) convertView
					.findViewById(R.id.item_pos_position);
			mHolder.pubTime = (TextView) convertView
					.findViewById(R.id.item_pos_pub_time);
			mHolder.companyName = (TextView) convertView
					.findViewById(R.id.item_pos_company_name);
			mHolder.salaryRange = (TextView) convertView
					.findViewById(R.id.item_pos_salary_range);
			mHolder.fireCount = (TextView) convertView
					.findViewById(R.id.item_pos_fire_count);
			mHolder.address = (TextView) convertView
					.findViewById(R.id.item_pos_address);
			convertView.setTag(mHolder);
		} else {
			mHolder = (FindJobHolder) convertView.getTag();
		}

		mHolder.positionName.setText(mDatas.get(position).getGz_explain());
		mHolder.pubTime.setText(mDatas.get(position).getReflushtime());
		mHolder.companyName.setText(mDatas.get(position).getUnit_name());
		mHolder.salaryRange.setText(mDatas.get(position).getSalary_name());
		// The count goes into the hire_count string resource as a format argument, so the
		// surrounding wording comes from resources.
		mHolder.fireCount.setText(mContext.getString(R.string.hire_count,
				mDatas.get(position).getZp_count()));
		mHolder.address.setText(mDatas.get(position).getJob_address());
		return convertView;
	}

	class FindJobHolder {
		TextView positionName;
		TextView pubTime;
		TextView companyName;
		TextView salaryRange;
		TextView fireCount;
		TextView address;
	}
}
