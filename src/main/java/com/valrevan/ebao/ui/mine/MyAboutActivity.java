/*
 * Shows the about screen, with a square image sized from the screen width and the app version
 * text. A right-hand scan button opens CaptureActivity. The listener is registered in onCreate and
 * removed in onDestroy, so login changes are handled only while the screen exists.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.common.UserInfoListener;
import cn.talrolor.core.common.EventBus;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.util.AppUtils2;
import com.jl.util.UiHelper;
import com.zbar.lib.CaptureActivity;

/**
 * The QR scan button is shown only while a user is logged in. Login changes reach this screen
 * through EventBus.
 */
public class MyAboutActivity extends BaseActivity implements View.OnClickListener,
		UserInfoListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getInstance().addListener(this);
		setContentView(R.layout.activity_about);
		initView();
		addQrCodeScan(UserSession.getInstance().getUserInfo());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().removeListener(this);
	}

	/**
	 * Runs at creation with the session user and again on each login change, so the button's
	 * visibility follows whether a user object is present.
	 */
	private void addQrCodeScan(UserInfo userinfo) {
		if (null != userinfo) {
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setImageResource(R.drawable.qr_scan_logo);
			btnRight.setOnClickListener(this);
		} else {
			btnRight.setVisibility(View.GONE);
		}
	}

	private void initView() {
		ImageView image = (ImageView) findViewById(R.id.two_code);
		// The image is one third of the screen width on each side. For example, a screen 1080
		// pixels wide gives a 360 by 360 image.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				UiHelper.getScreenWidth(this) / 3, UiHelper.getScreenWidth(this) / 3);
		image.setLayoutParams(param);
		tvTitle.setText("关于我们");
		TextView version = (TextView) findViewById(R.id.version);
		version.setText("版本：V" + AppUtils2.getVersionName(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == btnRight.getId()) {
			startActivity(new Intent(mContext, CaptureActivity.class));
		}
	}

	@Override
	public void changeUserInfo(UserInfo info, int type) {
		addQrCodeScan(info);
	}
}
