/*
 * Lists charge-item detail entries as rows of charge date, count and amount, with the amount
 * followed by 元 (yuan). Rows are recycled through a holder kept in the view tag, so child views
 * are looked up once per inflated row.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.treatment.ChargeItem;
import com.valrevan.kf.R;

import java.util.List;

/**
 * 收费项目明细
 *
 */
public class SLDetailAdapter extends BaseAdapter {

	private Context context;
	private List<ChargeItem> beans;

	/**
	 * The list is kept by reference. The ListView reflects changes to it after the owner calls
	 * notifyDataSetChanged.
	 */
	public SLDetailAdapter(Context context, List<ChargeItem> beans) {
		super();
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SLDetailHolder slholder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_project_detail, null);
			slholder = new SLDetailHolder();
			slholder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
			slholder.countTv = (TextView) convertView.findViewById(R.id.countTv);
			slholder.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
			convertView.setTag(slholder);
		} else {
			slholder = (SLDetailHolder) convertView.getTag();
		}

		ChargeItem bean = beans.get(position);
		slholder.dateTv.setText(bean.getChargeDate());
		slholder.countTv.setText(bean.getCount());
		// The amount is joined with the currency unit, so an amount of 8 shows as 8元.
		slholder.priceTv.setText(bean.getAmount()+"元");
		return convertView;
	}

	/**
	 * Caches the three TextViews so findViewById runs only for newly inflated rows.
	 */
	class SLDetailHolder {
		public TextView priceTv;
		public TextView countTv;
		public TextView dateTv;
	}
}
