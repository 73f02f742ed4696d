/*
 * Holds one row of a test listing as five plain string fields. Each field has a matching getter
 * and setter that read or write it directly, with no checks or conversion.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BasePinnedEntity;

public class InHospTestListEntity extends BasePinnedEntity {
    /**
     * The fields are public, so callers may assign them directly and skip the setters, and both
     * routes end in the same state.
     */
    public String exeDeptName;
    public String testId;
    public String treatmentName;
    public String hospName;
    public String treatmentDate;

    public String getExeDeptName() {
        return exeDeptName;
    }

    public void setExeDeptName(String exeDeptName) {
        this.exeDeptName = exeDeptName;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTreatmentName() {
        return treatmentName;
    }

    public void setTreatmentName(String treatmentName) {
        this.treatmentName = treatmentName;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getTreatmentDate() {
        return treatmentDate;
    }

    public void setTreatmentDate(String treatmentDate) {
        this.treatmentDate = treatmentDate;
    }
}
