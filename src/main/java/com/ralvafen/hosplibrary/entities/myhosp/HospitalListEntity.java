/*
 * Wraps a list of HospitalListModel. Unlike DeptListEntity, the public data field is not
 * initialised, so getData returns null until it is set.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import com.ralvafen.hosplibrary.entities.BaseEntity;
import com.ralvafen.hosplibrary.model.HospitalListModel;

import java.util.ArrayList;

/**
 * 医院列表
 */

public class HospitalListEntity extends BaseEntity {

    public ArrayList<HospitalListModel> data;


    public ArrayList<HospitalListModel> getData() {
        return data;
    }

    public void setData(ArrayList<HospitalListModel> data) {
        this.data = data;
    }
}
