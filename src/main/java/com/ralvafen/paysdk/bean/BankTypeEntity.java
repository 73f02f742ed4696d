/*
 * Gateway answer describing one bank card: type code and type name, bank name and icon URL, card
 * number, validity flag and account id. It also carries the result fields inherited from
 * BaseEntity, and every field is a String that is null until set.
 */
package com.ralvafen.paysdk.bean;

public class BankTypeEntity extends BaseEntity {

	private String cardType;
	private String cardTypeName;
	private String bankName;
	private String bankIconUrl;
	/**
	 * The card number is held exactly as set; no masking or formatting happens here.
	 */
	private String cardNo;
	/**
	 * The validity flag is text rather than a boolean, so callers compare strings.
	 */
	private String isValid;
	private String accountId;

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

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankIconUrl() {
		return bankIconUrl;
	}

	public void setBankIconUrl(String bankIconUrl) {
		this.bankIconUrl = bankIconUrl;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

}
