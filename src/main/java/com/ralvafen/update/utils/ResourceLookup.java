/*
 * Resolves resource ids by name at runtime with Resources.getIdentifier. It works from one lazily
 * created instance bound to the application context and its package name.
 */
package com.ralvafen.update.utils;

import android.content.Context;
import android.content.res.Resources;

public class ResourceLookup {
	private static ResourceLookup instance;

	private Context context;
	private Resources resources;
	private String packageName;

	private ResourceLookup(Context context) {
		this.context = context;
		this.resources = this.context.getResources();
		this.packageName = this.context.getPackageName();
	}

	public static ResourceLookup getInstance(Context context) {
		if (instance == null) {
			// Only the first call's context is used; once instance exists, later contexts are
			// ignored. Storing the application context keeps an Activity from being held by the
			// static field.
			instance = new ResourceLookup(context.getApplicationContext());
		}
		return instance;
	}

	public int getId(String name) {
		return findResource("id", name);
	}

	public int getLayout(String name) {
		return findResource("layout", name);
	}

	private int findResource(String defType, String name) {
		// getIdentifier returns 0 when no resource of that type and name exists in packageName, so
		// callers must treat 0 as not found.
		return resources.getIdentifier(name, defType, packageName);
	}
}
