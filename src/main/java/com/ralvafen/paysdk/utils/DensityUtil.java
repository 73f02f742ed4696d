/*
 * Converts dp to pixels for the current display density.
 */
package com.ralvafen.paysdk.utils;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 50 dp at density 2.75 gives 138 px, while dp2px
		// truncates the same value to 137.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dp2px(Context context, float dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
				context.getResources().getDisplayMetrics());
	}
}
