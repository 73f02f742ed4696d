/*
 * Shows a web page from the "url" extra in an InsertWebView when the network is available, and
 * otherwise swaps in empty-state views. The page-change listener finishes the activity once the
 * return page is reached; otherwise it shows the left button only while the page is on the
 * starting URL.
 */
package com.valrevan.ebao.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.InsertWebView;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.util.NetworkUtils2;

/**
 * h5样式webview
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Exact return-page address; a page URL equal to it finishes the activity.
     */
    private static String URL = "http://insurance-app.example/portal/knowledge/RETURN.htm";

    public static String ExtraWebViewURL = "url";

    private String mCurUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
    }

    private void initView() {
        mCurUrl = getIntent().getStringExtra(ExtraWebViewURL);
        final InsertWebView iw_webview = (InsertWebView) findViewById(R.id.iw_webview);
        LinearLayout llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        View include = findViewById(R.id.include);
        // Network is checked once at creation; offline, nothing is loaded and no listener is
        // registered.
        if (NetworkUtils2.isNetworkAvailable()) {
            if (!TextUtils.isEmpty(mCurUrl)) {
                Logger2.debug("EbaoWebViewActivityurl=" + mCurUrl);
                iw_webview.load(mCurUrl);
            }

            iw_webview.setOnTitleChangedListner(new InsertWebView.OnTitleChangedListener() {
                @Override
                public void onUrlChanged(String title) {
                    System.out.println("===============getCurrentUrl========" + title);
                    if (title.equals(URL)) {
                        finish();
                        System.out.println("======finish=========getCurrentUrl========" + title);
                    } else {
                        //离开初始页面时隐藏左侧按钮
                        if (TextUtils.isEmpty(mCurUrl) || TextUtils.isEmpty(title) || mCurUrl.equals(title)) {
                            // For example, with start "a", page "a" shows the button and page "b"
                            // hides it; with no start URL the button always shows.
                            btnLeft.setVisibility(View.VISIBLE);
                        } else {
                            btnLeft.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onTitleChanged(String title) {

                }
            });
        } else {
            // Offline: the web view is hidden and the empty placeholder and included view are
            // shown in its place.
            iw_webview.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            include.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setContentView(View layoutResID) {
        super.setContentView(layoutResID);
    }
}
