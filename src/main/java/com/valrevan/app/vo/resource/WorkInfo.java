/*
 * Holds one work-experience entry as strings and, like SkillInfo, does not extend BaseEntity.
 * Setters store raw values, and getters return StringUtils.formatString of each field.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;

/**
 * 工作经验
 * 
 * @File: WorkInfo.java
 * @Package com.valrevan.app.vo.resource
 */
public class WorkInfo {
	/**
	 * Kept as a string alongside user_code; the class does not link either one to another object.
	 */
	private String id;
	private String user_code;
	private String work_unit;// 公司名称
	/**
	 * Start and end times are separate strings. Nothing checks that the end follows the start or
	 * that either one is a valid date.
	 */
	private String start_time;// 开始时间
	private String end_time;// 结束时间
	private String post_name;// 岗位名称

	private String work_content;// 工作描述


	public String getId() {
		return StringUtils.formatString(id);
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_code() {
		return StringUtils.formatString(user_code);
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public String getWork_unit() {
		return StringUtils.formatString(work_unit);
	}

	public void setWork_unit(String work_unit) {
		this.work_unit = work_unit;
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

	public String getPost_name() {
		return StringUtils.formatString(post_name);
	}

	public void setPost_name(String post_name) {
		this.post_name = post_name;
	}

	public String getWork_content() {
		return StringUtils.formatString(work_content);
	}

	public void setWork_content(String work_content) {
		this.work_content = work_content;
	}

}
