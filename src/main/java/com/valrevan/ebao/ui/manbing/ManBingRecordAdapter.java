/*
 * Turns each record into one row of the layout passed in as textViewResourceId, reusing
 * convertView when the list recycles a row. A row shows the hospital name, a line combining doctor
 * and disease, and three labelled times: start, end and approval.
 */
package com.valrevan.ebao.ui.manbing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvafen.hosplibrary.util.StringUtils;
import com.valrevan.kf.R;

import java.util.ArrayList;

/**
 * 慢病审批记录列表适配器
 */
public class ManBingRecordAdapter extends ArrayAdapter<ManBingRecord> {

	private Context mContext;
	/**
	 * Kept because getView inflates the layout itself rather than using ArrayAdapter's own view
	 * creation.
	 */
	private int layout = -1;

	public ManBingRecordAdapter(Context context, int textViewResourceId,
			ArrayList<ManBingRecord> hlist) {
		super(context, textViewResourceId, hlist);
		this.mContext = context;
		this.layout = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(layout, null);
		}

		// getItem reads from the list given to the constructor, so position must be below its
		// size.
		ManBingRecord gRecord = getItem(position);

		if (gRecord == null) {
			return null;
		}
		

		TextView tvHospName = (TextView) convertView.findViewById(R.id.hospName);
		try {
			tvHospName.setText(gRecord.getHospName());
		} catch(NullPointerException e) {
			tvHospName.setText("--");
		}
		TextView tvTotalName = (TextView) convertView.findViewById(R.id.doctorInfoText);
		tvTotalName.setText(StringUtils.handleString(gRecord.getDoctorName())+" |病种： "+StringUtils.handleString(gRecord.getDiseaseName()));
		TextView doctorInfoText = (TextView) convertView.findViewById(R.id.dateInfoText);
		// These ids don't match their content. dateInfoText shows the start time, action_tv the
		// end time, and tv_cardName the approval time.
		TextView action_tv = (TextView) convertView.findViewById(R.id.action_tv);
		TextView tv_cardName = (TextView) convertView.findViewById(R.id.tv_cardName);
	    
		// The times are joined with plain string concatenation, so a null time appears as the text
		// "null" after its label.
		doctorInfoText.setText("开始时间:  "+gRecord.getStartTime());
	    action_tv.setText("结束时间:  "+gRecord.getEndTime());
	    tv_cardName.setText("审批时间:  "+gRecord.getApproveTime());
	    
		return convertView;
	}
}
