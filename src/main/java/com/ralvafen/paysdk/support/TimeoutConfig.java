/*
 * Holds a process-wide timeout flag and payment duration, and shows a timeout dialog that cannot
 * be cancelled when the flag is set.
 */
package com.ralvafen.paysdk.support;

import android.app.Activity;

import com.ralvafen.paysdk.fragment.TimeoutDialogFragment;

/**
 * 存储超时页面的信息
 */
public class TimeoutConfig {
	public static boolean isTimeout = false;
	/**
	 * Divided by 60 before reaching the dialog, so the default 1800 shows as 30.
	 */
	public static long payTimes = 1800;

	/**
	 * 判断是否跳转到超时页面
	 */
	public static boolean isTimeOut(Activity act) {
		// This local variable shadows the static field; only the static TimeoutConfig.isTimeout is
		// tested.
		boolean isTimeout = false;
		if (TimeoutConfig.isTimeout) {
			TimeoutDialogFragment dailogFragment = TimeoutDialogFragment
					.newInstance(TimeoutConfig.payTimes / 60);
			dailogFragment.setCancelable(false);
			dailogFragment.show(act.getFragmentManager(), "timeOutFragment");
			isTimeout = true;
		}
		return isTimeout;
	}
	
	/**
	 * Same check, but the caller's text is passed to the dialog instead of the value from
	 * payTimes.
	 */
	public static boolean isTimeOut(Activity act, String timeout) {
		boolean isTimeout = false;
		if (TimeoutConfig.isTimeout) {
			TimeoutDialogFragment dailogFragment = TimeoutDialogFragment
					.newInstance(timeout);
			dailogFragment.setCancelable(false);
			dailogFragment.show(act.getFragmentManager(), "timeOutFragment");
			isTimeout = true;
		}
		return isTimeout;
	}

}
