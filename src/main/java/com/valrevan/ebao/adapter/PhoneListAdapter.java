/*
 * Supplies rows of text to a list: setPhoneList replaces the whole list, and each row shows one
 * string in the platform's simple one-line layout.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of RoundListDialog: one line of text each.
 */
public class PhoneListAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Starts empty so getCount works before any list is set.
     */
    private List<String> mList = new ArrayList<String>();

    public PhoneListAdapter(Context context) {
        this.mContext = context;
    }

    public void setPhoneList(List<String> list) {
        // A null list becomes an empty one, so the adapter never holds null; the given list itself
        // is kept, and notifyDataSetChanged makes the view redraw.
        this.mList = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is offered; recycled ones just get new
        // text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position));
        return convertView;
    }
}
