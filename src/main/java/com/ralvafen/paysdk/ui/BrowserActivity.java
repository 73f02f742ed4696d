/*
 * Shows a web page in a WebView built in code below the common header, loading the URL passed as
 * the BROWSER_URL extra. Page events hide the view while a page loads or after an error and put
 * the page title in the header. A chrome client shows and dismisses a progress dialog. Back
 * presses walk the page history before closing, and a static reference lets clearCache reach the
 * newest live WebView.
 */
package com.ralvafen.paysdk.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.NetworkUtils;

public class BrowserActivity extends SDKBaseActivity {
	/**
	 * Intent extra key for the page URL; with no extras or an empty value, nothing is loaded.
	 */
	public static final String BROWSER_URL = "browser_url";

	protected String url;
	/**
	 * The WebView is static, so clearCache can reach the last one created. Each onCreate replaces
	 * it and onDestroy clears it, so this field refers to the newest live instance or is null.
	 */
	protected static WebView webview;
	private WebView ownWebView;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mainLayout.setBackgroundColor(Color.parseColor("#EBEBEB"));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(this);
		mainLayout.addView(inflater.inflate(mResource.layout("pay_common_head"),
				null));

		webview = new WebView(this);
		ownWebView = webview;
		webview.setBackgroundColor(Color.parseColor("#EBEBEB"));
		webview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		mainLayout.addView(webview);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0xebebeb));
		setContentView(mainLayout);
		// The URL must be read before initView, which loads it.
		getIntentExtra();
		initView();

	}

	protected void getIntentExtra() {
		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			url = b.getString(BROWSER_URL);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void initView() {
		// Online, the default cache policy is used; offline, cached content is preferred over the
		// network.
		if (NetworkUtils.isNetworkAvailable()) {
			webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webview.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setDatabaseEnabled(true);
		// 应用缓存
		webview.getSettings().setAppCacheEnabled(true);
		webview.setWebChromeClient(new MyWebChromeClient());
		webview.getSettings().setJavaScriptEnabled(false);
		initWebClient();
		if (!TextUtils.isEmpty(url))
			webview.loadUrl(url);
	}

	protected void initWebClient() {
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				// Each new page starts hidden with the error flag reset; onPageFinished shows it
				// only if onReceivedError did not fire in between.
				loadErr = false;
				webview.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				tvTitle.setText(webview.getTitle());
				if (!loadErr)
					webview.setVisibility(View.VISIBLE);
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				loadErr = true;
				webview.setVisibility(View.GONE);
			}
		});
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The dialog opens at 0% and closes at 100%; intermediate values change nothing.
			if (newProgress == 0) {
				DialogUtils.showProgressDialog(BrowserActivity.this);
			} else if (newProgress == 100) {
				DialogUtils.dismissProgressDialog();
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onDestroy() {
		if (ownWebView != null) {
			// The static field is cleared only if it still points at this instance, so a newer
			// activity's WebView stays reachable by clearCache.
			if (webview == ownWebView) {
				webview = null;
			}
			// The view is detached from its parent before being destroyed.
			ViewGroup parent = (ViewGroup) ownWebView.getParent();
			if (parent != null) {
				parent.removeView(ownWebView);
			}
			ownWebView.destroy();
			ownWebView = null;
		}
		super.onDestroy();
	}

	public static void clearCache() {
		if (webview != null) {
			webview.clearCache(true);
		}
	}

	/**
	 * Set by the WebViewClient callbacks for the current page load.
	 */
	boolean loadErr = false;

	public void onBackPressed() {
		// Steps back through the page history first; the activity closes only when there is no
		// earlier page.
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			super.onBackPressed();
		}

	}
}
