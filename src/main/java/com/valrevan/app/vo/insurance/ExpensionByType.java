/*
 * Holds one expense entry as type code, description and amount strings. It is the element type of
 * both expense lists in InjuryReimbursement, and each getter returns its field through
 * StringUtils.formatString.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;

public class ExpensionByType {
	/**
	 * 费用类型
	 */
	private String type;
	/**
	 * 费用描述
	 */
	private String type_name;
	/**
	 * 金额
	 */
	private String amount;
	public String getType_name() {
		return StringUtils.formatString(type_name);
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public String getType() {
		return StringUtils.formatString(type);
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAmount() {
		return StringUtils.formatString(amount);
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}

	
}
