/*
 * Groups UnpayEntity rows under one deptName and treatmentDate. All three public fields start
 * null, and setGroupList keeps the passed list by reference, so later changes to it show through
 * getGroupList.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import java.util.ArrayList;

/**
 * 未交费列表分组
 */
public class UnpayGroupModel {

    public String deptName;
    public String treatmentDate;
    public ArrayList<UnpayEntity> groupList;

    public ArrayList<UnpayEntity> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<UnpayEntity> groupList) {
        this.groupList = groupList;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getTreatmentDate() {
        return treatmentDate;
    }

    public void setTreatmentDate(String treatmentDate) {
        this.treatmentDate = treatmentDate;
    }
}
