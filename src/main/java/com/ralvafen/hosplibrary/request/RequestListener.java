/*
 * A callback pair for RequestManager: requestSuccess receives the response decoded as UTF-8 text,
 * and requestError receives the Volley error.
 */
package com.ralvafen.hosplibrary.request;

import com.android.volley.VolleyError;

public interface RequestListener {
    void requestSuccess(String msg);

    void requestError(VolleyError e);
}
