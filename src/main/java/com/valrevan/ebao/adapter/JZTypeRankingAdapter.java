/*
 * Lists treatment records ranked by type, showing each record's treatment type name, diagnosis,
 * date and cost. getType turns the record's type code into a Chinese label before it is displayed.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.statistics.TreatTypeRank;
import com.valrevan.kf.R;

import java.util.List;

public class JZTypeRankingAdapter extends BaseAdapter {

	private Context context;
	private List<TreatTypeRank> hosps;

	public JZTypeRankingAdapter(Context c, List<TreatTypeRank> list) {
		this(c, list, false);
	}

	public JZTypeRankingAdapter(Context c, List<TreatTypeRank> list,
			boolean fromFwjg) {
		this.context = c;
		hosps = list;
	}

	public int getCount() {
		return hosps.size();
	}

	public TreatTypeRank getItem(int position) {
		return hosps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TreatTypeHolder holder = null;
		// Views are inflated and cached only for new rows; recycled rows reuse the holder stored
		// as their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_type_ranking, null);
			holder = new TreatTypeHolder();
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.disease = (TextView) convertView.findViewById(R.id.disease);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.spend = (TextView) convertView.findViewById(R.id.spend);
			convertView.setTag(holder);
		} else {
			holder = (TreatTypeHolder) convertView.getTag();
		}

		TreatTypeRank hosp = hosps.get(position);

		// The type code is translated for each row, so an unknown code shows a blank type cell
		// rather than the raw code.
		holder.type.setText(getType(hosp.getTreat_type()));
		holder.disease.setText(hosp.getDiag_name());
		holder.time.setText(hosp.getTreat_date());
		holder.spend.setText(hosp.getTreat_cost());
		return convertView;
	}

	/**
	 * Maps codes 1 to 4 to inpatient, outpatient, serious chronic illness and pharmacy purchase
	 * labels; any other code yields an empty string. Switching on a String calls hashCode, so a
	 * null type throws NullPointerException.
	 */
	String getType(String type) {
		String ret = "";
		switch (type) {
		case "1":
			ret = "住院";
			break;
		case "2":
			ret = "门诊";
			break;
		case "3":
			ret = "重症慢病";
			break;
		case "4":
			ret = "药店购药";
			break;
		}
		return ret;
	}

	class TreatTypeHolder {

		TextView time;
		TextView disease;
		TextView spend;
		TextView type;
	}
}
