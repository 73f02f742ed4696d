/*
 * A Volley request that hands the raw response bytes to a listener without parsing them. The
 * request body depends on the type of postBody. A RequestParams gives an HttpEntity whose bytes
 * and content type are sent, a Map becomes Volley's form parameters, and a String is sent as
 * UTF-8. Each request carries the stored application cookie. When the first key is the login or
 * SMS-code tag, the response's Set-Cookie value is saved for later requests.
 */
package com.ralvafen.hosplibrary.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * 拿到响应将响应转成byte数组处理
 */
public class ByteArrayRequest extends Request<byte[]> {
    private final Response.Listener<byte[]> mListener;

    private Object mPostBody = null;
    /**
     * Set only in the constructor. Whether it is null decides what getParams, getBodyContentType
     * and getBody do.
     */
    private HttpEntity httpEntity = null;
    private String[] keys;

    public ByteArrayRequest(int method, String url, Object postBody, Response.Listener<byte[]> listener, Response.ErrorListener errorListener, String... keys) {
        super(method, url, errorListener);
        this.mPostBody = postBody;
        this.mListener = listener;
        // If no varargs are passed, keys is an empty array, and parseNetworkResponse checks the
        // length before it reads keys[0].
        this.keys = keys;
        // 不重试
        setRetryPolicy(new DefaultRetryPolicy(RequestConfig.TIMEOUT, -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (mPostBody != null && mPostBody instanceof RequestParams) {
            httpEntity = ((RequestParams) mPostBody).getEntity();
        }


    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A Map is used as params only when there is no entity, so a RequestParams body never
        // falls back to form encoding. The cast treats the map's values as Strings.
        return httpEntity == null && mPostBody != null && mPostBody instanceof Map ? (Map<String, String>) mPostBody : null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();

        // Volley's base getHeaders returns the immutable Collections.emptyMap(), so a new HashMap
        // is needed before a Cookie can be added.
        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        String cookie = PalmHospApplication.getCookie();
        if (!TextUtils.isEmpty(cookie))
            headers.put("Cookie", cookie);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // Without an entity, a Map body uses the Volley form default; other bodies return null.
        return httpEntity != null ? httpEntity.getContentType().getValue()
                : (mPostBody instanceof Map ? super.getBodyContentType() : null);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // 字符串请求体按UTF-8编码上传
        if (mPostBody != null && mPostBody instanceof String) {
            String body = (String) mPostBody;
            // An empty string sends no body at all (null) instead of zero bytes.
            if (body.length() == 0)
                return null;
            try {
                return body.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Reached for bodies that are not Strings, or when UTF-8 encoding threw.
        byte[] bs;
        if (httpEntity != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                httpEntity.writeTo(bos);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            bs = bos.toByteArray();
            Logger.d("ByteArrayRequest", "body bytes: " + bs.length);
        } else {
            // Volley's base getBody form-encodes getParams(), so a Map body is encoded here; with
            // no params it returns null.
            bs = super.getBody();
        }

        return bs;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // 若是登录或发送短信验证码则获取cookie并存储
        String cookie = response.headers.get("Set-Cookie");
        // Only the first key is checked. For example, keys {"Login"} with a non-empty Set-Cookie
        // stores the cookie, while keys {"Other", "Login"} does not.
        if (cookie != null && cookie.length() > 0 && keys.length > 0) {
            if (RequestConfig.LOGIN_TAG.equals(keys[0]) || RequestConfig.SEND_SMS_CODE.equals(keys[0])) {
                PalmHospApplication.setCookie(cookie);
            }
        }


        // The bytes are passed on unchanged, and the cache entry is built from the response
        // headers.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        mListener.onResponse(response);
    }
}
