/*
 * Holds one inpatient record detail response. BaseEntity carries the common parts, and data holds
 * a single InHospRecordDetailData with patient facts, stay dates, admission and discharge routes,
 * diagnoses and cost figures, all as strings. Fields are public and also have plain accessors, so
 * either path reaches the same value, and nothing is derived or validated.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BaseEntity;

/**
 * 住院病历详情对象
 */
public class InHospRecordDetailEntity extends BaseEntity {


    public InHospRecordDetailData getData() {
        return data;
    }

    public void setData(InHospRecordDetailData data) {
        this.data = data;
    }

    /**
     * Null until setData is called or the field is assigned directly.
     */
    public InHospRecordDetailData data;

    /**
     * Inner, not static, so instances are created through an outer object as entity.new
     * InHospRecordDetailData() and keep a reference to it.
     */
    public class InHospRecordDetailData{
        public String getInHospSelfPay() {
            return inHospSelfPay;
        }

        public void setInHospSelfPay(String inHospSelfPay) {
            this.inHospSelfPay = inHospSelfPay;
        }

        /**
         * inHospSelfPay and inHospPayCost are separate strings, and neither is computed from the
         * other. Any total or share has to be parsed and worked out by the caller.
         */
        public String inHospSelfPay;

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

        public String patientName;
        public String patientGend;
        public String patientAge;

        public String getInHospDate() {
            return inHospDate;
        }

        public void setInHospDate(String inHospDate) {
            this.inHospDate = inHospDate;
        }

        public String getOutHospDate() {
            return outHospDate;
        }

        public void setOutHospDate(String outHospDate) {
            this.outHospDate = outHospDate;
        }

        public String getInHospWay() {
            return inHospWay;
        }

        public void setInHospWay(String inHospWay) {
            this.inHospWay = inHospWay;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getInHospDiag() {
            return inHospDiag;
        }

        public void setInHospDiag(String inHospDiag) {
            this.inHospDiag = inHospDiag;
        }

        public String getOutHospDiag() {
            return outHospDiag;
        }

        public void setOutHospDiag(String outHospDiag) {
            this.outHospDiag = outHospDiag;
        }

        public String getOthDiag() {
            return othDiag;
        }

        public void setOthDiag(String othDiag) {
            this.othDiag = othDiag;
        }

        public String getOutHospWay() {
            return outHospWay;
        }

        public void setOutHospWay(String outHospWay) {
            this.outHospWay = outHospWay;
        }

        public String getInHospPayCost() {
            return inHospPayCost;
        }

        public void setInHospPayCost(String inHospPayCost) {
            this.inHospPayCost = inHospPayCost;
        }

        /**
         * Dates are text with no format enforced, and outHospDate stays null until set.
         */
        public String inHospDate;
        public String outHospDate;
        public String inHospWay;//入院途径
        public String deptName;
        /**
         * Each diagnosis is one string, so several diagnoses arrive combined in whatever text form
         * the source uses.
         */
        public String inHospDiag;
        public String outHospDiag;
        public String othDiag;
        public String outHospWay;
        public String inHospPayCost;
    }
}
