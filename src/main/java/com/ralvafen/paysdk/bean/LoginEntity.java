/*
 * Login answer from the gateway: account and user identifiers, a payment permission field and
 * real-name details, with the result code and description inherited from BaseEntity. Every field
 * is a String and null until set.
 */
package com.ralvafen.paysdk.bean;

public class LoginEntity extends BaseEntity {

	private String accountId;
	/**
	 * The field and its accessors keep the spelling allowPament; renaming it changes the getter
	 * and setter that callers use.
	 */
	private String allowPament;
	private String userCode;
	private String userId;
	private String realNameCardNo;
	/**
	 * The status is text, so its values are compared as strings; nothing here checks them.
	 */
	private String realNameStatus;
	private String realNameName;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getAllowPament() {
		return allowPament;
	}

	public void setAllowPament(String allowPament) {
		this.allowPament = allowPament;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRealNameCardNo() {
		return realNameCardNo;
	}

	public void setRealNameCardNo(String realNameCardNo) {
		this.realNameCardNo = realNameCardNo;
	}

	public String getRealNameStatus() {
		return realNameStatus;
	}

	public void setRealNameStatus(String realNameStatus) {
		this.realNameStatus = realNameStatus;
	}

	public String getRealNameName() {
		return realNameName;
	}

	public void setRealNameName(String realNameName) {
		this.realNameName = realNameName;
	}

}
