/*
 * Lists the child positions under one parent as check boxes and reports each tick or untick to a
 * DicBigSerchAdapter.CheckChildListener, together with the parent index and the child index.
 * Per-position check state is kept in a map and put back onto recycled views in getView. When
 * FindJobConstants.sFlag is above 4, new ticks are refused with a toast, and clicking an
 * already-ticked box still reports it as unticked.
 */
package com.valrevan.ebao.hr.findjob.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.valrevan.app.vo.resource.position.ChildPosition;
import com.valrevan.ebao.hr.findjob.FindJobConstants;
import com.valrevan.ebao.hr.findjob.search.JobFilterItem;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DicChildAdapter extends BaseAdapter {

	/**
	 * Index of the owning parent row, passed on in every listener callback so the receiver can
	 * find the item.
	 */
	private int parentPos;

	private Context mContext;

	private LayoutInflater mInflater;

	private ArrayList<ChildPosition> mData = new ArrayList<ChildPosition>();

	/**
	 * Tick state keyed by child position. A missing key means unticked.
	 */
	private HashMap<Integer, Boolean> mCheckmap = new HashMap<Integer, Boolean>();

	public DicChildAdapter(Context context, ArrayList<ChildPosition> data,
			int position) {
		parentPos = position;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		setData(data);
	}

	/**
	 * Called directly on click, so it must be set before the user can tick anything.
	 */
	private DicBigSerchAdapter.CheckChildListener mListener;

	public void setOnCheckChildListener(DicBigSerchAdapter.CheckChildListener listener) {
		mListener = listener;
	}

	public void setData(ArrayList<ChildPosition> data) {
		mData.clear();
		mData.addAll(data);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChildHolder mHolder;
		if (null == convertView) {
			mHolder = new ChildHolder();
			convertView = mInflater.inflate(R.layout.item_noslv_chicd_adapter,
					null);
			mHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_nslv);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ChildHolder) convertView.getTag();
		}

		// A final copy so the anonymous listener can reach this row's check box.
		final ChildHolder holder = mHolder;
		holder.checkBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("mbox.onclick...", "jfijaifj");
				// Limit branch. A box that was ticked is reported as unticked (false), and an
				// unticked one only gets the toast. Either way the box is cleared and stored as
				// false.
				if (FindJobConstants.sFlag > 4) {
					if (mCheckmap.get(position) != null
							&& mCheckmap.get(position)) {
						mListener.checkChildPositionItem(new JobFilterItem(
								mData.get(position).getPositionID(), mData
										.get(position).getName()), false,
								parentPos, position);
					} else {
						UiHelper.showToast(mContext, "最多选择五个职位");
					}
					holder.checkBox.setChecked(false);
					mCheckmap.put(position, false);
				} else {
					// CompoundButton toggles itself before calling the click listener, so
					// isChecked() already holds the new state here. That state is both stored and
					// reported.
					boolean isCheckd = holder.checkBox.isChecked();
					Log.d("mbox.onclick...", "isCheckd" + isCheckd);
					mCheckmap.put(position, isCheckd);
					mListener.checkChildPositionItem(new JobFilterItem(mData
							.get(position).getPositionID(), mData.get(position)
							.getName()), isCheckd, parentPos, position);
				}

			}
		});
		// Recycled views carry the previous row's state, so the stored tick is always applied, set
		// to false when absent.
		if (mCheckmap.get(position) != null && mCheckmap.get(position)) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		holder.checkBox.setText(mData.get(position).getName());
		return convertView;
	}

	class ChildHolder {
		CheckBox checkBox;
	}
}
