/*
 * Holds a resume summary row as strings, visible only inside this package: codes, name, sex, age,
 * highest education, desired post, phone and two timestamps. Setters store values unchanged, and
 * every getter returns StringUtils.formatString of its field.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 简历信息
 * 
 * @File: ResumeInfo.java
 * @Package com.valrevan.app.vo.resource
 */
class ResumeInfo extends BaseEntity {

	/**
	 * Stored as one string; this class does not split or parse its parts.
	 */
	private String p_jobcode;// 求职信息={*}{*}{*}{*}{*}
	private String p_code;// 简历id
	private String p_name;// 姓名
	private String p_sex;// 姓别
	/**
	 * Age is kept as text and is not recomputed from any birth date. Compared as strings, "9"
	 * sorts after "10".
	 */
	private String p_age;// 年龄
	private String p_edu;// 最高学历
	private String caft_comment;// 期望岗位
	private String phone;// 联系方式
	/**
	 * Stored apart from last_upadtetime; setting one leaves the other as it was.
	 */
	private String reflush_time;
	private String last_upadtetime;// 最后更新时间

	public String getP_jobcode() {
		
		return StringUtils.formatString(p_jobcode);
	}

	public void setP_jobcode(String p_jobcode) {
		this.p_jobcode = p_jobcode;
	}

	public String getP_code() {
		
		return StringUtils.formatString(p_code);
	}

	public void setP_code(String p_code) {
		this.p_code = p_code;
	}

	public String getP_name() {
		
		return StringUtils.formatString(p_name);
	}

	public void setP_name(String p_name) {
		this.p_name = p_name;
	}

	public String getP_sex() {
		
		return StringUtils.formatString(p_sex);
	}

	public void setP_sex(String p_sex) {
		this.p_sex = p_sex;
	}

	public String getP_age() {
		
		return StringUtils.formatString(p_age);
	}

	public void setP_age(String p_age) {
		this.p_age = p_age;
	}

	public String getP_edu() {
		
		return StringUtils.formatString(p_edu);
	}

	public void setP_edu(String p_edu) {
		this.p_edu = p_edu;
	}

	public String getCaft_comment() {
		
		return StringUtils.formatString(caft_comment);
	}

	public void setCaft_comment(String caft_comment) {
		this.caft_comment = caft_comment;
	}

	public String getPhone() {
		
		return StringUtils.formatString(phone);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getReflush_time() {
		
		return StringUtils.formatString(reflush_time);
	}

	public void setReflush_time(String reflush_time) {
		this.reflush_time = reflush_time;
	}

	public String getLast_upadtetime() {
		
		return StringUtils.formatString(last_upadtetime);
	}

	/**
	 * Accepts any string; no time format is checked.
	 */
	public void setLast_upadtetime(String last_upadtetime) {
		this.last_upadtetime = last_upadtetime;
	}

}
