package com.elvinex.pksdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvinex.pksdk.api.DataCallBack;

/**
 * Shows an e-card page (extra "pk_url") of the HNRS provider inside the app.
 */
public class PKWebActivity extends Activity {
    private static DataCallBack callBack;

    public static void setCallBack(DataCallBack dataCallBack) {
        callBack = dataCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("pk_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        callBack = null;
        super.onDestroy();
    }
}
