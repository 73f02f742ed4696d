/*
 * Plain serializable bean of the user's identifiers and contact data. PharCacheInfoManager stores
 * it as JSON, so its field names are the JSON keys, and renaming one makes users saved earlier
 * load with that field null.
 */
package com.valrevan.pharmacy.data.user;

import java.io.Serializable;

/**
 * The host app's user as the pharmacy knows it.
 */
public class PharmcyUserInfo implements Serializable {
    /**
     * Every field is a string and may be null when the host left it unset.
     */
    private String userId;
    private String idCard;
    private String name;
    private String siCardNo;
    private String phoneNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSiCardNo() {
        return siCardNo;
    }

    public void setSiCardNo(String siCardNo) {
        this.siCardNo = siCardNo;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
