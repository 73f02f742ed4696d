/*
 * Reports whether the device currently has a connected network.
 */
package com.ralvafen.paysdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralvafen.paysdk.request.RequestConfig;

public class NetworkUtils {

	/**
	 * Whether the device has a connected network, read through RequestConfig.context.
	 */
	public static boolean isNetworkAvailable() {
		// RequestConfig.context has to be set before this is called; until then the answer is
		// always false.
		if (RequestConfig.context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) RequestConfig.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives a null info and so false; a network that is still connecting
		// also counts as unavailable.
		NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}
}
