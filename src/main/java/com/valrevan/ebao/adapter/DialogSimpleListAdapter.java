/*
 * Presents a plain string array as single-line rows in a dialog list; each row's text is the array
 * element at its position, and its id is that position.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.kf.R;

public class DialogSimpleListAdapter extends BaseAdapter {

	private Context context;
	private String[] beans;

	public DialogSimpleListAdapter(Context c, String[] list) {
		this.context = c;
		beans = list;
	}

	public int getCount() {
		return beans.length;
	}

	/**
	 * Only the array reference changes; the list view redraws after notifyDataSetChanged is
	 * called.
	 */
	public void setBeans(String[] beans) {
		this.beans = beans;
	}

	public Object getItem(int position) {
		return beans[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DialogItemHolder holder = null;
		// Inflation and holder setup happen only for new rows; recycled rows reuse the holder
		// stored as their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_dialog_simple_list, null);
			holder = new DialogItemHolder();
			holder.item = (TextView) convertView.findViewById(R.id.item);
			convertView.setTag(holder);
		} else {
			holder = (DialogItemHolder) convertView.getTag();
		}
		holder.item.setText(beans[position]);
		return convertView;
	}

	class DialogItemHolder {
		TextView item;
	}
}
