/*
 * Holds the header of one prescription group: ids for hospital, area, department, doctor and
 * patient, the diagnosis, cost and inspection status codes, the group total and several times.
 * Each private field has a getter and setter that store and return the value as is. It sits as
 * opayPresGroup inside PrescriptDetailList.Data, next to the list of PrescriptDetail lines, and
 * repeats many of their fields at group level. Its types differ from the line class in two places:
 * applyTime is a long and the total is a float.
 */
package com.ralvafen.hosplibrary.entities.file;

/**
 * description : 处方详情基本信息实体
 */
public class PrescriptDetailBasicMsgEntity {
    /**
     * applyTime is a long that reads 0 when absent, whereas the field of the same name in
     * PrescriptDetail is a String. Its unit is not stated here.
     */
    private long applyTime;//申请时间
    /**
     * balanceDate and payTime have no counterpart in PrescriptDetail, so they can only be read
     * from this header.
     */
    private String balanceDate;//结算时间
    private String costStatus;//费用状态 encode 1支付 3部分支付 4取消支付
    private String costSubType;//费用下位类型 encode
    private String costType;//费用类型 encode
    private String crtTime;//创建时间
    private String deptId;//科室编号 5
    private String deptName;//科室名字 5
    private String doctorId;//医生编码
    private String doctorName;//医生名字
    private String drLvlId;//医生级别id 5
    private String exeDeptId;//执行科室Id 住院有 5
    private String exeDeptName;//执行科室名称 5
    /**
     * groupAmount is a float that reads 0.0f when never set, while line prices in PrescriptDetail
     * are Strings.
     */
    private float groupAmount;//处方总价
    private String groupId;// 处方单号 5
    /**
     * hisTreatmentId has no comment here. In PrescriptDetail the same name is described as the
     * treatment id returned by the HIS.
     */
    private String hisTreatmentId;
    private String hospAreaId;//院区编号 5
    private String hospId;//医院编号 5
    /**
     * inspStatus appears only on the header. It is a String code like the other statuses, and its
     * listed codes skip 5 and 6.
     */
    private String inspStatus;//检查状态（encode 1申请 2排期 3执行 4登记 7缴费）
    private String operator;//操作者 5
    private String patientAge;//病人年龄 5
    private String patientGend;//病人性别 5
    private String patientName;//病人名称 5
    private String payTime;//缴费时间
    private String prediagIcd;//诊断参照 5
    private String prediagName;// 诊断名字
    private String presGroupId;//服务套餐Id 5
    private String presGroupName;//名称 5
    private String siCardNo;//流水号 5
    private String treatId;//门诊号 5
    private String treatmentDate;//就诊时间
    private String updTime;//更新时间
    private String userId;// 用户编码 2
    /**
     * validFlag uses the same two documented codes, "0" and "1", as in PrescriptDetail.
     */
    private String validFlag;//有效标志 0存在病症  1 无病症

    /**
     * The accessors below are direct reads and writes. None of them converts between the long,
     * float and String forms used across these classes.
     */
    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getBalanceDate() {
        return balanceDate;
    }

    public void setBalanceDate(String balanceDate) {
        this.balanceDate = balanceDate;
    }

    public String getCostStatus() {
        return costStatus;
    }

    public void setCostStatus(String costStatus) {
        this.costStatus = costStatus;
    }

    public String getCostSubType() {
        return costSubType;
    }

    public void setCostSubType(String costSubType) {
        this.costSubType = costSubType;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDrLvlId() {
        return drLvlId;
    }

    public void setDrLvlId(String drLvlId) {
        this.drLvlId = drLvlId;
    }

    public String getExeDeptId() {
        return exeDeptId;
    }

    public void setExeDeptId(String exeDeptId) {
        this.exeDeptId = exeDeptId;
    }

    public String getExeDeptName() {
        return exeDeptName;
    }

    public void setExeDeptName(String exeDeptName) {
        this.exeDeptName = exeDeptName;
    }

    /**
     * Returns 0.0f for a header whose total was never set, which looks the same as a real zero
     * total.
     */
    public float getGroupAmount() {
        return groupAmount;
    }

    public void setGroupAmount(float groupAmount) {
        this.groupAmount = groupAmount;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHisTreatmentId() {
        return hisTreatmentId;
    }

    public void setHisTreatmentId(String hisTreatmentId) {
        this.hisTreatmentId = hisTreatmentId;
    }

    public String getHospAreaId() {
        return hospAreaId;
    }

    public void setHospAreaId(String hospAreaId) {
        this.hospAreaId = hospAreaId;
    }

    public String getHospId() {
        return hospId;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public String getInspStatus() {
        return inspStatus;
    }

    public void setInspStatus(String inspStatus) {
        this.inspStatus = inspStatus;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientGend() {
        return patientGend;
    }

    public void setPatientGend(String patientGend) {
        this.patientGend = patientGend;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPrediagIcd() {
        return prediagIcd;
    }

    public void setPrediagIcd(String prediagIcd) {
        this.prediagIcd = prediagIcd;
    }

    public String getPrediagName() {
        return prediagName;
    }

    public void setPrediagName(String prediagName) {
        this.prediagName = prediagName;
    }

    public String getPresGroupId() {
        return presGroupId;
    }

    public void setPresGroupId(String presGroupId) {
        this.presGroupId = presGroupId;
    }

    public String getPresGroupName() {
        return presGroupName;
    }

    public void setPresGroupName(String presGroupName) {
        this.presGroupName = presGroupName;
    }

    public String getSiCardNo() {
        return siCardNo;
    }

    public void setSiCardNo(String siCardNo) {
        this.siCardNo = siCardNo;
    }

    public String getTreatId() {
        return treatId;
    }

    public void setTreatId(String treatId) {
        this.treatId = treatId;
    }

    public String getTreatmentDate() {
        return treatmentDate;
    }

    public void setTreatmentDate(String treatmentDate) {
        this.treatmentDate = treatmentDate;
    }

    public String getUpdTime() {
        return updTime;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(String validFlag) {
        this.validFlag = validFlag;
    }
}
