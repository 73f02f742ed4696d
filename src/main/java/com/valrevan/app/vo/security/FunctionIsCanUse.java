/*
 * Carries whether a feature is enabled, as a Boolean that stays null until set.
 */
package com.valrevan.app.vo.security;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 功能启用状态
 */
public class FunctionIsCanUse extends BaseEntity {
	private Boolean start;

	public Boolean isStart() {
		return start;
	}

	public void setStart(Boolean start) {
		this.start = start;
	}

}
