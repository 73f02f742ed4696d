/*
 * One loan batch as parsed from JSON: its id and description, read-only.
 */
package com.valrevan.app.vo.loan;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 公示贷款批次：批次号与说明
 */
public class ContentInfo extends BaseEntity {
	private String batchId;
	private String batchDesc;

	public String getBatchId() {
		return batchId;
	}

	public String getBatchDesc() {
		return batchDesc;
	}
}
