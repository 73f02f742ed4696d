/*
 * Static helpers over one private preferences file, reached through the application instance so
 * callers pass no Context. save writes or wipes the whole record, the single-key setters change
 * one value in place, and hasRecord and getRecord read it back. Every write uses commit, so the
 * value is on disk when the call returns.
 */
package cn.common.core.security.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jl.application.AndroidApplication;

/**
 * Keeps the LoginRecord in shared preferences; saving null forgets it (logout).
 */
public class LoginRecordStore {
    private static final String PREFS_NAME = "lr";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "pwd";
    private static final String KEY_CLIENT_ID = "cid";
    private static final String KEY_LOGIN_TIME = "time";
    private static final String KEY_NICKNAME = "nick";

    private LoginRecordStore() {
    }

    private static SharedPreferences prefs() {
        return AndroidApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void save(LoginRecord record) {
        if (record == null) {
            // Clearing wipes every key of the file, the nickname too, so hasRecord is false
            // afterwards.
            prefs().edit().clear().commit();
            return;
        }
        // The nickname is left as it was; only the four record values are replaced.
        prefs().edit()
                .putString(KEY_PHONE, record.getPhone())
                .putString(KEY_PASSWORD, record.getPassword())
                .putString(KEY_CLIENT_ID, record.getClientId())
                .putLong(KEY_LOGIN_TIME, record.getLoginTime())
                .commit();
    }

    public static void updatePassword(String password) {
        prefs().edit().putString(KEY_PASSWORD, password).commit();
    }

    public static void savePhone(String phone) {
        prefs().edit().putString(KEY_PHONE, phone).commit();
    }

    public static void saveNickname(String nickname) {
        prefs().edit().putString(KEY_NICKNAME, nickname).commit();
    }

    public static boolean hasRecord() {
        SharedPreferences prefs = prefs();
        // Both phone and password must be non-empty; a phone saved alone by savePhone does not
        // count.
        return !TextUtils.isEmpty(prefs.getString(KEY_PHONE, null))
                && !TextUtils.isEmpty(prefs.getString(KEY_PASSWORD, null));
    }

    public static LoginRecord getRecord() {
        SharedPreferences prefs = prefs();
        // Never returns null: with nothing stored the record has null strings and time 0, so check
        // hasRecord first.
        LoginRecord record = new LoginRecord();
        record.setPhone(prefs.getString(KEY_PHONE, null));
        record.setPassword(prefs.getString(KEY_PASSWORD, null));
        record.setClientId(prefs.getString(KEY_CLIENT_ID, null));
        record.setLoginTime(prefs.getLong(KEY_LOGIN_TIME, 0));
        return record;
    }
}
