/*
 * Feeds a list of message records to a list view, one row per message showing its title, send time
 * and content. Callers replace the whole list through setData, which then redraws. getView
 * inflates a row only when no recycled view is offered, and otherwise reuses the holder kept in
 * that view's tag.
 */
package com.valrevan.ebao.push.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.message.TmMsgInfo;
import com.valrevan.kf.R;

import java.util.ArrayList;

public class LockScreenMsgAdapter extends BaseAdapter{
	
	
	private LayoutInflater mInflater;
	/**
	 * The adapter owns this list, so later changes to the list a caller passed in do not show
	 * until setData runs again.
	 */
	private ArrayList<TmMsgInfo> mMsgInfos = new ArrayList<TmMsgInfo>();
	
	public LockScreenMsgAdapter(Context context){
		this.mInflater = LayoutInflater.from(context);
	}
	/**
	 * Clears before adding, so each call replaces the items rather than appending; a null list
	 * throws at addAll.
	 */
	public void setData(ArrayList<TmMsgInfo> list){
		mMsgInfos.clear();
		mMsgInfos.addAll(list);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mMsgInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mMsgInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LockScreenViewHolder holder;
		if (convertView == null) {
			holder = new LockScreenViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_lock_screen, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.lock_screen_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.lock_screen_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.lock_screen_content);
			convertView.setTag(holder);
		}else{
			// The recycled view already carries the holder set when it was inflated, so no lookups
			// by id are repeated.
			holder = (LockScreenViewHolder)convertView.getTag();
		}
		holder.titleView.setText(mMsgInfos.get(position).getTitle());
		holder.timeView.setText(mMsgInfos.get(position).getSendTime());
		holder.contentView.setText(mMsgInfos.get(position).getContent());
		return convertView;
	}
	
	class LockScreenViewHolder{
		TextView titleView ;
		TextView timeView;
		TextView contentView;
	}

}
