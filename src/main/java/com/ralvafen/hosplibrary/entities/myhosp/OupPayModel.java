/*
 * A plain bean of fourteen public String fields, each also reachable through a getter and setter,
 * with no validation or logic. Because the fields are public, code may assign them directly and
 * bypass the setters, so a check added to a setter would not cover those writes. Every field is
 * null until it is assigned.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

/**
 * 请求门诊缴费的model
 */
public class OupPayModel {

    /**
     * A String here, while SubmitOrderEntity.RegtSeqData holds merOrderExpire as an int, so
     * copying a value between them needs a conversion.
     */
    public String merOrderExpire;
    public String accountId;
    /**
     * Held as a String, not a boolean, and this class defines no accepted values.
     */
    public String buySelf;
    public String goodsDesc;
    public String workSpActId;
    public String userId;
    public String transBusiType;
    public String transSecBusiType;
    public String doctorFlowId;
    /**
     * The money total is kept as a String, so no arithmetic or rounding happens here. The code
     * that builds or reads it does the formatting and parsing.
     */
    public String totalPayMoney;
    public String socialSecurityBindId;
    /**
     * Opaque text to this class. Any structure inside it is left to the code that builds and reads
     * it.
     */
    public String orderExtendInfo;
    public String merOrderId;
    /**
     * Stored as given, with no format check.
     */
    public String callbackUrl;

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getBuySelf() {
        return buySelf;
    }

    public void setBuySelf(String buySelf) {
        this.buySelf = buySelf;
    }

    public String getMerOrderExpire() {
        return merOrderExpire;
    }

    public void setMerOrderExpire(String merOrderExpire) {
        this.merOrderExpire = merOrderExpire;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getWorkSpActId() {
        return workSpActId;
    }

    public void setWorkSpActId(String workSpActId) {
        this.workSpActId = workSpActId;
    }

    public String getTransBusiType() {
        return transBusiType;
    }

    public void setTransBusiType(String transBusiType) {
        this.transBusiType = transBusiType;
    }

    public String getTransSecBusiType() {
        return transSecBusiType;
    }

    public void setTransSecBusiType(String transSecBusiType) {
        this.transSecBusiType = transSecBusiType;
    }

    public String getDoctorFlowId() {
        return doctorFlowId;
    }

    public void setDoctorFlowId(String doctorFlowId) {
        this.doctorFlowId = doctorFlowId;
    }

    public String getTotalPayMoney() {
        return totalPayMoney;
    }

    public void setTotalPayMoney(String totalPayMoney) {
        this.totalPayMoney = totalPayMoney;
    }

    public String getSocialSecurityBindId() {
        return socialSecurityBindId;
    }

    public void setSocialSecurityBindId(String socialSecurityBindId) {
        this.socialSecurityBindId = socialSecurityBindId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderExtendInfo() {
        return orderExtendInfo;
    }

    public void setOrderExtendInfo(String orderExtendInfo) {
        this.orderExtendInfo = orderExtendInfo;
    }

    public String getMerOrderId() {
        return merOrderId;
    }

    public void setMerOrderId(String merOrderId) {
        this.merOrderId = merOrderId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
