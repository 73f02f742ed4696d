/*
 * Wraps a single inpatient record in a subclass of BaseEntity and exposes it through the public
 * data field or its getter and setter. The record is an inner class of string fields, each paired
 * with an accessor that reads or writes it with no checks. Because the inner class is not static,
 * each record is tied to an outer instance.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BaseEntity;

public class InHospitalInfoEntity extends BaseEntity {

    /**
     * Public, so it can be assigned directly as well as through setData, and it is null until one
     * of those runs.
     */
    public InHospitalPatientData data;

    public InHospitalPatientData getData() {
        return data;
    }

    public void setData(InHospitalPatientData data) {
        this.data = data;
    }

    /**
     * Not static, so a new record needs an existing outer object, as in outer.new
     * InHospitalPatientData(), and every record keeps a hidden reference to that outer object.
     */
    public class InHospitalPatientData{


        /**
         * 住院号
         */
        public String inpId;
        /**
         * 病人姓名
         */
        public String patientName;
        /**
         * 住院ID
         */
        public String inHospId;
        /**
         * 住院科室名称
         */
        public String deptName;
        /**
         * 病区名称
         */
        public String inpatientArea;
        /**
         * 床号/病房号
         */
        public String bed;
        /**
         * 经治医生
         */
        public String respDoctorName;
        /**
         * 经管护士
         */
        public String respNurseName;
        /**
         * 住院时间
         */
        public String inHospDate;
        /**
         * 押金余额
         */
        public String inHospDepositBalance;
        /**
         * 出院Id
         */
        public String outHospId;

        /**
         * 押金余额
         */
        public String getInHospDepositBalance() {
            // Returns the balance as the raw string it was given, so a value such as "500.00" must
            // be parsed before comparing or adding.
            return inHospDepositBalance;
        }

        /**
         * Like every setter here, stores the argument unchanged, including null or an empty
         * string.
         */
        public void setInHospDepositBalance(String inHospDepositBalance) {
            this.inHospDepositBalance = inHospDepositBalance;
        }

        public String getInpId() {
            return inpId;
        }

        public void setInpId(String inpId) {
            this.inpId = inpId;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getInHospId() {
            return inHospId;
        }

        public void setInHospId(String inHospId) {
            this.inHospId = inHospId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getInpatientArea() {
            return inpatientArea;
        }

        public void setInpatientArea(String inpatientArea) {
            this.inpatientArea = inpatientArea;
        }

        public String getBed() {
            return bed;
        }

        public void setBed(String bed) {
            this.bed = bed;
        }

        public String getRespDoctorName() {
            return respDoctorName;
        }

        public void setRespDoctorName(String respDoctorName) {
            this.respDoctorName = respDoctorName;
        }

        public String getRespNurseName() {
            return respNurseName;
        }

        public void setRespNurseName(String respNurseName) {
            this.respNurseName = respNurseName;
        }

        /**
         * The date is kept as text in whatever format was supplied, so any ordering by this value
         * is by string, not by date, unless it is parsed first.
         */
        public String getInHospDate() {
            return inHospDate;
        }

        public void setInHospDate(String inHospDate) {
            this.inHospDate = inHospDate;
        }

        public String getOutHospId() {
            return outHospId;
        }

        public void setOutHospId(String outHospId) {
            this.outHospId = outHospId;
        }
    }
}
