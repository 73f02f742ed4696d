/*
 * Holds an account id and a pay token as Strings, returned exactly as set.
 */
package com.ralvafen.paysdk.bean;

public class VerifyPayPwdEntity  extends BaseEntity{
	 /**
	  * Fixed identifier that Java serialization uses instead of computing one from the class
	  * layout.
	  */
	 private static final long serialVersionUID = 274997458299109775L;
	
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
