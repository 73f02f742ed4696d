/*
 * Pairs a list of PayRecordInfo rows with a record count held as a String. The count is not
 * derived from the list, so the two are set separately and can differ.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class PayRecordList extends BaseEntity {
	
	private List<PayRecordInfo> recordinfoentrylist;
	private String recordcount;
	public String getRecordcount() {
		return StringUtils.formatString(recordcount);
	}
	public void setRecordcount(String recordcount) {
		this.recordcount = recordcount;
	}
	public List<PayRecordInfo> getRecordinfoentrylist() {
		return recordinfoentrylist;
	}
	public void setRecordinfoentrylist(List<PayRecordInfo> recordinfoentrylist) {
		this.recordinfoentrylist = recordinfoentrylist;
	}
	
}
