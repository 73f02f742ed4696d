/*
 * Picks the SecurityApi from SecurityActions.MODE. Both the DEFAULT_TYPE case and the default
 * branch return the same DefaultSecurityApi singleton.
 */
package cn.talrolor.module.security.impl;

import cn.talrolor.module.security.SecurityApi;
import cn.talrolor.module.security.constant.SecurityActions;

public class SecurityApiFactory {

    public static SecurityApi getSecurityApi() {
        switch (SecurityActions.MODE) {
            case SecurityActions.DEFAULT_TYPE:
                return DefaultSecurityApi.getInstance();
            default:
                return DefaultSecurityApi.getInstance();
        }
    }
}
