/*
 * Extends BaseEntity with a public ArrayList of InHospRecordListEntity, reached directly or via
 * its accessors, and null until assigned.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.ArrayList;

public class InhospRecordDataEntity extends BaseEntity {
    public ArrayList<InHospRecordListEntity> data;

    public ArrayList<InHospRecordListEntity> getData() {
        return data;
    }

    public void setData(ArrayList<InHospRecordListEntity> data) {
        this.data = data;
    }
}
