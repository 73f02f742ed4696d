package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * Injury benefit detail. All salaries, counts and subsidies are strings formatted on read.
 */
public class InjuryTreatmentDetail extends BaseEntity {
	/**
	 * 户口所在单位
	 */
	private String org_name;
	/**
	 * 受到伤害或患职业病日期
	 */
	private String inj_date;
	/**
	 * 伤残等级改发日期
	 */
	private String inj_lel_date;
	/**
	 * 护理等级改发日期
	 */
	private String nurse_lel_date;
	/**
	 * 工资
	 */
	private String salary;
	/**
	 * 社平工资
	 */
	private String social_salary;
	/**
	 * 缴费月数
	 */
	private String months;
	
	/**
	 * 一次性抚恤金 
	 */
	private String denth_subsidy;
	/**
	 * 伤残补助金  
	 */
	private String injury_subsidy;
	/**
	 * 丧葬补助金 
	 */
	private String funeral_expense;
	/**
	 * 津贴
	 */
	private String mi_subsidy;
	
	
	/**
	 * @return the org_name
	 */
	public String getOrg_name() {
		// Every getter in this class calls formatString, and every setter stores raw input.
		return StringUtils.formatString(org_name);
	}
	/**
	 * @param org_name the org_name to set
	 */
	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}
	/**
	 * @return the inj_date
	 */
	public String getInj_date() {
		return StringUtils.formatString(inj_date);
	}
	/**
	 * @param inj_date the inj_date to set
	 */
	public void setInj_date(String inj_date) {
		this.inj_date = inj_date;
	}
	/**
	 * @return the inj_lel_date
	 */
	public String getInj_lel_date() {
		return StringUtils.formatString(inj_lel_date);
	}
	/**
	 * @param inj_lel_date the inj_lel_date to set
	 */
	public void setInj_lel_date(String inj_lel_date) {
		this.inj_lel_date = inj_lel_date;
	}
	/**
	 * @return the nurse_lel_date
	 */
	public String getNurse_lel_date() {
		return StringUtils.formatString(nurse_lel_date);
	}
	/**
	 * @param nurse_lel_date the nurse_lel_date to set
	 */
	public void setNurse_lel_date(String nurse_lel_date) {
		this.nurse_lel_date = nurse_lel_date;
	}
	/**
	 * @return the salary
	 */
	public String getSalary() {
		// Salary and social_salary are kept independently, and no ratio or benefit is computed
		// here.
		return StringUtils.formatString(salary);
	}
	/**
	 * @param salary the salary to set
	 */
	public void setSalary(String salary) {
		this.salary = salary;
	}
	/**
	 * @return the social_salary
	 */
	public String getSocial_salary() {
		return StringUtils.formatString(social_salary);
	}
	/**
	 * @param social_salary the social_salary to set
	 */
	public void setSocial_salary(String social_salary) {
		this.social_salary = social_salary;
	}
	/**
	 * @return the months
	 */
	public String getMonths() {
		// The months count is text, so it must be parsed before any arithmetic.
		return StringUtils.formatString(months);
	}
	/**
	 * @param months the months to set
	 */
	public void setMonths(String months) {
		this.months = months;
	}

	/**
	 * @return the denth_subsidy
	 */
	public String getDenth_subsidy() {
		// Each subsidy field is stored separately, and nothing totals them.
		return StringUtils.formatString(denth_subsidy);
	}
	/**
	 * @param denth_subsidy the denth_subsidy to set
	 */
	public void setDenth_subsidy(String denth_subsidy) {
		this.denth_subsidy = denth_subsidy;
	}
	
	public String getInjury_subsidy() {
		return StringUtils.formatString(injury_subsidy);
	}
	public void setInjury_subsidy(String injury_subsidy) {
		this.injury_subsidy = injury_subsidy;
	}
	/**
	 * @return the funeral_expense
	 */
	public String getFuneral_expense() {
		return StringUtils.formatString(funeral_expense);
	}
	/**
	 * @param funeral_expense the funeral_expense to set
	 */
	public void setFuneral_expense(String funeral_expense) {
		this.funeral_expense = funeral_expense;
	}
	public String getMi_subsidy() {
		return StringUtils.formatString(mi_subsidy);
	}
	public void setMi_subsidy(String mi_subsidy) {
		this.mi_subsidy = mi_subsidy;
	}
	
	
}
