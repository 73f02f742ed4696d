/*
 * Response wrapper for carousel entries; the list has no initial value and is null until parsed.
 */
package com.valrevan.app.vo.firstpage;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 首页轮播图列表
 */
public class SysFirstPageListInfo extends BaseEntity {
	private List<SysFirstPage> sysFirstPageList;

	public List<SysFirstPage> getSysFirstPageList() {
		return sysFirstPageList;
	}
}
