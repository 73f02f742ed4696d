/*
 * Changes the WebView's own WebSettings object in place, so it belongs before the first load, and
 * later calls on the same settings override these values.
 */
package com.jl.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 常用设置：启用 JS 与 DOM 存储，页面适应屏幕，链接在本 WebView 内打开
 */
public class WebViewUtil {

    private WebViewUtil() {
    }

    public static void setup(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, pages follow their viewport meta tag and start zoomed out
        // to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient());
    }
}
