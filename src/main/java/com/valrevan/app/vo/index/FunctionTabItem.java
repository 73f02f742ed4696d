/*
 * One row of a sectioned list: either a header or a FunctionBean item.
 */
package com.valrevan.app.vo.index;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 应用列表的一行：分组标题（可带"更多/自定义"入口），或一个功能项
 */
public class FunctionTabItem extends SectionEntity<MyAppEditBean.FunctionBean> {
	private boolean isMore;

	public FunctionTabItem(boolean isHeader, String header, boolean isMore) {
		super(isHeader, header);
		this.isMore = isMore;
	}

	/**
	 * Item rows never set isMore, so it stays false for them.
	 */
	public FunctionTabItem(MyAppEditBean.FunctionBean t) {
		super(t);
	}

	public boolean isMore() {
		return isMore;
	}
}
