/*
 * Lays out every item of an adapter as a child of a vertical LinearLayout, so all rows are built
 * at once with no scrolling or recycling.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 用 LinearLayout 逐行显示适配器内容（可嵌在 ScrollView 中）
 */
public class LinearLayoutForListView extends LinearLayout {

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passes null as the convert view, so each row is created anew; calling setAdapter
            // again rebuilds all rows.
            addView(adapter.getView(i, null, this));
        }
    }
}
