/*
 * Holds one exam detail response. BaseEntity carries the common parts, and data holds a single
 * InHospExamDetailData with the report text, patient, department, doctor and diagnosis fields, all
 * as strings. The getters and setters only store and return values, and every field is also
 * public, so both paths reach the same storage.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BaseEntity;

/**
 * 检查详情对象
 */
public class InHospExamDetailEntity extends BaseEntity {

    public InHospExamDetailData getData() {
        return data;
    }

    public void setData(InHospExamDetailData data) {
        this.data = data;
    }

    /**
     * Null until setData is called or the field is assigned directly.
     */
    public InHospExamDetailData data;

    /**
     * An inner class rather than a static one, so an instance can only be made from an existing
     * outer object, as entity.new InHospExamDetailData(). Each instance keeps a reference to that
     * outer entity.
     */
    public class InHospExamDetailData{
        /**
         * The report body is held as a single string with no length or format limit.
         */
        public String reportText;
        /**
         * hisTreatmentId, inHospId and outHospId are separate identifiers held as text, and none
         * is derived from another.
         */
        public String hisTreatmentId;
        public String inHospId;
        public String treatmentDate;
        public String patientName;
        public String patientGend;
        public String outHospId;
        public String patientAge;
        public String deptName;
        public String doctorName;
        /**
         * deptName and exeDeptName are kept apart and may hold different departments.
         */
        public String exeDeptName;
        public String examMethod;
        public String preDiagName;

        public String getOutHospId() {
            return outHospId;
        }

        public void setOutHospId(String outHospId) {
            this.outHospId = outHospId;
        }

        public String getHisTreatmentId() {
            return hisTreatmentId;
        }

        public void setHisTreatmentId(String hisTreatmentId) {
            this.hisTreatmentId = hisTreatmentId;
        }

        public String getReportText() {
            return reportText;
        }

        public void setReportText(String reportText) {
            this.reportText = reportText;
        }

        public String getInHospId() {
            return inHospId;
        }

        public void setInHospId(String inHospId) {
            this.inHospId = inHospId;
        }

        public String getTreatmentDate() {
            return treatmentDate;
        }

        public void setTreatmentDate(String treatmentDate) {
            this.treatmentDate = treatmentDate;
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

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getExeDeptName() {
            return exeDeptName;
        }

        public void setExeDeptName(String exeDeptName) {
            this.exeDeptName = exeDeptName;
        }

        /**
         * examPositionName is declared after the accessors but is an ordinary field like the rest.
         */
        public String getExamPositionName() {
            return examPositionName;
        }

        public void setExamPositionName(String examPositionName) {
            this.examPositionName = examPositionName;
        }

        public String getExamMethod() {
            return examMethod;
        }

        public void setExamMethod(String examMethod) {
            this.examMethod = examMethod;
        }

        public String getPreDiagName() {
            return preDiagName;
        }

        public void setPreDiagName(String preDiagName) {
            this.preDiagName = preDiagName;
        }

        public String examPositionName;
    }
}
