/*
 * One visit in the medical record list: date, hospital short name, diagnosis and total cost, all
 * kept as strings as received. Being Serializable lets a record go into an Intent or Bundle.
 */
package com.ralvafen.hosplibrary.model;

import java.io.Serializable;

/**
 * 就医档案中的一条就诊记录
 */
public class RecordListInfo implements Serializable {

    private String date;//就诊日期
    private String shortName;//医院简称
    private String diagnosis;//诊断
    private String totalAmount;//总费用

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
