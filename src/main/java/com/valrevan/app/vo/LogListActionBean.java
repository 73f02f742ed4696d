/*
 * Read-only record filled from JSON; it has no setters, so its values come only from parsing.
 */
package com.valrevan.app.vo;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 人脸认证记录（服务器原样返回）：time 为带毫秒数 time 的日期对象
 */
public class LogListActionBean extends BaseEntity {
	private ActionTime time;
	private String type;
	private String status;

	public ActionTime getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Mirrors the nested time object in the JSON, so the millisecond value is read as
	 * getTime().getTime().
	 */
	public static class ActionTime {
		private long time;

		public long getTime() {
			return time;
		}
	}
}
