/*
 * Wraps the app's private "push" shared preferences, opened once when the class loads. It stores
 * the notification counter, the push on/off switch, the client id and whether that id has been
 * saved. Every setter writes synchronously with commit.
 */
package com.valrevan.ebao.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.jl.application.AndroidApplication;

public class PushPreferences {
	private static final String prefsName = "push";

	private static SharedPreferences prefs = AndroidApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);;
	
	private static final String noticeIdKey = "noticeId";

	private static final String switchKey = "switch";
	
	private static final String cidSavedKey = "cidIsSaved";
	
	private static final String cidKey = "cid";

	public static void setNoticeId(int noticeId) {
		prefs.edit().putInt(noticeIdKey, noticeId).commit();
	}

	public static int getNoticeId() {
		// Starts at 0 when nothing is stored.
		return prefs.getInt(noticeIdKey, 0);
	}
	/**
	 * msg switch,推送开关
	 */
	public static boolean isSwitchOn() {
		// Push counts as on unless it has been explicitly turned off.
		return prefs.getBoolean(switchKey, true);
	}

	public static void setSwitchOn(boolean switchOn) {
		prefs.edit().putBoolean(switchKey, switchOn).commit();
	}
	
	public static boolean isCidSaved() {
		// Stays false until setCidSaved(true) is called.
		return prefs.getBoolean(cidSavedKey, false);
	}

	public static void setCidSaved(boolean cidSaved) {
		prefs.edit().putBoolean(cidSavedKey, cidSaved).commit();
	}
	
	public static void setCid(String cid) {
		prefs.edit().putString(cidKey, cid).commit();
	}

	public static String getCid() {
		return prefs.getString(cidKey, "");
	}
}
