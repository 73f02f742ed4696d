/*
 * Shows one of four policy documents in a WebView, choosing the URL and the title from the "flag"
 * string extra. If the flag is missing or matches no constant, nothing is loaded and the title is
 * left unchanged.
 */
package com.valrevan.ebao.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

/**
 * 协议与政策展示界面
 */
public class EbaoAgreementActivity extends BaseActivity {

	/**
	 * These values are what callers put in the "flag" extra to pick a document.
	 */
	public static final String FLAG_REAL_AUTH_TREATY = "realInfoAuth";
	public static final String FLAG_ONLINE_PAY = "pay";
	public static final String FLAG_ITEM = "item";
	public static final String FLAG_SECRET = "secret";
	private static final String EBAO_SECRET = "http://www.legal-docs.example/legal/privacy.htm";
	private static final String EBAO_USER_ITEM = "http://www.legal-docs.example/legal/tos.htm";
	private static final String EBAO_ONLINE_PAY = "http://www.baidu.com";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ebao_agreement);
		WebView webView = (WebView) findViewById(R.id.webview_content);
		WebChromeClient wvcc = new WebChromeClient();
		webView.setWebChromeClient(wvcc);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
		// to an external browser.
		WebViewClient client = new WebViewClient();
		webView.setWebViewClient(client);
		WebSettings webSettings = webView.getSettings();
		/**
		 * 设置支持Javascript
		 **/
		webSettings.setJavaScriptEnabled(true);
		Intent intent = getIntent();
		if (intent != null) {
			// Compared with equals on the constant, so a null flag simply matches no branch.
			String flag = intent.getStringExtra("flag");
			if (FLAG_SECRET.equals(flag)) {
				tvTitle.setText("隐私政策");
				webView.loadUrl(EBAO_SECRET);
			} else if (FLAG_ITEM.equals(flag)) {
				tvTitle.setText("服务条款");
				webView.loadUrl(EBAO_USER_ITEM);
			} else if (FLAG_ONLINE_PAY.equals(flag)) {
				tvTitle.setText("缴费协议");
				webView.loadUrl(EBAO_ONLINE_PAY);
			} else if (FLAG_REAL_AUTH_TREATY.equals(flag)) {
				tvTitle.setText("实名认证协议");
				webView.loadUrl("http://app.insurance-service.example/app/security/getrealag.htm");
			}
		}
		
		
	}
}
