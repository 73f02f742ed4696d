/*
 * Per-city configuration answer: a list of cities, each with an id, a name and a list of field
 * names, plus the result fields from BaseEntity.
 */
package com.ralvafen.paysdk.bean;

import java.io.Serializable;
import java.util.List;

public class SSCardConfigEntity extends BaseEntity {

	private List<SSCardConfig> cityList;

	public List<SSCardConfig> getCityList() {
		return cityList;
	}

	public void setCityList(List<SSCardConfig> cityList) {
		this.cityList = cityList;
	}


	/**
	 * Serializable itself so the city list can serialize along with the outer answer.
	 */
	public static class SSCardConfig implements Serializable {
		private String cityId;
		private String cityName;
		/**
		 * Null until set; callers check it before reading the names.
		 */
		private List<String> fieldList;

		public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		public List<String> getFieldList() {
			return fieldList;
		}

		public void setFieldList(List<String> fieldList) {
			this.fieldList = fieldList;
		}
	}

}
