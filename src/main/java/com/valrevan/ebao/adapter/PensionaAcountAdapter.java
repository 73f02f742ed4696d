/*
 * Shows pension personal-account entries, one row per entry, with the pay date, the personal
 * amount, the organisation amount and the social amount. Each row is inflated once and then
 * recycled through a holder stored in the view tag.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.insurance.EiAccount;
import com.valrevan.kf.R;

import java.util.List;

/**
 * 养老个人账户
 *
 */
public class PensionaAcountAdapter extends BaseAdapter {

	private Context context;
	private List<EiAccount> beans;

	/**
	 * The list is kept by reference. getCount reads its size on every call, so the list must not
	 * be null.
	 */
	public PensionaAcountAdapter(Context context, List<EiAccount> beans) {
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
		PensionAccountHolder pensionAccountHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_pension_acount, null);
			pensionAccountHolder = new PensionAccountHolder();
			pensionAccountHolder.payDateTv = (TextView) convertView.findViewById(R.id.jfrq);
			pensionAccountHolder.personalAmountTv = (TextView) convertView.findViewById(R.id.grjn);
			pensionAccountHolder.orgAmountTv = (TextView) convertView.findViewById(R.id.dwhb);
			pensionAccountHolder.socialAmountTv = (TextView) convertView.findViewById(R.id.spgz);
			convertView.setTag(pensionAccountHolder);
		} else {
			pensionAccountHolder = (PensionAccountHolder) convertView.getTag();
		}

		// All four fields come from the entry at the same position and are shown as given, with no
		// formatting or unit added.
		pensionAccountHolder.payDateTv.setText(beans.get(position).getPay_date());
		pensionAccountHolder.personalAmountTv.setText(beans.get(position).getP_amount());
		pensionAccountHolder.orgAmountTv.setText(beans.get(position).getOrg_amount());
		pensionAccountHolder.socialAmountTv.setText(beans.get(position).getSocial_amount());
		return convertView;
	}

	/**
	 * Caches the four TextViews so findViewById runs only for newly inflated rows.
	 */
	class PensionAccountHolder {
		TextView payDateTv;
		TextView personalAmountTv;
		TextView orgAmountTv;
		TextView socialAmountTv;
	}
}
