/*
 * Shows a prompt screen for an insurance-type code passed in the launching Intent's extras.
 * onCreate injects the annotated views, reads "type", sets up the title bar, then fills the icon
 * and two texts for type 5 or 3. Clicks lead back to LoginUiActivity or FaceRecognitionActivity,
 * or just close the screen, and each of these paths finishes this activity.
 */
package com.bh.hnfaceidentification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class LoseworkActiviry extends Activity implements
		View.OnClickListener {

	@ViewInject(R.id.btn_reload)
	private Button btn_reload;

	@ViewInject(R.id.imb_top_bar_left_back)
	private ImageButton imb_top_bar_left_back;

	@ViewInject(R.id.txt_title)
	private TextView txt_title;

	@ViewInject(R.id.txt_similarity)
	private TextView txt_similarity;

	@ViewInject(R.id.tv_similarity1)
	private TextView tv_similarity1;

	@ViewInject(R.id.iv_ico)
	private ImageView iv_ico;
	/**
	 * 认证险种类型
	 */

	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_lose_work);
		ViewUtils.inject(this);
		Bundle extras = getIntent().getExtras();
		// getExtras() must be non-null, so the launcher has to supply extras; a missing "type" key
		// yields 0, which matches neither branch in initSimilarity.
		type = extras.getInt("type");
		System.out.println(type + "------");
		// Both calls must follow ViewUtils.inject, since they write to the injected view fields.
		initTopBar();
		initSimilarity();
	}

	/**
	 * 初始化标题
	 */
	public void initTopBar() {
		btn_reload.setOnClickListener(this);
		imb_top_bar_left_back.setVisibility(View.VISIBLE);
		imb_top_bar_left_back.setOnClickListener(this);
		txt_title.setText("提 示");
	}

	/**
	 * 按险种类型显示提示
	 */
	public void initSimilarity() {

		// Any other type leaves the layout's default icon and texts.
		if (type == 5) {
			iv_ico.setImageResource(R.drawable.location);
			txt_similarity.setText("认证险种为失业险");
			tv_similarity1.setText("请到自助终端机上进行认证");
		} else if (type == 3) {
			iv_ico.setImageResource(R.drawable.light);
			txt_similarity.setText("认证险种为工伤险");
			tv_similarity1.setText("需要每月认证一次");
		}
	}

	@Override
	@OnClick({ R.id.imb_top_bar_left_back, R.id.btn_cancel, R.id.btn_recheck,
			R.id.btn_reload })
	public void onClick(View v) {

		// The listeners set in initTopBar and the @OnClick ids all arrive here.
		switch (v.getId()) {

		case R.id.btn_reload:
		case R.id.imb_top_bar_left_back:
			startActivity(new Intent(this, LoginUiActivity.class));
			finish();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_recheck:
			startActivity(new Intent(this, FaceRecognitionActivity.class));
			finish();
			break;
		}
	}

}
