/*
 * Package-private, list-only counterpart of ChargeItemStatInfo. It stores and returns a
 * ChargeItemStat list unchanged, with no summary values, and is usable only within this package.
 */
package com.valrevan.app.vo.treatment;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 收费条目RANK
 */
class ChargeItemStatListInfo extends BaseEntity{

    private List<ChargeItemStat> chargeItemStatList;

	public List<ChargeItemStat> getChargeItemStatList() {
		return chargeItemStatList;
	}

	public void setChargeItemStatList(List<ChargeItemStat> chargeItemStatList) {
		this.chargeItemStatList = chargeItemStatList;
	}
    
	
}
