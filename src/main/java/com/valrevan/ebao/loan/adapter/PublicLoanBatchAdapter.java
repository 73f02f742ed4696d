/*
 * List adapter that shows each ContentInfo as one row containing its batch description. It follows
 * the same pattern as the personal loan adapter: setData copies into its own list without
 * notifying, and rows are recycled through a tagged ViewHolder.
 */
package com.valrevan.ebao.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.loan.ContentInfo;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公示贷款批次的adapter
 */
public class PublicLoanBatchAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Owned copy of the rows; PublicLoanQueryActivity's mInfo is copied into it, so that list is
	 * never shared by reference.
	 */
	private List<ContentInfo> mInfo = new ArrayList<ContentInfo>();

	public PublicLoanBatchAdapter(Context context) {
		LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * Does not call notifyDataSetChanged; the caller does that after setting the data.
	 */
	public void setData(List<ContentInfo> result){
		mInfo.clear();
		mInfo.addAll(result);
	}
	
	@Override
	public int getCount() {
		return mInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_public_loan_batch, null);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Set on every bind so that a recycled row shows the current batch, not the last one.
		viewHolder.contentView.setText(mInfo.get(position).getBatchDesc());
		return convertView;
	}

	class ViewHolder{
		TextView contentView;
	}
}
