/*
 * Tells whether a process of a package is running by scanning the processes ActivityManager
 * reports.
 */
package com.valrevan.ebao.push;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 进程工具
 */
public class ProcessUtil {

	/**
	 * Whether a process of the given package is running.
	 */
	public static boolean isAppAlive(Context context, String packageName) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
		// No list means no process was reported, and that counts as not alive.
		if (processInfos == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			// Only an exact name matches, so a process named "pkg:push" does not count for "pkg".
			if (info.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}
}
