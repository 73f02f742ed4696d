/*
 * Carries one registration: order id, patient name, phone and ID number, order and lock times,
 * payment type and flag, registration status, sequence numbers, date, half-day and time slot,
 * hospital, department and doctor with names, fee, remark and hint. Every field is a String. Each
 * accessor stores and returns its value unchanged, except getDrLvl, which turns null or the
 * literal text "null" into an empty string. RegisterRecordList carries a list of these, and
 * RegisterRecordDetail carries a single one.
 */
package com.ralvafen.hosplibrary.entities.file;

import java.io.Serializable;

/**
 * description :挂号记录详情实体
 */
public class RegisterRecordItem implements Serializable {

    private String regtOrdId;
    /**
     * The accessors for pName and pCertNo keep the lowercase p: getpName, setpName, getpCertNo and
     * setpCertNo.
     */
    private String pName;//姓名
    private String phone;
    private String pCertNo;//身份证号码
    private String orderTime;//挂号时间
    private String lockTime;//锁定时间
    /**
     * Payment type, payment flag and registration status each come as an id plus a display name.
     * Nothing here keeps each pair in step.
     */
    private String payTypeId;
    private String payTypeName;
    private String payFlagId;
    private String payFlagName;
    private String regtStatId;
    private String regtStatName;

    /**
     * Sequence numbers, date, half-day type and time slot are all Strings, so numeric ordering
     * needs parsing by the caller.
     */
    private String regtSeq;
    private String admSeq;
    private String regtDate;
    private String ampmType;
    private String timeInterval;

    private String hospId;
    private String deptId;
    private String drId;
    private String hospName;
    private String deptName;
    private String drName;
    private String deptAddrDet;
    /**
     * drLvl is the only field whose getter changes the value it returns.
     */
    private String drLvl;
    /**
     * The registration fee is a String, unlike the float group total used for prescriptions.
     */
    private String regtAmt;
    private String remark;
    private String hint;


    public String getRegtOrdId() {
        return regtOrdId;
    }

    public void setRegtOrdId(String regtOrdId) {
        this.regtOrdId = regtOrdId;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getpCertNo() {
        return pCertNo;
    }

    public void setpCertNo(String pCertNo) {
        this.pCertNo = pCertNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getLockTime() {
        return lockTime;
    }

    public void setLockTime(String lockTime) {
        this.lockTime = lockTime;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPayFlagId() {
        return payFlagId;
    }

    public void setPayFlagId(String payFlagId) {
        this.payFlagId = payFlagId;
    }

    public String getPayFlagName() {
        return payFlagName;
    }

    public void setPayFlagName(String payFlagName) {
        this.payFlagName = payFlagName;
    }

    public String getRegtStatId() {
        return regtStatId;
    }

    public void setRegtStatId(String regtStatId) {
        this.regtStatId = regtStatId;
    }

    public String getRegtStatName() {
        return regtStatName;
    }

    public void setRegtStatName(String regtStatName) {
        this.regtStatName = regtStatName;
    }

    public String getRegtSeq() {
        return regtSeq;
    }

    public void setRegtSeq(String regtSeq) {
        this.regtSeq = regtSeq;
    }

    public String getAdmSeq() {
        return admSeq;
    }

    public void setAdmSeq(String admSeq) {
        this.admSeq = admSeq;
    }

    public String getRegtDate() {
        return regtDate;
    }

    public void setRegtDate(String regtDate) {
        this.regtDate = regtDate;
    }

    public String getAmpmType() {
        return ampmType;
    }

    public void setAmpmType(String ampmType) {
        this.ampmType = ampmType;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getHospId() {
        return hospId;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDrId() {
        return drId;
    }

    public void setDrId(String drId) {
        this.drId = drId;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDrName() {
        return drName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public String getDeptAddrDet() {
        return deptAddrDet;
    }

    public void setDeptAddrDet(String deptAddrDet) {
        this.deptAddrDet = deptAddrDet;
    }

    /**
     * Turns a missing level into "": a null field or the four-letter text "null" both give "". For
     * example, setDrLvl("null") followed by getDrLvl() returns "". Any other value, including ""
     * or " null", comes back unchanged. Testing for null first keeps the equals call from
     * throwing.
     */
    public String getDrLvl() {
        if (drLvl == null || drLvl.equals("null")) {
            return "";
        }
        return drLvl;
    }

    /**
     * Stores the raw value, so the field can still hold null or "null" even though the getter
     * never returns either.
     */
    public void setDrLvl(String drLvl) {
        this.drLvl = drLvl;
    }

    public String getRegtAmt() {
        return regtAmt;
    }

    public void setRegtAmt(String regtAmt) {
        this.regtAmt = regtAmt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
