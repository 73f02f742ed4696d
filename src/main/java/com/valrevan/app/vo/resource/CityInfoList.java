/*
 * Wraps a CityInfo list; it also has a setter, so the list can be built in code as well as parsed.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 城市列表
 */
public class CityInfoList extends BaseEntity {
	private List<CityInfo> cityInfos;

	public List<CityInfo> getCityInfos() {
		return cityInfos;
	}

	public void setCityInfos(List<CityInfo> cityInfos) {
		this.cityInfos = cityInfos;
	}
}
