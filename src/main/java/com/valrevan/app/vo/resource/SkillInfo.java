/*
 * Holds one certificate or skill record as strings. Unlike JobInfo or PersonInfo, it does not
 * extend BaseEntity. Setters store values as given, and each getter returns
 * StringUtils.formatString of its field, with no required call order.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;

/**
 * 技能/证书
 * 
 * @File: SkillInfo.java
 * @Package com.valrevan.app.vo.resource
 */
public class SkillInfo {
	/**
	 * A plain string that nothing here checks against any other record.
	 */
	private String user_code;
	private String cert_id;// 证书ID
	private String cert_name;// 证书名称
	private String cert_code;// 证书编号
	private String cert_org;// 发证单位
	/**
	 * A string, not a parsed date, so any text is accepted and returned.
	 */
	private String cert_date;// 发证日期
	/**
	 * The grade is free text, and no fixed list of levels is enforced here.
	 */
	private String skill_grade;// 等级
	private String remark;// 备注

	public String getCert_id() {
		return StringUtils.formatString(cert_id);
	}

	public void setCert_id(String cert_id) {
		this.cert_id = cert_id;
	}

	public String getUser_code() {
		return StringUtils.formatString(user_code);
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public String getCert_date() {
		return StringUtils.formatString(cert_date);
	}

	public void setCert_date(String cert_date) {
		this.cert_date = cert_date;
	}

	public String getCert_name() {
		return StringUtils.formatString(cert_name);
	}

	public void setCert_name(String cert_name) {
		this.cert_name = cert_name;
	}

	public String getCert_org() {
		return StringUtils.formatString(cert_org);
	}

	public void setCert_org(String cert_org) {
		this.cert_org = cert_org;
	}

	public String getCert_code() {
		return StringUtils.formatString(cert_code);
	}

	public void setCert_code(String cert_code) {
		this.cert_code = cert_code;
	}

	public String getSkill_grade() {
		return StringUtils.formatString(skill_grade);
	}

	public void setSkill_grade(String skill_grade) {
		this.skill_grade = skill_grade;
	}

	public String getRemark() {
		return StringUtils.formatString(remark);
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
