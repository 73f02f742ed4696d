/*
 * Wraps a list of DeptModel records in a BaseEntity subclass. The data field starts as an empty
 * list, so getData returns null only after setData(null).
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import com.ralvafen.hosplibrary.entities.BaseEntity;
import com.ralvafen.hosplibrary.model.DeptModel;

import java.util.ArrayList;

/**
 * 搜索科室列表实体
 */
public class DeptListEntity extends BaseEntity {
    public ArrayList<DeptModel> data = new ArrayList<DeptModel>();

    public ArrayList<DeptModel> getData() {
        return data;
    }

    public void setData(ArrayList<DeptModel> data) {
        this.data = data;
    }
}
