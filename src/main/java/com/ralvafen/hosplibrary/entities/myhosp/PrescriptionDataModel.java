/*
 * Top of the prescription payment response: data lists PayedListEntity groups, and each group
 * holds PrescriptionEntity rows. The field is null until set.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.ArrayList;

/**
 * 处方缴费data model
 */

public class PrescriptionDataModel extends BaseEntity {

    ArrayList<PayedListEntity> data;

    public ArrayList<PayedListEntity> getData() {
        return data;
    }

    public void setData(ArrayList<PayedListEntity> data) {
        this.data = data;
    }
}
