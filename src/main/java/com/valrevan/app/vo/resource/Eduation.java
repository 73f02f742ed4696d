/*
 * Holds one education entry for a user: school, major, degree name and code, plus start and end
 * given both as times and as years. Unlike the other value classes here, it does not extend
 * BaseEntity. Setters store input unchanged, and getters return it through
 * StringUtils.formatString.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;

public class Eduation {
	// user_code 用户id edu_code 认证码 college_name 学校名称 start_time 起始时间 end_time
	// 结束时间 start_year end_year education_name 学历名称 major 专业 education_code 学历id
	private String edu_code;
	private String user_code;
	private String college_name;
	private String start_time;
	/**
	 * Start and end are each kept twice, as a time and as a year, in separate fields that no code
	 * here keeps in step. Setting start_time does not change start_year.
	 */
	private String end_time;
	private String start_year;
	private String end_year;
	private String education_name;
	private String major;
	/**
	 * A string code held beside education_name; nothing checks that the two agree.
	 */
	private String education_code;

	public String getEdu_code() {
		return StringUtils.formatString(edu_code);
	}

	public void setEdu_code(String edu_code) {
		this.edu_code = edu_code;
	}

	/**
	 * Each read formats the value anew and leaves the stored field as it was set.
	 */
	public String getUser_code() {
		return StringUtils.formatString(user_code);
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public String getCollege_name() {
		return StringUtils.formatString(college_name);
	}

	public void setCollege_name(String college_name) {
		this.college_name = college_name;
	}

	public String getStart_time() {
		return StringUtils.formatString(start_time);
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return StringUtils.formatString(end_time);
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getStart_year() {
		return StringUtils.formatString(start_year);
	}

	public void setStart_year(String start_year) {
		this.start_year = start_year;
	}

	public String getEnd_year() {
		return StringUtils.formatString(end_year);
	}

	public void setEnd_year(String end_year) {
		this.end_year = end_year;
	}

	public String getEducation_name() {
		return StringUtils.formatString(education_name);
	}

	public void setEducation_name(String education_name) {
		this.education_name = education_name;
	}

	public String getMajor() {
		return StringUtils.formatString(major);
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getEducation_code() {
		return StringUtils.formatString(education_code);
	}

	public void setEducation_code(String education_code) {
		this.education_code = education_code;
	}

}
