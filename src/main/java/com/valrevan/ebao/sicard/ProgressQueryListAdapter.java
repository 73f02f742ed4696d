/*
 * Shows the social-security card application as a fixed column of steps, each with a label, a
 * numbered icon and an optional date. Labels and icons come from array resources loaded once in
 * the constructor, and the icon count sets the number of rows. setListData turns a card status
 * into the index of the step reached, fills in the dates and redraws. getView then styles each row
 * as passed, current or not reached by comparing its position with that index.
 */
package com.valrevan.ebao.sicard;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.app.vo.sicard.CardStatus;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

class ProgressQueryListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;

	private String[] itemText;
	private int[] itemIcon;
	private String[] mDates;
	/**
	 * Stays -1 until a status parses, so before that every row draws as not reached.
	 */
	private int index = -1;

	public ProgressQueryListAdapter(Context context) {
		this.mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		getListData();
	}

	public void setListData(CardStatus cardState) {
		try {
			// A status that is not a number shows a toast and leaves index at its old value, but
			// the dates below are still replaced.
			index = Integer.valueOf(cardState.getStatus());
		} catch (Exception e) {
			UiHelper.showToast(mContext,
					"\u529e\uff08\u8865\uff09\u5361\u8fdb\u5ea6\u72b6\u6001\u83b7\u53d6\u5931\u8d25\u6216\u5b58\u5728\u5f02\u5e38");
		}
		// Entries follow the row order; getView reads mDates[position] for every row, so this
		// array needs at least as many entries as there are icons.
		mDates = new String[] {
				// 第一项不显示日期
				"",
				getDatas(cardState.getApplytime()),
				getDatas(cardState.getCounteroffertime()),
				getDatas(cardState.getInsuretime()),
				getDatas(cardState.getInsureFinishtime()),
				getDatas(cardState.getProvincetime()),
				getDatas(cardState.getCitytime()),
				getDatas(cardState.getGettime())
		};
		notifyDataSetChanged();
	}

	/**
	 * Runs from the constructor; mDates is sized to the icon count and holds nulls until
	 * setListData, so dates show empty at first.
	 */
	private void getListData() {
		itemText = mContext.getResources().getStringArray(
				R.array.progress_query_text);
		TypedArray array = mContext.getResources().obtainTypedArray(
				R.array.progress_query_img_num);
		int len = array.length();
		mDates = new String[len];
		itemIcon = new int[len];
		for (int i = 0; i < len; i++) {
			// A missing resource at a slot gives 0 here.
			itemIcon[i] = array.getResourceId(i, 0);
		}
		// Releases the TypedArray once its resource ids are copied out.
		array.recycle();
	}

	class ProgressItemHolder {
		ImageView icon;
		View line;
		TextView tagName;
		TextView date;
		TextView content;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProgressItemHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_progress_query, null);
			holder = new ProgressItemHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.img_num);
			holder.line = convertView.findViewById(R.id.line);
			holder.tagName = (TextView) convertView
					.findViewById(R.id.tv_tag_name);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ProgressItemHolder) convertView.getTag();
		}
		holder.tagName.setText(itemText[position]);
		holder.icon.setImageResource(itemIcon[position]);
		holder.date.setText(mDates[position]);
		// Only the last row hides its connector line; INVISIBLE keeps the space the line takes.
		if (position == itemIcon.length - 1) {
			holder.line.setVisibility(View.INVISIBLE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		// Rows before index count as reached. With index 3, rows 0 and 1 are drawn as passed in
		// the faint green with a green line, row 2 (3 == 2 + 1) is current in bold green, and rows
		// 3 onward are grey with their date hidden.
		if (index > position) {
			holder.icon.setEnabled(true);
			holder.date.setVisibility(View.VISIBLE);
			if (index == position + 1) {
				holder.tagName.setTextColor(mContext.getResources().getColor(
						R.color.color_green_b7db82));
				holder.date.setTextColor(mContext.getResources().getColor(
						R.color.color_green_b7db82));
				holder.tagName.getPaint().setFakeBoldText(true);
				holder.date.getPaint().setFakeBoldText(true);
				holder.line.setBackgroundColor(mContext.getResources()
						.getColor(R.color.color_gray_efeff4));
			} else {
				holder.tagName.setTextColor(mContext.getResources().getColor(
						R.color.color_green_trans_b7db82));
				holder.date.setTextColor(mContext.getResources().getColor(
						R.color.color_green_trans_b7db82));
				holder.line.setBackgroundColor(mContext.getResources()
						.getColor(R.color.color_green_b7db82));
			}
		} else {
			// Recycled rows may still carry reached styling, so the icon state and the label
			// colour are set again here.
			holder.icon.setEnabled(false);
			holder.icon.setPressed(false);
			holder.tagName.setTextColor(mContext.getResources().getColor(
					R.color.color_black_666666));
			holder.date.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		// Returns the icon resource id, boxed.
		return itemIcon[position];
	}

	@Override
	public int getCount() {
		return itemIcon.length;
	}

	private String getDatas(String time) {
		// A null or empty time gives an empty string; "T" gives "(T)".
		return TextUtils.isEmpty(time) ? "" : "(" + time + ")";
	}

}
