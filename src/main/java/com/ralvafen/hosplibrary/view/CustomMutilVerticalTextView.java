/*
 * Shows rows of title and value labels stacked vertically, one row per title string. Titles are
 * fixed at construction. Values are set separately, and the rows change only when updateData is
 * called.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖排的多行 "标题 值" 列表：第 i 行显示 titles[i] 和 values[i]。
 * 标题含 "&" 时（如 "性别：&年龄："），该行按 "&" 分成几对，值也按 "&" 分开。
 */
public class CustomMutilVerticalTextView extends LinearLayout {

    private final List<String> mTitleArray;
    /**
     * Defaults to empty so the constructor can render rows with blank values before any values are
     * set.
     */
    private List<String> mValueArray = new ArrayList<String>();

    public CustomMutilVerticalTextView(Context context, List<String> titles) {
        super(context);
        setOrientation(VERTICAL);
        this.mTitleArray = titles;
        updateData();
    }

    public void setmValueArray(List<String> valueArray) {
        // Stores the list without redrawing; call updateData afterwards to show it.
        this.mValueArray = valueArray == null ? new ArrayList<String>() : valueArray;
    }

    /**
     * 按当前标题和值重建各行
     */
    public void updateData() {
        removeAllViews();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mTitleArray.size(); i++) {
            // A title with no value at its index gets an empty value.
            String value = i < mValueArray.size() ? mValueArray.get(i) : "";
            String[] titles = mTitleArray.get(i).split("&");
            // With title "A&B" and value "1&", the title splits into two parts and the -1 limit
            // keeps the trailing empty string, giving values "1" and "". A single-part title keeps
            // its whole value unsplit.
            String[] values = titles.length > 1 && value != null ? value.split("&", -1) : new String[]{value};
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            for (int j = 0; j < titles.length; j++) {
                // Each title/value pair gets an equal share of the row width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                LinearLayout pair = new LinearLayout(getContext());
                pair.setOrientation(HORIZONTAL);
                TextView titleView = new TextView(getContext());
                titleView.setTextColor(Color.parseColor("#9c9c9c"));
                titleView.setText(titles[j]);
                TextView valueView = new TextView(getContext());
                valueView.setTextColor(Color.parseColor("#484747"));
                // Parts with no matching value, such as a value with fewer & pieces than its
                // title, show as empty.
                valueView.setText(j < values.length && values[j] != null ? values[j] : "");
                pair.addView(titleView);
                pair.addView(valueView);
                row.addView(pair, lp);
            }
            addView(row);
        }
    }
}
