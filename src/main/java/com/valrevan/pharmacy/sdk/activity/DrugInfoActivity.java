package com.valrevan.pharmacy.sdk.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valrevan.pharmacy.base.activity.BaseActivity;

/**
 * Drug detail page of the pharmacy module (extras "drugid", "drug_store_id").
 */
public class DrugInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("药品详情：" + getIntent().getStringExtra("drugid"));
        setContentView(view);
    }
}
