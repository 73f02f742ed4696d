/*
 * Binds doctor schedule entries to list rows. Each row shows a registration number, an optional
 * skills line, one of three status labels chosen by the out-status code, and the doctor's name,
 * with the level only for doctor type "2". It also loads a round portrait through Universal Image
 * Loader, using a gender-based placeholder drawable.
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.model.ScheduleListInfo;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ScheduleAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Holds the caller's list itself, so changes the caller makes show on the next bind.
	 */
	private List<ScheduleListInfo> mListInfo;

	public ScheduleAdapter(Context context,List<ScheduleListInfo> listInfo){
		super();	
		mInflater = LayoutInflater.from(context);
		mListInfo = listInfo;

	}
	@Override
	public int getCount() {
		return mListInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;	
		// A recycled view brings back its ViewHolder from the tag, so every view must be set again
		// below to clear the earlier row's values.
		if (convertView == null){
		holder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.item_select_schedule, null);
		holder.tv_number=(TextView)convertView.findViewById(R.id.tv_number);
		holder.tv_doc=(TextView)convertView.findViewById(R.id.tv_doc);
		holder.tv_order_number=(TextView)convertView.findViewById(R.id.tv_order_number);
        holder.tv_info=(TextView)convertView.findViewById(R.id.tv_info);
        holder.tv_state_use=(TextView)convertView.findViewById(R.id.tv_state_use);
        holder.tv_fobidden_state=(TextView)convertView.findViewById(R.id.tv_fobidden_state);
        holder.tv_stop_state=(TextView)convertView.findViewById(R.id.tv_stop_state);
        holder.iv_portrait=(ImageView)convertView.findViewById(R.id.iv_portrait);
        holder.ll_skill=(LinearLayout)convertView.findViewById(R.id.ll_skill);
        convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		ScheduleListInfo info = mListInfo.get(position);
		holder.tv_order_number.setText(info.getRegtNum());
		// Skills show only when BetterFor is non-null, not blank, and not the literal text "null".
		if(info.getBetterFor()!=null && info.getBetterFor().trim().length()!=0 && !info.getBetterFor().equals("null")){
			holder.tv_info.setText(info.getBetterFor());
			holder.ll_skill.setVisibility(View.VISIBLE);
		}else {
			// The skill row is hidden here and shown again above for doctors who have skills.
			holder.ll_skill.setVisibility(View.GONE);
		}
		// OutStatus 1 is stopped, 2 is full, anything else is bookable. A null or non-numeric
		// value throws. All labels are hidden first, then only the matching label is made visible.
		holder.tv_stop_state.setVisibility(View.GONE);
		holder.tv_fobidden_state.setVisibility(View.GONE);
		holder.tv_state_use.setVisibility(View.GONE);
		switch (Integer.parseInt(info.getOutStatus())) {
		case 1:
			holder.tv_stop_state.setText("停诊");
			holder.tv_stop_state.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.tv_fobidden_state.setText("约满");
			holder.tv_fobidden_state.setVisibility(View.VISIBLE);
			break;
		default://默认回显预约状态为0或者其他
			holder.tv_state_use.setText("预约");
			holder.tv_state_use.setVisibility(View.VISIBLE);
			break;
		}
		//判断字段tv_doc的回显值
		String doctorType = info.getDoctorType();
		// A null doctor type is treated like an empty one. Any
		// value other than those listed leaves both name views as the recycled row had them.
		switch (doctorType == null ? "" : doctorType) {
		// Types "0", "1" and the empty string show only the name and hide the level view. Type "2"
		// also fills the level through handleString.
		case "0":
			holder.tv_number.setText(info.getDoctorName());
			holder.tv_doc.setVisibility(View.GONE);
			break;
		case "1":
			holder.tv_number.setText(info.getDoctorName());
			holder.tv_doc.setVisibility(View.GONE);
			break;
		case "2":
			holder.tv_number.setText(info.getDoctorName());
			holder.tv_doc.setText(StringUtils.handleString(info.getDoctorLvl()));
			holder.tv_doc.setVisibility(View.VISIBLE);
			break;
		case "":
			holder.tv_number.setText(info.getDoctorName());
			holder.tv_doc.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// 医生头像默认值
		int id = R.drawable.men_blue;
		try {
			if ("2".equals(info.getpGendId())) {
				id = R.drawable.woman_blue;
			}
		} catch (NullPointerException e) {

		}
		// RoundedBitmapDisplayer(180) rounds the corners with a radius of 180 px, which makes a
		// portrait up to 360 px across look circular. Images are cached in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(id).showImageForEmptyUri(id)
				.showImageOnFail(id)
				.displayer(new RoundedBitmapDisplayer(180))
				.cacheInMemory(true).considerExifParams(true)
				.cacheOnDisk(true).build();

		// The portrait is requested again on every bind, and the image loader places the result
		// into this recycled ImageView.
		ImageLoader.getInstance().displayImage(info.getImage_id(), holder.iv_portrait, options);
		return convertView;
	}
	class ViewHolder {

		TextView tv_number,tv_doc,tv_order_number,tv_info,tv_state_use,tv_fobidden_state,tv_stop_state;
		ImageView iv_portrait;
		LinearLayout ll_skill;
	}

}
