/*
 * Holds a payment type id and name, both text returned through StringUtils.formatString, and
 * PayNoteDetailInfo keeps a list of these.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.parse.util.StringUtils;

/**
 * Package-private, so it can only be named from inside com.valrevan.app.vo.pay.
 */
class PayType {
	private String paytypeid;
	private String paytypename;
	
	public String getPaytypeid() {
		return StringUtils.formatString(paytypeid);
	}
	public void setPaytypeid(String paytypeid) {
		this.paytypeid = paytypeid;
	}
	public String getPaytypename() {
		return StringUtils.formatString(paytypename);
	}
	public void setPaytypename(String paytypename) {
		this.paytypename = paytypename;
	}
	
	
}
