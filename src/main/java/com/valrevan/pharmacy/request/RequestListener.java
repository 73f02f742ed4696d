/*
 * Reports a response or a VolleyError, together with a request object, a class and string
 * arguments.
 */
package com.valrevan.pharmacy.request;

import com.android.volley.VolleyError;

public interface RequestListener {

	void requestSuccess(Object response, Object rqf, Class<?> cls, String... args);

	void requestError(VolleyError error, Object rqf, Class<?> cls, String... args);
}
