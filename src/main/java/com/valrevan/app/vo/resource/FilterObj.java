/*
 * One filter choice: an item code and the text shown for it, read-only.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 筛选条件项：编码与显示文字
 */
public class FilterObj extends BaseEntity {
	private String itemId;
	private String content;

	public String getItemId() {
		return itemId;
	}

	public String getContent() {
		return content;
	}
}
