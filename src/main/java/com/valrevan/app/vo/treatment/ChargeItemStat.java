/*
 * One ranked charge entry: an id, a name, an amount and a type. Fields are set raw and formatted
 * on read through StringUtils.formatString. ChargeItemStatInfo holds a list of these entries.
 */
package com.valrevan.app.vo.treatment;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 收费条目RANK
 */
public class ChargeItemStat extends BaseEntity{

    /**
     * 费用条目id
     */
    private String itemId;
    /**
     * 费用条目名称
     */
    private String itemName;
    /**
     * 费用条目金额
     */
    private String amount;
    /**
     * 费用规格：药品、处方、耗材等
     */
    private String itemType;
	/**
	 * The id is kept as a string and is not checked for uniqueness, so nothing here rejects two
	 * entries with the same id in one list.
	 */
	public String getItemId() {
		return StringUtils.formatString(itemId);
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public String getItemName() {
		return StringUtils.formatString(itemName);
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getAmount() {
		return StringUtils.formatString(amount);
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getItemType() {
		return StringUtils.formatString(itemType);
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
    
}
