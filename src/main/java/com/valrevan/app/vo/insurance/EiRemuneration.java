/*
 * Holds one benefit payment as a receipt month and an amount, both strings. Setters store them as
 * given, and getters return them through StringUtils.formatString.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;

public class EiRemuneration {
	/**
	 * 领取年月
	 */
	private String receive_yearmonth;
	/**
	 * 领取金额
	 */
	private String receive_amount;
	public String getReceive_yearmonth() {
		return StringUtils.formatString(receive_yearmonth);
	}
	public void setReceive_yearmonth(String receive_yearmonth) {
		this.receive_yearmonth = receive_yearmonth;
	}
	public String getReceive_amount() {
		return StringUtils.formatString(receive_amount);
	}
	public void setReceive_amount(String receive_amount) {
		this.receive_amount = receive_amount;
	}
	
	
}
