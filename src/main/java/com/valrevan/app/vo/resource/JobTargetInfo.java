/*
 * Holds one job seeker's stated job target as strings: trades, expected salary, work area,
 * household registration type, payment method, social insurance need and information push choices.
 * Several settings come as a code field plus a separate name field. The two are set independently,
 * so keeping them in agreement is up to whoever fills the object. Setters store values unchanged,
 * and each getter returns StringUtils.formatString of its field. No setter depends on another, and
 * no call order is required.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 求职信息目标
 * 
 * @File: JobTargetInfo.java
 * @Package com.valrevan.app.vo.resource
 */
public class JobTargetInfo extends BaseEntity {

	private String pid;// 求职信息id
	private String xscraft;// 需求工种
	private String yycraft;// 营业工种
	/**
	 * Paired with msalary below. Setting the code does not look up or change the name, and the
	 * reverse is also true.
	 */
	private String msalaryCode;// 期望薪资code
	private String msalary;// 期望薪资名称

	private String area;// 期望工作地区
	/**
	 * The id here and registertypedeclare are written separately, so they can disagree if only one
	 * is updated.
	 */
	private String registertype;// 户口类型id
	private String registertypedeclare;// 户口类型名称
	private String paycode;// 期望支付方式id
	private String paydeclare;// 期望支付方式名称
	private String ssrequirecode;// 社保需求id
	private String ssrequiredeclare;// 社保需求名称
	/**
	 * The first and second push-way fields are separate slots. Nothing requires the second to
	 * differ from the first, or to be set only after it.
	 */
	private String infomationpushway1;// 期望信息推送
	/**
	 * Read and written like the other fields. The class gives it no value of its own, so it stays
	 * null until its setter runs.
	 */
	private String autocode;
	private String infomationpushway2;

	/**
	 * Separate from the xscraft and yycraft fields; nothing here derives one from another.
	 */
	private String craftcode;
	/**
	 * Stored apart from area, so changing area does not refresh this code.
	 */
	private String expect_work_areacode;
	/**
	 * The post code and post name fields below are set independently and are not cross-checked.
	 */
	private String expect_operating_postcode;
	private String expect_operating_postname;

	


	/**
	 * Ids are strings, so equality is String.equals, not numeric: "01" and "1" count as different.
	 */
	public String getPid() {
		return StringUtils.formatString(pid);
	}

	/**
	 * Accepts any string, including null or empty; no format check is made.
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getXscraft() {
		return StringUtils.formatString(xscraft);
	}

	public void setXscraft(String xscraft) {
		this.xscraft = xscraft;
	}

	public String getYycraft() {
		return StringUtils.formatString(yycraft);
	}

	public void setYycraft(String yycraft) {
		this.yycraft = yycraft;
	}

	public String getMsalaryCode() {
		return StringUtils.formatString(msalaryCode);
	}

	public void setMsalaryCode(String msalaryCode) {
		this.msalaryCode = msalaryCode;
	}

	public String getMsalary() {
		return StringUtils.formatString(msalary);
	}

	public void setMsalary(String msalary) {
		this.msalary = msalary;
	}

	public String getArea() {
		return StringUtils.formatString(area);
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getRegistertype() {
		return StringUtils.formatString(registertype);
	}

	public void setRegistertype(String registertype) {
		this.registertype = registertype;
	}

	public String getRegistertypedeclare() {
		return StringUtils.formatString(registertypedeclare);
	}

	public void setRegistertypedeclare(String registertypedeclare) {
		this.registertypedeclare = registertypedeclare;
	}

	public String getPaycode() {
		return StringUtils.formatString(paycode);
	}

	public void setPaycode(String paycode) {
		this.paycode = paycode;
	}

	public String getPaydeclare() {
		return StringUtils.formatString(paydeclare);
	}

	public void setPaydeclare(String paydeclare) {
		this.paydeclare = paydeclare;
	}

	public String getSsrequirecode() {
		return StringUtils.formatString(ssrequirecode);
	}

	public void setSsrequirecode(String ssrequirecode) {
		this.ssrequirecode = ssrequirecode;
	}

	public String getSsrequiredeclare() {
		return StringUtils.formatString(ssrequiredeclare);
	}

	public void setSsrequiredeclare(String ssrequiredeclare) {
		this.ssrequiredeclare = ssrequiredeclare;
	}

	public String getInfomationpushway1() {
		return StringUtils.formatString(infomationpushway1);
	}

	public void setInfomationpushway1(String infomationpushway1) {
		this.infomationpushway1 = infomationpushway1;
	}

	public String getAutocode() {
		return StringUtils.formatString(autocode);
	}

	public void setAutocode(String autocode) {
		this.autocode = autocode;
	}

	public String getInfomationpushway2() {
		return StringUtils.formatString(infomationpushway2);
	}

	public void setInfomationpushway2(String infomationpushway2) {
		this.infomationpushway2 = infomationpushway2;
	}

	public String getCraftcode() {
		return StringUtils.formatString(craftcode);
	}

	public void setCraftcode(String craftcode) {
		this.craftcode = craftcode;
	}

	public String getExpect_work_areacode() {
		return StringUtils.formatString(expect_work_areacode);
	}

	public void setExpect_work_areacode(String expect_work_areacode) {
		this.expect_work_areacode = expect_work_areacode;
	}

	public String getExpect_operating_postcode() {
		return StringUtils.formatString(expect_operating_postcode);
	}

	public void setExpect_operating_postcode(String expect_operating_postcode) {
		this.expect_operating_postcode = expect_operating_postcode;
	}

	public String getExpect_operating_postname() {
		return StringUtils.formatString(expect_operating_postname);
	}

	/**
	 * Like the other setters, this replaces the value outright, with no merge and no validation.
	 */
	public void setExpect_operating_postname(String expect_operating_postname) {
		this.expect_operating_postname = expect_operating_postname;
	}

}
