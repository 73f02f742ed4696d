/*
 * Keeps at most one progress dialog, tied to the context that opened it. A later show with the
 * same context only updates the text and shows it again; any other context dismisses the old
 * dialog and makes a new one.
 */
package com.ralvafen.paysdk.utils;

import android.app.Activity;
import android.content.Context;

import com.ralvafen.paysdk.view.CustomProgressDialog;

/**
 * One progress dialog at a time: a new show on the same screen only changes its text.
 */
public class DialogUtils {

	private static final String DEFAULT_MSG = "加载中，请稍候…";
	private static CustomProgressDialog dialog;
	private static Context dialogContext;

	public static void showProgressDialog(Context context) {
		showProgressDialog(context, DEFAULT_MSG);
	}

	public static void showProgressDialog(Context context, String msg) {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		// The context is compared by identity, so only the very same context object reuses the
		// dialog.
		if (dialog != null && dialogContext == context) {
			dialog.setContent(msg);
			if (!dialog.isShowing()) {
				dialog.show();
			}
			return;
		}
		dismissProgressDialog();
		dialog = new CustomProgressDialog(context, msg);
		dialogContext = context;
		dialog.show();
	}

	public static void dismissProgressDialog() {
		if (dialog != null) {
			// Any error from dismiss is caught, so the fields below are always cleared and the
			// next show starts fresh.
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		dialog = null;
		dialogContext = null;
	}
}
