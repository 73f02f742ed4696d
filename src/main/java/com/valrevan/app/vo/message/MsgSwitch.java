/*
 * The switch value stays a string, so callers compare it with "1" rather than a number.
 */
package com.valrevan.app.vo.message;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 推送开关："1" 为开
 */
public class MsgSwitch extends BaseEntity {
	private String switchValue;

	public String getSwitchValue() {
		return switchValue;
	}
}
