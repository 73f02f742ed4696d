/*
 * Sends POST requests through a shared Volley queue, to the gateway URL by default. Every post
 * announces its start to CallBackManager, wraps the listener's success and error methods as Volley
 * listeners, and tags the request with the listener so that cancelAll can drop them.
 */
package com.ralvafen.paysdk.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

@SuppressWarnings("unused")
public class RequestManager {

	private static RequestQueue mRequestQueue = CustomVolley.getInstance().getRequestQueue();

	private RequestManager() {

	}

	public static void post(String type, Object body, VolleyRequestListener l, Class<?> cls, String... key) {
		post(RequestConfig.EBAO_APP_BASE_URL, type, body, l, cls, key);
	}

	public static void post(String type, Object body, VolleyRequestListener l, Class<?> cls, boolean isAddHeader,
			boolean isSaveCookie, String... key) {
		post(RequestConfig.EBAO_APP_BASE_URL, type, body, l, cls, isAddHeader, isSaveCookie, key);
	}

	/**
	 * The length of key picks the flags, and key[1] is parsed as the cookie-saving flag. For
	 * example, {"a","true"} sends no Cookie header but saves one. Three or more keys send the
	 * header and parse key[1] the same way. Null, zero or one key sends the header and saves
	 * nothing.
	 */
	public static void post(String url, String type, Object body, VolleyRequestListener l, Class<?> cls, String... key) {
		if (key != null && key.length == 2) {
			post(url, type, body, l, cls, false, Boolean.parseBoolean(key[1]), key);
		} else if (key != null && key.length > 2) {
			post(url, type, body, l, cls, true, Boolean.parseBoolean(key[1]), key);
		} else {
			post(url, type, body, l, cls, true, false, key);
		}
	}

	public static void post(String url, String type, Object body, VolleyRequestListener l, Class<?> cls,
			boolean isAddHeader, boolean isSaveCookie, String... key) {
		CallBackManager.getInstance().startCallBack(type, key);
		VolleyRequest request = new VolleyRequest(Request.Method.POST, url, responseListener(body, l, type, cls, key),
				responseError(l, type, cls, key), body, isAddHeader, isSaveCookie);
		// Volley's response cache is turned off, so every post reaches the network.
		request.setShouldCache(false);
		addRequest(request, l);
	}

	public static void addRequest(Request<?> volleyRequest, Object tag) {
		if (tag != null) {
			volleyRequest.setTag(tag);
		}
		mRequestQueue.add(volleyRequest);
	}

	public static void cancelAll(Object tag) {
		mRequestQueue.cancelAll(tag);
	}

	protected static Response.Listener<String> responseListener(final Object body, final VolleyRequestListener l,
			final String type, final Class<?> cls, final String... key) {
		// Both handlers call l directly, so a listener is required; type, cls and the keys are
		// passed back unchanged.
		return new Response.Listener<String>() {

			@Override
			public void onResponse(String json) {
				l.requestSuccess(json, type, cls, key);
			}
		};
	}

	protected static Response.ErrorListener responseError(final VolleyRequestListener l, final String type,
			final Class<?> cls, final String... key) {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				l.requestError(volleyError, type, cls, key);
			}
		};
	}

}
