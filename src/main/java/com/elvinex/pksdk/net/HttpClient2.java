/*
 * One shared OkHttp client posts each parameter map as a JSON body. buildRequest returns at once,
 * and the outcome comes back through ResultCallback with every call posted to the main looper.
 * onStart is queued before the call is enqueued, so it always runs before the outcome.
 */
package com.elvinex.pksdk.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.elvinex.pksdk.api.PKSDK;
import com.elvinex.pksdk.core.DebugSwitch;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts SDK requests as JSON to the SDK server and reports each stage on the main thread.
 */
public class HttpClient2 {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static HttpClient2 instance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private HttpClient2() {
        // Timeouts, in seconds, are read from PKSDK.getTime_out once, when the singleton is built;
        // later changes do not reach this client.
        client = new OkHttpClient.Builder()
                .connectTimeout(PKSDK.getTime_out(), TimeUnit.SECONDS)
                .readTimeout(PKSDK.getTime_out(), TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so two threads calling it first cannot build two clients.
     */
    public static synchronized HttpClient2 getInstance() {
        if (instance == null) {
            instance = new HttpClient2();
        }
        return instance;
    }

    public void buildRequest(String url, Map<String, Object> params, final ResultCallback callback) {
        String body = JSON.toJSONString(params);
        DebugSwitch.logMessage("request: " + body);
        final Request request = new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, body)).build();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is read here on OkHttp's thread, since string() blocks; only
                        // the finished text is handed to the main thread.
                        final String text = response.body().string();
                        DebugSwitch.logResponse(text);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(text);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // response is closed in the finally below before this runs, so
                                // onError can use the status and headers but not the body.
                                callback.onError(response, response.code());
                            }
                        });
                    }
                } catch (final IOException e) {
                    // A body that fails to read is reported as a transport failure, so each
                    // request ends in exactly one of onSuccess, onFailure or onError.
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
