/*
 * Response envelope whose list field holds the records as an unparsed JSON string.
 */
package com.valrevan.ebao.ui.manbing;

import com.valrevan.app.vo.base.BaseEntity;

public class ManBingListResult extends BaseEntity {
	private String list;

	public String getList() {
		return list;
	}

	public void setList(String list) {
		this.list = list;
	}
}
