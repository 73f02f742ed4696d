/*
 * Holds one month's contribution row as strings: the pay month plus the personal, employer and
 * social pooling fund amounts. Setters store values unchanged, and each getter passes its field
 * through StringUtils.formatString. No sum or check links the three amounts.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;

public class EiAccount {
	/**
	 * 缴费年月
	 */
	private String pay_date;
	/**
	 * 个人支付金额(元)
	 */
	private String p_amount;
	/**
	 * 单位缴费金额(元)
	 */
	private String org_amount;
	
	/**
	 * 社会统筹基金缴费金额(元)
	 */
	private String social_amount;

	public String getPay_date() {
		return StringUtils.formatString(pay_date);
	}

	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}

	public String getP_amount() {
		return StringUtils.formatString(p_amount);
	}

	public void setP_amount(String p_amount) {
		this.p_amount = p_amount;
	}

	public String getOrg_amount() {
		return StringUtils.formatString(org_amount);
	}

	public void setOrg_amount(String org_amount) {
		this.org_amount = org_amount;
	}

	public String getSocial_amount() {
		return StringUtils.formatString(social_amount);
	}

	public void setSocial_amount(String social_amount) {
		this.social_amount = social_amount;
	}

}
