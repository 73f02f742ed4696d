/*
 * A verification record with plain string fields and setters, so it can be built in code.
 */
package com.valrevan.app.vo.treatment;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 认证记录一行：时间（毫秒数）、类型、状态
 */
public class LogListBean extends BaseEntity {
	/**
	 * Here the milliseconds are a string, unlike LogListActionBean, whose time is a nested object.
	 */
	private String time;
	private String type;
	private String status;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
