/*
 * Lists payment records for one pay type. Each row shows the date, hospital, paid amount, total
 * cost, treatment type, a remote-treatment tag and a pay-type label. The pay-type label comes from
 * the single code set through setType, so every row shows the same label. Rows are recycled
 * through a holder kept in the view tag.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.statistics.PayTypeRank;
import com.valrevan.kf.R;

import java.util.List;

public class PayTypeRankingAdapter extends BaseAdapter {

	private Context context;
	private List<PayTypeRank> beans;
	private String payType;

	/**
	 * Delegates to the three-argument constructor with remote set to false.
	 */
	public PayTypeRankingAdapter(Context context, List<PayTypeRank> beans) {
		this(context, beans, false);
	}

	public PayTypeRankingAdapter(Context context, List<PayTypeRank> beans, boolean remote) {
		super();
		this.context = context;
		this.beans = beans;
	}

	/**
	 * getView switches on this code to choose the label. It must be set before rows are drawn,
	 * because switching on a null String throws NullPointerException.
	 */
	public void setType(String type) {
		payType = type;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView draws no rows.
		return beans == null ? 0 : beans.size();
	}

	@Override
	public PayTypeRank getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayTypeRankingHolder fyHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_fypm, null);
			fyHolder = new PayTypeRankingHolder();
			fyHolder.timeTv = (TextView) convertView
					.findViewById(R.id.item_fypm_time);
			fyHolder.hospTv = (TextView) convertView
					.findViewById(R.id.item_fypm_hosp);
			fyHolder.spendTv = (TextView) convertView
					.findViewById(R.id.item_fypm_spend);
			fyHolder.typeTv = (TextView) convertView
					.findViewById(R.id.item_fypm_type);
			fyHolder.allSpendTv = (TextView) convertView
					.findViewById(R.id.item_fypm_allspend);
			fyHolder.remoteTv = (TextView) convertView
					.findViewById(R.id.item_fypm_remote);
			fyHolder.payTypeTv = (TextView) convertView
					.findViewById(R.id.pay_type);
			convertView.setTag(fyHolder);
		} else {
			fyHolder = (PayTypeRankingHolder) convertView.getTag();
		}
		PayTypeRank bean = beans.get(position);
		// The remote tag shows only when the flag is the exact string true. Any other value,
		// including null, hides it. Both branches are needed because rows are recycled.
		if ("true".equals(bean.getIs_remote())) {
			fyHolder.remoteTv.setVisibility(View.VISIBLE);
		} else {
			fyHolder.remoteTv.setVisibility(View.GONE);
		}
		// Codes 1 to 4 give personal cash, personal account, pooled fund and supplementary
		// medical. Other codes leave the label text untouched.
		switch (payType) {
			case "1":
				fyHolder.payTypeTv.setText("个人现金");
				break;
			case "2":
				fyHolder.payTypeTv.setText("个人账户");
				break;
			case "3":
				fyHolder.payTypeTv.setText("统筹基金");
				break;
			case "4":
				fyHolder.payTypeTv.setText("补充医疗");
				break;
			default:
				break;
		}
		fyHolder.timeTv.setText(bean.getTreat_date());
		fyHolder.hospTv.setText(bean.getHosp_name());
		fyHolder.spendTv.setText(bean.getPay_amount());
		fyHolder.allSpendTv.setText(bean.getTreat_cost());
		fyHolder.typeTv.setText(bean.getTreat_type());
		return convertView;
	}

	/**
	 * Caches the seven TextViews so findViewById runs only for newly inflated rows.
	 */
	class PayTypeRankingHolder {
		TextView timeTv;
		TextView hospTv;
		TextView spendTv;
		TextView allSpendTv;
		TextView typeTv;
		TextView remoteTv;
		TextView payTypeTv;
	}


}
