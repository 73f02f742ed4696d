/*
 * Returns the id that Resources.getIdentifier finds for the name and resource type, such as
 * "layout" or "id", or 0 when there is none.
 */
package com.bh.hnfaceidentification;

import android.content.Context;

/**
 * Looks resources up by type and name at run time, in the package the app runs as.
 */
public class MResource {
	public static int getIdByName(Context context, String className, String name) {
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
