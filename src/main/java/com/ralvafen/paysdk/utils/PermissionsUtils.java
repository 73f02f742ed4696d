/*
 * Checks runtime permissions, answering true when any of them is still missing.
 */
package com.ralvafen.paysdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionsUtils {

	/**
	 * True when at least one of the permissions is NOT granted (callers then ask the user to open
	 * the settings). Before Android 6 permissions are granted at install, so this is false.
	 */
	public static boolean checkPermissions(Activity activity, String... permissions) {
		// The guard is also needed because checkSelfPermission on Activity only exists from API
		// 23.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return false;
		}
		// With no permissions passed the loop does not run and the result is false; it stops at
		// the first denied one.
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}
}
