/*
 * HttpClient2 calls onStart first and then one of the other three; onError gets the response and
 * its status code, for example 404.
 */
package com.elvinex.pksdk.net;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stages of an SDK server request, all reported on the main thread: start, the reply body,
 * a transport failure, or a reply with an error status.
 */
public interface ResultCallback {
    void onStart(Request request);

    void onSuccess(String response);

    void onFailure(Request request, IOException e);

    void onError(Response response, int code);
}
