package com.valrevan.pharmacy.sdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralvafen.paysdk.view.EditTextWithDelete;
import com.valrevan.pharmacy.sdk.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Drug search of a store (extra "drug_store_id"): the store's full-text search by keyword, listed
 * as the front page lists all drugs; a row opens the drug's detail.
 */
public class SortSearchActivity extends DrugListActivity {
    private EditTextWithDelete mSearchEt;

    private String keywords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pharmacy_activity_sort_search);
        mSearchEt = (EditTextWithDelete) findViewById(R.id.searchEt);
        findViewById(R.id.search_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword sends nothing and keeps the rows of the last search.
                String text = mSearchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    keywords = text;
                    searchDrugs(1, 0);
                }
            }
        });
        initDrugList();
    }

    @Override
    protected String searchParams() {
        return TextUtils.isEmpty(keywords) ? null : "keywords=" + encode(keywords);
    }

    /** The keyword is typed by the user, so it is encoded before it goes into the query. */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
