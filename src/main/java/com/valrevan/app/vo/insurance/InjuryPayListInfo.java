package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * The months count and monthly standard are stored alongside the payment rows, with no derivation
 * between them.
 */
public class InjuryPayListInfo extends BaseEntity {
	/**
	 * 月数
	 */
	private String months;
	/**
	 * 月待遇标准
	 */
	private String amout;
	/**
	 * @return the months
	 */
	public String getMonths() {
		return StringUtils.formatString(months);
	}
	/**
	 * @param months the months to set
	 */
	public void setMonths(String months) {
		this.months = months;
	}
	/**
	 * @return the amout
	 */
	public String getAmout() {
		// The getter formats the value, while the setter stores it unchanged.
		return StringUtils.formatString(amout);
	}
	/**
	 * @param amout the amout to set
	 */
	public void setAmout(String amout) {
		this.amout = amout;
	}

	/**
	 * 工伤保险待遇发放记录
	 */
    private List<InjuryPay> injuryPayList;

	/**
	 * @return the injuryPayList
	 */
	public List<InjuryPay> getInjuryPayList() {
		// Returns the live list reference, which may be null if never set.
		return injuryPayList;
	}

	/**
	 * @param injuryPayList the injuryPayList to set
	 */
	public void setInjuryPayList(List<InjuryPay> injuryPayList) {
		this.injuryPayList = injuryPayList;
	}
	
	

}
