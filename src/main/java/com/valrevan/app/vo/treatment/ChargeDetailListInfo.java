/*
 * Holds summary totals for a reimbursement breakdown together with the per-type ChargeDetail
 * lines. The scalar fields reuse ChargeDetail's names and are formatted on read through
 * StringUtils.formatString, while the list passes through unchanged.
 */
package com.valrevan.app.vo.treatment;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 收费细目报销金额汇总列表返回信息
 */
public class ChargeDetailListInfo extends BaseEntity{
    /**
     * 报销类别名称
     */
    private String pay_type_name;
    /**
     * 合计自费金额
     */
    private String total_pay;
    /**
     * 乙类报销金额
     */
    private String classb_pay;
    /**
     * 自付金额
     */
    private String self_pay;

    /**
     * Per-type lines. No code here derives the summary fields from them, so whoever fills this
     * object sets the totals and the list separately.
     */
    private List<ChargeDetail> chargeDetailList;
	
	public String getPay_type_name() {
		return StringUtils.formatString(pay_type_name);
	}
	public void setPay_type_name(String pay_type_name) {
		this.pay_type_name = pay_type_name;
	}
	public String getTotal_pay() {
	    return StringUtils.formatString(total_pay);
	}
	public void setTotal_pay(String total_pay) {
	    this.total_pay = total_pay;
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
     * Returns the stored reference itself, without formatting, so edits made through it change
     * this object's list.
     */
    public List<ChargeDetail> getChargeDetailList() {
		return chargeDetailList;
	}
	public void setChargeDetailList(List<ChargeDetail> chargeDetailList) {
		this.chargeDetailList = chargeDetailList;
	}

}
