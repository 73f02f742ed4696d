/*
 * Shows a web page whose address arrives in the "url" intent extra, loading it into an
 * InsertWebView only when it is non-empty. The base activity's header follows the page: non-empty
 * page titles replace the header text, and the left button shows only while the page URL equals
 * the starting one.
 */
package com.valrevan.ebao.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.InsertWebView;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;

/**
 * H5展示webview
 */
public class EbaoWebViewActivityDetial extends BaseActivity {
    /**
     * Intent extra key under which callers pass the starting address; it is read once in onCreate.
     */
    public static String ExtraWebViewURL = "url";
    private String mCurUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebao_webview_detial);

        // Null when the extra is absent; TextUtils.isEmpty treats null and "" alike, so in either
        // case nothing is loaded.
        mCurUrl = getIntent().getStringExtra(ExtraWebViewURL);

        final InsertWebView iw_webview = (InsertWebView) findViewById(R.id.iw_eb_webview);
        if (!TextUtils.isEmpty(mCurUrl)) {
            Logger2.debug("EbaoWebViewActivityurl=" + mCurUrl);
            iw_webview.load(mCurUrl);
        }

        iw_webview.setOnTitleChangedListner(new InsertWebView.OnTitleChangedListener() {
            @Override
            public void onUrlChanged(String title) {
                System.out.println("===============getCurrentUrl========" + title);
                //离开初始页面时隐藏左侧按钮
                if (TextUtils.isEmpty(mCurUrl) || TextUtils.isEmpty(title) || mCurUrl.equals(title)) {
                    // For example, with start "a", page "a" shows the button and page "b" hides
                    // it; with no start URL the button always shows.
                    btnLeft.setVisibility(View.VISIBLE);
                } else {
                    btnLeft.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTitleChanged(String title) {
                // Empty titles are skipped so the header keeps its last text.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }

            }
        });
    }
}
