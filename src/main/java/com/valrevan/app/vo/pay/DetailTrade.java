/*
 * Carries five text fields describing one trade, and PayNoteDetailInfo holds one of these. Unlike
 * most classes in this package it does not extend BaseEntity. Setters store values as given, while
 * getters return them through StringUtils.formatString.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.parse.util.StringUtils;

public class DetailTrade {
	
	private String title;
	private String tradeid;
	private String tradetime;
	private String paytypename;
	private String collbillstatname;
	/**
	 * Every getter here returns StringUtils.formatString of the field rather than the field
	 * itself, so the caller gets whatever that helper makes of the stored value, even when it was
	 * never set.
	 */
	public String getTitle() {
		return StringUtils.formatString(this.title);
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTradeid() {
		return StringUtils.formatString(this.tradeid);
	}
	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}
	public String getTradetime() {
		return StringUtils.formatString(this.tradetime);
	}
	public void setTradetime(String tradetime) {
		this.tradetime = tradetime;
	}
	public String getPaytypename() {
		return StringUtils.formatString(this.paytypename);
	}
	public void setPaytypename(String paytypename) {
		this.paytypename = paytypename;
	}
	public String getCollbillstatname() {
		return StringUtils.formatString(this.collbillstatname);
	}
	public void setCollbillstatname(String collbillstatname) {
		this.collbillstatname = collbillstatname;
	}
	
}
