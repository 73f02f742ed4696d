/*
 * WebView that keeps navigation inside itself and reports progress to one optional listener. The
 * WebViewClient sends each URL when a page starts loading, and TitleChromeClient sends each
 * received title. Subclasses that set their own chrome client extend TitleChromeClient to keep
 * title reports.
 */
package com.valrevan.ebao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView for pages shown inside a screen: links open in place, and the page title and each new
 * URL are reported to the listener.
 */
public class InsertWebView extends WebView {

    public interface TitleChangedListener {
        void onTitleChanged(String title);

        void onUrlChanged(String url);
    }

    /** The same listener under the name the web detail screen uses. */
    public interface OnTitleChangedListener extends TitleChangedListener {
    }

    /**
     * Read at every callback, so it may be set or replaced after construction; with null, nothing
     * is reported.
     */
    private TitleChangedListener titleChangedListener;

    public InsertWebView(Context context) {
        super(context);
        init();
    }

    public InsertWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link loads in this view, and returning true keeps the WebView from handing
                // it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Fires at the start of each page load, before that page's title arrives.
                if (titleChangedListener != null) {
                    titleChangedListener.onUrlChanged(url);
                }
            }
        });
        setWebChromeClient(new TitleChromeClient());
    }

    /** Reports each page title to the listener. */
    protected class TitleChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleChangedListener != null) {
                titleChangedListener.onTitleChanged(title);
            }
        }
    }

    public void load(String url) {
        loadUrl(url);
    }

    public void setOnTitleChangedListner(TitleChangedListener listener) {
        this.titleChangedListener = listener;
    }
}
