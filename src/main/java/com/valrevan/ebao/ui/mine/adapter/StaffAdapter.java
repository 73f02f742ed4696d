/*
 * Adapter for the staff-type list that shows at most one row, checkPos, as checked and disabled,
 * and passes row taps to an OnStaffCheckListener. Tapping never moves the check by itself; only
 * setCheckID does, so the owner decides when the check changes.
 */
package com.valrevan.ebao.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换人员类型
 * 
 */
public class StaffAdapter extends BaseAdapter {

	private List<StaffType> mLST = new ArrayList<StaffType>();
	private LayoutInflater mInflater;
	
	/**
	 * -1 means no row is checked.
	 */
	private int checkPos = -1;
	private OnStaffCheckListener checkListener;
	
	public StaffAdapter(Context mContext) {
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Doesn't call notifyDataSetChanged; attaching the adapter or a later setCheckID shows the new
	 * rows.
	 */
	public void setData(List<StaffType> data){
		mLST.clear();
		mLST.addAll(data);
	}
	
	public void setCheckListener(OnStaffCheckListener checkListener){
		this.checkListener = checkListener;
	}
	
	public void setCheckID(int position){
		checkPos =  position;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return  mLST.size();
	}

	@Override
	public Object getItem(int position) {
		return mLST.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_switch_staff_type, null);
		    
			holder.nameView = (TextView) convertView.findViewById(R.id.people_type_text);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.people_type_check);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_staff_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set again on every bind because a recycled row can hold a different position; the tap
		// reports that position and leaves checkPos unchanged.
		holder.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkListener.checkPosition(position);
			}
		});
		holder.nameView.setText(mLST.get(position).name);
		// Disabling the checked row stops taps on it from reaching the listener.
		if(position==checkPos){
			holder.checkBox.setChecked(true);
			holder.layout.setEnabled(false);
		}else{
			holder.checkBox.setChecked(false);
			holder.layout.setEnabled(true);
		}

		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		LinearLayout layout;
		CheckBox checkBox;
	}
}
