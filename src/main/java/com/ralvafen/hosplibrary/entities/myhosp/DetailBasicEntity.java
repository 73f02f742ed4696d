/*
 * A plain bean of private fields with paired getters and setters and no logic.
 * InspectDetailEntity.Data extends it, so any field added here also appears on inspection detail
 * data. No field is initialised: every String reads null and the numeric fields read 0 until a
 * setter runs.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

/**
 * 缴费明细和检查报告通用entity
 */
public class DetailBasicEntity {

    /**
     * Stored as an int, so an unset value reads 0 and cannot be told apart from an explicit 0.
     */
    private int payTypeId;
    private String presGroupId; //业务组Id（处方)
    /**
     * Kept as an int here, while PrescriptionEntity stores its trade status as a String, so
     * comparing the two needs a conversion.
     */
    private int tradeStatId; //交易状态
    /**
     * Stored as an unparsed String; this class enforces no date format.
     */
    private String applyTime; //挂号时间
    /**
     * A float amount, unlike the String amount in UnpayEntity. No rounding or formatting is
     * applied here.
     */
    private float groupAmount;
    private String userId; //'居民ID'
    private String hisTreatmentId; //挂号流水号
    private String patientName;
    private String patientGend;
    /**
     * Age is a String, not a number, so any arithmetic on it needs the caller to parse it first.
     */
    private String patientAge;
    private String doctorName;
    private String deptName; //科室名称
    private String prediagName;

    public int getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(int payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getPresGroupId() {
        return presGroupId;
    }

    public void setPresGroupId(String presGroupId) {
        this.presGroupId = presGroupId;
    }

    public int getTradeStatId() {
        return tradeStatId;
    }

    public void setTradeStatId(int tradeStatId) {
        this.tradeStatId = tradeStatId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public float getGroupAmount() {
        return groupAmount;
    }

    public void setGroupAmount(float groupAmount) {
        this.groupAmount = groupAmount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHisTreatmentId() {
        return hisTreatmentId;
    }

    public void setHisTreatmentId(String hisTreatmentId) {
        this.hisTreatmentId = hisTreatmentId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientGend() {
        return patientGend;
    }

    public void setPatientGend(String patientGend) {
        this.patientGend = patientGend;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPrediagName() {
        return prediagName;
    }

    public void setPrediagName(String prediagName) {
        this.prediagName = prediagName;
    }
}
