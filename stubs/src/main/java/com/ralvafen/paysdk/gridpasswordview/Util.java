// Stand-in for the Util class of the GridPasswordView widget library (see GridPasswordView.java):
// unit conversions.
package com.ralvafen.paysdk.gridpasswordview;

import android.content.Context;

public class Util {

	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2sp(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
