/*
 * Groups a list of ChargeItem records with four summary amounts: a total, the amount within the
 * payment standard, class-B reimbursement and self-paid. The amounts go through
 * StringUtils.formatString on read, and the list is returned as stored. Unlike ChargeItemListInfo,
 * this class is public and carries totals.
 */
package com.valrevan.app.vo.treatment;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 收费项目列表返回信息
 */
public class ChargeItemInfo extends BaseEntity{

	/**
	 * 合计自费金额
	 */
	private String total_amount;
	/**
     * 符合支付标准费用
     */
    private String base_amount;
    /**
     * 乙类报销金额
     */
    private String classb_pay;
    /**
     * 自付金额
     */
    private String self_pay;
    /**
     * 收费项目条目信息
     */
    private List<ChargeItem> chargeItemList;
	
	public String getTotal_amount() {
		return StringUtils.formatString(total_amount);
	}
	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}
	public String getBase_amount() {
        return StringUtils.formatString(base_amount);
    }
    public void setBase_amount(String base_amount) {
        this.base_amount = base_amount;
    }
	public String getClassb_pay() {
		return StringUtils.formatString(classb_pay);
	}
	public void setClassb_pay(String classb_pay) {
		this.classb_pay = classb_pay;
	}
	public String getSelf_pay() {
		return StringUtils.formatString(self_pay);
	}
	public void setSelf_pay(String self_pay) {
		this.self_pay = self_pay;
	}
	/**
	 * Returns the list reference held by this object, or null when the setter was never called.
	 * The summary amounts are not recomputed from it.
	 */
	public List<ChargeItem> getChargeItemList() {
		return chargeItemList;
	}
	public void setChargeItemList(List<ChargeItem> chargeItemList) {
		this.chargeItemList = chargeItemList;
	}
	
}
