/*
 * Holds one fee-type code and its amount as public text fields, and is the element type of
 * InHospDayTypesDataEntity.data; an amount such as "724.48" must be parsed before any arithmetic.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

public class HospDragFeeEntity {
    /**
     *  "itemFeeType": "Z99",
     "amount": "724.48"
     */

    public String amount;
    public String itemFeeType;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getItemFeeType() {
        return itemFeeType;
    }

    public void setItemFeeType(String itemFeeType) {
        this.itemFeeType = itemFeeType;
    }
}
