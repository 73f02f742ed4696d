/*
 * Same shape as BiRemunerationResult: pay_days and amout are stored as raw Strings and read back
 * through StringUtils.formatString, with no computation or validation in the class.
 */
package com.valrevan.app.vo.calculator;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class BirthOperattionResult extends BaseEntity {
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
