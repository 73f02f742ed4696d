/*
 * Runs the personal online-banking payment page in the WebView inherited from BrowserActivity and
 * keeps the page hidden until it loads without error. When the page navigates to a URL containing
 * the "/valrevan-pay/valrevan/toapp.htm" path, it logs an event and opens GActivity with the
 * payOrderId from the starting intent.
 */
package com.ralvafen.paysdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.utils.DialogUtils;

/**
 * 个人网上银行
 */
public class OtherBrowserActivity extends BrowserActivity {
	private String payOrderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Stays null when the intent carries no extras, and GActivity then receives a null
			// order id.
			payOrderId = extras.getString("payOrderId");
		}
		findViewById(mResource.id("lineImg")).setVisibility(View.GONE);
		tvTitle.setText("个人网上银行支付");
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK to the caller, whatever state the page is in.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected void initWebClient() {
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Each new page clears the error flag, so one failed load does not keep later
				// pages hidden.
				loadErr = false;
				webview.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (!loadErr)
					webview.setVisibility(View.VISIBLE);
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
				loadErr = true;
				if(imgBtnLeft != null)imgBtnLeft.setVisibility(View.VISIBLE);
				DialogUtils.dismissProgressDialog();
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the load rather than proceeding.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!TextUtils.isEmpty(url) && url.contains("/valrevan-pay/valrevan/toapp.htm")) {
					EBaoPayApi.getApi().onEvent(OtherBrowserActivity.this, "Pay_YB_1_002");
					//成功
					Bundle bundle = new Bundle();
					bundle.putString("payOrderId", payOrderId);//添加支付订单号
					bundle.putString("name", "");
					IntentHelper.startActivity(OtherBrowserActivity.this, GActivity.class, req, bundle);
					// Returning true stops the WebView from loading the return URL itself.
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}
}
