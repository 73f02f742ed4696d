/*
 * Volley request with the same body and cookie handling as the byte-array request, but it delivers
 * the whole NetworkResponse, so listeners see the status code and headers as well as the data. A
 * RequestParams2 body becomes an HttpEntity that is written into memory, a Map goes through
 * getParams, and a String is sent as UTF-8. The stored cookie is sent by default, and a Set-Cookie
 * header is saved only on request.
 */
package com.jl.model;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jl.application.AndroidApplication;
import com.jl.logger.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * It is declared with the raw Request type, so deliverResponse receives Object and casts it back
 * to the NetworkResponse that parseNetworkResponse returned.
 */
public class NetworkResponseRequest extends Request {

    private Object body = null;

    private Response.Listener<NetworkResponse> listener = null;

    private HttpEntity entity = null;
    private boolean saveCookie = false, sendCookie = true;

    @Override
    protected void deliverResponse(Object response) {
        notifyListener((NetworkResponse) response);
    }

    public NetworkResponseRequest(int method, String url, Object body, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        setBodyAndListener(body, listener);
    }

    public NetworkResponseRequest(int method, String url, Object body, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener, boolean isSendCookie, boolean isSaveCookie) {
        super(method, url, errorListener);
        setBodyAndListener(body, listener);
        sendCookie = isSendCookie;
        saveCookie = isSaveCookie;
    }

    private void setBodyAndListener(Object body, Response.Listener<NetworkResponse> listener) {
        this.body = body;
        this.listener = listener;

        // One retry is allowed; with a backoff multiplier of 1.0 the retry's timeout becomes
        // 100000 + 100000 = 200000 ms.
        setRetryPolicy(new DefaultRetryPolicy(VolleyConfig.TIMEOUT_MS, 1, 1.0f));

        if (this.body != null) {
            if (this.body instanceof RequestParams2) {
                this.entity = ((RequestParams2) this.body).toHttpEntity();
            }
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (entity == null && body != null && body instanceof Map) {
            return (Map<String, String>) body;
        }

        // It returns null instead of an empty map; Volley's default getBody treats both as no form
        // body.
        return null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();

        // Volley's immutable empty default is replaced with a writable map so the cookie can be
        // put.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        String cookie = AndroidApplication.getCookie();
        if (!TextUtils.isEmpty(cookie) && sendCookie) {
            Logger2.log("=========================================Request.Cookie===========================\n***");
            headers.put("Cookie", cookie);
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // The entity's header wins, then the default form type for a Map body, else null, the same
        // order as the byte-array request.
        return (entity != null) ? entity.getContentType().getValue() : (body instanceof Map ? super.getBodyContentType() : null);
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
            // The entity is written once into a buffer so the same bytes serve both the log line
            // and the request body.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                entity.writeTo(bos);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write sends no body at all instead of falling back to the default.
                return null;
            }
            try {
                Logger2.log("==============================Request.Params==========================\n" + new String(bos.toByteArray(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return bos.toByteArray();
        }

        return super.getBody();
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {

        String cookie = response.headers.get("Set-Cookie");
        if (cookie != null && cookie.length() > 0) {

            if (saveCookie) {
                AndroidApplication.setCookie(cookie);
                Logger2.log("=====================================Response.Cookie================================\n***");
            }
        }

        // The whole response is the result, so the status and headers reach the listener
        // unchanged.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void notifyListener(NetworkResponse response) {
        listener.onResponse(response);
    }

}
