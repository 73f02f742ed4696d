/*
 * Inline picker panel that starts hidden. loadContent stores the result handler and a date range
 * and fills the list of years. show selects a year and reveals the panel, and the confirm button
 * hides it and passes the chosen year to the handler and to the optional TimeSelectorInterface.
 * The values list feeds both the wheel labels and the returned string, so show and select do
 * nothing when it is empty. Changing the mode rebuilds the list, and any mode other than Y leaves
 * it empty.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 放在页面里的时间选择器（平时隐藏）：show 时显示从开始日期到结束日期之间的可选项，
 * 点 "确定" 回调选中的值并隐藏，点 "取消" 直接隐藏。
 */
public class TimeSelector extends LinearLayout {

    /** 选择的粒度；Y 只选年份 */
    public enum MODE {
        Y
    }

    public interface ResultHandler {
        void handle(String time);
    }

    public interface TimeSelectorInterface {
        void onTimeSelectorSelected(String time);
    }

    private final NumberPicker picker;
    private ResultHandler handler;
    private TimeSelectorInterface selectorInterface;
    private String startDate;
    private String endDate;
    private MODE mode = MODE.Y;
    /**
     * Year strings shown on the wheel; the picker value is an index into this list.
     */
    private final List<String> values = new ArrayList<String>();

    public TimeSelector(Context context) {
        this(context, null);
    }

    public TimeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setGravity(Gravity.END);
        ok.setTextColor(Color.parseColor("#2fb6fb"));
        ok.setPadding(pad, pad, pad, pad);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });
        // Zero width with weight 1 splits the bar evenly between the two buttons.
        bar.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar);

        picker = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so the wheel is scrolled rather
        // than typed into.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param start 可选的开始日期 yyyy-MM-dd
     * @param end   可选的结束日期 yyyy-MM-dd
     */
    public void loadContent(ResultHandler handler, String start, String end) {
        this.handler = handler;
        this.startDate = start;
        this.endDate = end;
        buildValues();
    }

    public void setIsLoop(boolean loop) {
        picker.setWrapSelectorWheel(loop);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
        buildValues();
    }

    public void setSelectorInterface(TimeSelectorInterface selectorInterface) {
        this.selectorInterface = selectorInterface;
    }

    private void buildValues() {
        values.clear();
        if (startDate == null || endDate == null || mode != MODE.Y) {
            return;
        }
        // Only the first four characters are used. A start of 2015-03-01 and an end of 2018-12-31
        // give 2015 to 2018: four items with indexes 0 to 3. Strings shorter than four characters,
        // or without four leading digits, throw.
        int from = Integer.parseInt(startDate.substring(0, 4));
        int to = Integer.parseInt(endDate.substring(0, 4));
        for (int year = from; year <= to; year++) {
            values.add(String.valueOf(year));
        }
        // Clearing the old labels first keeps NumberPicker from checking the new range against a
        // label array of the old size.
        picker.setDisplayedValues(null);
        // A start year after the end year leaves the list empty and the wheel without labels.
        if (values.isEmpty()) {
            return;
        }
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[values.size()]));
    }

    /**
     * 显示选择器，并选中 selected（不在可选范围内时选中最后一项）
     */
    public void show(String selected) {
        if (values.isEmpty()) {
            return;
        }
        int index = values.indexOf(selected);
        // A value outside the list falls back to the last year; for example, 2020 against 2015 to
        // 2018 selects 2018.
        picker.setValue(index >= 0 ? index : values.size() - 1);
        setVisibility(VISIBLE);
    }

    private void select() {
        // The panel is hidden first, so it closes even when there is nothing to return.
        setVisibility(GONE);
        if (values.isEmpty()) {
            return;
        }
        String value = values.get(picker.getValue());
        if (handler != null) {
            handler.handle(value);
        }
        if (selectorInterface != null) {
            selectorInterface.onTimeSelectorSelected(value);
        }
    }
}
