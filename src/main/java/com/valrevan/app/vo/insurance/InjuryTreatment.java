/*
 * Holds one injury treatment record: the date of injury or illness, the disability level or
 * condition, and the nursing level. All three are strings that the getters return through
 * StringUtils.formatString.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;

public class InjuryTreatment {
	/**
	 * 受到伤害或者患职业病日期
	 */
	private String inj_date;
	/**
	 * 伤残等级或者病情
	 */
	private String inj_lvl_id;
	/**
	 * 护理等级
	 */
	private String nurse_lvl_id;
	public String getInj_date() {
		return StringUtils.formatString(inj_date);
	}
	public void setInj_date(String inj_date) {
		this.inj_date = inj_date;
	}
	public String getInj_lvl_id() {
		return StringUtils.formatString(inj_lvl_id);
	}
	public void setInj_lvl_id(String inj_lvl_id) {
		this.inj_lvl_id = inj_lvl_id;
	}
	public String getNurse_lvl_id() {
		return StringUtils.formatString(nurse_lvl_id);
	}
	public void setNurse_lvl_id(String nurse_lvl_id) {
		this.nurse_lvl_id = nurse_lvl_id;
	}
	
}
