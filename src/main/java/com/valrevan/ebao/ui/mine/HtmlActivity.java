/*
 * Loads a guide page into an InsertWebView. The page address is built from a document id passed in
 * the intent. Without a network connection, it shows the empty view instead.
 */
package com.valrevan.ebao.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.InsertWebView;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.util.NetworkUtils2;

public class HtmlActivity extends BaseActivity{

	/**
	 * Used both as the intent extra key and as the query parameter name in the page URL.
	 */
	public static final String DOC_ID = "doc_guide_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_html);
		initTopbar();
		tvTitle.setText("新手指南");

		initView();
	}

	private void initView() {
		InsertWebView webView = (InsertWebView) findViewById(R.id.webview);
		TextView emptyView = (TextView) findViewById(android.R.id.empty);

		String id = getIntent().getStringExtra(DOC_ID);
		// If the extra is missing, string concatenation puts the text "null" into the query.
		String url = "http://insurance-app.example/ebaokfyb/" + "guide/getguidedetail.htm?" +DOC_ID +"=" + id;
		if(NetworkUtils2.isNetworkAvailable()){
			if (!TextUtils.isEmpty(url)) {
				Logger2.log("url=" + url);

				webView.load(url);
			}
		}else{
			// The offline state is set once here and nothing retries the load later.
			emptyView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}

	}

}
