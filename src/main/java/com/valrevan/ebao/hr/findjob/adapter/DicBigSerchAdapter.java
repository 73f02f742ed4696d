/*
 * Shows parent job categories as rows, each with a nested child list of positions that can be
 * expanded or collapsed with an arrow. setData builds one DicChildAdapter per parent and keeps
 * them, so a child list's check state lives as long as that adapter. Each child adapter gets the
 * CheckChildListener that is set when setData runs, so setOnCheckChildListener has to be called
 * first. getView binds a row's name, attaches its stored child adapter and shows or hides the
 * child list from the per-row expand flag.
 */
package com.valrevan.ebao.hr.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.app.vo.resource.position.ParentPosition;
import com.valrevan.ebao.hr.findjob.search.JobFilterItem;
import com.valrevan.kf.R;
import com.jl.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 字典录入两级数据职位筛选适配器
 */
public class DicBigSerchAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater;

	/**
	 * Expand state keyed by row position. A missing key or false means collapsed. setData does not
	 * clear it, so the flags stay with positions rather than with parents.
	 */
	private HashMap<Integer, Boolean> mToggelCheck = new HashMap<Integer, Boolean>();

	private ArrayList<ParentPosition> mList = new ArrayList<ParentPosition>();

	/**
	 * One child adapter per parent, in the same order as mList. getView looks them up by row
	 * position instead of creating new ones, so ticks in a child list survive view recycling and
	 * redraws.
	 */
	private List<DicChildAdapter> mChildAdapters = new ArrayList<DicChildAdapter>();

	public DicBigSerchAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	private CheckChildListener mListener;

	public void setOnCheckChildListener(CheckChildListener listener) {
		mListener = listener;
	}

	public interface CheckChildListener {
		public void checkChildPositionItem(JobFilterItem item,boolean isCheck,int parentPos,int positonId);
	}

	/**
	 * Replaces the parent list with a copy and rebuilds every child adapter. Any earlier child
	 * check state is lost. It does not call notifyDataSetChanged.
	 */
	public void setData(ArrayList<ParentPosition> list) {
		mList.clear();
		mList.addAll(list);
		int size = list.size();

		mChildAdapters.clear();
		for (int i = 0; i < size; i++) {
			DicChildAdapter adapter = new DicChildAdapter(mContext, list.get(i)
					.getChildPositions(), i);
			// Takes the listener as it is right now. A listener set later never reaches these
			// child adapters.
			adapter.setOnCheckChildListener(mListener);
			mChildAdapters.add(adapter);
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {

		GroupHolder mHolder;

		if (convertView == null) {
			mHolder = new GroupHolder();
			convertView = mInflater.inflate(R.layout.item_dict_adapter, null);
			mHolder.parentName = (TextView) convertView
					.findViewById(R.id.parent_name);
			mHolder.childList = (NoScrollListView) convertView
					.findViewById(R.id.child_list_up);
			mHolder.arrowView = (ImageView) convertView
					.findViewById(R.id.action_arrow_down);
			convertView.setTag(mHolder);
		} else {
			mHolder = (GroupHolder) convertView.getTag();
		}

		// Set again on every bind because recycled views keep their old listener. The closure
		// captures this row's position, and a click flips that flag (absent counts as false) and
		// then redraws the list.
		mHolder.arrowView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mToggelCheck.get(position) != null
						&& mToggelCheck.get(position)) {
					mToggelCheck.put(position, false);
				} else {
					mToggelCheck.put(position, true);
				}
				notifyDataSetChanged();
			}
		});

		mHolder.parentName.setText(mList.get(position).getName());

		// Hands the same stored adapter back to the inner list each time, so its selections
		// persist.
		mHolder.childList.setAdapter(mChildAdapters.get(position));
		// Expanded rows show the child list with an up arrow. Collapsed rows hide it with GONE and
		// show a down arrow.
		if (mToggelCheck.get(position) != null && mToggelCheck.get(position)) {

			mHolder.childList.setVisibility(View.VISIBLE);
			mHolder.arrowView.setImageResource(R.drawable.arrow_up);
		} else {
			mHolder.childList.setVisibility(View.GONE);
			mHolder.arrowView.setImageResource(R.drawable.arrow_down);
		}

		return convertView;
	}

	class GroupHolder {
		TextView parentName;
		NoScrollListView childList;
		ImageView arrowView;
	}

	class MyOnClickListener implements OnClickListener {
		private View mView;
		private boolean toggle = false;

		public MyOnClickListener(View view) {
			mView = view;
		}

		@Override
		public void onClick(View v) {
			ImageView imageView = (ImageView) v;

			if (toggle) {
				mView.setVisibility(View.GONE);
				toggle = false;
			} else {
				mView.setVisibility(View.VISIBLE);
				toggle = true;
			}
		}

	}
}
