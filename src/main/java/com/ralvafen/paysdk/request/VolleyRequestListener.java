/*
 * Receives the result of each RequestManager post, with the request type, target class and keys
 * passed back unchanged.
 */
package com.ralvafen.paysdk.request;

import com.android.volley.VolleyError;

@SuppressWarnings("unused")
public interface VolleyRequestListener {

    public void requestError(VolleyError error, String type, Class<?> cls, String... key);

    public void requestSuccess(String json, String type, Class<?> cls, String... key);
}
