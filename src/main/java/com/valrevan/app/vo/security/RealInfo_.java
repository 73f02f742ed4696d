/*
 * Holds a real name and ID card number like RealInfo but under different field names, and its
 * getters return the stored values directly without formatting.
 */
package com.valrevan.app.vo.security;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 实名信息对象
 */

public class RealInfo_ extends BaseEntity {
	private String realName;
	private String realNameCardNo;

    /**
     * 获取用户实名姓名
     * @return 用户实名姓名
     */
	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

    /**
     * 获得用户实名身份证号
     * @return 用户实名身份证号
     */
	public String getRealNameCardNo() {
		return realNameCardNo;
	}

	public void setRealNameCardNo(String realNameCardNo) {
		this.realNameCardNo = realNameCardNo;
	}

}
