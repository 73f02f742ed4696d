/*
 * Models a response envelope made of a long timestamp, an int status, a message and one nested
 * DataEntity record of admission and discharge details. Every accessor just reads or writes its
 * private field, so the object is filled by calling setters and then read back through getters.
 * Nothing is validated or converted; primitives start at zero and references at null until they
 * are set.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

public class InHospitalDetialReportMessageEntity {

    /**
     * Stays 0 if setTimestamp is never called, so a zero here cannot be told apart from a value
     * that was never supplied.
     */
    private long timestamp;
    private String message;
    private int status;
    /**
     * Holds a single record rather than a list, and getData returns null until setData has run, so
     * readers must check before dereferencing.
     */
    private DataEntity data;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(DataEntity data) {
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

    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested, so it can be built on its own without an enclosing envelope instance. All
     * fourteen fields are strings, so dates, ages and costs keep whatever text was supplied; for
     * example a cost of "1200.50" must be parsed before any arithmetic.
     */
    public static class DataEntity {
        private String inhospselfpay;
        private String outhospdate;
        private String othdiag;
        private String inhospway;
        private String medrecid;
        private String outhospdiag;
        private String inhospdiag;
        private String patientgend;
        private String inhospdept;
        private String patientage;
        private String inhospdate;
        private String inhosppaycost;
        private String patientname;
        private String outhospway;

        /**
         * Setters store the argument as given, null included, and perform no trimming or format
         * check.
         */
        public void setInhospselfpay(String inhospselfpay) {
            this.inhospselfpay = inhospselfpay;
        }

        public void setOuthospdate(String outhospdate) {
            this.outhospdate = outhospdate;
        }

        public void setOthdiag(String othdiag) {
            this.othdiag = othdiag;
        }

        public void setInhospway(String inhospway) {
            this.inhospway = inhospway;
        }

        public void setMedrecid(String medrecid) {
            this.medrecid = medrecid;
        }

        public void setOuthospdiag(String outhospdiag) {
            this.outhospdiag = outhospdiag;
        }

        public void setInhospdiag(String inhospdiag) {
            this.inhospdiag = inhospdiag;
        }

        public void setPatientgend(String patientgend) {
            this.patientgend = patientgend;
        }

        public void setInhospdept(String inhospdept) {
            this.inhospdept = inhospdept;
        }

        public void setPatientage(String patientage) {
            this.patientage = patientage;
        }

        public void setInhospdate(String inhospdate) {
            this.inhospdate = inhospdate;
        }

        public void setInhosppaycost(String inhosppaycost) {
            this.inhosppaycost = inhosppaycost;
        }

        public void setPatientname(String patientname) {
            this.patientname = patientname;
        }

        public void setOuthospway(String outhospway) {
            this.outhospway = outhospway;
        }

        /**
         * Getters hand back the stored reference unchanged, returning null for any field never
         * set.
         */
        public String getInhospselfpay() {
            return inhospselfpay;
        }

        public String getOuthospdate() {
            return outhospdate;
        }

        public String getOthdiag() {
            return othdiag;
        }

        public String getInhospway() {
            return inhospway;
        }

        public String getMedrecid() {
            return medrecid;
        }

        public String getOuthospdiag() {
            return outhospdiag;
        }

        public String getInhospdiag() {
            return inhospdiag;
        }

        public String getPatientgend() {
            return patientgend;
        }

        public String getInhospdept() {
            return inhospdept;
        }

        public String getPatientage() {
            return patientage;
        }

        public String getInhospdate() {
            return inhospdate;
        }

        public String getInhosppaycost() {
            return inhosppaycost;
        }

        public String getPatientname() {
            return patientname;
        }

        public String getOuthospway() {
            return outhospway;
        }
    }
}
