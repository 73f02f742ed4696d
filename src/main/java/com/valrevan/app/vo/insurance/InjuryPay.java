package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;

/**
 * One injury benefit payment row, with all amounts as text formatted on read.
 */
public class InjuryPay {
	/**
	 * 工伤保险待遇发放日期
	 */
	private String pay_date;
	/**
	 * 护理费(失能无人帮助护理（一级至四级工伤))
	 */
	private String nurse_expension;
	/**
	 * 生活津贴
	 */
	private String subsidy;
	
	/**
	 * 伤残赔偿包括（十级至五级一次性伤残补助；六级至十级伤残津贴；退伍（复员）军人定残金）
	 */
	private String ei_amount;
	/**
	 * 发放日期
	 * @return the pay_date
	 */
	public String getPay_date() {
		// Returns the formatted value, so a caller that needs the raw value cannot get it here.
		return StringUtils.formatString(pay_date);
	}
	/**
	 * @param pay_date the pay_date to set
	 */
	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}
	/**
	 * @return the subsidy
	 */
	public String getSubsidy() {
		return StringUtils.formatString(subsidy);
	}
	/**
	 * @param subsidy the subsidy to set
	 */
	public void setSubsidy(String subsidy) {
		this.subsidy = subsidy;
	}
	/**
	 * @return the nurse_expension
	 */
	public String getNurse_expension() {
		return StringUtils.formatString(nurse_expension);
	}
	/**
	 * @param nurse_expension the nurse_expension to set
	 */
	public void setNurse_expension(String nurse_expension) {
		this.nurse_expension = nurse_expension;
	}
	/**
	 * @return the ei_amount
	 */
	public String getEi_amount() {
		// This amount is held separately from nursing and subsidy, and nothing sums them.
		return StringUtils.formatString(ei_amount);
	}
	/**
	 * @param ei_amount the ei_amount to set
	 */
	public void setEi_amount(String ei_amount) {
		this.ei_amount = ei_amount;
	}
	
	
}
