/*
 * Builds a grid of option buttons from a ConditionType list, three to a horizontal row inside this
 * vertical layout. Each click makes its button the only highlighted one and passes the option's
 * value and name to the listener. setData rebuilds everything and highlights the first option
 * without calling the listener.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.model.ConditionType;

import java.util.ArrayList;
import java.util.List;

/**
 * 按钮式筛选：每行三个选项按钮，点中一个即回调它的值和名称
 */
public class ButtonsConditionView extends LinearLayout {

    public interface OnSelectListener {
        /**
         * @param value    选项的值
         * @param showText 选项显示的名称
         */
        void getValue(String value, String showText);
    }

    private static final int COLUMNS = 3;

    private OnSelectListener mOnSelectListener;
    /**
     * Every button from the latest setData, in order. select walks this list so that exactly one
     * button stays highlighted.
     */
    private final List<TextView> buttons = new ArrayList<TextView>();

    public ButtonsConditionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setmOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    public void setData(List<ConditionType> list) {
        removeAllViews();
        buttons.clear();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at indices 0, 3, 6 and so on; row holds the one being filled.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setPadding(pad, pad / 2, pad, pad / 2);
                addView(row);
            }
            final ConditionType type = list.get(i);
            final TextView button = new TextView(getContext());
            button.setText(type.getName());
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, pad, 0, pad);
            button.setBackgroundColor(Color.parseColor("#f2f2f2"));
            button.setTextColor(Color.parseColor("#484747"));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(button);
                    if (mOnSelectListener != null) {
                        mOnSelectListener.getValue(type.getValue(), type.getName());
                    }
                }
            });
            // Zero width with weight 1 gives each button an equal share of the row.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(pad / 2, 0, pad / 2, 0);
            row.addView(button, lp);
            buttons.add(button);
        }
        // 最后一行补空位，使按钮宽度一致
        while (row != null && row.getChildCount() < COLUMNS) {
            // With 7 options the last row holds one button, so two blank weighted views are added
            // to keep that button a third of the width.
            row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
        }
        // An empty list leaves nothing highlighted.
        if (!buttons.isEmpty()) {
            select(buttons.get(0));
        }
    }

    /**
     * Marks only the given button as selected and blue, and resets every other button to the
     * default gray.
     */
    private void select(TextView selected) {
        for (TextView button : buttons) {
            boolean on = button == selected;
            button.setSelected(on);
            button.setTextColor(Color.parseColor(on ? "#2fb6fb" : "#484747"));
        }
    }
}
