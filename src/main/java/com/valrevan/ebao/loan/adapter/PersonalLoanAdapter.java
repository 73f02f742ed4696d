/*
 * List adapter that shows personal loan records, one row each with the applied amount, the
 * application time and the loan state. setData replaces the adapter's own copy of the records and
 * does not notify, so the caller must call notifyDataSetChanged afterwards. getView inflates a row
 * only when there is no recycled view, and keeps the row's TextViews in a ViewHolder stored as the
 * view's tag.
 */
package com.valrevan.ebao.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.loan.PersonalLoanInfo;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的个人贷款adapter
 */
public class PersonalLoanAdapter extends BaseAdapter {
	/**
	 * The adapter's own list: setData copies the caller's elements in, so later changes to the
	 * caller's list object are not seen.
	 */
	private ArrayList<PersonalLoanInfo> mInfo = new ArrayList<PersonalLoanInfo>();
	private Context context;

	public PersonalLoanAdapter(Context context) {
		LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Clears before copying, so a null argument throws from addAll with the old rows already gone.
	 */
	public void setData(List<PersonalLoanInfo> result) {
		mInfo.clear();
		mInfo.addAll(result);
	}

	@Override
	public int getCount() {
		return mInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids are not tied to a record across setData calls.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;// 建一个临时对象
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.personal_loan_item, null);
			viewHolder.applyMoneyView = (TextView) convertView
					.findViewById(R.id.tv_apply_money);
			viewHolder.applyDateView = (TextView) convertView
					.findViewById(R.id.tv_apply_date);
			viewHolder.stateView = (TextView) convertView
					.findViewById(R.id.btn_state);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All three fields are set on every call because a recycled row still holds the previous
		// record's text.
		viewHolder.applyMoneyView.setText(mInfo.get(position)
				.getLoan_apply_amt());
		viewHolder.applyDateView.setText(mInfo.get(position)
				.getLoan_apply_time());
		viewHolder.stateView.setText(mInfo.get(position).getLoan_state());
		return convertView;
	}

	class ViewHolder {
		public TextView applyMoneyView;
		public TextView applyDateView;
		public TextView stateView;
	}

}
