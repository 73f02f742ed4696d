/*
 * A bean with a getter and setter per field; nothing is set by default, so respcontent and its two
 * strings are null until filled.
 */
package com.elvinex.pksdk.api;

/**
 * Reply of the SDK server: code "0" is success; respcontent carries the session key (sign-in) or
 * the encrypted business reply.
 */
public class PKResponse {
    /**
     * code is text, so compare it with "0".equals(code) rather than ==.
     */
    private String code;
    private String message;
    private RespContent respcontent;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RespContent getRespcontent() {
        return respcontent;
    }

    public void setRespcontent(RespContent respcontent) {
        this.respcontent = respcontent;
    }

    /**
     * Nested and static, so it can be created without a PKResponse.
     */
    public static class RespContent {
        private String aesPass;
        private String sdkRespContent;

        public String getAesPass() {
            return aesPass;
        }

        public void setAesPass(String aesPass) {
            this.aesPass = aesPass;
        }

        public String getSdkRespContent() {
            return sdkRespContent;
        }

        public void setSdkRespContent(String sdkRespContent) {
            this.sdkRespContent = sdkRespContent;
        }
    }
}
