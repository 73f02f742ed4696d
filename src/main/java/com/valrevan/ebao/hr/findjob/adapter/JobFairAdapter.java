/*
 * Shows job fairs as rows with title, time, type, address and a status label whose text and color
 * come from the fair's meeting status code. setData copies the list, and getView binds each row
 * through a cached holder, mapping the status through getStateText and getStateColor.
 */
package com.valrevan.ebao.hr.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.resource.JobFairInfo;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class JobFairAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater;

	private ArrayList<JobFairInfo> mFairInfos = new ArrayList<JobFairInfo>();

	public JobFairAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setData(List<JobFairInfo> data) {
		mFairInfos.clear();
		mFairInfos.addAll(data);
	}

	@Override
	public int getCount() {
		return mFairInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mFairInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {

		FairHolder holder = null;
		if (itemView == null) {
			itemView = mInflater.inflate(R.layout.item_job_fair_adapter, null);
			holder = new FairHolder();
			holder.title = (TextView) itemView.findViewById(R.id.title);
			holder.state = (TextView) itemView.findViewById(R.id.state);
			holder.detailTime = (TextView) itemView
					.findViewById(R.id.detail_time);
			holder.type = (TextView) itemView.findViewById(R.id.type);
			holder.address = (TextView) itemView.findViewById(R.id.address);
			itemView.setTag(holder);
		} else {
			holder = (FairHolder) itemView.getTag();
		}
		holder.title.setText(mFairInfos.get(position).getZphNname());
		holder.state.setText(getStateText(mFairInfos.get(position)
				.getMeetStatus()));
		holder.state.setTextColor(getStateColor(mFairInfos.get(position)
				.getMeetStatus()));
		holder.detailTime.setText(mFairInfos.get(position).getShowtime());
		holder.type.setText(mFairInfos.get(position).getZphType());
		holder.address.setText(mFairInfos.get(position).getZphAddress());
		return itemView;
	}

	/**
	 * Maps status "0" to not started, "1" to in progress and "2" to expired. Any other code gives
	 * an empty string, and a null status throws NullPointerException from the string switch.
	 */
	private String getStateText(String meetStatus) {
		String stateText = "";
		switch (meetStatus) {
		case "0":
			stateText = "未开始";
			break;
		case "1":
			stateText = "进行中";
			break;
		case "2":
			stateText = "已过期";
			break;
		}
		return stateText;
	}

	/**
	 * Same codes as getStateText, mapped to blue, green and grey resources. Unknown codes return
	 * 0, which as an ARGB color is fully transparent.
	 */
	private int getStateColor(String meetStatus) {
		int color = 0;
		switch (meetStatus) {
		case "0":
			color = mContext.getResources().getColor(R.color.job_fair_blue);
			break;
		case "1":
			color = mContext.getResources().getColor(R.color.job_fair_green);
			break;
		case "2":
			color = mContext.getResources().getColor(R.color.job_fair_grey);
			break;
		}
		return color;
	}

	class FairHolder {
		TextView title;
		TextView state;
		TextView detailTime;
		TextView type;
		TextView address;

	}
}
