/*
 * Shows a remote page in an InsertWebView under a fixed header title and reacts to the page's
 * title changes. When a title arrives, the base activity's left button is made visible if either
 * the starting address or the title is empty, or if the two are equal. URL changes are ignored.
 */
package com.valrevan.ebao.ui.lifeServer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.InsertWebView;
import com.valrevan.kf.R;

public class InsuranceServiceActivity extends BaseActivity {

    /**
     * Starting address of the page, set in onCreate and compared against each reported title.
     */
    public String mCurUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_service);
        ((TextView) findViewById(R.id.tv_title)).setText("保险服务");
        mCurUrl = "https://www.xiaoyusan.com/together/index/name/77";
        InsertWebView insertWebView = (InsertWebView) findViewById(R.id.iw_eb_webview);
        insertWebView.load(mCurUrl);
        insertWebView.setOnTitleChangedListner(new InsertWebView.TitleChangedListener() {
            @Override
            public void onTitleChanged(String v) {
                System.out.println("===============getCurrentUrl========" + v);
                if (TextUtils.isEmpty(mCurUrl) || TextUtils.isEmpty(v) || mCurUrl.equals(v)) {
                    btnLeft.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onUrlChanged(String s) {

            }
        });
    }


}
