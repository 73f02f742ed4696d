/*
 * Shows the screen reached after a failed face check: the title is set, the back arrow is hidden,
 * and each button leads somewhere. Reload opens LoginUiActivity, recheck opens
 * FaceRecognitionActivity, and cancel simply closes the screen. The views and the click handler
 * are bound by xUtils injection in onCreate. The "state" extra decides whether the recheck option
 * is offered.
 */
package com.bh.hnfaceidentification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class CheckFaceFailedActivity  extends Activity {

	
	@ViewInject(R.id.btn_recheck)
	private Button btn_recheck;
	@ViewInject(R.id.imb_top_bar_left_back)
	private ImageButton imb_top_bar_left_back;
	@ViewInject(R.id.txt_title)
	private TextView txt_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_check_failed);
		// Injection fills the @ViewInject fields and wires the @OnClick handler, so initTopBar
		// must run after it or it would dereference null fields.
		ViewUtils.inject(this); //注入view和事件
		initTopBar();
	}
	
	/**
	 * Each navigating case calls finish after startActivity, so this failure screen is not left on
	 * the back stack behind the next screen.
	 */
	@OnClick({R.id.imb_top_bar_left_back,R.id.btn_reload,R.id.btn_cancel,R.id.btn_recheck})
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.imb_top_bar_left_back:
			finish();
			break;
		case R.id.btn_reload:
			intent.setClass(CheckFaceFailedActivity.this, LoginUiActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_recheck:
			intent.setClass(CheckFaceFailedActivity.this, FaceRecognitionActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}

	}
	
	public void initTopBar(){
		imb_top_bar_left_back.setVisibility(View.INVISIBLE);
		txt_title.setText("活体检测与确认");
		
		// states 2 and 3 hide the recheck button
		int state = getIntent().getIntExtra("state", 1);
		if (state == 2) {
			btn_recheck.setVisibility(View.INVISIBLE);
		}else if (state == 3) {
			btn_recheck.setVisibility(View.INVISIBLE);
		}
	};

}
