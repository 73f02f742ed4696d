/*
 * Shows short messages through one shared Toast that is created on the first call and reused, so a
 * new message replaces the text of the current one instead of queuing another toast.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	private static Toast toast;

	public static void show(final Context context, final CharSequence msg) {
		try {
			if (toast == null) {
				// The toast is built with the context of the first call only; later calls ignore
				// their context argument.
				toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			}
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void show(final Context context, final String msg) {
		try {
			if (toast == null) {
				toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			}
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void show(final Context context, final String msg, boolean success) {
		show(context, msg, null, success);
	}

	/**
	 * Shows a title with an optional message line below it; success only picks the shorter
	 * duration, so failures stay on screen longer.
	 */
	public static void show(final Context context, final String title, final String msg, boolean success) {
		// For title "Saved" and msg "" or null the text is "Saved"; with msg "3 items" it is
		// "Saved\n3 items".
		String text = (msg == null || msg.length() == 0) ? title : title + "\n" + msg;
		show(context, text);
		if (toast != null && !success) {
			toast.setDuration(Toast.LENGTH_LONG);
		}
	}

	public static void cancel() {
		try {
			if (null != toast) {
				toast.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
