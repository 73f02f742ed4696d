/*
 * Thin wrappers over the host's ResultCodeChecker: one gives the user text for a failure, and the
 * other tells local network codes apart from server codes.
 */
package com.valrevan.pharmacy.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.jl.net.ResultCodeChecker;

/**
 * Turns request failures into what the user is told. Failed requests reach callbacks under the
 * host's local network error codes (ResultCodeChecker).
 */
public class VolleyErrorHelper {

    public static String getMessage(VolleyError error, Context context) {
        return ResultCodeChecker.getErrorMessage(error, context);
    }

    /** True for the codes a failed request (timeout, no connection, other error) is reported with. */
    public static boolean isVolleyError(int code) {
        // IndexManager sends a VolleyError with ERROR_REQUEST for an unreadable reply, so a true
        // result tells a handler to treat returnValues as an error, not an entity.
        return code == ResultCodeChecker.ERROR_TIMEOUT || code == ResultCodeChecker.ERROR_NO_CONNECTION
                || code == ResultCodeChecker.ERROR_REQUEST;
    }
}
