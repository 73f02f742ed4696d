/*
 * Holds one benefit record as four strings: type code, description, payment month and amount.
 * Setters store values as given, and every getter returns its field passed through
 * StringUtils.formatString, so callers see the formatted form rather than the raw stored value.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;

public class BiRemuneration {
	/**
	 * 类型
	 */
	private String type;
	/**
	 * 待遇描述
	 */
	private String type_name;
	/**
	 * 发放年月
	 */
	private String brith_date;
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
	public String getBrith_date() {
		return StringUtils.formatString(brith_date);
	}
	public void setBrith_date(String brith_date) {
		this.brith_date = brith_date;
	}
	public String getAmount() {
		return StringUtils.formatString(amount);
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getType() {
		return StringUtils.formatString(type);
	}
	public void setType(String type) {
		this.type = type;
	}

}
