/*
 * Extends BaseEntity with a data list of HospDragFeeEntity rows, each a fee type and an amount in
 * text; the list is null until set and is returned without copying.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.ArrayList;

public class InHospDayTypesDataEntity extends BaseEntity{
    /**
     *  "data": [
     {
     "itemFeeType": "Z99",
     "amount": "724.48"
     }]
     */
    public ArrayList<HospDragFeeEntity> data;

    public ArrayList<HospDragFeeEntity> getData() {
        return data;
    }

    public void setData(ArrayList<HospDragFeeEntity> data) {
        this.data = data;
    }
}
