/*
 * Static factory that hands out the two request implementations, passing appId, key and systemId
 * straight to a new instance on every call.
 */
package com.ralvafen.paysdk.manager;

/**
 * Description:获取请求的接口.
 */
public class RequestFactory {
    public static AbsPayApiRequest getRequest(String appId, String key, String systemId) {
        return new PayRequest(appId, key, systemId);
    }

    public static AbsSSCardApiRequest getSSCardRequest(String appId, String key, String systemId) {
        return new SSCardRequest(appId, key, systemId);
    }
}
