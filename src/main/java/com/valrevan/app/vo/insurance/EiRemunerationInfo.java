/*
 * Carries a benefit summary: the cumulative value, the receiving state and the total received,
 * plus EiRemuneration payment rows, a year string and a list of year strings. The three summary
 * getters pass their values through StringUtils.formatString.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class EiRemunerationInfo extends BaseEntity {
	/**
	 * yearList and year are returned exactly as stored, without StringUtils.formatString, so a
	 * year that was never set comes back as null.
	 */
	private List<String> yearList;
	private String year;
	/**
	 * 累计
	 */
	private String receive_cumuyearmonth;
	/**
	 * 在享受状态
	 */
	private String receive_state;
	/**
	 * 合计领取金额
	 */
	private String receive_total;
	/**
	 * Payment rows. The getter returns this same list reference, unformatted.
	 */
	private List<EiRemuneration> eiRemunerationList;

	public List<String> getYearList() {
		return yearList;
	}

	public void setYearList(List<String> yearList) {
		this.yearList = yearList;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getReceive_cumuyearmonth() {
		return StringUtils.formatString(receive_cumuyearmonth);
	}

	public void setReceive_cumuyearmonth(String receive_cumuyearmonth) {
		this.receive_cumuyearmonth = receive_cumuyearmonth;
	}

	public String getReceive_state() {
		return StringUtils.formatString(receive_state);
	}

	public void setReceive_state(String receive_state) {
		this.receive_state = receive_state;
	}

	public String getReceive_total() {
		return StringUtils.formatString(receive_total);
	}

	public void setReceive_total(String receive_total) {
		this.receive_total = receive_total;
	}

	public List<EiRemuneration> getEiRemunerationList() {
		return eiRemunerationList;
	}

	public void setEiRemunerationList(List<EiRemuneration> eiRemunerationList) {
		this.eiRemunerationList = eiRemunerationList;
	}


}
