/*
 * Carries a list of InHospTestListEntity rows on top of BaseEntity. data is package-private, so
 * code outside this package must use getData and setData.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.ArrayList;

/**
 * 住院检验列表对象
 */
public class InHospTestDataEntity extends BaseEntity {
    ArrayList<InHospTestListEntity> data;

    public ArrayList<InHospTestListEntity> getData() {
        return data;
    }

    public void setData(ArrayList<InHospTestListEntity> data) {
        this.data = data;
    }
}
