/*
 * Loan batches grouped under year keys.
 */
package com.valrevan.app.vo.loan;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;
import java.util.Map;

/**
 * 公示贷款批次，按年份（如 "2024"）分组
 */
public class PublicLoanBatch extends BaseEntity {
	/**
	 * The field name is the JSON key, so renaming it stops the map from being filled.
	 */
	private Map<String, List<ContentInfo>> bacthMap;

	public Map<String, List<ContentInfo>> getBacthMap() {
		return bacthMap;
	}
}
