/*
 * Shows one expandable row per SiUserAccountInfo: a title with the year and account amount, and a
 * detail block with the carried-forward balance, principal and interest. Tapping a title flips
 * that row's flag in mSelMap and redraws every row. getView reads the flag to show or hide the
 * detail block and to pick the arrow icon.
 */
package com.valrevan.ebao.ui.query.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.app.vo.insurance.towncountry.SiUserAccountInfo;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TCOldAccountAdapter extends BaseAdapter {

	private List<SiUserAccountInfo> mLiSiLi = new ArrayList<SiUserAccountInfo>();
	private LayoutInflater mInflater;
	/**
	 * Expanded flags keyed by row position, where a missing entry means collapsed. setData does
	 * not clear this map, so after new data the same positions stay expanded.
	 */
	private HashMap<Integer,Boolean> mSelMap = new HashMap<Integer,Boolean>();

	public TCOldAccountAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Copies the given list, which must not be null, into the adapter's own list and redraws.
	 */
	public void setData(List<SiUserAccountInfo> list) {
		mLiSiLi.clear();
		mLiSiLi.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mLiSiLi.size();
	}

	@Override
	public Object getItem(int i) {
		return mLiSiLi.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TCOldAccountViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new TCOldAccountViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_tc_old_account, null);
			viewHolder.yearView = (TextView) convertView.findViewById(R.id.tc_old_pay_year);
			viewHolder.accountView = (TextView) convertView.findViewById(R.id.tc_old_pay_account);
			viewHolder.lastYearAccountView = (TextView) convertView.findViewById(R.id.last_year_account);
			viewHolder.currentYearMoneyView = (TextView) convertView.findViewById(R.id.current_year_money);
			viewHolder.currentYearInterestView = (TextView) convertView.findViewById(R.id.current_year_interest);
			viewHolder.titleLayout = convertView.findViewById(R.id.title_ll);
			viewHolder.contentLayout = convertView.findViewById(R.id.content_ll);
			viewHolder.arrowImage = (ImageView)convertView.findViewById(R.id.tc_old_pay_arrow);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TCOldAccountViewHolder) convertView.getTag();
		}
		
		SiUserAccountInfo sInfo = mLiSiLi.get(position);
		viewHolder.yearView.setText(sInfo.getYear());
		viewHolder.accountView.setText(sInfo.getAccount());
		viewHolder.lastYearAccountView.setText(sInfo.getAccount_forward());
		viewHolder.currentYearMoneyView.setText(sInfo.getPay_principal());
		viewHolder.currentYearInterestView.setText(sInfo.getAccrual());

		// The null check comes first because unboxing a missing entry would throw. Example: after
		// one tap on row 2 the map holds 2→true, so row 2 shows its details with a down arrow.
		if(mSelMap.get(position) != null && mSelMap.get(position)){
			viewHolder.contentLayout.setVisibility(View.VISIBLE);
			viewHolder.arrowImage.setImageResource(R.drawable.arrow_down);
		}else {
			viewHolder.contentLayout.setVisibility(View.GONE);
			viewHolder.arrowImage.setImageResource(R.drawable.arrow_right);
		}

		// The listener is set again on every bind, so a reused view toggles the position it now
		// shows, not the one it was created for.
		viewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mSelMap.get(position) != null && mSelMap.get(position)){
					mSelMap.put(position,false);
				}else {
					mSelMap.put(position,true);
				}
				// Redraws all rows so that getView re-reads the flag; there is no per-row update.
				notifyDataSetChanged();
			}
		});
		
		
		return convertView;
	}

	class TCOldAccountViewHolder {
		TextView yearView;				//缴费年份
		TextView accountView;			//个人账户计息额
		TextView lastYearAccountView;	//上年末个人账户结余
		TextView currentYearMoneyView;	//当年缴费本金
		TextView currentYearInterestView;	//当年缴费利息
		View titleLayout;
		View contentLayout;
		ImageView arrowImage;
	}
}
