/*
 * Shows one line per NewDetail, its title. setDefaultData fills the adapter's own list, and the
 * list view reads the rows back through getCount, getItem and getView.
 */
package com.valrevan.ebao.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.mine.NewcomerGuideListInfo.NewDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of newcomer-guide titles; getItem returns the NewDetail of the row.
 */
public class NewcomerGuideAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<NewDetail> mList = new ArrayList<NewDetail>();

    public NewcomerGuideAdapter(Context context) {
        this.mContext = context;
    }

    /** Replaces the rows with a copy of the given list. */
    public void setDefaultData(List<NewDetail> list) {
        // Clearing first means each call replaces the rows; a null list leaves none.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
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
        if (convertView == null) {
            // The row is inflated against the parent but not attached, because the list view adds
            // it itself. Recycled rows skip this step and only get their text reset.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position).getTitle());
        return convertView;
    }
}
