/*
 * code is a string, so compare it with equals; msg matters only when code is "1".
 */
package com.elvinex.pksdk.api;

/**
 * Outcome of the SDK sign-in: code "0" success, "1" failure with the reason in msg.
 */
public class SDKInitResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
