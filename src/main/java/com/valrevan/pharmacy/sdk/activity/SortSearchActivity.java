package com.valrevan.pharmacy.sdk.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.valrevan.pharmacy.base.activity.BaseActivity;

/**
 * Drug search of a store (extra "drug_store_id").
 */
public class SortSearchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText search = new EditText(this);
        search.setHint("搜索药品");
        setContentView(search);
    }
}
