/*
 * Holds one month entry of a category, with its yearmonth, state and bill id read through
 * StringUtils.formatString, plus a public int realPos that has no accessor.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class SiPayCategoryMonth extends BaseEntity {

	private String yearmonth;
	private String state;
	private String collbillid;

	/**
	 * Public with no accessor, so any code can write it; it defaults to 0, which looks the same as
	 * a value that was never set.
	 */
	public int realPos;

	public String getSipay_yearmonth() {
		return StringUtils.formatString(yearmonth);
	}

	public void setSipay_yearmonth() {
		this.yearmonth = "全选";
	}

	public String getSipay_state() {
		return StringUtils.formatString(state);
	}

	public void setSipay_state(String state) {
		this.state = state;
	}

	public String getColl_bill_id() {
		return StringUtils.formatString(collbillid);
	}

	public void setColl_bill_id(String collbillid) {
		this.collbillid = collbillid;
	}

	/**
	 * Prints the raw fields rather than the formatted getter values, so an unset field shows as
	 * null in the output.
	 */
	@Override
	public String toString() {
		return "SiPayCategoryMonth{" +
				"realPos=" + realPos +
				", yearmonth='" + yearmonth + '\'' +
				", state='" + state + '\'' +
				", collbillid='" + collbillid + '\'' +
				'}';
	}
}
