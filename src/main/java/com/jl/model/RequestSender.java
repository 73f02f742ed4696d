/*
 * Static front end that builds Volley requests and puts them on one application-wide queue. Each
 * public method logs the tag through the caller's RequestCallback and wraps that callback in
 * success and error listeners carrying the tag, class and keys. It then queues the request under
 * that tag so cancelRequests can drop it. get and post deliver raw body bytes, the postResponse
 * variants deliver the whole NetworkResponse, and the WithCookies variants choose cookie sending
 * and saving.
 */
package com.jl.model;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.jl.application.AndroidApplication;

/**
 * RequestSender：
 * 封装Volley请求方式
 * 定义各种请求方式下的成功、失败回调
 */
public class RequestSender {
    /**
     * The queue is created when the class first loads, so AndroidApplication.getInstance() must
     * already be set by then.
     */
    private static RequestQueue requestQueue = Volley.newRequestQueue(AndroidApplication.getInstance().getApplicationContext());

    private RequestSender() {
    }

    /**
     * get：<br>
     * 使用GET方式加载数据
     */
    public static void get(String url, Object requestTag, RequestCallback callback) {
        get(url, requestTag, null, callback);
    }

    /**
     * requestTag must be non-null, because its toString() is called before anything else. GET
     * requests keep Volley's default caching, unlike the POST methods below.
     */
    public static void get(String url, Object requestTag, RequestParams2 params, RequestCallback callback) {
        callback.logRequest(requestTag.toString());
        Request<?> request = new ByteArrayRequest(Request.Method.GET, url, params, successListener(callback, requestTag, null), errorListener(callback, requestTag, null));
        addRequest(request, requestTag);
    }

    /**
     * post：<br>
     * 使用POST方式加载数据
     */
    public static void post(String url, Object requestTag, RequestCallback callback) {
        // A null class and no keys are passed, so callbacks receive an empty keys array.
        post(url, requestTag, null, callback, null);
    }

    public static void post(String url, Object requestTag, RequestParams2 params, RequestCallback callback, Class<?> cls, String... keys) {
        callback.logRequest(requestTag.toString());
        ByteArrayRequest request = new ByteArrayRequest(Request.Method.POST, url, params, successListener(callback, requestTag, cls, keys), errorListener(callback, requestTag, cls, keys));
        // Caching is off so each POST reaches the server.
        request.setShouldCache(false);
        addRequest(request, requestTag);
    }

    public static void postWithCookies(String url, Object requestTag, RequestParams2 params, RequestCallback callback, Class<?> cls, boolean sendCookie, boolean saveCookie, String... keys) {
        callback.logRequest(requestTag.toString());
        ByteArrayRequest request = new ByteArrayRequest(Request.Method.POST, url, params, successListener(callback, requestTag, cls, keys), errorListener(callback, requestTag, cls, keys), sendCookie, saveCookie);
        request.setShouldCache(false);
        addRequest(request, requestTag);
    }


    public static void postResponseWithCookies(String url, Object requestTag, RequestParams2 params, RequestCallback callback, Class<?> cls, boolean sendCookie, boolean saveCookie, String... keys) {
        callback.logRequest(requestTag.toString());
        // responseListener is used instead of successListener because this request delivers a
        // NetworkResponse.
        NetworkResponseRequest request = new NetworkResponseRequest(Request.Method.POST, url, params, responseListener(callback, requestTag, cls, keys), errorListener(callback, requestTag, cls, keys), sendCookie, saveCookie);
        request.setShouldCache(false);
        addRequest(request, requestTag);
    }


    public static void postResponse(String url, Object requestTag, RequestParams2 params, RequestCallback callback, Class<?> cls, String... keys) {
        callback.logRequest(requestTag.toString());
        NetworkResponseRequest request = new NetworkResponseRequest(Request.Method.POST, url, params, responseListener(callback, requestTag, cls, keys), errorListener(callback, requestTag, cls, keys));
        request.setShouldCache(false);
        addRequest(request, requestTag);
    }

    /**
     * addRequest：<br>
     * Volley请求发送
     *
     * @param request    Volley请求对象
     * @param requestTag 请求TAG
     */
    public static void addRequest(Request<?> request, Object requestTag) {
        // With a null tag the request keeps no tag, and cancelRequests cannot reach it.
        if (requestTag != null) request.setTag(requestTag);
        requestQueue.add(request);
    }

    /**
     * cancelRequests：<br>
     * 取消Volley请求
     */
    public static void cancelRequests(Object obj) {
        // Cancels every queued or running request whose tag equals obj; BaseActivity passes its
        // class name string.
        requestQueue.cancelAll(obj);
    }

    /**
     * The captured tag, class and keys are passed back untouched with the body bytes, so one
     * callback can tell its requests apart.
     */
    protected static Response.Listener<byte[]> successListener(final RequestCallback callback, final Object requestTag, final Class<?> cls, final String... keys) {
        return new Response.Listener<byte[]>() {

            @Override
            public void onResponse(byte response[]) {
                notifySuccess(response);
            }

            public void notifySuccess(byte response[]) {
                callback.onSuccess(response, requestTag, cls, keys);
            }
        };
    }


    /**
     * Same as successListener, but it hands on the NetworkResponse, keeping the status and
     * headers.
     */
    protected static Response.Listener<NetworkResponse> responseListener(final RequestCallback callback, final Object requestTag, final Class<?> cls, final String... keys) {
        return new Response.Listener<NetworkResponse>() {

            @Override
            public void onResponse(NetworkResponse response) {
                notifySuccess(response);
            }

            public void notifySuccess(NetworkResponse response) {
                callback.onSuccess(response, requestTag, cls, keys);
            }
        };
    }

    /**
     * This listener is shared by all request kinds; Volley calls it for timeouts, network failures
     * and error statuses once the retry policy gives up.
     */
    protected static Response.ErrorListener errorListener(final RequestCallback callback, final Object requestTag, final Class<?> cls, final String... keys) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error, requestTag, cls, keys);
            }
        };
    }
}
