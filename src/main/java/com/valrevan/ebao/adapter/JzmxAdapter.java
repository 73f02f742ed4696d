/*
 * Shows charge-item statistics as rows of item name, item type and amount, with the amount
 * followed by 元 (yuan). Rows are recycled through a holder kept in the view tag. The owner can
 * read or swap the backing list through getBeans and setBeans.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.treatment.ChargeItemStat;
import com.valrevan.kf.R;

import java.util.List;

/**
 * 就诊明细
 * 
 */
public class JzmxAdapter extends BaseAdapter {

	private Context context;
	private List<ChargeItemStat> beans;

	public JzmxAdapter(Context context, List<ChargeItemStat> beans) {
		super();
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}
	
	public List<ChargeItemStat> getBeans() {
		return beans;
	}

	/**
	 * Only the list reference is replaced here. The ListView reads the new count and rows after
	 * the owner calls notifyDataSetChanged.
	 */
	public void setBeans(List<ChargeItemStat> beans) {
		this.beans = beans;
	}

	@Override
	public ChargeItemStat getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JzmxHolder jzmxHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_jzmx, null);
			jzmxHolder = new JzmxHolder();
			jzmxHolder.nameTv = (TextView) convertView
					.findViewById(R.id.item_jzmx_name);
			jzmxHolder.typeTv = (TextView) convertView
					.findViewById(R.id.item_jzmx_type);
			jzmxHolder.priceTv = (TextView) convertView
					.findViewById(R.id.item_jzmx_price);
			convertView.setTag(jzmxHolder);
		} else {
			jzmxHolder = (JzmxHolder) convertView.getTag();
		}

		ChargeItemStat bean = beans.get(position);
		jzmxHolder.nameTv.setText(bean.getItemName());
		jzmxHolder.typeTv.setText(bean.getItemType());
		// String concatenation appends the currency unit, so an amount of 12.5 shows as 12.5元.
		jzmxHolder.priceTv.setText(bean.getAmount() + "元");

		return convertView;
	}

	/**
	 * Caches the three TextViews so findViewById runs only for newly inflated rows.
	 */
	class JzmxHolder {
		TextView nameTv;
		TextView typeTv;
		TextView priceTv;
	}

}
