/*
 * Registration answer that adds the account id, user code and user id to the result fields of
 * BaseEntity; each is a String and null until set.
 */
package com.ralvafen.paysdk.bean;

public class RegisterEntity extends BaseEntity {

	private String accountId;
	private String userCode;
	private String userId;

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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
