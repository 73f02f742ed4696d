/*
 * String request whose body is either a form-encoded Map or a raw String sent as UTF-8 JSON. It
 * adds the stored cookie to outgoing headers when isAddHeader is set, and saves a response
 * Set-Cookie when isSaveCookie is set, both through EbaoInfoUtils. Retries are disabled and the
 * timeout is 60 seconds.
 */
package com.ralvafen.paysdk.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ralvafen.paysdk.support.EbaoInfoUtils;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VolleyRequest extends StringRequest {

    /**
     * These defaults apply to the constructors without flags: send the cookie and do not save one.
     */
    private boolean isAddHeader = true;
    private boolean isSaveCookie = false;

    private Object mPostBody = null;

    public VolleyRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        initRequest(null);
    }

    public VolleyRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Object postBody) {
        super(method, url, listener, errorListener);
        initRequest(postBody);
    }

    public VolleyRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Object postBody, boolean isAddHeader, boolean isSaveCookie) {
        super(method, url, listener, errorListener);
        initRequest(postBody);
        this.isAddHeader = isAddHeader;
        this.isSaveCookie = isSaveCookie;
    }

    private void initRequest(Object postBody) {
        this.mPostBody = postBody;
        // The timeout is RequestConfig.TIMEOUT, 60000 ms; with a retry count of -1, Volley gives
        // up after the first attempt times out.
        DefaultRetryPolicy mPolicy = new DefaultRetryPolicy(RequestConfig.TIMEOUT, -1, 1.0F);
        setRetryPolicy(mPolicy);
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = null;
        // Only a Map body becomes params. Volley's base getBody form-encodes them, and a null
        // return means no body.
        if (mPostBody != null && mPostBody instanceof Map) {
            params = (Map) mPostBody;
        }
        return params;
    }

    @Override
    public String getBodyContentType() {
        // A Map body is form-encoded by the superclass, so its content type is kept for it.
        if (mPostBody instanceof Map) {
            return super.getBodyContentType();
        }
        // This type is used for String bodies and for null bodies alike.
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> mHeaders = super.getHeaders();
        // The base headers are an empty immutable map by default, so a HashMap replaces it before
        // put.
        if (mHeaders == null || mHeaders.equals(Collections.emptyMap())) {
            mHeaders = new HashMap<String, String>();
        }
        String cookie = EbaoInfoUtils.getSdkInfo().getCookie();
        if (!TextUtils.isEmpty(cookie) && isAddHeader) {
            mHeaders.put("Cookie", cookie);
        }
        return mHeaders;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (mPostBody != null && mPostBody instanceof String) {
            String body = (String) mPostBody;
            // An empty string sends no body instead of zero bytes.
            if (body.length() == 0) return null;
            try {
                return body.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return super.getBody();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The header is looked up by the exact name Set-Cookie, and its value is saved only for
        // requests built with isSaveCookie true.
        String cookie = response.headers.get("Set-Cookie");
        if (cookie != null && cookie.length() > 0 && isSaveCookie) {
            EbaoInfoUtils.getSdkInfo().saveCookie(cookie);
        }
        return super.parseNetworkResponse(response);
    }
}
