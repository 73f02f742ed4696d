/*
 * Reading happens once in onCreate through getSwitcher: the toggle first takes the stored
 * preference, then a server reply in onCallBack may override it. Each tap writes the new state
 * through setSwitcher to the preference and, for a session user, to the server. The cache size is
 * measured once in initView, and the folder chosen there is the one deleted on tap.
 */
package com.valrevan.ebao.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.talrolor.core.common.CacheCleaner;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.core.push.api.PushManager2;
import cn.talrolor.core.push.api.PushParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.message.MsgSwitch;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.push.PushPreferences;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.application.AndroidApplication;
import com.jl.util.Encryptor;
import com.igexin.sdk.PushManager;

import java.io.File;

/**
 * Settings screen for clearing the cache directory and toggling push messages (kept locally and,
 * for a logged-in user, on the server).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private TextView mCacheSize;
	/**
	 * Obtained in the constructor, so it is ready before onCreate calls getSwitcher.
	 */
	private PushManager2 manager;
	/**
	 * Set only when the cache directory and its parent both exist. Otherwise it stays null and the
	 * size text keeps its layout default.
	 */
	private String cachePath;
	private ToggleButton mTb;// 推送消息开关

	public SettingActivity() {
		manager = PushManager2.getInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_setting);
		initView();
		getSwitcher();// 拿到开关的值，并显示
	}

	private void initView() {
		tvTitle.setText("设置");
		findViewById(R.id.clear_cache_ll).setOnClickListener(this);
		mTb = (ToggleButton) findViewById(R.id.message_push_toggle);
		mTb.setOnClickListener(this);
		mCacheSize = (TextView) findViewById(R.id.chace_size);
		try {
			File pathf = new File(AndroidApplication.getInstance().getCacheDirPath(""));
			if(pathf.exists()){
				// The folder measured and later cleared is the parent of the path from
				// getCacheDirPath, so anything else under that parent is counted and deleted as
				// well.
				File newpathf = pathf.getParentFile();
				if(newpathf.exists()){
					cachePath = newpathf.getAbsolutePath();
					mCacheSize.setText(CacheCleaner.getFormattedDirSize(newpathf));
				}
			}  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_push_toggle:
			// The ToggleButton has already flipped its state when onClick runs, so setSwitcher
			// saves the new value.
			setSwitcher();
			break;
		case R.id.clear_cache_ll:
			Logger2.log("...local cache dir...." + Encryptor.getCacheDirectory(mContext).getPath(),
					new Object[0]);
			CacheCleaner.deleteRecursively(cachePath);
			// The size text is cleared rather than measured again after deletion.
			mCacheSize.setText("");
			break;
		}
	}

	/**
	 * 获取通知开关值
	 */
	private void getSwitcher() {
		// The toggle starts from the local preference; a logged-in user's server value follows.
		if (PushPreferences.isSwitchOn()) {
			mTb.setChecked(true);
		} else {
			mTb.setChecked(false);
		}
		UserInfo info = UserSession.getInstance().getUserInfo();
		if (info != null) {
			manager.getPushSwitchValue(PushParams.clientUserParams(PushManager.getInstance().getClientid(mContext), info.getUser_id()));
		}
	}

	/**
	 * 保存现在的开关值
	 */
	private void setSwitcher() {
		Logger2.log("==toggel.ischecked===" + mTb.isChecked(), new Object[0]);
		PushPreferences.setSwitchOn(mTb.isChecked());
		UserInfo info = UserSession.getInstance().getUserInfo();
		if (info != null) {
			manager.setPushSwitchIsValid(PushParams.pushSwitchParams(PushManager.getInstance().getClientid(mContext),
					mTb.isChecked() ? "1" : "0", info.getUser_id()));
		}
	}

	@Override
	public void onCallBack(String methodName, int type, BaseEntity obj,
			String... params) {
		super.onCallBack(methodName, type, obj, params);
		if ("getPushSwitchValue".equals(methodName)) {
			if (type == 0) {
				MsgSwitch ms = (MsgSwitch) obj;
				// A null reply or any value other than "1" turns the toggle off. Only the display
				// changes; the local preference is not rewritten here.
				if (ms != null && ms.getSwitchValue().equals("1")) {
					mTb.setChecked(true);
				} else {
					mTb.setChecked(false);
				}
			}
		} else if ("setPushSwitchIsValid".equals(methodName)) {
			if (type == 0) {
				
			}
		}
	}
}
