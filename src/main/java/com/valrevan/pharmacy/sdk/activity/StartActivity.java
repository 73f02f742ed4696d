package com.valrevan.pharmacy.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valrevan.pharmacy.data.PharCacheInfoManager;
import com.valrevan.pharmacy.util.UIUtils;

/**
 * Entry of the pharmacy module, started by the host once it has handed over its user
 * (PharCacheInfoManager). Opens the drug store front page and closes itself.
 */
public class StartActivity extends Activity {
    static final String DEFAULT_STORE_NAME = "掌上药店";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PharCacheInfoManager.getPharmcyUserInfo(this) == null) {
            UIUtils.showToast(this, "请先登录");
            finish();
            return;
        }
        String storeId = getIntent().getStringExtra(DrugStoreHomeActivity.Drug_STORE_ID);
        String storeName = getIntent().getStringExtra(DrugStoreHomeActivity.Drug_STORE_NAME);
        Intent intent = new Intent(this, DrugStoreHomeActivity.class);
        intent.putExtra(DrugStoreHomeActivity.Drug_STORE_ID, storeId == null ? "" : storeId);
        intent.putExtra(DrugStoreHomeActivity.Drug_STORE_NAME, TextUtils.isEmpty(storeName) ? DEFAULT_STORE_NAME : storeName);
        startActivity(intent);
        finish();
    }
}
