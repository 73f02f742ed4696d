/*
 * Stores the host's user as Gson JSON under one key of a private preferences file and reads it
 * back, so the user survives restarts.
 */
package com.valrevan.pharmacy.data;

import android.content.Context;

import com.google.gson.Gson;
import com.valrevan.pharmacy.data.user.PharmcyUserInfo;

/**
 * Keeps the user handed over by the host app, in the pharmacy's own preferences.
 */
public class PharCacheInfoManager {
    private static final String PREFS = "pharmacy_cache";
    private static final String KEY_USER = "user_info";

    public static void setPharmcyUserInfo(Context context, PharmcyUserInfo userInfo) {
        // A null user writes null for the key, which removes it, so getPharmcyUserInfo then
        // returns null.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER, userInfo == null ? null : new Gson().toJson(userInfo)).commit();
    }

    public static PharmcyUserInfo getPharmcyUserInfo(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, PharmcyUserInfo.class);
    }
}
