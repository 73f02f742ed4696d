/*
 * Wraps a single collbillid value on top of BaseEntity. The getter returns it through
 * StringUtils.formatString, and the setter stores it unchanged.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class GenerateNewPayNoteInfo extends BaseEntity {
	private String collbillid;

	public String getCollbillid() {
		return StringUtils.formatString(this.collbillid);
	}

	public void setCollbillid(String collbillid) {
		this.collbillid = collbillid;
	}
	
}
