/*
 * Result holder for a treatment calculation, with nine String fields that are each set raw and
 * read back through StringUtils.formatString. No field is derived from another inside this class,
 * so the subsidies, amounts and month counts must arrive already computed from whatever code fills
 * it.
 */
package com.valrevan.app.vo.calculator;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class InjTreatmentResult extends BaseEntity {
	/**
	 * local_salary and contry_income also appear in LastSalaryInfo under the same names, but no
	 * values are shared between the two objects, so each must be set separately.
	 */
	private String local_salary;
	private String contry_income;
	private String inj_subsidy;
	private String me_subsidy;
	private String dead_subsidy;
	private String inj_remuneration;
	private String nurse_amount;
	/**
	 * inj_months and me_months are month counts held as text, so callers must parse them before
	 * use, and the setters accept a non-numeric value unchecked.
	 */
	private String inj_months;
	private String me_months;
	
	public String getLocal_salary() {
		return StringUtils.formatString(local_salary);
	}
	public void setLocal_salary(String local_salary) {
		this.local_salary = local_salary;
	}
	public String getContry_income() {
		return StringUtils.formatString(contry_income);
	}
	public void setContry_income(String contry_income) {
		this.contry_income = contry_income;
	}
	public String getInj_subsidy() {
		return StringUtils.formatString(inj_subsidy);
	}
	public void setInj_subsidy(String inj_subsidy) {
		this.inj_subsidy = inj_subsidy;
	}
	public String getMe_subsidy() {
		return StringUtils.formatString(me_subsidy);
	}
	public void setMe_subsidy(String me_subsidy) {
		this.me_subsidy = me_subsidy;
	}
	public String getDead_subsidy() {
		return StringUtils.formatString(dead_subsidy);
	}
	public void setDead_subsidy(String dead_subsidy) {
		this.dead_subsidy = dead_subsidy;
	}
	public String getInj_remuneration() {
		return StringUtils.formatString(inj_remuneration);
	}
	public void setInj_remuneration(String inj_remuneration) {
		this.inj_remuneration = inj_remuneration;
	}
	public String getNurse_amount() {
		return StringUtils.formatString(nurse_amount);
	}
	public void setNurse_amount(String nurse_amount) {
		this.nurse_amount = nurse_amount;
	}
	public String getInj_months() {
		return StringUtils.formatString(inj_months);
	}
	public void setInj_months(String inj_months) {
		this.inj_months = inj_months;
	}
	public String getMe_months() {
		return StringUtils.formatString(me_months);
	}
	public void setMe_months(String me_months) {
		this.me_months = me_months;
	}
}
