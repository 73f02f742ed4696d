/*
 * Holds the account and bank-card details tied to a real-name check, plus a token and icon
 * references, as plain String fields, and adds only getters and setters to BaseEntity. Every
 * value, including the status and card numbers, is kept exactly as set, with no parsing,
 * validation or defaulting, so an unset field reads back as null.
 */
package com.ralvafen.paysdk.bean;

public class AuthEntity extends BaseEntity{
	private String realNameName;
	private String realNameCardNo;
	private String realNameBankNo;
	private String realNamePhone;
	private String realNameStatus;
	private String realNameChannel;
	private String bankName;
	private String bankIcon;
	private String bankTypeName;
	private String userIcon;
	/**
	 * Stored and returned unchanged; nothing here links it to the other fields, so callers decide
	 * when it is replaced or cleared.
	 */
	private String token;

	public String getRealNameChannel() {
		return realNameChannel;
	}

	public void setRealNameChannel(String realNameChannel) {
		this.realNameChannel = realNameChannel;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public String getBankIcon() {
		return bankIcon;
	}

	public void setBankIcon(String bankIcon) {
		this.bankIcon = bankIcon;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRealNameName() {
		return realNameName;
	}

	public void setRealNameName(String realNameName) {
		this.realNameName = realNameName;
	}

	public String getRealNameCardNo() {
		return realNameCardNo;
	}

	public void setRealNameCardNo(String realNameCardNo) {
		this.realNameCardNo = realNameCardNo;
	}

	/**
	 * The status is the raw text that was set; any comparison against expected values happens in
	 * the caller.
	 */
	public String getRealNameStatus() {
		return realNameStatus;
	}

	public void setRealNameStatus(String realNameStatus) {
		this.realNameStatus = realNameStatus;
	}

	public String getRealNameBankNo() {
		return realNameBankNo;
	}

	public void setRealNameBankNo(String realNameBankNo) {
		this.realNameBankNo = realNameBankNo;
	}

	public String getRealNamePhone() {
		return realNamePhone;
	}

	public void setRealNamePhone(String realNamePhone) {
		this.realNamePhone = realNamePhone;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankTypeName() {
		return bankTypeName;
	}

	public void setBankTypeName(String bankTypeName) {
		this.bankTypeName = bankTypeName;
	}

	
}
