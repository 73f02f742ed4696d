/*
 * Shows a single-level list of positions where tapping a row ticks or unticks it, with at most
 * five ticked at once. Three pieces of state move together: mCheckMap holds each row's tick,
 * mCheckPos holds a JobFilterItem for each ticked row, and checkCount counts the ticks.
 * getCheckKey returns the chosen items. setData does not reset any of this state.
 */
package com.valrevan.ebao.hr.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.resource.position.ParentPosition;
import com.valrevan.ebao.hr.findjob.search.JobFilterItem;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NewPositionAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater;

	private ArrayList<ParentPosition> mList = new ArrayList<ParentPosition>();

	/**
	 * Tick state by row position. A missing key means unticked.
	 */
	private HashMap<Integer, Boolean> mCheckMap = new HashMap<Integer, Boolean>();

	/**
	 * Filter item for each ticked position, added and removed in step with mCheckMap.
	 */
	private HashMap<Integer, JobFilterItem> mCheckPos = new HashMap<Integer, JobFilterItem>();

	public NewPositionAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setData(ArrayList<ParentPosition> list) {
		mList.clear();
		mList.addAll(list);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NewPositionHolder mHolder;

		if (convertView == null) {
			mHolder = new NewPositionHolder();
			convertView = mInflater.inflate(R.layout.new_position_adapter, null);
			mHolder.layoutPosition = (LinearLayout) convertView
					.findViewById(R.id.layout_position);
			mHolder.nameView = (TextView) convertView
					.findViewById(R.id.new_position_name);
			mHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_position);
			convertView.setTag(mHolder);
		} else {
			mHolder = (NewPositionHolder) convertView.getTag();
		}

		final NewPositionHolder holder = mHolder;

		// The whole row handles the tap and sets the check box by hand. With four ticked, a tap on
		// an unticked row makes five. A further tap on an unticked row only shows the toast, while
		// tapping a ticked row frees a slot.
		holder.layoutPosition.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mCheckMap.get(position) != null
						&& mCheckMap.get(position)) {
					holder.checkBox.setChecked(false);
					mCheckMap.put(position, false);
					mCheckPos.remove(position);
					checkCount--;
				} else if (checkCount < 5) {
					holder.checkBox.setChecked(true);
					mCheckMap.put(position, true);
					mCheckPos.put(position, new JobFilterItem(mList.get(
							position).getPositionID(), mList.get(position)
							.getName()));
					checkCount++;
				} else {
					UiHelper.showToast(mContext, "最多选择五个职位");
				}
			}
		});

		holder.nameView.setText(mList.get(position).getName());

		// Restores the stored tick on recycled views, which would otherwise show the previous
		// row's state.
		if (mCheckMap.get(position) != null && mCheckMap.get(position)) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		return convertView;
	}

	/**
	 * Number of ticked rows, kept in step with mCheckPos and capped at 5 by the click handler.
	 */
	private int checkCount;

	/**
	 * Builds a new list from the values of mCheckPos. Their order follows the map's iteration, not
	 * the order the rows were tapped, and an empty selection gives an empty list.
	 */
	public ArrayList<JobFilterItem> getCheckKey() {
		ArrayList<JobFilterItem> keyItems = new ArrayList<JobFilterItem>();
		Set<Map.Entry<Integer, JobFilterItem>> entrys = mCheckPos.entrySet();
		for (Map.Entry<Integer, JobFilterItem> entry : entrys) {
			JobFilterItem item = entry.getValue();
			keyItems.add(item);
		}
		return keyItems;
	}

	class NewPositionHolder {
		LinearLayout layoutPosition;
		TextView nameView;
		CheckBox checkBox;
	}
}
