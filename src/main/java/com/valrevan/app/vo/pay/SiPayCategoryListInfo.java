/*
 * Top of a three-level structure: a list of PensionPayMonthsInfo categories, each holding its own
 * SiPayCategoryMonth list.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class SiPayCategoryListInfo extends BaseEntity {
	
	private List<PensionPayMonthsInfo> categorylist;

	public List<PensionPayMonthsInfo> getSipaycategorylist() {
		return categorylist;
	}

	public void setSipaycategorylist(List<PensionPayMonthsInfo> categorylist) {
		this.categorylist = categorylist;
	}
}
