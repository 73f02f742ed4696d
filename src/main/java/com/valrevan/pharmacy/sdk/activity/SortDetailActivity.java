package com.valrevan.pharmacy.sdk.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valrevan.pharmacy.base.activity.BaseActivity;

/**
 * Drug list of one category, special, scrolling-text entry or sale block of the front page
 * (extra "from" tells which; "configid"/"prSowId" and "name" tell the entry).
 */
public class SortDetailActivity extends BaseActivity {
    public static final int INDEX_CLASS = 1;
    public static final int INDEX_SPECIAL = 2;
    public static final int INDEX_ROLL = 3;
    public static final int INDEX_DISCOUNT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        String name = getIntent().getStringExtra("name");
        view.setText(name == null ? "促销专区" : name);
        setContentView(view);
    }
}
