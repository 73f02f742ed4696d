/*
 * Keeps one lazily created RemoteSecurityApi instance, so every factory call returns the same
 * request handler.
 */
package cn.talrolor.module.security.impl;

public class DefaultSecurityApi extends RemoteSecurityApi {

    private static DefaultSecurityApi instance;

    private DefaultSecurityApi() {

    }

    public static DefaultSecurityApi getInstance() {
        if (instance == null) {
            instance = new DefaultSecurityApi();
        }
        return instance;
    }
}
