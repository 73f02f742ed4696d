/*
 * A page in a WebView runs until it navigates to an address under ServerConfig.serverUrl. That
 * navigation is caught, its result parameter goes to the static callback, and the activity closes.
 */
package com.elvinex.pksdk;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvinex.pksdk.api.DataCallBack;
import com.elvinex.pksdk.core.ServerConfig;

/**
 * Shows an e-card page (extra "pk_url") of the HNRS provider inside the app and hands the page's
 * result to the callback set before it started.
 */
public class PKWebActivity extends Activity {
    /**
     * Static, so it must be set before the activity starts; onDestroy clears it, so it must be set
     * again for each page run.
     */
    private static DataCallBack callBack;

    public static void setCallBack(DataCallBack dataCallBack) {
        callBack = dataCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The page ends by going back to the SDK's server address with its result (JSON).
                if (!url.startsWith(ServerConfig.serverUrl)) {
                    // Other addresses load normally inside the WebView.
                    return false;
                }
                if (callBack != null) {
                    // getQueryParameter gives null when the address has no result parameter, and
                    // that null is passed on.
                    callBack.onPKSDKResult(Uri.parse(url).getQueryParameter("result"));
                }
                finish();
                return true;
            }
        });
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
