/*
 * Holds a ranked list of ChargeItemStat entries with two summary values, a record count and a
 * total cost. The summaries are formatted on read through StringUtils.formatString. The list is
 * returned as stored, in whatever order the setter received.
 */
package com.valrevan.app.vo.treatment;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 收费条目RANK
 */
public class ChargeItemStatInfo extends BaseEntity{

    /**
     * 累计消费天数
     */
    private String total_record;
    
    /**
     * 累计消费金额
     */
    private String total_cost;
    /**
     * 收费条目排名信息
     */
    private List<ChargeItemStat> chargeItemStatList;


	public String getTotal_cost() {
		return StringUtils.formatString(total_cost);
	}


	public void setTotal_cost(String total_cost) {
		this.total_cost = total_cost;
	}

    /**
     * total_record is text, not an int, and nothing ties it to the size of chargeItemStatList.
     */
    public String getTotal_record() {
        return StringUtils.formatString(total_record);
    }


    public void setTotal_record(String total_record) {
        this.total_record = total_record;
    }


	public List<ChargeItemStat> getChargeItemStatList() {
		return chargeItemStatList;
	}


	public void setChargeItemStatList(List<ChargeItemStat> chargeItemStatList) {
		this.chargeItemStatList = chargeItemStatList;
	}
    
}
