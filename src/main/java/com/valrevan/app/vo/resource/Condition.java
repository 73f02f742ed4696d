/*
 * Groups the option lists a filter draws on: cities, salaries, industries and two lists of
 * FilterObj. Each list is stored and returned as the same object with no formatting, and toString
 * prints all five lists.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class Condition extends BaseEntity {
	private List<CityInfo> cityInfos;
	private List<SalaryInfo> salaryInfos;
	/**
	 * Two fields share the FilterObj type, so they differ only by which accessor pair is used to
	 * reach them.
	 */
	private List<FilterObj> filterDateObjs;
	private List<IndustryInfo> industryInfos;
	private List<FilterObj> dictrictObjs;
	
	
	@Override
	public String toString() {
		// Builds its text from each list's string form, which includes its elements' string forms.
		// String concatenation turns a list that was never set into the word null.
		return "Condition [cityInfos=" + cityInfos + ", salaryInfos="
				+ salaryInfos + ", filterDateObjs=" + filterDateObjs
				+ ", industryInfos=" + industryInfos + ", dictrictObjs="
				+ dictrictObjs + "]";
	}

	public List<FilterObj> getdictrictObjs() {
		return dictrictObjs;
	}

	public void setdictrictObjs(List<FilterObj> dictrictObjs) {
		this.dictrictObjs = dictrictObjs;
	}

	public List<FilterObj> getfilterDateObjs() {
		return filterDateObjs;
	}

	public void setfilterDateObjs(List<FilterObj> filterDateObjs) {
		this.filterDateObjs = filterDateObjs;
	}

	public List<IndustryInfo> getIndustryInfos() {
		return industryInfos;
	}

	public void setIndustryInfos(List<IndustryInfo> industryInfos) {
		this.industryInfos = industryInfos;
	}

	public List<CityInfo> getCityInfos() {
		return cityInfos;
	}

	public void setCityInfos(List<CityInfo> cityInfos) {
		this.cityInfos = cityInfos;
	}

	public List<SalaryInfo> getSalaryInfos() {
		return salaryInfos;
	}

	public void setSalaryInfos(List<SalaryInfo> salaryInfos) {
		this.salaryInfos = salaryInfos;
	}

}
