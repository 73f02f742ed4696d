/*
 * Normalizes server strings: null, empty, "NULL" and "null" become "", and any other value is
 * returned unchanged.
 */
package com.ralvafen.hosplibrary.application.data;

import android.text.TextUtils;

public class HospTextUtil {

    public static String formatString(String value) {
        if (TextUtils.isEmpty(value) || value.equals("NULL") ||
                value.equals("null")) {
            return "";
        } else {
            return value;
        }
    }
}
