/*
 * Carries a response envelope made of an integer status, a message, a long timestamp and a list of
 * DataEntity records. Each record holds 25 String fields with plain getters and setters, and
 * nothing parses, converts or checks them. Callers read getData and then the fields of each
 * element; no value in this file is derived from another.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import java.util.List;

public class HospitalizationListDataEntity {

    /**
     * "status": 0,
     * "message": "success",
     * "data": [
     * {
     * "medrecid": "住院号",
     * "patientname": "姓名",
     * "patientage": "3019-2-20",
     * "patientgend": "男",
     * "deptid": "开单科室编码",
     * "deptname": "开单科室",
     * "inhospid": "住院单号",
     * "inhospdate": "入院时间",
     * "hospareaid": "院区",
     * "inpatientarea": "病区",
     * "bed": "病床号",
     * "respdoctorid": "责任医生编码",
     * "respdoctorname": "责任医生姓名",
     * "respnurseid": "责任护士编码",
     * "respnursename": "责任护士姓名",
     * "inhospdeposit": "住院预存款",
     * "allamount": "总费用",
     * "inhospdepositbalance": "住院预存款余额",
     * "zyzt": "住院状态",
     * "xjje": "现金金额",
     * "outhospdate": "出院时间",
     * "outhospid": "出院单号",
     * "tczf": "统筹支付",
     * "dbzf": "大病支付",
     * "qfbz": "欠费补交"
     * }
     * ],
     * "timestamp": 1522725700405
     **/
    private int status;
    private String message;
    /**
     * Declared long because sample values have 13 digits, e.g. 1522725700405, which is past the
     * int maximum of 2147483647; narrowing it to int would overflow.
     */
    private long timestamp;
    /**
     * Null until assigned, so callers should null-check before iterating; setData stores the given
     * list itself, so later changes to that list show through getData.
     */
    private List<DataEntity> data;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Returns 0 when status was never set, the same value the sample pairs with "success", so an
     * unset field cannot be told apart from an explicit 0 here.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Null if never set; this class never compares it against any value.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns 0 when never set, since a long field defaults to zero.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the stored list reference rather than a copy, so adding or removing through it
     * changes this entity.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * A static nested class, so it is built without an outer instance, e.g. new
     * HospitalizationListDataEntity.DataEntity(); it has the same 25 field names as
     * InHospDayAccounts.DataEntity, but the two types are unrelated, so moving data between them
     * means copying each field.
     */
    public static class DataEntity {
        /**
         * medrecid : 住院号
         * patientname : 姓名
         * patientage : 3019-2-20
         * patientgend : 男
         * deptid : 开单科室编码
         * deptname : 开单科室
         * inhospid : 住院单号
         * inhospdate : 入院时间
         * hospareaid : 院区
         * inpatientarea : 病区
         * bed : 病床号
         * respdoctorid : 责任医生编码
         * respdoctorname : 责任医生姓名
         * respnurseid : 责任护士编码
         * respnursename : 责任护士姓名
         * inhospdeposit : 住院预存款
         * allamount : 总费用
         * inhospdepositbalance : 住院预存款余额
         * zyzt : 住院状态
         * xjje : 现金金额
         * outhospdate : 出院时间
         * outhospid : 出院单号
         * tczf : 统筹支付
         * dbzf : 大病支付
         * qfbz : 欠费补交
         */

        private String medrecid;
        private String patientname;
        /**
         * Stored as the raw text, e.g. "3019-2-20" in the sample; nothing here parses it as a date
         * or checks its range.
         */
        private String patientage;
        /**
         * Free text rather than an enum, so any value the source sends is kept as is.
         */
        private String patientgend;
        private String deptid;
        private String deptname;
        private String inhospid;
        /**
         * Date fields here and outhospdate below are plain strings, and the class enforces no
         * format on them.
         */
        private String inhospdate;
        private String hospareaid;
        private String inpatientarea;
        private String bed;
        private String respdoctorid;
        private String respdoctorname;
        private String respnurseid;
        private String respnursename;
        /**
         * This field, allamount and inhospdepositbalance are all strings; to compare or add them,
         * parse first, e.g. new BigDecimal(allamount), which throws NullPointerException on null
         * and NumberFormatException on empty or non-numeric text.
         */
        private String inhospdeposit;
        private String allamount;
        private String inhospdepositbalance;
        /**
         * Opaque text; nothing in this class interprets its value.
         */
        private String zyzt;
        private String xjje;
        /**
         * Unset String fields such as this one read as null.
         */
        private String outhospdate;
        private String outhospid;
        /**
         * tczf, dbzf and qfbz are stored as text and are never combined with allamount or any
         * other field here.
         */
        private String tczf;
        private String dbzf;
        private String qfbz;

        /**
         * Setters accept null and empty strings without complaint; no field is required.
         */
        public void setMedrecid(String medrecid) {
            this.medrecid = medrecid;
        }

        public void setPatientname(String patientname) {
            this.patientname = patientname;
        }

        public void setPatientage(String patientage) {
            this.patientage = patientage;
        }

        public void setPatientgend(String patientgend) {
            this.patientgend = patientgend;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public void setInhospid(String inhospid) {
            this.inhospid = inhospid;
        }

        public void setInhospdate(String inhospdate) {
            this.inhospdate = inhospdate;
        }

        public void setHospareaid(String hospareaid) {
            this.hospareaid = hospareaid;
        }

        public void setInpatientarea(String inpatientarea) {
            this.inpatientarea = inpatientarea;
        }

        public void setBed(String bed) {
            this.bed = bed;
        }

        public void setRespdoctorid(String respdoctorid) {
            this.respdoctorid = respdoctorid;
        }

        public void setRespdoctorname(String respdoctorname) {
            this.respdoctorname = respdoctorname;
        }

        public void setRespnurseid(String respnurseid) {
            this.respnurseid = respnurseid;
        }

        public void setRespnursename(String respnursename) {
            this.respnursename = respnursename;
        }

        public void setInhospdeposit(String inhospdeposit) {
            this.inhospdeposit = inhospdeposit;
        }

        public void setAllamount(String allamount) {
            this.allamount = allamount;
        }

        public void setInhospdepositbalance(String inhospdepositbalance) {
            this.inhospdepositbalance = inhospdepositbalance;
        }

        public void setZyzt(String zyzt) {
            this.zyzt = zyzt;
        }

        public void setXjje(String xjje) {
            this.xjje = xjje;
        }

        public void setOuthospdate(String outhospdate) {
            this.outhospdate = outhospdate;
        }

        public void setOuthospid(String outhospid) {
            this.outhospid = outhospid;
        }

        public void setTczf(String tczf) {
            this.tczf = tczf;
        }

        public void setDbzf(String dbzf) {
            this.dbzf = dbzf;
        }

        public void setQfbz(String qfbz) {
            this.qfbz = qfbz;
        }

        /**
         * Getters return each field as stored, with no trimming or defaulting.
         */
        public String getMedrecid() {
            return medrecid;
        }

        public String getPatientname() {
            return patientname;
        }

        public String getPatientage() {
            return patientage;
        }

        public String getPatientgend() {
            return patientgend;
        }

        public String getDeptid() {
            return deptid;
        }

        public String getDeptname() {
            return deptname;
        }

        public String getInhospid() {
            return inhospid;
        }

        public String getInhospdate() {
            return inhospdate;
        }

        public String getHospareaid() {
            return hospareaid;
        }

        public String getInpatientarea() {
            return inpatientarea;
        }

        public String getBed() {
            return bed;
        }

        public String getRespdoctorid() {
            return respdoctorid;
        }

        public String getRespdoctorname() {
            return respdoctorname;
        }

        public String getRespnurseid() {
            return respnurseid;
        }

        public String getRespnursename() {
            return respnursename;
        }

        public String getInhospdeposit() {
            return inhospdeposit;
        }

        public String getAllamount() {
            return allamount;
        }

        public String getInhospdepositbalance() {
            return inhospdepositbalance;
        }

        public String getZyzt() {
            return zyzt;
        }

        public String getXjje() {
            return xjje;
        }

        public String getOuthospdate() {
            return outhospdate;
        }

        public String getOuthospid() {
            return outhospid;
        }

        public String getTczf() {
            return tczf;
        }

        public String getDbzf() {
            return dbzf;
        }

        public String getQfbz() {
            return qfbz;
        }
    }
}
