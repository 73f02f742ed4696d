/*
 * Carries two amounts, p_amout and org_amount, as Strings read through StringUtils.formatString.
 * The class only stores them and does no calculation or cross-check between them.
 */
package com.valrevan.app.vo.calculator;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class EiPayResult extends BaseEntity {
	private String p_amout;
	private String org_amount;
	public String getP_amout() {
		return StringUtils.formatString(p_amout);
	}
	public void setP_amout(String p_amout) {
		this.p_amout = p_amout;
	}
	public String getOrg_amount() {
		return StringUtils.formatString(org_amount);
	}
	public void setOrg_amount(String org_amount) {
		this.org_amount = org_amount;
	}
}
