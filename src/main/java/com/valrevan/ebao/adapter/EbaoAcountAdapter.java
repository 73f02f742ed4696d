/*
 * Lists medical insurance account changes, one row per entry, with the handling date, the amount
 * changed, the balance afterwards and a remark. Tapping a row's remark action puts that entry's
 * full remark into the CusRemarkDia supplied by putRemarkDia and shows it.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.insurance.MiAccount;
import com.valrevan.ebao.view.CusRemarkDia;
import com.valrevan.kf.R;

import java.util.List;

public class EbaoAcountAdapter extends BaseAdapter {

	private Context context;
	private List<MiAccount> beans;
	
	/**
	 * Shared by every row; putRemarkDia must be called before any remark action is tapped, or the
	 * click handler dereferences null.
	 */
	private CusRemarkDia mCusRemarkDia;
	public void putRemarkDia(CusRemarkDia mCusRemarkDia){
		this.mCusRemarkDia = mCusRemarkDia;
	}
	public EbaoAcountAdapter(Context c, List<MiAccount> list) {
		this.context = c;
		beans = list;
	}

	public int getCount() {
		return beans.size();
	}

	public Object getItem(int position) {
		return beans.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		AccountHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_ebao_acount, null);
			holder = new AccountHolder();
			holder.date = (TextView) convertView.findViewById(R.id.jbrq);
			holder.changeAmount = (TextView) convertView
					.findViewById(R.id.bgje);
			holder.balanceAmount = (TextView) convertView
					.findViewById(R.id.bghje);
			holder.remark = (TextView) convertView.findViewById(R.id.remark);
			holder.remarkAction = convertView.findViewById(R.id.remark_action);
			convertView.setTag(holder);
		} else {
			holder = (AccountHolder) convertView.getTag();
		}
		// A space in the date text becomes a line break, so a date and time stored as one string
		// show on two lines; a null date would throw here.
		holder.date.setText(beans.get(position).getHandle_date().replace(" ", "\n"));
		holder.changeAmount.setText(beans.get(position).getAmount_change());
		holder.balanceAmount.setText(beans.get(position).getAmount_after());
		holder.remark.setText(beans.get(position).getRemark());
		// The listener is set again on every call, so a recycled row's action reads the remark at
		// its current position, captured through the final parameter.
		holder.remarkAction.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCusRemarkDia.setText(beans.get(position).getRemark());
				mCusRemarkDia.show();
			}
		});
		return convertView;
	}

	class AccountHolder {

		TextView date;
		TextView changeAmount;
		TextView balanceAmount;
		TextView remark;
		View remarkAction;
	}
}
