/*
 * Answer to a medicare payment request that adds an account id and a payment order id to the
 * result fields of BaseEntity; both are null until set.
 */
package com.ralvafen.paysdk.bean;

public class MedicarePayEntity extends BaseEntity {

	private String accountId;
	private String payOrderId;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getPayOrderId() {
		return payOrderId;
	}

	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

}
