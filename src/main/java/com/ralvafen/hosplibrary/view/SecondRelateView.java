/*
 * Drives a two-column picker in which choosing a group in the left list refills the right list
 * with that group's entries, and choosing an entry reports it to an OnSelectListener. The group
 * list, the per-group lists and the two selected indexes are shared by the click handlers,
 * setListData, updateShowText and setDefaultSelect. init builds both adapters over the groups and
 * childrenItem lists, so later changes refill those same list instances rather than replacing
 * them. showString holds the text for the current entry and is read through getShowText.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.model.ConditionType;

import java.util.ArrayList;
import java.util.List;

public class SecondRelateView extends LinearLayout implements ViewBaseAction {
	/**
	 * Passed to the left adapter in init; setListData appends to this instance, so repeated calls
	 * accumulate duplicate groups.
	 */
	private ArrayList<ConditionType> groups = new ArrayList<ConditionType>();

	/**
	 * Right-column contents, cleared and refilled in place from children whenever the left
	 * selection changes.
	 */
	private List<ConditionType> childrenItem = new ArrayList<ConditionType>();

	/**
	 * Per-group entry lists keyed by group index; a missing key leaves the right column unchanged.
	 */
	private SparseArray<List<ConditionType>> children = new SparseArray<List<ConditionType>>();
	/**
	 * Left and right selected indexes, both starting at 0.
	 */
	private int tEaraPosition = 0;
	private int tBlockPosition = 0;
	private String showString = "\u9644\u8fd1";
	
	private TypeAdapter earaListViewAdapter;
	private TypeAdapter plateListViewAdapter;

	public SecondRelateView(Context context) {
		super(context);
		init(context);
	}

	public SecondRelateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Matches X, trimmed, against group names and Y, trimmed, against entries of the matched
	 * group. If X matches nothing, the earlier group and its entries stay in place; for example, X
	 * " B " over groups [A, B] selects index 1.
	 */
	public void updateShowText(String X, String Y) {
		if (X == null || Y == null)
			return;
		for (int i = 0; i < groups.size(); i++) {
			ConditionType group = groups.get(i);
			if (group == null || !X.trim().equals(group.getName()))
				continue;
			earaListViewAdapter.setSelectedPosition(i);
			childrenItem.clear();
			if (children.get(i) != null) {
				childrenItem.addAll(children.get(i));
			}
			tEaraPosition = i;
			break;
		}

		// Searches childrenItem, which now holds the matched group's entries, or the earlier ones
		// if no group matched.
		for (int i = 0; i < childrenItem.size(); i++) {
			ConditionType item = childrenItem.get(i);
			if (item == null || !Y.trim().equals(item.getName()))
				continue;
			plateListViewAdapter.setSelectedPosition(i);
			tBlockPosition = i;
			break;
		}
		// Re-applies both indexes, so an unmatched Y keeps the previous entry index.
		setDefaultSelect(tEaraPosition, tBlockPosition);

	}

	/**
	 * An empty mapIndex ends the call before anything changes; an empty mapInfo ends it after the
	 * groups are appended.
	 */
	public void setListData(ArrayList<ConditionType> mapIndex, SparseArray<List<ConditionType>> mapInfo) {
		if (mapIndex == null || mapIndex.size() <= 0)
			return;
		groups.addAll(mapIndex);
		if (earaListViewAdapter != null) {
			earaListViewAdapter.setSelectedPosition(tEaraPosition);
		}
		if (mapInfo == null || mapInfo.size() <= 0)
			return;
		// Replaces the map wholesale, so later left-column clicks read the new lists.
		children = mapInfo;
		if (mapInfo.get(tEaraPosition) != null) {
			childrenItem.clear();
			childrenItem.addAll(mapInfo.get(tEaraPosition));
		}
		if (plateListViewAdapter != null) {
			plateListViewAdapter.setSelectedPosition(tBlockPosition);
		}
	}

	/**
	 * Runs after the field initializers, so the lists already exist when they are handed to the
	 * adapters.
	 */
	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.view_region, this, true);

		ListView earaListView = (ListView) findViewById(R.id.listView);
		ListView plateListView = (ListView) findViewById(R.id.listView2);

		earaListViewAdapter = new TypeAdapter(
				context,
				groups,
				R.color.white,
				R.drawable.choose_eara_item_selector,
				R.layout.first_choose_item);
		
		// Sets the initial highlight without a refresh, since the list is not yet attached.
		earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
		earaListView.setAdapter(earaListViewAdapter);
		
		earaListViewAdapter
				.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// Stores the group index even when that group has no entry list.
						tEaraPosition = position;
						if (children.get(position) != null) {
							childrenItem.clear();
							childrenItem.addAll(children.get(position));
							plateListViewAdapter.notifyDataSetChanged();
						} 
					}
				});

		// children is still empty during construction (size 0), so the right column starts empty
		// unless data was already set.
		if (tEaraPosition < children.size())
			childrenItem.addAll(children.get(tEaraPosition));
		plateListViewAdapter = new TypeAdapter(
				context,
				childrenItem,
				R.color.transparentcolor,
				R.color.transparentcolor,
				R.color.type_selected,
				R.color.black);
		
		plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
		plateListView.setAdapter(plateListViewAdapter);
		
		plateListViewAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Reports the group index, not an entry index, together with the entry's value and
				// its name.
				ConditionType mCT = childrenItem.get(position);
				showString = mCT.getName();
				if (mOnSelectListener == null)
					return;
				mOnSelectListener.getValue(tEaraPosition, mCT.getValue(), showString);
			}
		});
		
		if(tBlockPosition < childrenItem.size())
			showString = childrenItem.get(tBlockPosition).getName();
		// Strips that marker substring, so the shown text keeps only the remaining part of the
		// name.
		if (showString.contains("\u4e0d\u9650")) {
			showString = showString.replace("\u4e0d\u9650", "");
		}
		setDefaultSelect(tEaraPosition, tBlockPosition);
	}
	
	/**
	 * Stores both indexes and then asks each adapter to highlight them.
	 */
	public void setDefaultSelect(int index1,int index2){
		tEaraPosition = index1;
		tBlockPosition =  index2;
		if (earaListViewAdapter != null) {
			earaListViewAdapter.setSelectedPosition(index1);
		}
		if (plateListViewAdapter != null) {
			plateListViewAdapter.setSelectedPosition(index2);
		}
	}

	public void setDefaultSelect() {
		setDefaultSelect(0, 0);
	}

	public String getShowText() {
		return showString;
	}

	public interface OnSelectListener {
		public void getValue(int position, String value,String showText);
	}

	private OnSelectListener mOnSelectListener;

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {

	}

	
}
