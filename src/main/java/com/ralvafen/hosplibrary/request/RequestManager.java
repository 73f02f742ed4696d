/*
 * A static front end for one Volley queue that is created when the class loads. get and post put
 * RequestConfig.BASE_URL in front of the path, wrap the path, the optional RequestParams and the
 * keys in a ByteArrayRequest, tag it so cancelAll can find it, and add it to the queue. Responses
 * reach the caller's RequestListener as UTF-8 text.
 */
package com.ralvafen.hosplibrary.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralvafen.hosplibrary.net.CustomVolley;

/**
 * Http请求网络管理类
 *
 */
public class RequestManager {
    /*
     * 请求队列
     */
    private static RequestQueue mRequestQueue;


    private RequestManager() {
    }

    static {
        // 创建请求队列
        if (mRequestQueue == null) {
            // Runs once, on the first use of the class, so every get, post and cancelAll shares
            // this one queue.
            mRequestQueue = CustomVolley.newRequestQueue();
        }

    }

    public static void get(String url, Object tag, RequestListener callBack) {
        get(url, tag, null, callBack);
    }

    public static void get(String url, Object tag,
                           RequestParams params, RequestListener callBack, String... obj) {
        // The keys are passed through as given. For example, passing RequestConfig.LOGIN_TAG as
        // the first key makes the response's Set-Cookie value be stored.
        Request<?> request = new ByteArrayRequest(Request.Method.GET, RequestConfig.BASE_URL + url,
                params, responseListener(callBack), responseError(callBack), obj);

        addRequest(request, tag);
    }

    public static void post(String url, Object tag, RequestListener callBack) {
        post(url, tag, null, callBack);
    }

    public static void post(String url, Object tag,
                            RequestParams params, final RequestListener callBack, String... obj) {
        Request<?> request = new ByteArrayRequest(Request.Method.POST, RequestConfig.BASE_URL + url,
                params, responseListener(callBack), responseError(callBack), obj);
        // POST responses are never cached, while GET keeps Volley's default caching.
        request.setShouldCache(false);
        addRequest(request, tag);
    }

    public static void addRequest(Request<?> request, Object tag) {
        // A request added without a tag can't be cancelled later through cancelAll(tag).
        if (tag != null) {
            request.setTag(tag);
        }
        mRequestQueue.add(request);
    }

    public static void cancelAll(Object tag) {
        // Volley's cancelAll rejects a null tag with an IllegalArgumentException.
        mRequestQueue.cancelAll(tag);
    }


    protected static Response.Listener<byte[]> responseListener(final RequestListener listener) {
        return new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {
                    String ret = new String(response, "UTF-8");
                    listener.requestSuccess(ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Catches failures in decoding and any exception thrown inside the caller's
                    // requestSuccess. Either one is reported to requestError as a RequestError
                    // with code 1 and an empty message.
                    listener.requestError(
                            new RequestError(1, ""));
                }
            }
        };
    }

    protected static Response.ErrorListener responseError(final RequestListener listener) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.requestError(error);
            }
        };
    }


}
