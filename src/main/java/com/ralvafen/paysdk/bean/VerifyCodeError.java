/*
 * Carries a failure count as text, so callers must parse it into a number.
 */
package com.ralvafen.paysdk.bean;

public class VerifyCodeError  extends BaseEntity{
	
	private String failCount;

	public String getFailCount() {
		return failCount;
	}

	public void setFailCount(String failCount) {
		this.failCount = failCount;
	}

}
