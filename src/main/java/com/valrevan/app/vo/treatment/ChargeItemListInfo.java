/*
 * Package-private holder of a ChargeItem list without totals, so only code in this package can use
 * it. The list is stored and returned unchanged.
 */
package com.valrevan.app.vo.treatment;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 收费条目列表返回信息
 */
class ChargeItemListInfo extends BaseEntity{
    private List<ChargeItem> chargeItemList;

    public List<ChargeItem> getChargeItemList() {
        return chargeItemList;
    }

    public void setChargeItemList(List<ChargeItem> chargeItemList) {
        this.chargeItemList = chargeItemList;
    }

    
}
