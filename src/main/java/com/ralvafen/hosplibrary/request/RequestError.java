/*
 * A VolleyError that carries a server business status code alongside its message; getCode reads
 * the code back.
 */
package com.ralvafen.hosplibrary.request;

import com.android.volley.VolleyError;

/**
 * 服务端返回的业务错误：状态码与提示信息
 */
public class RequestError extends VolleyError {

    private int code;

    public RequestError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
