/*
 * Wraps the list of Hosp entries from a query; getHosplist returns that same list, or null if it
 * was never set.
 */
package com.valrevan.app.vo.assistant;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 查询定点列表响应Vo
 */
public class HospListInfo extends BaseEntity {
	/**
	 * 定点信息列表Vo
	 */
	private List<Hosp> hosplist;

	/**
	 * 定点信息列表
	 */
	public List<Hosp> getHosplist() {
		return hosplist;
	}

	/**
	 * 定点信息列表
	 */
	public void setHosplist(List<Hosp> hosplist) {
		this.hosplist = hosplist;
	}

}
