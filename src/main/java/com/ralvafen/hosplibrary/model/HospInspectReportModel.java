/*
 * One result line of a lab report: item name, measured result, reference value and unit, all kept
 * as strings. This class does not compare the result against the reference value.
 */
package com.ralvafen.hosplibrary.model;

import java.io.Serializable;

/**
 * 检验报告中的一项结果
 */
public class HospInspectReportModel implements Serializable {

    private String itemName;//项目名称
    private String testsResult;//结果
    private String refValue;//参考值
    private String unit;//单位

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getTestsResult() {
        return testsResult;
    }

    public void setTestsResult(String testsResult) {
        this.testsResult = testsResult;
    }

    public String getRefValue() {
        return refValue;
    }

    public void setRefValue(String refValue) {
        this.refValue = refValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
