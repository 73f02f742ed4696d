/*
 * Holds one line of a prescription: cost ids and status codes, the ordering and executing
 * departments, doctor and patient details, the item with its type, price, spec, unit and dosage
 * data, and create and update times. Each private field has a getter and setter that store and
 * return the value unchanged, with no validation or defaulting. Almost every value is a String,
 * including codes, dates, prices and day counts; quantity is the only int.
 * PrescriptDetailList.Data holds a list of these beside one PrescriptDetailBasicMsgEntity that
 * describes the whole prescription group.
 */
package com.ralvafen.hosplibrary.entities.file;

/**
 * description : 处方详情
 */
public class PrescriptDetail {
    /**
     * By their own comments amount and applyTime are placeholders. Nothing in this class fills
     * them beyond the plain accessors.
     */
    private String amount;//站位字段
    private String applyTime;//站位字段
    private String approach;// 给药途径 1.单次就医 2.住院期间
    /**
     * costId is described as the primary key. Equality is still object identity, because no equals
     * or hashCode override is declared.
     */
    private String costId;//(主键)处方流水号  5
    /**
     * Status, type and subtype are encoded String codes. Compare them with String values such as
     * "1" or "4", not with ints.
     */
    private String costStatus;//费用状态 encode 1支付 3部分支付 4取消支付
    private String costSubType;//费用下位类型 encode
    private String costType;//费用类型 encode
    /**
     * Creation, update, order and treatment times are all Strings here. The header class keeps
     * applyTime as a long, so comparing times across the two needs an explicit conversion.
     */
    private String crtTime;//创建时间
    private String deptId;//科室编号 5
    private String deptName;//科室名字 5
    private String doctorId;//医生编码
    private String doctorName;//医生名字
    /**
     * By their comments dosageForms, dose and useFreq apply only to outpatient herbal
     * prescriptions, so they may be null on other item types.
     */
    private String dosageForms;//剂型 门(急)诊中草药有 1新开处方 2补录处方
    private String dose;//剂量 门(急)诊中草药有
    private String drLvlId;//医生级别id
    /**
     * exeDays is a String, unlike quantity further down, so any day arithmetic must parse it
     * first.
     */
    private String exeDays;//执行天数 住院有
    private String exeDeptId;//执行科室Id 住院有 5
    private String exeDeptName;//执行科室名称
    private String groupId;// 处方单号 1
    private String hisTreatmentId;//his返回的treatment_id
    private String hospAreaId;//院区编号 1
    private String hospId;//医院编号 1
    private String hostItemId;//医院费用编码
    private String itemDate;//开嘱日期
    private String itemName;//名字编码及名称 1
    /**
     * itemType is documented as required, but nothing here enforces that. The listed codes are 1,
     * 2, 3, 5, 7 and 8, skipping 4 and 6.
     */
    private String itemType;//不能空(1 西药、2处置、3检验、5检查、7中草药 8材料)2
    private String manu;//生产厂家
    private String measUnit;//计量单位
    private String operator;//操作者 5
    private String patientAge;//病人年龄 5
    private String patientGend;//病人性别 5
    private String patientName;//病人名字 1
    private String position;//职位 1
    private String prediagIcd;//ICD_Id 5
    private String prediagName;//病症名称 1
    private String presGroupId;//服务套餐Id 1
    private String presGroupName;//名称 1
    /**
     * price is a String. Adding lines together means parsing each one, while the group total sits
     * as a float in PrescriptDetailBasicMsgEntity.groupAmount.
     */
    private String price;//处方价格  包括5
    /**
     * This is the only primitive field. It reads 0 when never set, which cannot be told apart from
     * an explicit zero.
     */
    private int quantity;//处方设置的执行的天数 门诊版无 住院有5
    private String siCardNo;//流水号
    private String siItemId;//费用目录编号
    private String spec;//规格 2
    private String specimen;//样本类型
    private String treatId;//门诊号 1
    /**
     * treatmentDate has no comment of its own. Like the other times it is a String whose format
     * depends on whoever fills it.
     */
    private String treatmentDate;
    private String unit;//单位 3
    private String updTime;//更新时间
    private String useFreq;//使用频率 门(急)诊中草药有 1补录时使用
    private String userId;// 用户编码 2
    /**
     * validFlag is also a String code, and its two documented values are "0" and "1".
     */
    private String validFlag;//有效标志 0存在病症  1 无病症

    /**
     * Each accessor below directly reads or writes its field. None copies, trims or null-checks,
     * and a setter accepts null.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApproach() {
        return approach;
    }

    public void setApproach(String approach) {
        this.approach = approach;
    }

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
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

    public String getDosageForms() {
        return dosageForms;
    }

    public void setDosageForms(String dosageForms) {
        this.dosageForms = dosageForms;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getDrLvlId() {
        return drLvlId;
    }

    public void setDrLvlId(String drLvlId) {
        this.drLvlId = drLvlId;
    }

    public String getExeDays() {
        return exeDays;
    }

    public void setExeDays(String exeDays) {
        this.exeDays = exeDays;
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

    public String getHostItemId() {
        return hostItemId;
    }

    public void setHostItemId(String hostItemId) {
        this.hostItemId = hostItemId;
    }

    public String getItemDate() {
        return itemDate;
    }

    public void setItemDate(String itemDate) {
        this.itemDate = itemDate;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getManu() {
        return manu;
    }

    public void setManu(String manu) {
        this.manu = manu;
    }

    public String getMeasUnit() {
        return measUnit;
    }

    public void setMeasUnit(String measUnit) {
        this.measUnit = measUnit;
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSiCardNo() {
        return siCardNo;
    }

    public void setSiCardNo(String siCardNo) {
        this.siCardNo = siCardNo;
    }

    public String getSiItemId() {
        return siItemId;
    }

    public void setSiItemId(String siItemId) {
        this.siItemId = siItemId;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpecimen() {
        return specimen;
    }

    public void setSpecimen(String specimen) {
        this.specimen = specimen;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUpdTime() {
        return updTime;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

    public String getUseFreq() {
        return useFreq;
    }

    public void setUseFreq(String useFreq) {
        this.useFreq = useFreq;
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
