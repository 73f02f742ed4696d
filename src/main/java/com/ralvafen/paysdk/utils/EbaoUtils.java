/*
 * Small static helpers for the payment code: an MD5 hex digest, logging under the "EbaoPay" tag,
 * device identifiers and the local IPv4 address, a process-wide crash logger, and two
 * version-dependent UI tweaks. The methods share no state except the flag that keeps the crash
 * handler from being installed twice, so each can be called on its own.
 */
package com.ralvafen.paysdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

public class EbaoUtils {

	private static final String TAG = "EbaoPay";
	/**
	 * Guarded by the class lock through the synchronized crash(); once true it is never reset, so
	 * later calls return at once.
	 */
	private static boolean crashHandlerSet;

	/**
	 * Lower-case hex MD5 of the UTF-8 text; null is hashed as "".
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(text == null ? "" : text).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte such as -1 into 255, so "%02x" prints
				// "ff" and not a sign-extended value; each of the 16 digest bytes gives two
				// characters, 32 in all.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are both required on every Java platform, so this branch is not
			// expected; it is rethrown unchecked so callers need no try block.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Writes a raw answer or error text to the log.
	 */
	public static void savelog(Context context, String text) {
		// String.valueOf makes a null text print as the word "null".
		Log.i(TAG, String.valueOf(text));
	}

	/**
	 * The device id sent as hardwareId: the ANDROID_ID, or "" without a context.
	 */
	@SuppressLint("HardwareIds")
	public static String getUID(Context context) {
		if (context == null) {
			return "";
		}
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * The first non-loopback IPv4 address of the device, or null.
	 */
	public static String getLocalIpAddress() {
		try {
			// Interfaces and their addresses are walked in the order the system reports them, so
			// on a device with several networks the address returned depends on that order.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Any failure while listing interfaces ends here, and the method then returns null.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The IMEI when the system still hands it out to apps, otherwise "".
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getImei(Context context) {
		try {
			// A null context or a missing permission throws inside this try, and both give "".
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Logs an uncaught exception before the previous handler deals with it. Installed once.
	 */
	public static synchronized void crash(final Context context) {
		if (crashHandlerSet) {
			return;
		}
		crashHandlerSet = true;
		// Read before the new handler is set, so the chain leads to the handler that was there
		// before and not back to this one.
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				savelog(context, "crash---" + Log.getStackTraceString(e));
				// Without a previous handler the exception is only logged.
				if (previous != null) {
					previous.uncaughtException(t, e);
				}
			}
		});
	}

	/**
	 * Android 4.0 (API 14) or later.
	 */
	public static boolean isSandwich() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	/**
	 * Keeps the system keyboard away from the field, so input only comes from the SDK's keyboard.
	 */
	public static void disableShowSoftInput(EditText editText) {
		// setShowSoftInputOnFocus is public from API 21; older versions fall back to TYPE_NULL,
		// which also replaces the field's own input type.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			editText.setShowSoftInputOnFocus(false);
		} else {
			editText.setInputType(InputType.TYPE_NULL);
		}
	}
}
