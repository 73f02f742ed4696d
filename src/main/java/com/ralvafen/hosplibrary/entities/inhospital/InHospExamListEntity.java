/*
 * One row of an exam list. It holds the exam id, exam name, hospital, treatment date and executing
 * department as public strings on top of BasePinnedEntity, each also reachable through a getter
 * and setter.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BasePinnedEntity;

/**
 * 住院检查检查列表对象
 */
public class InHospExamListEntity extends BasePinnedEntity {
    public String getExeDeptName() {
        return exeDeptName;
    }

    public void setExeDeptName(String exeDeptName) {
        this.exeDeptName = exeDeptName;
    }

    public String exeDeptName;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamineName() {
        return examineName;
    }

    public void setExamineName(String examineName) {
        this.examineName = examineName;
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

    /**
     * examId is kept as text, so it is compared with equals, and all four fields are null until
     * set.
     */
    public String examId;
    public String examineName;
    public String hospName;
    public String treatmentDate;
}
