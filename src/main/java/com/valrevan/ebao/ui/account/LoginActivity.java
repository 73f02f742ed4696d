/*
 * Hosts LoginFragment in a container and marks the window secure. The "注册" header button opens
 * RegisterActivity, passing whatever phone number is typed in the fragment. When the activity is
 * reused through a new intent, the phone field is refilled from the "oldUser" extra.
 */
package com.valrevan.ebao.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.fragment.LoginFragment;
import com.valrevan.kf.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录界面，使用fragment承载登录表单
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private LoginFragment mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("debugtag", "onCreate");
		// FLAG_SECURE stops screenshots and keeps the window off non-secure displays while the
		// login form is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.activity_login);
		init();
	}

	private void init() {
		tvTitle.setText(R.string.login);
		tvRight.setText("注册");
		tvRight.setVisibility(View.VISIBLE);
		int color = getResources().getColor(R.color.header_tv_newright_color);
		tvRight.setTextColor(color);
		tvRight.setOnClickListener(this);
		mFragment = new LoginFragment();
		mFragment.setTag("common");
		Intent intent = getIntent();
		if(intent != null){
			// Only when "isAutho" is true are the "showtip" and "mark" extras passed to the
			// fragment; otherwise it keeps its defaults.
			boolean show = intent.getBooleanExtra("isAutho", false);
			if(show){
				mFragment.setShowTip(show, intent.getStringExtra("showtip"), intent.getStringExtra("mark"));
			}
		}
		// replace ensures the container holds only this fragment.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, mFragment).commit();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.e("debugtag", "onNewIntent");
		if(mFragment != null){
			if(intent != null){
				View v = mFragment.getView();
				EditText edit = (EditText)v.findViewById(R.id.phoneEt);
				if(edit != null){
					String phone = intent.getStringExtra("oldUser");
					// A missing "oldUser" extra leaves the field as it was; otherwise the cursor
					// is moved to the end of the new text.
					if(phone != null){
						edit.setText(phone);
						edit.setSelection(phone.length());
					}
				}
			}
		}
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == tvRight.getId()) {
			// The analytics event is recorded before the registration page is started, carrying
			// the typed number as the "phone" extra.
			MobclickAgent.onEvent(mContext, "DL_1_000_02");
			Intent intent = new Intent();
			intent.setClass(mContext, RegisterActivity.class);
			intent.putExtra("phone", mFragment.getInputPhoneNum());
			startActivity(intent);
		}
	}

}
