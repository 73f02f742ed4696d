/*
 * Holds the logged-in user for the whole process: user info in memory, backed by a JSON string in
 * the private preferences file "u", plus per-session values such as real-name info, the retry
 * count and flags. setUserInfo writes preferences, releases SiQueryFacade and notifies EventBus
 * listeners. getUserInfo reloads from preferences when memory is empty. clearSession and logout
 * reset the same state, but only clearSession notifies listeners.
 */
package cn.talrolor.core.common;

import android.content.Context;
import android.content.SharedPreferences;

import cn.a.a.insurance.SiQueryFacade;
import cn.common.core.security.record.LoginRecord;
import cn.common.core.security.record.LoginRecordStore;

import com.valrevan.app.vo.security.RealInfo;
import com.valrevan.app.vo.security.RealInfoBySerialId;
import com.valrevan.app.vo.security.UserInfo;
import com.jl.application.AndroidApplication;
import com.jl.util.JsonUtils;

public class UserSession {

	private static final String PREFS_NAME = "u";

	private static final String KEY_USER_INFO = "info";

	private static UserSession instance;

	private RealInfo realInfo;

	private RealInfoBySerialId realInfoBySerialId;

	private SharedPreferences prefs;

	private UserInfo userInfo;

	private boolean loginVerified = false;

	private int retryCount;

	private Boolean pendingFlag;

	public static UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}

	/**
	 * Needs AndroidApplication to be initialized before the first getInstance call.
	 */
	private UserSession() {
		prefs = AndroidApplication.getInstance().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;

		// A non-null user is stored as JSON and announced as ACTION_LOGIN; null stores an empty
		// string and is announced as ACTION_LOGOUT. Both paths release SiQueryFacade first.
		if (userInfo != null) {
			prefs.edit()
					.putString(KEY_USER_INFO, JsonUtils.toJson(userInfo))
					.commit();
			SiQueryFacade.getInstance().onRelease();

			EventBus.getInstance().notifyUserInfoChanged(userInfo,
                    UserInfoListener.ACTION_LOGIN);
		} else {
			prefs.edit().putString(KEY_USER_INFO, "").commit();

			SiQueryFacade.getInstance().onRelease();

			EventBus.getInstance().notifyUserInfoChanged(userInfo,
                    UserInfoListener.ACTION_LOGOUT);
		}

	}

	public UserInfo getUserInfo() {
		if (this.userInfo != null) {
			return this.userInfo;
		}

		// Reached after process restart or logout; whatever JsonUtils returns for the stored
		// string is cached and returned.
		String json = prefs.getString(KEY_USER_INFO, "");
		UserInfo info = JsonUtils.fromJson(json, UserInfo.class);
		this.userInfo = info;
		return this.userInfo;
	}

	public void clearSession() {
		setRetryCount(0);
		setRealInfoBySerialId(null);
		setRealInfo(null);
        // Goes through setUserInfo, so listeners receive ACTION_LOGOUT.
        setUserInfo(null);
        LoginRecordStore.save((LoginRecord) null);

		setLoginVerified(false);
	}

	public void logout() {
		setRetryCount(0);
		setRealInfoBySerialId(null);
		setRealInfo(null);

		// Clears memory and preferences directly, without setUserInfo, so no EventBus notification
		// is sent.
		this.userInfo = null;
		prefs.edit().putString(KEY_USER_INFO, "").commit();
		SiQueryFacade.getInstance().onRelease();

        LoginRecordStore.save((LoginRecord) null);

		setLoginVerified(false);
	}

	public void setRealInfo(RealInfo realInfo) {
		instance.realInfo = realInfo;
	}

	public RealInfo getRealInfo() {
		return this.realInfo == null ? null : this.realInfo;
	}

	public void setLoginVerified(boolean loginVerified) {
		this.loginVerified = loginVerified;
	}

	public boolean isLoginVerified() {
		return loginVerified;
	}

	public RealInfoBySerialId getRealInfoBySerialId() {
		return realInfoBySerialId;
	}

	public void setRealInfoBySerialId(RealInfoBySerialId realInfoBySerialId) {
		this.realInfoBySerialId = realInfoBySerialId;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public Boolean getPendingFlag() {
		return pendingFlag;
	}

	public void setPendingFlag(Boolean pendingFlag) {
		this.pendingFlag = pendingFlag;
	}
}
