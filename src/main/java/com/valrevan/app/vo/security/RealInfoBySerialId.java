/*
 * Holds real-name verification details: the channel used, the reserved phone number, bank card
 * info, a name and an ID number, plus a second name and ID number pair in the dim fields. Every
 * getter returns its field through StringUtils.formatString and every setter stores its argument
 * as given, so a value read may differ from the one written.
 */
package com.valrevan.app.vo.security;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class RealInfoBySerialId extends BaseEntity {
	private String realNameChannel;//实名认证渠道
	private String realPhoneNo;//预留手机号
	private String realBankInfo;//实名认证银行卡信息
	private String realName;//实名姓名
	private String userIdCardNo;//实名身份证号
	/**
	 * Kept separate from userIdCardNo, and likewise dimRealName from realName; no method here
	 * derives one from the other.
	 */
	private String dimUserIdCardNo;//实名身份证号
	private String dimRealName;//实名姓名

	public String getRealNameChannel() {
		return StringUtils.formatString(realNameChannel);
	}

	public void setRealNameChannel(String realNameChannel) {
		this.realNameChannel = realNameChannel;
	}

	public String getRealPhoneNo() {
		return StringUtils.formatString(realPhoneNo);
	}

	public void setRealPhoneNo(String realPhoneNo) {
		this.realPhoneNo = realPhoneNo;
	}

	public String getRealBankInfo() {
		return StringUtils.formatString(realBankInfo);
	}

	public void setRealBankInfo(String realBankInfo) {
		this.realBankInfo = realBankInfo;
	}

	public String getRealName() {
		return StringUtils.formatString(realName);
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getUserIdCardNo() {
		return StringUtils.formatString(userIdCardNo);
	}

	public void setUserIdCardNo(String userIdCardNo) {
		this.userIdCardNo = userIdCardNo;
	}

	public String getDimUserIdCardNo() {
		return StringUtils.formatString(dimUserIdCardNo);
	}

	public void setDimUserIdCardNo(String dimUserIdCardNo) {
		this.dimUserIdCardNo = dimUserIdCardNo;
	}

	public String getDimRealName() {
		return StringUtils.formatString(dimRealName);
	}

	public void setDimRealName(String dimRealName) {
		this.dimRealName = dimRealName;
	}
}
