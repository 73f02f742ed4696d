/*
 * Holds a user's real name and ID number. Both getters pass the stored value through
 * StringUtils.formatString, while the setters store values unchanged.
 */
package com.valrevan.app.vo.security;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 实名信息对象
 */

public class RealInfo extends BaseEntity {
	private String real_name;
	private String id_no;

    /**
     * 获取用户实名姓名
     * @return 用户实名姓名
     */
	public String getReal_name() {
		return StringUtils.formatString(real_name);
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

    /**
     * 获得用户实名身份证号
     * @return 用户实名身份证号
     */
	public String getId_no() {
		return StringUtils.formatString(id_no);
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

}
