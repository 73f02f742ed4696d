/*
 * Shows ConditionType options as a single-column list of their names and reports the tapped
 * option's value and name to the listener.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvafen.hosplibrary.model.ConditionType;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表式筛选：一列选项，点中一项即回调它的值和名称
 */
public class FirstConditionView extends LinearLayout {

    public interface OnSelectListener {
        /**
         * @param value    选项的值
         * @param showText 选项显示的名称
         */
        void getValue(String value, String showText);
    }

    private OnSelectListener mOnSelectListener;
    /**
     * Kept parallel to the adapter's name list: index i in both refers to the same option, which
     * lets the click handler map a position back to its ConditionType.
     */
    private final List<ConditionType> items = new ArrayList<ConditionType>();
    private final ArrayAdapter<String> adapter;

    public FirstConditionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        ListView listView = new ListView(context);
        // Starts with its own empty list, so setData can clear and refill it.
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The inner ListView has no header rows, so the clicked position indexes items
                // directly.
                ConditionType type = items.get(position);
                if (mOnSelectListener != null) {
                    mOnSelectListener.getValue(type.getValue(), type.getName());
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    public void setData(List<ConditionType> list) {
        // Both lists are refilled from the same list in the same order, which keeps them aligned.
        items.clear();
        items.addAll(list);
        adapter.clear();
        for (ConditionType type : list) {
            adapter.add(type.getName());
        }
        adapter.notifyDataSetChanged();
    }
}
