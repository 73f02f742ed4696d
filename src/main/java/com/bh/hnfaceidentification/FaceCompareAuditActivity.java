/*
 * Shows the appeal-status screen, with the back arrow hidden and the title set; the similarity
 * text view is bound by injection. Cancel is the only handled button: it opens LoginUiActivity and
 * closes this screen.
 */
package com.bh.hnfaceidentification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class FaceCompareAuditActivity extends Activity {

	@ViewInject(R.id.imb_top_bar_left_back)
	private ImageButton imb_top_bar_left_back;
	@ViewInject(R.id.txt_title)
	private TextView txt_title;

	@ViewInject(R.id.txt_similarity)
	private TextView txt_similarity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_comapre_audit);
		ViewUtils.inject(this); // 注入view和事件

		initTopBar();
	}

	@OnClick({ R.id.btn_cancel })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:

			Intent intent = new Intent(FaceCompareAuditActivity.this,
					LoginUiActivity.class);
			startActivity(intent);

			// Finishing after starting the login screen keeps the back key from returning to this
			// status screen.
			finish();

			break;
		default:
			break;
		}
	}

	public void initTopBar() {
		imb_top_bar_left_back.setVisibility(View.INVISIBLE);
		txt_title.setText("申诉状态");
	};

}
