/*
 * Carries a list of InHospExamListEntity rows on top of BaseEntity. data is public, so it can be
 * read or replaced without the accessors.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.ArrayList;

/**
 * 住院检查列表对象
 */
public class InHospExamDataEntity extends BaseEntity {

    public ArrayList<InHospExamListEntity> getData() {
        return data;
    }

    public void setData(ArrayList<InHospExamListEntity> data) {
        this.data = data;
    }

    public ArrayList<InHospExamListEntity> data;
}
