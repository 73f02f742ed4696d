/*
 * A response carrying a list of Handle entries next to the common code and message.
 */
package com.valrevan.app.vo.assistant;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 经办机构列表
 */
public class HandleListInfo extends BaseEntity {
	private List<Handle> handleList;

	public List<Handle> getHandleList() {
		return handleList;
	}
}
