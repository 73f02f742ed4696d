/*
 * Builds explicit Intents for SDK activities and starts them, optionally with flags and a request
 * code. Each overload without a Bundle delegates to the one that takes one. The full versions copy
 * the caller's extras first, then serialize the PayReq into a nested Bundle stored under
 * "pay_data", which is where target activities read the payment data.
 */
package com.ralvafen.paysdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvafen.paysdk.openapi.PayReq;

/**
 * Intent帮助类
 *
 */
public class IntentHelper {

	/**
	 * 跳转到指定activity
	 * 
	 * @param c
	 * @param cls
	 */
	public static void startActivity(Context c, Class cls,PayReq payReq) {
		startActivity(c, cls, payReq,null);
	}

	/**
	 * 跳转到指定activity
	 * 
	 * @param c
	 * @param cls
	 * @param data
	 */
	public static void startActivity(Context c, Class cls,PayReq req, Bundle data) {
		// data is copied before pay_data is added, so when req is non-null a "pay_data" key in
		// data is overwritten by the request bundle.
		Intent intent = new Intent();
		intent.setClass(c, cls);
		if (data != null) {
			intent.putExtras(data);
		}
		if (req != null) {
			Bundle payBundle = new Bundle();
			req.toBundle(payBundle);
			intent.putExtra("pay_data",payBundle);
		}
		// With a non-Activity context, Android requires FLAG_ACTIVITY_NEW_TASK, which only the
		// flag overloads can add.
		c.startActivity(intent);
	}

	/**
	 * 跳转到指定activity,并指定flag
	 * 
	 * @param c
	 * @param cls
	 * @param flag
	 */
	public static void startActivity(Context c, Class cls,PayReq req, int flag) {
		startActivity(c, cls, req,flag, null);
	}

	/**
	 * 跳转到指定activity,并指定flag
	 * 
	 * @param c
	 * @param cls
	 * @param flag
	 * @param data
	 */
	public static void startActivity(Context c, Class cls,PayReq req, int flag, Bundle data) {
		Intent intent = new Intent();
		intent.setClass(c, cls);
		// addFlags merges with the flags already on the Intent; passing 0 adds none.
		intent.addFlags(flag);
		if (data != null) {
			intent.putExtras(data);
		}
		if (req != null) {
			Bundle payBundle = new Bundle();
			req.toBundle(payBundle);
			intent.putExtra("pay_data",payBundle);
		}
		c.startActivity(intent);
	}

	/**
	 * 跳转到指定activity，并返回结果
	 *
	 * @param c
	 * @param cls
	 * @param code
	 */
	public static void startActivityForResult(Context c, Class cls , PayReq req, int code) {
		startActivityForResult(c, cls,req, code,null);
	}
	
	/**
	 * 跳转到指定activity，并返回结果
	 * @param c
	 * @param cls
	 * @param code
	 * @param data
	 */
	public static void startActivityForResult(Context c, Class cls ,PayReq req, int code,Bundle data) {
		// c must be an Activity, because the cast below throws ClassCastException for any other
		// Context. The result returns to that Activity's onActivityResult with this code.
		Intent intent = new Intent();
		intent.setClass(c, cls);
		if (data != null) {
			intent.putExtras(data);
		}
		if (req != null) {
			Bundle payBundle = new Bundle();
			req.toBundle(payBundle);
			intent.putExtra("pay_data",payBundle);
		}
		((Activity) c).startActivityForResult(intent, code);
	}
	
	/**
	 * 跳转到指定activity， 并指定flag及返回结果
	 * 
	 * @param c
	 * @param cls
	 * @param flag
	 * @param code
	 */
	public static void startActivityForResult(Context c, Class cls, PayReq req,int flag, int code) {
		startActivityForResult(c, cls, req,flag, code, null);
	}
	
	/**
	 * 跳转到指定activity， 并指定flag及返回结果
	 * @param c
	 * @param cls
	 * @param req
	 * @param flag
	 * @param code
	 * @param data
	 */
	public static void startActivityForResult(Context c, Class cls, PayReq req,int flag, int code, Bundle data) {
		// Works like the overload above and also adds the given flags; c must again be an
		// Activity.
		Intent intent = new Intent();
		intent.setClass(c, cls);
		intent.addFlags(flag);
		if (data != null) {
			intent.putExtras(data);
		}
		if (req != null) {
			Bundle payBundle = new Bundle();
			req.toBundle(payBundle);
			intent.putExtra("pay_data",payBundle);
		}
		((Activity) c).startActivityForResult(intent, code);
	}
}
