/*
 * Shows short messages as Android toasts. Text messages share one static Toast that is created on
 * first use and then reused, so each call overwrites its text and duration and shows it again, and
 * cancel hides it. The image toast builds a new custom view and Toast on every call and is not
 * cached, so cancel does not reach it.
 */
package com.ralvafen.paysdk.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvafen.paysdk.gridpasswordview.Util;
import com.ralvafen.paysdk.support.MResource;

/**
 * 统一 Toast 管理，保证同一时间内只有一个 Toast 展示，既不会出现展示时间过长，也避免多个重复 Toast
 * 
 */
public class ToastUtils {

	/**
	 * Shared by every text call and by cancel; stays null until the first makeText.
	 */
	private static Toast	cachedToast;

	public ToastUtils() {
		super();
	}

	public static void makeText(Context context, CharSequence text, int duration) {
		try {
			// Only the first call uses its context; later contexts are ignored.
			if (cachedToast == null) {
				cachedToast = Toast.makeText(context, text, duration);
			}
			// Needed because the reused toast still holds the previous message.
			cachedToast.setText(text);
			cachedToast.setDuration(duration);
			cachedToast.show();
		} catch (Exception e) {
			// Any failure is printed and the method returns without showing anything.
			e.printStackTrace();
		}

	}

	public static void makeText(Context context, CharSequence text) {
		makeText(context, text, Toast.LENGTH_SHORT);
	}

	public static void showImageToast(Context context, String message) {
		MResource mResource = MResource.init(context);
		LinearLayout linearLayout1 = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout1.setLayoutParams(params);
		linearLayout1.setBackgroundResource(mResource.drawable("success_toast_bg"));
		// Adds 20dp of padding on the left and right and 10dp on the top and bottom.
		linearLayout1.setPadding(Util.dp2px(context, 20), Util.dp2px(context, 10), Util.dp2px(context, 20), Util.dp2px(context, 10));
		TextView textView1 = new TextView(context);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView1.setLayoutParams(params1);
		// Puts the success icon in the top slot, so it sits above the text.
		textView1.setCompoundDrawablesWithIntrinsicBounds(0, mResource.drawable("pay_promptbox_success"), 0, 0);
		textView1.setGravity(Gravity.CENTER);
		textView1.setText(message);
		textView1.setTextColor(0xffffffff);
		textView1.setCompoundDrawablePadding(Util.dp2px(context, 5));
		linearLayout1.addView(textView1);
		// A new Toast on each call, so quick repeated calls can show one after another.
		Toast toast1 = new Toast(context);
		toast1.setGravity(Gravity.CENTER, 0, 0);
		toast1.setDuration(Toast.LENGTH_SHORT);
		toast1.setView(linearLayout1);
		toast1.show();


	}

	public static void cancel() {
		try {
			if (cachedToast != null){
				cachedToast.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
