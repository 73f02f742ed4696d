/*
 * Reads the app's version name and the ANDROID_ID setting, and builds a preference key that
 * changes whenever the version name does.
 */
package com.jl.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 应用信息：版本名、设备标识、按版本区分的标志键
 */
public class AppUtils2 {

    private AppUtils2() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found the name is empty, and getFlagKey then falls back to
            // the bare prefix.
            return "";
        }
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 带版本名的标志键，升级后标志重新从默认值开始，如 "flag_2.1.0"
     */
    public static String getFlagKey(Context context) {
        return "flag_" + getVersionName(context);
    }
}
