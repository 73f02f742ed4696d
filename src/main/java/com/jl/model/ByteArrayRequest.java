/*
 * Volley request that sends a String, a form Map or a RequestParams2 body and hands the raw
 * response bytes to a listener. The kind of body passed at construction decides the path:
 * RequestParams2 becomes an HttpEntity once, a Map goes through getParams, and a String is sent as
 * UTF-8. getHeaders fills the shared headers field with the stored cookie, and the log lines in
 * getParams and getBody read that field, so getHeaders must run first, as Volley's network stack
 * does.
 */
package com.jl.model;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jl.application.AndroidApplication;
import com.jl.logger.Logger2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

class ByteArrayRequest extends Request<byte[]> {

    private Object body = null;
    private Response.Listener<byte[]> listener = null;
    private HttpEntity entity = null;
    /**
     * By default the stored cookie is sent and a received cookie is not saved; only the
     * seven-argument constructor changes this.
     */
    private boolean saveCookie = false, sendCookie = true;
    private Map<String, String> headers;

    @Override
    protected void deliverResponse(byte[] response) {
        notifyListener(response);
    }

    public ByteArrayRequest(int method, String url, Object body, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        setBodyAndListener(body, listener);
    }

    public ByteArrayRequest(int method, String url, Object body, Response.Listener<byte[]> listener, Response.ErrorListener errorListener, boolean isSendCookie, boolean isSaveCookie) {
        super(method, url, errorListener);
        setBodyAndListener(body, listener);
        sendCookie = isSendCookie;
        saveCookie = isSaveCookie;
    }

    private void setBodyAndListener(Object body, Response.Listener<byte[]> listener) {
        this.body = body;
        this.listener = listener;

        // A max retry count of -1 leaves DefaultRetryPolicy with no attempt after the first
        // failure, so a timeout after VolleyConfig.TIMEOUT_MS goes straight to the error listener.
        setRetryPolicy(new DefaultRetryPolicy(VolleyConfig.TIMEOUT_MS, -1, 1.0f));

        if (this.body != null) {
            if (this.body instanceof RequestParams2) {
                // The entity is built once here; a multipart entity reads and closes its streams
                // during this call.
                this.entity = ((RequestParams2) this.body).toHttpEntity();
            }
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The empty default, rather than null, keeps the isEmpty check in the log line working,
        // and Volley's default getBody then encodes nothing.
        Map<String, String> params = Collections.emptyMap();
        if (entity == null && body != null && body instanceof Map) {
            params = (Map<String, String>) body;
        }

        Logger2.withTag("RequestParams")
                .debug("===============" + getTag().toString() + "===============\n" +
                        "RequestParams:" + (params.isEmpty() ? "Null" : "is Map") + "\n" +
                        "RequestUrl:" + getUrl() + "\n" +
                        "RequestCookie:" + (headers.get("Cookie") != null ? "***" : null) + "\n" +
                        "===============" + getTag().toString() + "===============");
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        headers = super.getHeaders();

        // Volley's base getHeaders returns an immutable empty map, so a writable HashMap replaces
        // it before the cookie is put.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        String cookie = AndroidApplication.getCookie();
        if (!TextUtils.isEmpty(cookie) && sendCookie) {
            headers.put("Cookie", cookie);
        }

        return headers;
    }

    @Override
    public String getBodyContentType() {
        // Without an entity a Map body uses the default form content type; other bodies return null.
        if (entity == null && body instanceof Map) {
            return super.getBodyContentType();
        }
        return (entity != null) ? entity.getContentType().getValue() : null;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (body != null) {
            if (body instanceof String) {
                String param = (String) body;
                if (param.length() == 0) {
                    return null;
                } else {
                    try {
                        return param.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (entity != null) {
            try {
                // Both entity kinds built by RequestParams2 serve their content from memory, so
                // reading it for the log leaves the bytes returned below intact.
                Logger2.withTag("RequestParams")
                        .debug("===============" + getTag().toString() + "===============\n" +
                                "RequestParams:" + URLDecoder.decode(EntityUtils.toString(entity, "UTF-8"), "UTF-8") + "\n" +
                                "RequestUrl:" + getUrl() + "\n" +
                                "RequestCookie:" + (headers.get("Cookie") != null ? "***" : null) + "\n" +
                                "===============" + getTag().toString() + "===============");
                Log.e("RequestUrl", getUrl());
                return EntityUtils.toByteArray(entity);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This is reached for a Map body or no body: Volley's default encodes getParams as a form
        // and returns null when the map is empty.
        return super.getBody();
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {

        // An empty Set-Cookie value is ignored even when saveCookie is on.
        String cookie = response.headers.get("Set-Cookie");
        if (cookie != null && cookie.length() > 0) {

            if (saveCookie) {
                AndroidApplication.setCookie(cookie);
                Logger2.withTag("SaveCookie")
                        .debug("===============" + getTag().toString() + "===============\n" +
                                "SaveCookie:***\n" +
                                "RequestUrl:" + getUrl() + "\n" +
                                "===============" + getTag().toString() + "===============");
            }
        }
        // Cache headers are parsed so GET requests can be cached; RequestSender turns caching off
        // for its POST requests.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * Called from deliverResponse after a successful parse; the listener given to the constructor
     * must be non-null.
     */
    protected void notifyListener(byte[] response) {
        listener.onResponse(response);
    }
}
