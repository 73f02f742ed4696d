/*
 * Sends a Volley request and hands the raw NetworkResponse, with its status, headers and bytes, to
 * the listener without parsing it. The constructor stores the body, sets the retry policy and, for
 * a RequestParams body, takes out its HttpEntity. getParams, getBodyContentType and getBody then
 * pick among that entity, a Map of form fields and a UTF-8 String. Volley calls
 * parseNetworkResponse with the reply and then deliverResponse with its result.
 */
package com.valrevan.pharmacy.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.valrevan.pharmacy.logger.Logger;
import com.ralvafen.hosplibrary.request.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

public class NetworkResponseRequest extends Request<NetworkResponse> {
	private Listener<NetworkResponse> mListener = null;
	/**
	 * The body as given: a String sent as UTF-8, a Map sent as form fields, or a RequestParams
	 * whose entity is sent.
	 */
	private Object mPostBody = null;
	private HttpEntity httpEntity = null;
	private boolean isSaveCookie = false;

	public NetworkResponseRequest(int method, String url, Object mPostBody, Listener<NetworkResponse> listener, ErrorListener errorListener, boolean until, boolean isSaveCookie) {
		this(method, url, mPostBody, listener, errorListener);
		this.isSaveCookie = isSaveCookie;
	}

	public NetworkResponseRequest(int method, String url, Object mPostBody, Listener<NetworkResponse> listener, ErrorListener errorListener) {
		super(method, url, errorListener);
		initRequest(mPostBody, listener);
	}

	private void initRequest(Object mPostBody, Listener<NetworkResponse> listener) {
		this.mPostBody = mPostBody;
		this.mListener = listener;
		// A 10000 ms timeout and one retry; with multiplier 1.0 the retry waits 10000 + 10000 ×
		// 1.0 = 20000 ms.
		setRetryPolicy(new DefaultRetryPolicy(RequestConfig.TIMEOUT, 1, 1.0f));
		if ((this.mPostBody != null) && (this.mPostBody instanceof RequestParams)) {
			httpEntity = ((RequestParams) this.mPostBody).getEntity();
		}
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// A Map body is returned as form fields only while no entity exists; any other body yields
		// null.
		if (httpEntity == null) {
			if ((mPostBody != null) && (mPostBody instanceof Map)) {
				return (Map<String, String>) mPostBody;
			}
		}
		return null;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();
		// Volley's base headers default to an immutable empty map, so a new HashMap is returned
		// for callers that add headers.
		if ((headers == null) || headers.equals(Collections.emptyMap())) {
			headers = new HashMap<String, String>();
		}

		return headers;
	}

	@Override
	public String getBodyContentType() {
		// Volley's default form content type is used for a Map body when there is no entity.
		if (httpEntity != null)
			return httpEntity.getContentType().getValue();
		return (mPostBody instanceof Map) ? super.getBodyContentType() : null;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		if ((mPostBody != null) && (mPostBody instanceof String)) {
			String params = (String) mPostBody;
			// An empty String sends no body at all; if UTF-8 encoding throws, control falls
			// through to the entity or Map path.
			if (params.length() == 0) {
				return null;
			}
			try {
				return params.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		byte[] buffers = null;
		if (httpEntity != null) {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				httpEntity.writeTo(baos);
			} catch (IOException e) {
				e.printStackTrace();
				// A failed entity write sends no body rather than a partial one.
				return null;
			}
			String resquestStr;
			try {
				resquestStr = new String(baos.toByteArray(), "utf-8");
				Logger.e(
						"==============================Request.Params=========================="
								+ resquestStr);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The bytes sent are the same buffer just logged as text.
			buffers = baos.toByteArray();
		} else {
			// With no entity, Volley encodes getParams() as form data and returns null when that
			// map is null or empty.
			buffers = super.getBody();
		}

		return buffers;

	}

	@Override
	protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {

		Map<String, String> headers = response.headers;
		String coookie = headers.get("Set-Cookie");

		// Only Set-Cookie is checked, and nothing is stored here; the flag only gates the log
		// marker.
		if ((coookie != null) && (coookie.length() > 0) && isSaveCookie) {
			// the cookie value is a session secret and is not written to the log
			Logger.e("=====================================Response.Cookie================================");
		}
		// The response is passed through unchanged, with a cache entry derived from its headers.
		return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));

	}

	@Override
	protected void deliverResponse(NetworkResponse response) {
		// Hands over the same NetworkResponse object, so the listener does its own status and body
		// parsing.
		mListener.onResponse(response);
	}
}
