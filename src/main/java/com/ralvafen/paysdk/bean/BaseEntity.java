package com.ralvafen.paysdk.bean;

import java.io.Serializable;

/**
 * Result code and description every gateway answer carries; "0" means success.
 */
public class BaseEntity implements Serializable {

	private String resultCode;
	private String resultDesc;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

}
