/*
 * One row of the inpatient record list: hospital, patient, department, ward area, stay dates and
 * three identifiers, each a public string with a getter and setter. Unlike the detail types, it
 * does not extend BaseEntity and wraps nothing.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

/**
 * 住院病历列表对象
 */
public class InHospRecordListEntity {
    public String getOutHospDate() {
        return outHospDate;
    }

    public void setOutHospDate(String outHospDate) {
        this.outHospDate = outHospDate;
    }

    public String outHospDate;
    public String getInpId() {
        return inpId;
    }

    public void setInpId(String inpId) {
        this.inpId = inpId;
    }

    /**
     * inpId is a separate field from inHospId and outHospId. The class never fills one from
     * another, so each has to be set on its own.
     */
    public String inpId;

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String hospName;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String patientName;

    public String getInHospId() {
        return inHospId;
    }

    public void setInHospId(String inHospId) {
        this.inHospId = inHospId;
    }

    public String inHospId;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String deptName;

    public String getInpatientArea() {
        return inpatientArea;
    }

    public void setInpatientArea(String inpatientArea) {
        this.inpatientArea = inpatientArea;
    }

    public String inpatientArea;

    public String getInHospDate() {
        return inHospDate;
    }

    public void setInHospDate(String inHospDate) {
        this.inHospDate = inHospDate;
    }

    /**
     * Both dates are plain text with no format check.
     */
    public String inHospDate;

    public String getOutHospId() {
        return outHospId;
    }

    public void setOutHospId(String outHospId) {
        this.outHospId = outHospId;
    }

    public String outHospId;


}
