/*
 * Receives the SDK sign-in outcome as one SDKInitResponse.
 */
package com.elvinex.pksdk.api;

public interface SDKInitCallBack {
    void onInitCallBackResult(SDKInitResponse response);
}
