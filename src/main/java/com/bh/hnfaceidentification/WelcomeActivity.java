/*
 * checkState arms a timeout message, then hands stateHandler to LoginUiActivity.checkUser. The
 * handler treats what as the state, with -1 reserved for the timeout. The first message handled
 * decides the screen, and the refresh button only runs checkState again.
 */
package com.bh.hnfaceidentification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * Launcher of the face-check app. For the person who logged in last (prefs "license": name, id)
 * it asks the platform for the current state (existPerson.action) and goes on: appeal (2) or
 * already checked (3) to the log, anything else to the login screen. Without a stored person it
 * goes straight to login. When the platform does not answer, the refresh button asks again.
 */
public class WelcomeActivity extends Activity {

	/** Longer than the 15 s timeouts of the request. */
	static final long CHECK_TIMEOUT = 16000;
	/**
	 * Must differ from every state the handler switches on; -1 sends the timeout case to the
	 * refresh button.
	 */
	private static final int MSG_TIMEOUT = -1;

	@ViewInject(R.id.pgb_welcome_bar)
	private ProgressBar pgb_welcome_bar;
	@ViewInject(R.id.btn_welcome_refresh)
	private Button btn_welcome_refresh;

	private String name;
	private String id;

	@SuppressLint("HandlerLeak")
	private final Handler stateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any handled message drops the pending timeout, so a reply that arrives in time keeps
			// the refresh button from showing later.
			removeMessages(MSG_TIMEOUT);
			// Messages that land after finish, such as a late reply or timeout, are ignored so no
			// second screen is started.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case MSG_TIMEOUT:
				pgb_welcome_bar.setVisibility(View.GONE);
				btn_welcome_refresh.setVisibility(View.VISIBLE);
				break;
			case 2://申诉期
			case 3://已验证成功
				Intent intent = new Intent(WelcomeActivity.this, ShowUserLogActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("name", name);
				bundle.putString("id", id);
				// Only the appeal case carries a "state" extra; for 3 the log screen gets no state
				// key at all.
				if (msg.what == 2) {
					bundle.putInt("state", 2);
				}
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
				break;
			default:
				goLogin();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_welcome);
		ViewUtils.inject(this);
		checkState();
	}

	@OnClick({R.id.btn_welcome_refresh})
	public void onClick(View v) {
		checkState();
	}

	private void checkState() {
		// Read again on every check, so a refresh uses whatever person is stored by then.
		SharedPreferences preferences = getSharedPreferences("license", Context.MODE_PRIVATE);
		name = preferences.getString("name", null);
		id = preferences.getString("id", null);
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
			goLogin();
			return;
		}
		btn_welcome_refresh.setVisibility(View.GONE);
		pgb_welcome_bar.setVisibility(View.VISIBLE);
		// Armed before the request, so it is already pending if the reply comes at once. With no
		// answer within 16000 ms the refresh button appears.
		stateHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, CHECK_TIMEOUT);
		new LoginUiActivity(stateHandler).checkUser(name, id);
	}

	private void goLogin() {
		startActivity(new Intent(this, LoginUiActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending timeout and any queued reply so nothing runs against a destroyed
		// activity.
		stateHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
