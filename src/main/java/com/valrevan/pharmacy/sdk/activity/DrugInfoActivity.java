/*
 * Fetches one drug by the ids in its extras with a single GET and fills four text views from the
 * reply. The loading dialog is shown before the request and dismissed in both the error and the
 * response callback. A reply whose code is not success, or which has no data, goes to
 * ResponseCodeAgent and leaves the views as laid out. A network failure is only logged.
 */
package com.valrevan.pharmacy.sdk.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.valrevan.pharmacy.base.ResponseCodeAgent;
import com.valrevan.pharmacy.base.activity.BaseActivity;
import com.valrevan.pharmacy.entity.drug.DrugInfoBean;
import com.valrevan.pharmacy.sdk.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Drug detail page of the pharmacy module (extras "drugid", "drug_store_id"): the drug's name,
 * specification, price and store, fetched by its id.
 */
public class DrugInfoActivity extends BaseActivity {
    private TextView mNameText;
    private TextView mSpecText;
    private TextView mPriceText;
    private TextView mStoreText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pharmacy_activity_drug_info);
        mNameText = (TextView) findViewById(R.id.drug_name);
        mSpecText = (TextView) findViewById(R.id.drug_spec);
        mPriceText = (TextView) findViewById(R.id.drug_price);
        mStoreText = (TextView) findViewById(R.id.drug_store_name);
        // initData must run after the views are bound, because the response callback writes into
        // them.
        initData();
    }

    private void initData() {
        showProgressDialog();
        String storeId = getIntent().getStringExtra("drug_store_id");
        // The store id falls back to an empty parameter when the extra is missing. The drug id is
        // appended as is, so a missing one appears as the text null. Neither value is URL-encoded,
        // so ids must not contain characters such as & or =.
        String url = "https://api.pharmacy-service.example:11443/pharmacies-api/drug/getDrugInfo.htm?"
                + "drugDsId=" + getIntent().getStringExtra("drugid")
                + "&drugStoreId=" + (storeId == null ? "" : storeId);
        Log.e("请求", url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        Log.e("onError", "" + e);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        // Dismissed first so the dialog closes even when the reply turns out to be
                        // a failure.
                        dismissProgressDialog();
                        DrugInfoBean bean = DrugInfoBean.objectFromData(response);
                        DrugInfoBean.DataBean data = bean.getData();
                        if (bean.getCode() != ResponseCodeAgent.RESPONSE_SUCCESS || data == null) {
                            ResponseCodeAgent.handleCode(mContext, "getDrugInfo", bean.getCode(), bean);
                            return;
                        }
                        mNameText.setText(data.getDrugName());
                        mSpecText.setText("规格：" + data.getSpec());
                        mPriceText.setText("￥" + data.getPrice());
                        mStoreText.setText("药店：" + data.getDrugStoreName());
                    }
                });
    }
}
