/*
 * Top of the unpaid list response: data holds UnpayGroupModel groups. It is package-private and
 * null until set.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.ArrayList;

/**
 * 未缴费列表data
 */
public class UnpayListEntityData extends BaseEntity {

    ArrayList<UnpayGroupModel> data;

    public ArrayList<UnpayGroupModel> getData() {
        return data;
    }

    public void setData(ArrayList<UnpayGroupModel> data) {
        this.data = data;
    }
}
