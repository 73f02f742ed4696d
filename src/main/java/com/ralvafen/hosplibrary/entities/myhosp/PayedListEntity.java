/*
 * Groups PrescriptionEntity rows under one treatmentDate String. groupList is package-private and
 * null until set, and setGroupList stores the given list by reference.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import java.util.ArrayList;

/**
 * 已缴费列表
 */
public class PayedListEntity{
    public String treatmentDate;
    ArrayList<PrescriptionEntity> groupList;

    public String getTreatmentDate() {
        return treatmentDate;
    }

    public void setTreatmentDate(String treatmentDate) {
        this.treatmentDate = treatmentDate;
    }

    public ArrayList<PrescriptionEntity> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<PrescriptionEntity> groupList) {
        this.groupList = groupList;
    }
}
