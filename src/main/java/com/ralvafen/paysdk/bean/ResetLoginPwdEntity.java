/*
 * Holds an account id and a pay token as plain Strings, returned exactly as set with no checks.
 */
package com.ralvafen.paysdk.bean;

public class ResetLoginPwdEntity extends BaseEntity{
	private String accountId;
	private String payToken;
	public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public String getPayToken() {
		return payToken;
	}
	public void setPayToken(String payToken) {
		this.payToken = payToken;
	}
	
}
