/*
 * Holds two calculator outputs, pay_days and amout, as Strings. Both getters return them through
 * StringUtils.formatString and the setters store raw values, so no arithmetic happens here.
 */
package com.valrevan.app.vo.calculator;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class BiRemunerationResult extends BaseEntity {
	private String pay_days;
	private String amout;
	public String getPay_days() {
		return StringUtils.formatString(pay_days);
	}
	public void setPay_days(String pay_days) {
		this.pay_days = pay_days;
	}
	public String getAmout() {
		return StringUtils.formatString(amout);
	}
	public void setAmout(String amout) {
		this.amout = amout;
	}
}
