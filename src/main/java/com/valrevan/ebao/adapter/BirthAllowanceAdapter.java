/*
 * Feeds a list view with one row per birth allowance record, showing its date, type name and
 * amount as text. Each row comes from a recycled view whose holder caches the three text views, so
 * the views are looked up only when a row is first inflated.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.insurance.BiRemuneration;
import com.valrevan.kf.R;

import java.util.List;

public class BirthAllowanceAdapter extends BaseAdapter {

	private Context context;
	private List<BiRemuneration> beans;

	public BirthAllowanceAdapter(Context c, List<BiRemuneration> list) {
		this.context = c;
		beans = list;
	}

	public int getCount() {
		return beans.size();
	}

	public List<BiRemuneration> getBeans() {
		return beans;
	}

	/**
	 * Swaps the list reference without calling notifyDataSetChanged, so the caller must call it
	 * for the list view to redraw.
	 */
	public void setBeans(List<BiRemuneration> beans) {
		this.beans = beans;
	}

	public Object getItem(int position) {
		return beans.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BirthAllowanceHolder holder = null;
		// A null convertView means no recycled row is offered; the layout is inflated once and its
		// views are cached in the tag for later reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_fw_syjt, null);
			holder = new BirthAllowanceHolder();
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			convertView.setTag(holder);
		} else {
			holder = (BirthAllowanceHolder) convertView.getTag();
		}
		holder.time.setText(beans.get(position).getBrith_date());
		holder.type.setText(beans.get(position).getType_name());
		holder.money.setText(beans.get(position).getAmount());
		return convertView;
	}

	class BirthAllowanceHolder {

		TextView time;
		TextView money;
		TextView type;
	}
}
