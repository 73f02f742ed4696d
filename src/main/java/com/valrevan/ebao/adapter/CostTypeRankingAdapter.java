/*
 * Shows cost type ranking entries in a list, one row per entry with its item name, reimbursement
 * type and cost. Rows come from a recycled view with a holder of cached text views. getItem
 * returns the typed entry, so callers need no cast.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.statistics.CostTypeRank;
import com.valrevan.kf.R;

import java.util.List;

public class CostTypeRankingAdapter extends BaseAdapter {

	private Context context;
	private List<CostTypeRank> beans;

	public CostTypeRankingAdapter(Context c, List<CostTypeRank> list) {
		this.context = c;
		beans = list;
	}

	public int getCount() {
		return beans.size();
	}

	public List<CostTypeRank> getBeans() {
		return beans;
	}

	/**
	 * Replaces the list reference without notifying the view; callers must call
	 * notifyDataSetChanged afterwards.
	 */
	public void setBeans(List<CostTypeRank> beans) {
		this.beans = beans;
	}

	public CostTypeRank getItem(int position) {
		return beans.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CostTypeHolder holder = null;
		// Inflates the layout and caches its views only when no recycled row is offered.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_fylx, null);
			holder = new CostTypeHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.cost = (TextView) convertView.findViewById(R.id.cost);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			convertView.setTag(holder);
		} else {
			holder = (CostTypeHolder) convertView.getTag();
		}
		// The entry is read once and reused for all three fields of the row.
		CostTypeRank bean = beans.get(position);
		holder.name.setText(bean.getItem_name());
		holder.type.setText(bean.getReimb_type());
		holder.cost.setText(bean.getItem_cost());
		return convertView;
	}

	class CostTypeHolder {
		TextView name;
		TextView count;
		TextView cost;
		TextView type;
	}
}
