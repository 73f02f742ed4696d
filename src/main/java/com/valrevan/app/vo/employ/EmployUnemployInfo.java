/*
 * Flat holder for one person's certificate, employment-registration and unemployment-registration
 * details, all as strings. The setters come before the getters, and each pair simply stores and
 * returns its field with no conversion. A value that was never set reads as null.
 */
package com.valrevan.app.vo.employ;

import com.valrevan.app.vo.base.BaseEntity;

public class EmployUnemployInfo extends BaseEntity{

	/**
	 * The certificate fields run from cert_no through year_check_pass_flg. The two year-check
	 * flags are independent strings, so nothing here requires year_check_flg to be set before
	 * year_check_pass_flg.
	 */
	private String cert_no;
	private String issuing_date;
	private String issuing_flg;
	private String cert_valid_flg;
	private String cert_org_name;
	private String year_check_flg;
	private String year_check_pass_flg;
	/**
	 * The employment group (registration time, validity flag, company name and org name) and the
	 * unemployment group below it are stored side by side. Both can be filled at once, and setting
	 * one group never clears the other.
	 */
	private String employ_register_time;
	private String employ_valid_flg;
	private String company_name;
	private String employ_org_name;
	/**
	 * unemploy_register_time, like every time or date field in this class, is an unparsed string.
	 */
	private String unemploy_register_time;
	private String unemploy_valid_flg;
	private String unemploy_org_name;
	/**
	 * Each setter overwrites its field with the argument, including null, without any validation.
	 */
	public void setCert_no(String cert_no) {
		this.cert_no = cert_no;
	}
	public void setIssuing_date(String issuing_date) {
		this.issuing_date = issuing_date;
	}
	public void setIssuing_flg(String issuing_flg) {
		this.issuing_flg = issuing_flg;
	}
	public void setCert_valid_flg(String cert_valid_flg) {
		this.cert_valid_flg = cert_valid_flg;
	}
	public void setCert_org_name(String cert_org_name) {
		this.cert_org_name = cert_org_name;
	}
	public void setYear_check_flg(String year_check_flg) {
		this.year_check_flg = year_check_flg;
	}
	public void setYear_check_pass_flg(String year_check_pass_flg) {
		this.year_check_pass_flg = year_check_pass_flg;
	}
	public void setEmploy_register_time(String employ_register_time) {
		this.employ_register_time = employ_register_time;
	}
	public void setEmploy_valid_flg(String employ_valid_flg) {
		this.employ_valid_flg = employ_valid_flg;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public void setEmploy_org_name(String employ_org_name) {
		this.employ_org_name = employ_org_name;
	}
	public void setUnemploy_register_time(String unemploy_register_time) {
		this.unemploy_register_time = unemploy_register_time;
	}
	public void setUnemploy_valid_flg(String unemploy_valid_flg) {
		this.unemploy_valid_flg = unemploy_valid_flg;
	}
	public void setUnemploy_org_name(String unemploy_org_name) {
		this.unemploy_org_name = unemploy_org_name;
	}
	public String getCert_no() {
		return cert_no;
	}
	public String getIssuing_date() {
		return issuing_date;
	}
	public String getIssuing_flg() {
		return issuing_flg;
	}
	public String getCert_valid_flg() {
		return cert_valid_flg;
	}
	public String getCert_org_name() {
		return cert_org_name;
	}
	public String getYear_check_flg() {
		return year_check_flg;
	}
	public String getYear_check_pass_flg() {
		return year_check_pass_flg;
	}
	public String getEmploy_register_time() {
		return employ_register_time;
	}
	public String getEmploy_valid_flg() {
		return employ_valid_flg;
	}
	public String getCompany_name() {
		return company_name;
	}
	public String getEmploy_org_name() {
		return employ_org_name;
	}
	public String getUnemploy_register_time() {
		return unemploy_register_time;
	}
	public String getUnemploy_valid_flg() {
		return unemploy_valid_flg;
	}
	public String getUnemploy_org_name() {
		return unemploy_org_name;
	}

}
