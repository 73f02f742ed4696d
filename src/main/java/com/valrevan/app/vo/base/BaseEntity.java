/*
 * Base of the response and request objects: a result code, a message and two login flags, filled
 * from JSON or through the constructors. Being Serializable, its subclasses can be put into
 * intents and bundles.
 */
package com.valrevan.app.vo.base;

import java.io.Serializable;

/**
 * 接口返回的公共信封：结果码 code 与提示信息 message，各业务对象继承它。
 */
public class BaseEntity implements Serializable {
	/**
	 * Stays 0 when the answer carries no code, like any int field never set.
	 */
	private int code;
	private String message;
	/**
	 * 登录结果的附加标志：1 表示需要修改密码 / 需要输入图形验证码
	 */
	private int needModifyPwdFlg;
	private int needVerifyCodeFlg;

	public BaseEntity() {
	}

	public BaseEntity(int code) {
		this.code = code;
	}

	public BaseEntity(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getNeedModifyPwdFlg() {
		return needModifyPwdFlg;
	}

	public int getNeedVerifyCodeFlg() {
		return needVerifyCodeFlg;
	}
}
