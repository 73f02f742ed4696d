/*
 * Common base of the reply beans. Gson fills code and message from the reply's JSON, and code
 * stays 0 when the reply has none.
 */
package com.valrevan.pharmacy.entity;

import java.io.Serializable;

/**
 * Header of every pharmacy server reply: code 1 is success, message explains the rest.
 */
public class BaseEntity implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
