/*
 * Plain holder for a bound-card answer. Its String fields are set and read through matching
 * accessors, and the result code, result description and Serializable come from BaseEntity.
 */
package com.ralvafen.paysdk.bean;

public class CardInfoEntity extends BaseEntity {

	/**
	 * The binding id is kept apart from accountId and userCode; none of the three is checked or
	 * linked here.
	 */
	private String bindId;
	private String cardName;
	/**
	 * cardLast is a String like the rest, so its content is kept exactly as set.
	 */
	private String cardLast;
	private String cardType;
	private String bankIconUrl;
	private String accountId;
	private String userCode;

	public String getBindId() {
		return bindId;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardLast() {
		return cardLast;
	}

	public void setCardLast(String cardLast) {
		this.cardLast = cardLast;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getBankIconUrl() {
		return bankIconUrl;
	}

	public void setBankIconUrl(String bankIconUrl) {
		this.bankIconUrl = bankIconUrl;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

}
