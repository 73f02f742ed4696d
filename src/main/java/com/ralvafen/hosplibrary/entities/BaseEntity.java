/*
 * Common envelope fields of a server response: status code, message and timestamp. Subclasses such
 * as HospitalRecord add their own data field, and because this class is Serializable, subclasses
 * can be too when their own fields allow it.
 */
package com.ralvafen.hosplibrary.entities;

import java.io.Serializable;

/**
 * 接口返回的公共部分：{status, message, timestamp, data}
 */
public class BaseEntity implements Serializable {

    private int status;
    private String message;
    private long timestamp;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
