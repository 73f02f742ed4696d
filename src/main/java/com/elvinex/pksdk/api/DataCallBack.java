/*
 * PKWebActivity calls onPKSDKResult with the page's result parameter, which may be null.
 */
package com.elvinex.pksdk.api;

/**
 * Result of an e-card operation (sign, issue, verify): the page's result, or an error message.
 */
public interface DataCallBack {
    void onPKSDKError(String error);

    void onPKSDKResult(String result);
}
