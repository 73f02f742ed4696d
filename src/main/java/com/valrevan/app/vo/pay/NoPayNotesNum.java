/*
 * Holds one count, kept as a String, on top of BaseEntity. Callers get it through
 * StringUtils.formatString and must parse it themselves if they need a number.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class NoPayNotesNum extends BaseEntity {
	
	private String nopaynum;

	public String getNopaynum() {
		return StringUtils.formatString(this.nopaynum);
	}

	public void setNopaynum(String nopaynum) {
		this.nopaynum = nopaynum;
	}
}
