/*
 * Shows one knowledge document in an embedded web view, using the document id and top-bar title
 * that the list and search screens put in the intent.
 */
package com.valrevan.ebao.ui.knowledge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.InsertWebView;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.util.NetworkUtils2;

/**
 * 知识库详情页面
 */
public class KnowledgeDetailActivity extends BaseActivity {
	
	/**
	 * Intent extra key for the document id, set by the list and search activities and read here.
	 */
	public static final String DOC_ID = "docSsId";		
	private TextView title;
	private TextView content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge_detail);
		initView();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText(getIntent().getStringExtra("tt"));
		InsertWebView insertWebView = (InsertWebView) findViewById(R.id.webview);
		TextView empty = (TextView) findViewById(android.R.id.empty);
		String docSsId = getIntent().getStringExtra(KnowledgeDetailActivity.DOC_ID);
		// String concatenation turns a missing id extra into the text "null" in the query.
		String finalurl = "http://knowledge.example/app/document/getdoc.htm?docSsId="+docSsId;
		Logger2.debug("dddd", "****" + finalurl);
		// 如果无网
		if (!NetworkUtils2.isNetworkAvailable()) {
			empty.setVisibility(View.VISIBLE);
			insertWebView.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(finalurl)) {
				Logger2.info("url=" + finalurl, new Object[] {});
				insertWebView.load(finalurl);
			}
		}
	}
}
