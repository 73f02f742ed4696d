/*
 * Keeps the logged-in user's HospUserInfo in a static field backed by JSON text in the
 * hospUserSpName preferences. getUserInfo returns the field when it is set; otherwise it parses
 * the stored JSON and keeps the result. setHospUserInfo replaces both the field and the stored
 * text.
 */
package com.ralvafen.hosplibrary.application.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.util.JsonUtil;

public class HospCacheInfoManager {

    private static final String HOSP_USER_INFO = "hospUserInfo";

    private static final String HOSP_USER_SP_NAME = "hospUserSpName";

    /**
     * Once set, getUserInfo returns this copy without reading preferences again.
     */
    private static HospUserInfo mUserInfo;

    private HospCacheInfoManager() {

    }

    public static HospUserInfo getUserInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                HOSP_USER_SP_NAME,Context.MODE_PRIVATE);

        if (mUserInfo != null) {
            return mUserInfo;
        } else {
            String data = preferences.getString(HOSP_USER_INFO, "");
            // Empty stored text or unparsable JSON yields null and leaves the field unset, so the
            // next call reads preferences again.
            if (!TextUtils.isEmpty(data)) {
                try {
                    mUserInfo = JsonUtil.jsonToBean(data, HospUserInfo.class);
                    return mUserInfo;
                } catch (Exception e) {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    public static void setHospUserInfo(Context context, HospUserInfo userInfo) {
        SharedPreferences preferences = context.getSharedPreferences(
                HOSP_USER_SP_NAME,Context.MODE_PRIVATE);

        mUserInfo = userInfo;
        // A null user is stored as "", so a later getUserInfo with no memory copy finds empty text
        // and returns null.
        String data = "";

        if (mUserInfo == null) {

        } else {
            data = JsonUtil.objectToJson(mUserInfo);
        }

        // commit writes synchronously, so the JSON is persisted when this returns.
        preferences.edit().putString(HOSP_USER_INFO, data).commit();
    }

    public void removeHospUserInfo(Context context) {
        setHospUserInfo(context, null);
    }

}
