/*
 * Lists activation-verification log entries, each row showing the formatted time, the channel used
 * and a pass or fail state. getView turns the type code into a channel name through getVaAccess.
 * It turns the status code into a colored label. Rows are recycled through a holder kept in the
 * view tag.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.treatment.LogListBean;
import com.valrevan.kf.R;
import com.jl.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 激活验证记录明细列表
 */
public class MyLiveValidateAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Starts as an empty list, but the constructor replaces it with the caller's list.
	 */
	private List<LogListBean> logListBeanList = new ArrayList<LogListBean>();

	public MyLiveValidateAdapter(Context mContext,
			List<LogListBean> list) {
		super();
		this.mContext = mContext;
		// The inflater is created once here and reused for every new row.
		mInflater = LayoutInflater.from(mContext);
		this.logListBeanList = list;
	}

	@Override
	public int getCount() {
		return logListBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return logListBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LiveValidateHolder holder = null;
		if (convertView == null) {
			holder = new LiveValidateHolder();
			convertView = mInflater.inflate(R.layout.item_onlive_invaliate,
					null);
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.onlive_time);
			holder.accessTv = (TextView) convertView
					.findViewById(R.id.onlive_access);
			holder.stateTv = (TextView) convertView
					.findViewById(R.id.onlive_state);
			convertView.setTag(holder);
		} else {
			holder = (LiveValidateHolder) convertView.getTag();
		}
		// getTime is turned into a string for DateFormatUtil.formatTime. The same formatted value
		// is also written to the error log under the DevLog tag.
		holder.timeTv.setText(DateFormatUtil.formatTime(String.valueOf((logListBeanList.get(position).getTime()))));
		Log.e("DevLog", DateFormatUtil.formatTime(String.valueOf((logListBeanList.get(position).getTime()))));
		// The type code is turned into a string so it can be matched against the string cases in
		// getVaAccess.
		holder.accessTv.setText(getVaAccess(String.valueOf((logListBeanList
				.get(position).getType()))));
		String sState = String.valueOf(logListBeanList.get(position)
				.getStatus());
		// Status 1 shows 通过 (passed) in the success color, and status 2 shows 未通过 (not passed) in
		// the failure color. Only these two codes set the text and color.
		if (sState.equals("1")) {
			holder.stateTv.setText("通过");
			holder.stateTv.setTextColor(mContext.getResources().getColor(
					R.color.is_success_validate));
		} else if (sState.equals("2")) {
			holder.stateTv.setText("未通过");
			holder.stateTv.setTextColor(mContext.getResources().getColor(
					R.color.is_fail_validate));
		}
		return convertView;
	}

	/**
	 * Caches the row's three TextViews so findViewById runs only for newly inflated rows.
	 */
	class LiveValidateHolder {
		TextView timeTv;
		TextView accessTv;
		TextView stateTv;
	}
	
	/*
	 * 获取验证方式
	 * @parm String
	 * @return String
	 */
	private String getVaAccess(String slocalValidateAccess){
		String sValidateAccessName = "";
		// Codes 1 to 5 map to website, terminal, service hall, iPhone and Android. Any other code,
		// such as "6", matches no case and returns the empty string.
		switch (slocalValidateAccess) {
			case "1":
				sValidateAccessName="网站";
				break;
			case "2":
				sValidateAccessName="终端";
				break;
			case "3":
				sValidateAccessName="服务大厅";
				break;
			case "4":
				sValidateAccessName="iPhone";
				break;
			case "5":
				sValidateAccessName="Android";
				break;
		}
		return sValidateAccessName;
	}
}
