/*
 * Reuses CustomDialog.Builder with a different layout, which must keep the same four view ids;
 * create still returns a plain CustomDialog.
 */
package com.bh.hnfaceidentification;

import android.content.Context;

/**
 * The prompt of the login and log screens (layout home_dialog_normal_layout).
 */
public class HomeOfCustomDialog extends CustomDialog {

	public HomeOfCustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends CustomDialog.Builder {
		public Builder(Context context) {
			super(context);
		}

		@Override
		protected int getLayoutId() {
			return R.layout.home_dialog_normal_layout;
		}
	}
}
