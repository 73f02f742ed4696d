/*
 * Shows the success screen after a face comparison, labelling the insurance type passed in the
 * launching Intent. Its buttons finish the screen, return to login, or run face recognition again.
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

public class FaceCompareSuccessActivity extends Activity{

	@ViewInject(R.id.txt_similarity)//显示相似度
	private TextView txt_similarity;
	@ViewInject(R.id.imb_top_bar_left_back)//返回按钮
	private ImageButton imb_top_bar_left_back;
	@ViewInject(R.id.txt_title)//设置标题
	private TextView txt_title;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_compare_success);
		ViewUtils.inject(this);
		initTopBar();
		initSimilarity();
		
	}

	
	/**
	 * 设置导航条
	 * */
	public void initTopBar(){
		// With the back button hidden, this screen is left only through its buttons or the system
		// back key.
		imb_top_bar_left_back.setVisibility(View.INVISIBLE);
		txt_title.setText("活体检测与确认");
	}
	@OnClick(value = { R.id.btn_reload, R.id.btn_cancel, R.id.btn_recheck,
			R.id.imb_top_bar_left_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imb_top_bar_left_back://返回按钮被点击
			finish();
			break;
		case R.id.btn_cancel://确认按钮被点击
			finish();
			break;
		case R.id.btn_reload:
			Intent intent_reload = new Intent(FaceCompareSuccessActivity.this,LoginUiActivity.class);
			startActivity(intent_reload);
			finish();
			break;
		case R.id.btn_recheck:
			// Recheck here goes straight to face recognition with no server request.
			Intent intent_recheck = new Intent(FaceCompareSuccessActivity.this,FaceRecognitionActivity.class);
			startActivity(intent_recheck);
			finish();
			break;
		}
		
	}
	/**
	 * 在显示相似度页面，显示信息
	 * */
	public void initSimilarity(){
		Intent intent = getIntent();// 获得上一个Activity的Intent
		// Despite the variable name, this reads the extra "issueType". A missing extra gives 0.
		int failTime=intent.getIntExtra("issueType", 0);//存储认证类型
		// Types 1 to 4 each set a label. 0 and any other value leave txt_similarity as the layout
		// gives it.
		switch (failTime) {
		case 1:
			txt_similarity.setText("农保");
			break;
		case 2:
			txt_similarity.setText("职工");
			break;
		case 3:
			txt_similarity.setText("失业");
			break;
		case 4:
			txt_similarity.setText("一卡通");
			break;
		default:
			break;
		}	
	}
}
