/*
 * Opens the drug list for one front page entry. The title comes from the "name" extra, with a
 * fixed fallback, and the first page is requested at once as a replacing load. The "from" extra
 * chooses which id is sent with the search.
 */
package com.valrevan.pharmacy.sdk.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valrevan.pharmacy.sdk.R;

/**
 * Drug list of one category, special, scrolling-text entry or sale block of the front page
 * (extra "from" tells which; "configid"/"prSowId" and "name" tell the entry), listed as the front
 * page lists all drugs; a row opens the drug's detail.
 */
public class SortDetailActivity extends DrugListActivity {
    /**
     * Values of the "from" extra. Only INDEX_DISCOUNT changes the request; the others all search
     * by configid.
     */
    public static final int INDEX_CLASS = 1;
    public static final int INDEX_SPECIAL = 2;
    public static final int INDEX_ROLL = 3;
    public static final int INDEX_DISCOUNT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pharmacy_activity_sort_detail);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.sort_title)).setText(name == null ? "促销专区" : name);
        initDrugList();
        // Page 1 with type 0 replaces any rows; later pages come from onLoad.
        searchDrugs(1, 0);
    }

    @Override
    protected String searchParams() {
        // A sale block is named by its prSowId, every other front page entry by its configid.
        return getIntent().getIntExtra("from", 0) == INDEX_DISCOUNT
                ? "keywords=&prSowId=" + getIntent().getStringExtra("prSowId")
                : "keywords=&configId=" + getIntent().getStringExtra("configid");
    }
}
