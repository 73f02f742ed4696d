/*
 * Models a response envelope made of a long timestamp, an int status, a message and a list of
 * DataEntity records. Each record carries one inpatient stay's identifiers, ward, staff, dates and
 * amounts. All accessors read or write private fields directly, so the object is populated
 * entirely through setters and consumed through getters. Nothing is validated or converted; the
 * timestamp and status are zero and the list is null until set.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import java.util.List;

/**
 * 用于获取住院基本信息的集合
 */
public class InHospitalNormalMessageEntity {

    /**
     * Defaults to 0 when never set, which looks the same as an explicit zero.
     */
    private long timestamp;
    private String message;
    /**
     * An int with no mapping in this class; it is stored and returned exactly as set, and 0 is
     * both the default and a possible real value.
     */
    private int status;
    /**
     * The setter keeps the caller's list reference and the getter returns that same reference, so
     * adding or removing elements through either side changes what this object holds.
     */
    private List<DataEntity> data;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Accepts null and empty lists alike, so a reader must treat a null result from getData
     * differently from an empty list, since iterating null throws.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested, so records are created independently of any envelope. Each of the twenty-five
     * fields is a string, so ids, dates and money values keep their supplied text; a deposit of
     * "3000" and a balance of "1250.5" must be parsed before subtracting.
     */
    public static class DataEntity {
        private String allamount;
        private String bed;
        private String dbzf;
        private String deptid;
        private String deptname;
        private String hospareaid;
        private String inhospdate;
        private String inhospdeposit;
        private String inhospdepositbalance;
        private String inhospid;
        private String inpatientarea;
        private String medrecid;
        private String outhospdate;
        private String outhospid;
        private String patientage;
        private String patientgend;
        private String patientname;
        private String qfbz;
        private String respdoctorid;
        private String respdoctorname;
        private String respnurseid;
        private String respnursename;
        private String tczf;
        private String xjje;
        private String zyzt;

        /**
         * Every setter stores its argument as given, null included, with no trimming, format check
         * or cross-field consistency, so a balance larger than the deposit is accepted.
         */
        public void setAllamount(String allamount) {
            this.allamount = allamount;
        }

        public void setBed(String bed) {
            this.bed = bed;
        }

        public void setDbzf(String dbzf) {
            this.dbzf = dbzf;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public void setHospareaid(String hospareaid) {
            this.hospareaid = hospareaid;
        }

        public void setInhospdate(String inhospdate) {
            this.inhospdate = inhospdate;
        }

        public void setInhospdeposit(String inhospdeposit) {
            this.inhospdeposit = inhospdeposit;
        }

        public void setInhospdepositbalance(String inhospdepositbalance) {
            this.inhospdepositbalance = inhospdepositbalance;
        }

        public void setInhospid(String inhospid) {
            this.inhospid = inhospid;
        }

        public void setInpatientarea(String inpatientarea) {
            this.inpatientarea = inpatientarea;
        }

        public void setMedrecid(String medrecid) {
            this.medrecid = medrecid;
        }

        /**
         * Stored as text with no relation enforced to inhospdate, so a value earlier than the
         * admission date is accepted unchanged.
         */
        public void setOuthospdate(String outhospdate) {
            this.outhospdate = outhospdate;
        }

        public void setOuthospid(String outhospid) {
            this.outhospid = outhospid;
        }

        public void setPatientage(String patientage) {
            this.patientage = patientage;
        }

        public void setPatientgend(String patientgend) {
            this.patientgend = patientgend;
        }

        public void setPatientname(String patientname) {
            this.patientname = patientname;
        }

        public void setQfbz(String qfbz) {
            this.qfbz = qfbz;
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

        public void setTczf(String tczf) {
            this.tczf = tczf;
        }

        public void setXjje(String xjje) {
            this.xjje = xjje;
        }

        public void setZyzt(String zyzt) {
            this.zyzt = zyzt;
        }

        /**
         * Getters return the stored reference unchanged, or null for any field never set.
         */
        public String getAllamount() {
            return allamount;
        }

        public String getBed() {
            return bed;
        }

        public String getDbzf() {
            return dbzf;
        }

        public String getDeptid() {
            return deptid;
        }

        public String getDeptname() {
            return deptname;
        }

        public String getHospareaid() {
            return hospareaid;
        }

        public String getInhospdate() {
            return inhospdate;
        }

        public String getInhospdeposit() {
            return inhospdeposit;
        }

        public String getInhospdepositbalance() {
            return inhospdepositbalance;
        }

        public String getInhospid() {
            return inhospid;
        }

        public String getInpatientarea() {
            return inpatientarea;
        }

        public String getMedrecid() {
            return medrecid;
        }

        public String getOuthospdate() {
            return outhospdate;
        }

        public String getOuthospid() {
            return outhospid;
        }

        public String getPatientage() {
            return patientage;
        }

        public String getPatientgend() {
            return patientgend;
        }

        public String getPatientname() {
            return patientname;
        }

        public String getQfbz() {
            return qfbz;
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

        public String getTczf() {
            return tczf;
        }

        public String getXjje() {
            return xjje;
        }

        /**
         * Returned exactly as received, since this class attaches no meaning to the value.
         */
        public String getZyzt() {
            return zyzt;
        }
    }
}
