/*
 * Answer holding a list of verify code strings next to the BaseEntity result fields; the list is
 * null until set.
 */
package com.ralvafen.paysdk.bean;

import java.util.List;

public class VerifyCodeList extends BaseEntity {

	private List<String> verifyCodeList;

	public List<String> getVerifyCodeList() {
		return verifyCodeList;
	}

	public void setVerifyCodeList(List<String> verifyCodeList) {
		this.verifyCodeList = verifyCodeList;
	}

}
