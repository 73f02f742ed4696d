/*
 * A process-wide list of open SDK activities. Screens push and pop themselves, and at the end of a
 * flow all but one class can be finished together.
 */
package com.ralvafen.paysdk.support;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the SDK screens that are open, so the SDK can close them all when a payment ends.
 */
public class ActivityHelper {

	private static ActivityHelper instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityHelper getInstance() {
		if (instance == null) {
			instance = new ActivityHelper();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		// Duplicates are ignored, so one pop removes an activity even if it was pushed twice.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void popActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every SDK screen except those of the given class; null finishes them all.
	 */
	public void popAllActivityExceptOne(Class<?> cls) {
		// Loops over a copy because entries are removed from the list inside the loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			// Matching is by exact class, so subclasses of cls are still finished.
			if (cls != null && cls.equals(activity.getClass())) {
				continue;
			}
			activities.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
