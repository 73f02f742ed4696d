/*
 * Holds the SDK's single Volley request queue, built lazily behind a synchronized getInstance.
 */
package com.ralvafen.paysdk.request;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one request queue of the SDK, made from RequestConfig.context on first use.
 */
public class CustomVolley {

	private static CustomVolley instance;
	private RequestQueue requestQueue;

	private CustomVolley() {
		// RequestConfig.context must be set before the first getInstance, since the queue is built
		// from it only once.
		requestQueue = Volley.newRequestQueue(RequestConfig.context);
	}

	public static synchronized CustomVolley getInstance() {
		if (instance == null) {
			instance = new CustomVolley();
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
