/*
 * Holds one lab test detail response. BaseEntity carries the common parts, and data holds a single
 * InHospTestDetailData with stay and patient identifiers, request and treatment times, specType
 * and samState, diagnosis, departments and a list of HospInspectReportModel results. All fields
 * are public with plain accessors, and nothing is computed, sorted or validated. The result list
 * is shared by reference rather than copied.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BaseEntity;
import com.ralvafen.hosplibrary.model.HospInspectReportModel;

import java.util.ArrayList;

/**
 * 住院检验详情对象
 */
public class InHospTestDetailEntity extends BaseEntity {

    public InHospTestDetailData getData() {
        return data;
    }

    public void setData(InHospTestDetailData data) {
        this.data = data;
    }

    /**
     * Null until setData is called or the field is assigned directly.
     */
    public InHospTestDetailData data;

    /**
     * Inner, not static, so each instance is made from an existing outer object as entity.new
     * InHospTestDetailData() and keeps a reference to it.
     */
    public class InHospTestDetailData{

        public String getHisTreatmentId() {
            return hisTreatmentId;
        }

        public void setHisTreatmentId(String hisTreatmentId) {
            this.hisTreatmentId = hisTreatmentId;
        }

        public String hisTreatmentId;

        public String getInHospId() {
            return inHospId;
        }

        public void setInHospId(String inHospId) {
            this.inHospId = inHospId;
        }

        public String inHospId;

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        /**
         * applyTime and treatmentDate are both free text, and nothing checks their format or that
         * one comes before the other.
         */
        public String applyTime;

        public String getTreatmentDate() {
            return treatmentDate;
        }

        public void setTreatmentDate(String treatmentDate) {
            this.treatmentDate = treatmentDate;
        }

        public String treatmentDate;

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String patientName;

        public String getPatientGend() {
            return patientGend;
        }

        public void setPatientGend(String patientGend) {
            this.patientGend = patientGend;
        }

        public String patientGend;

        public String getPatientAge() {
            return patientAge;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        public String patientAge;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String deptName;

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String doctorName;

        public String getSpecType() {
            return specType;
        }

        public void setSpecType(String specType) {
            this.specType = specType;
        }

        /**
         * specType and samState are stored as received with no code check.
         */
        public String specType;

        public String getSamState() {
            return samState;
        }

        public void setSamState(String samState) {
            this.samState = samState;
        }

        public String samState;

        public String getPreDiagName() {
            return preDiagName;
        }

        public void setPreDiagName(String preDiagName) {
            this.preDiagName = preDiagName;
        }

        public String preDiagName;

        public String getExecuteDeptName() {
            return executeDeptName;
        }

        public void setExecuteDeptName(String executeDeptName) {
            this.executeDeptName = executeDeptName;
        }

        public String executeDeptName;

        /**
         * Returns the stored list itself, so adding to or removing from it changes this object. It
         * returns null if no list was set.
         */
        public ArrayList<HospInspectReportModel> getReportList() {
            return reportList;
        }

        /**
         * Keeps the caller's reference without copying, so later changes to that list appear here.
         */
        public void setReportList(ArrayList<HospInspectReportModel> reportList) {
            this.reportList = reportList;
        }

        public ArrayList<HospInspectReportModel> reportList;

        public String getOutHospId() {
            return outHospId;
        }

        public void setOutHospId(String outHospId) {
            this.outHospId = outHospId;
        }

        /**
         * outHospId is separate from hisTreatmentId and inHospId and is never derived from them.
         */
        public String outHospId;
    }
}
