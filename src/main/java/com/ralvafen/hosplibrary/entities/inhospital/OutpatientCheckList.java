/*
 * Models a response envelope made of a long timestamp, an int status, a message and a list of
 * DataEntity records. Each record describes one examination request with its department, doctor,
 * position, findings and dates. The envelope's accessors read and write private fields directly,
 * so it is filled through setters and read through getters without validation. Only the nested
 * record implements Serializable, so single records can go through Java serialization but the
 * envelope as a whole cannot.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import java.io.Serializable;
import java.util.List;

public class OutpatientCheckList {

    /**
     * Stays 0 until set, which cannot be told apart from an explicit zero.
     */
    private long timestamp;
    private String message;
    /**
     * Stored and returned as set with no interpretation here, and 0 is the default.
     */
    private int status;
    /**
     * The getter returns the very list passed to setData, so edits through either reference change
     * the same list, and it is null until set.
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
     * Static nested and Serializable, so a record can be written with Java serialization on its
     * own, and all its fields are strings, which are themselves serializable. With no explicit
     * serialVersionUID the runtime derives one from the class structure, so adding, removing or
     * renaming fields makes previously serialized records fail to deserialize with
     * InvalidClassException.
     */
    public static class DataEntity implements Serializable {

        /**
         * Like every field here this is text, so comparing two apply times compares strings unless
         * they are parsed first.
         */
        private String applytime;
        private String deptid;
        private String deptname;
        private String doctorid;
        private String doctorname;
        private String examinename;
        private String exammethod;
        private String exampositionid;
        private String exampositionname;
        private String exedeptid;
        private String exedeptname;
        private String histreatmentid;
        private String hospareaid;
        private String objfind;
        private String patientage;
        private String patientgend;
        private String patientname;
        private String prediagid;
        private String prediagname;
        private String subopin;
        private String treatmentdate;

        /**
         * Every setter stores its argument unchanged, null and empty strings included. No field is
         * derived from another, so an id and its matching name, such as deptid and deptname, agree
         * only if the caller sets both.
         */
        public void setApplytime(String applytime) {
            this.applytime = applytime;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public void setDoctorid(String doctorid) {
            this.doctorid = doctorid;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public void setExaminename(String examinename) {
            this.examinename = examinename;
        }

        public void setExammethod(String exammethod) {
            this.exammethod = exammethod;
        }

        public void setExampositionid(String exampositionid) {
            this.exampositionid = exampositionid;
        }

        public void setExampositionname(String exampositionname) {
            this.exampositionname = exampositionname;
        }

        /**
         * exedeptid and exedeptname are separate from deptid and deptname, and setting one pair
         * leaves the other untouched.
         */
        public void setExedeptid(String exedeptid) {
            this.exedeptid = exedeptid;
        }

        public void setExedeptname(String exedeptname) {
            this.exedeptname = exedeptname;
        }

        public void setHistreatmentid(String histreatmentid) {
            this.histreatmentid = histreatmentid;
        }

        public void setHospareaid(String hospareaid) {
            this.hospareaid = hospareaid;
        }

        public void setObjfind(String objfind) {
            this.objfind = objfind;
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

        public void setPrediagid(String prediagid) {
            this.prediagid = prediagid;
        }

        public void setPrediagname(String prediagname) {
            this.prediagname = prediagname;
        }

        public void setSubopin(String subopin) {
            this.subopin = subopin;
        }

        public void setTreatmentdate(String treatmentdate) {
            this.treatmentdate = treatmentdate;
        }

        /**
         * Getters return the stored reference unchanged, or null for any field never set.
         */
        public String getApplytime() {
            return applytime;
        }

        public String getDeptid() {
            return deptid;
        }

        public String getDeptname() {
            return deptname;
        }

        public String getDoctorid() {
            return doctorid;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getExaminename() {
            return examinename;
        }

        public String getExammethod() {
            return exammethod;
        }

        public String getExampositionid() {
            return exampositionid;
        }

        public String getExampositionname() {
            return exampositionname;
        }

        public String getExedeptid() {
            return exedeptid;
        }

        public String getExedeptname() {
            return exedeptname;
        }

        public String getHistreatmentid() {
            return histreatmentid;
        }

        public String getHospareaid() {
            return hospareaid;
        }

        public String getObjfind() {
            return objfind;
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

        public String getPrediagid() {
            return prediagid;
        }

        public String getPrediagname() {
            return prediagname;
        }

        public String getSubopin() {
            return subopin;
        }

        public String getTreatmentdate() {
            return treatmentdate;
        }
    }
}
