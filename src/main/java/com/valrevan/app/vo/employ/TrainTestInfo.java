/*
 * One entry of TrainTestListInfo's list. It holds class name, organisation, two grades, pass and
 * certificate flags and test time, all as strings with plain store-and-return accessors.
 */
package com.valrevan.app.vo.employ;

import com.valrevan.app.vo.base.BaseEntity;

public class TrainTestInfo extends BaseEntity{

	private String class_name;
	private String org_name;
	/**
	 * Grades are strings, so comparing or summing them needs parsing by the caller. A non-numeric
	 * value is stored as given.
	 */
	private String theory_grade;
	private String actual_oper_grade;
	/**
	 * pass_flg and cert_flg are set separately, so nothing here requires the certificate flag to
	 * follow from a pass.
	 */
	private String pass_flg;
	private String cert_flg;
	private String test_time;
	public String getTest_time() {
		return test_time;
	}
	public void setTest_time(String test_time) {
		this.test_time = test_time;
	}
	public String getClass_name() {
		return class_name;
	}
	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}
	public String getOrg_name() {
		return org_name;
	}
	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}
	public String getTheory_grade() {
		return theory_grade;
	}
	public void setTheory_grade(String theory_grade) {
		this.theory_grade = theory_grade;
	}
	public String getActual_oper_grade() {
		return actual_oper_grade;
	}
	public void setActual_oper_grade(String actual_oper_grade) {
		this.actual_oper_grade = actual_oper_grade;
	}
	public String getPass_flg() {
		return pass_flg;
	}
	public void setPass_flg(String pass_flg) {
		this.pass_flg = pass_flg;
	}
	public String getCert_flg() {
		return cert_flg;
	}
	public void setCert_flg(String cert_flg) {
		this.cert_flg = cert_flg;
	}
	
	
	
}
