/*
 * One charge record: when it was made or changed, a quantity and an amount. All three are strings
 * formatted on read through StringUtils.formatString. ChargeItemInfo and ChargeItemListInfo
 * collect these records.
 */
package com.valrevan.app.vo.treatment;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 收费项目列表返回信息
 */
public class ChargeItem extends BaseEntity{

    /**
     * 费用记录发生/修改时间
     */
    private String chargeDate;
    /**
     * 数量
     */
    private String count;
    /**
     * 金额
     */
    private String amount;
    public String getChargeDate() {
        return StringUtils.formatString(chargeDate);
    }
    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }
    /**
     * The quantity is text, not a number; nothing here parses it or checks that it is positive.
     */
    public String getCount() {
        return StringUtils.formatString(count);
    }
    public void setCount(String count) {
        this.count = count;
    }
    public String getAmount() {
        return StringUtils.formatString(amount);
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    
}
