/*
 * Offers two verification routes, each started for a result with REAL_AUTH_REQUEST_CODE. Each
 * route forwards this activity's own intent, including its "mark" extra. When the started activity
 * returns FINISH_CURRENT_ACTIVITY, this screen closes too.
 */
package com.valrevan.ebao.ui.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

/**
 * 认证选择Activity
 *
 */
public class CertificationActivity extends BaseActivity {

	/** 认证页面请求码 */
	public static final int REAL_AUTH_REQUEST_CODE = 4567;

	/** 关闭当前Activity resultCode*/
	public static final int FINISH_CURRENT_ACTIVITY = 5678;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certification);
		init();
	}

	private void init() {
		mContext = CertificationActivity.this;
		tvTitle.setText("实名认证");
		
		Button btnCardBind = (Button) findViewById(R.id.bindCardBtn);
		Button btnLiveValidata = (Button) findViewById(R.id.live_fast_validate_btn);
		
		btnCardBind.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The incoming intent is reused, so all its extras travel along and setClass only
				// changes its target.
				Intent intent = null;
				if (getIntent() != null) {
					intent = getIntent();
				} else {
					intent = new Intent();
				}
				intent.putExtra("mark", getIntent().getStringExtra("mark"));
				intent.setClass(mContext, BindingCardActivity.class);
				startActivityForResult(intent, REAL_AUTH_REQUEST_CODE);
			}
		});

		btnLiveValidata.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same forwarding as the card route, but it targets FaceLiveValidateActivity.
				Intent intent = null;
				if (getIntent() != null) {
					intent = getIntent();
				} else {
					intent = new Intent();
				}
				intent.putExtra("mark", getIntent().getStringExtra("mark"));
				intent.setClass(mContext, FaceLiveValidateActivity.class);
				startActivityForResult(intent, REAL_AUTH_REQUEST_CODE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Both codes must match. Any other result keeps this screen open so another route can be
		// chosen.
		if ((requestCode == REAL_AUTH_REQUEST_CODE) && (resultCode == FINISH_CURRENT_ACTIVITY)) {
			finish();
		}
	}
	
}
