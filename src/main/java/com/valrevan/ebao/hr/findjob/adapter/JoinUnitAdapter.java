/*
 * Lists the companies taking part in a job fair, one unit name per row. setData copies the given
 * list without notifying, and getView reuses recycled rows through a holder.
 */
package com.valrevan.ebao.hr.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.resource.JobFairCompany;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class JoinUnitAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private List<JobFairCompany> mComList = new ArrayList<JobFairCompany>();

	public JoinUnitAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Copies the data in. The caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setData(List<JobFairCompany> data) {
		mComList.clear();
		mComList.addAll(data);
	}

	@Override
	public int getCount() {
		return mComList.size();
	}

	@Override
	public Object getItem(int position) {
		return mComList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CompanyHolder holder = null;
		if (convertView == null) {
			holder = new CompanyHolder();
			convertView = mInflater.inflate(R.layout.item_company_adapter, null);
			holder.companyName = (TextView) convertView
					.findViewById(R.id.company_name);
			convertView.setTag(holder);
		} else {
			holder = (CompanyHolder) convertView.getTag();
		}
		holder.companyName.setText(mComList.get(position).getUnitName());
		return convertView;
	}

	class CompanyHolder {
		TextView companyName;
	}
}
