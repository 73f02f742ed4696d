/*
 * Set-password answer that adds only accountId to the BaseEntity result fields.
 */
package com.ralvafen.paysdk.bean;

public class SetPwdEntity extends BaseEntity {

	private String accountId;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

}
