/*
 * Pre-payment answer: a payment order id, an SMS confirmation value, and card details with a phone
 * number, plus the result fields from BaseEntity.
 */
package com.ralvafen.paysdk.bean;

public class PrePayEntity extends BaseEntity {

	/**
	 * This is the only int field, so it reads 0 rather than null when never set; every other field
	 * is a String that starts as null.
	 */
	private int smsConfirm;
	private String payOrderId;
	private String bankIconUrl;
	private String bankName;
	private String cardNo;
	private String cardType;
	private String cardTypeName;
	/**
	 * The phone number is held exactly as set; no masking happens here.
	 */
	private String phone;

	public int getSmsConfirm() {
		return smsConfirm;
	}

	public void setSmsConfirm(int smsConfirm) {
		this.smsConfirm = smsConfirm;
	}

	public String getPayOrderId() {
		return payOrderId;
	}

	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

	public String getBankIconUrl() {
		return bankIconUrl;
	}

	public void setBankIconUrl(String bankIconUrl) {
		this.bankIconUrl = bankIconUrl;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}

	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
