/*
 * Holds months and amount from a calculation as Strings read back through
 * StringUtils.formatString; the class neither computes nor enforces any relation between them.
 */
package com.valrevan.app.vo.calculator;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class OutofworkTreatmentResult extends BaseEntity {
	private String months;
	private String amount;
	public String getMonths() {
		return StringUtils.formatString(months);
	}
	public void setMonths(String months) {
		this.months = months;
	}
	public String getAmount() {
		return StringUtils.formatString(amount);
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
}
