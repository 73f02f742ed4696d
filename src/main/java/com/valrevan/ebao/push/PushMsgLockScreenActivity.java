/*
 * Shows a single pushed message over the lock screen. It wakes the screen and keeps it on, and
 * shows the current time. A list adapter gets one entry built from the title and content extras,
 * stamped with the current HH:mm. An upward swipe anywhere closes the screen.
 */
package com.valrevan.ebao.push;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.app.vo.message.TmMsgInfo;
import com.valrevan.ebao.push.adapter.LockScreenMsgAdapter;
import com.valrevan.kf.R;
import com.jl.util.DateFormatUtil;

import java.util.ArrayList;

public class PushMsgLockScreenActivity extends Activity {
	
	public static final String MSG_TITLE = "msgTitle";
	public static final String MSG_CONTENT = "msgContent";
	
	/**
	 * Backs the adapter; it gets one entry, added in onCreate.
	 */
	private ArrayList<TmMsgInfo> mMsgInfos = new ArrayList<TmMsgInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags let the window appear above the keyguard, turn the display on and keep it
		// on, and draw under translucent status and navigation bars.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		setContentView(R.layout.activity_lock_screen_msg);
		
		LinearLayout arrowUp = (LinearLayout) findViewById(R.id.arrow_up_scroll);
		
		TextView lockTime = (TextView)findViewById(R.id.lock_screen_time);
		lockTime.setText(DateFormatUtil.format(System.currentTimeMillis(), "HH:mm"));
		
		ListView listView = (ListView) findViewById(R.id.screen_msg_listview);
		LockScreenMsgAdapter adapter = new LockScreenMsgAdapter(this);
		listView.setAdapter(adapter);
		if(getIntent() != null){
			String title = getIntent().getStringExtra(MSG_TITLE);
			String content = getIntent().getStringExtra(MSG_CONTENT);
			TmMsgInfo tmMsgInfo = new TmMsgInfo();
			tmMsgInfo.setTitle(title);
			tmMsgInfo.setContent(content);
			String msgTime = DateFormatUtil.format(System.currentTimeMillis(), "HH:mm");
			tmMsgInfo.setSendTime(msgTime);
			mMsgInfos.add(tmMsgInfo);
			adapter.setData(mMsgInfos);
		}
	}
	
	private float yDown;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN){
			yDown = ev.getY();
		}
		// Travel is up Y minus down Y, and Y grows downward, so a negative value means an upward
		// swipe: down at 800 and up at 300 gives -500 and finishes. Any upward movement counts,
		// however small.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			float scrollY = ev.getY() - yDown;
			if (scrollY < 0) {
				finish();
			}
		}
		// The event is still passed on, so the list keeps scrolling and receiving touches.
		return super.dispatchTouchEvent(ev);
	}
}
