/*
 * Holds one city entry as six strings that setters store raw and getters return through
 * StringUtils.formatString. Condition keeps a list of these as one of its filter choices.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * city_code;city_name;city_id;city_pid;city_px;city_yb;
 */
public class CityInfo extends BaseEntity {
	private String city_id;
	private String city_code;
	private String city_name;
	private String city_pid;
	private String city_px;
	private String city_yb;

	/**
	 * Formatting runs on every read, so each call goes through StringUtils.formatString again and
	 * the stored field is never updated by it.
	 */
	public String getCity_id() {
		return StringUtils.formatString(city_id);
	}

	/**
	 * Accepts any value, null included, with no check; the getter alone decides how it reads back.
	 */
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCity_code() {
		return StringUtils.formatString(city_code);
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public String getCity_name() {
		return StringUtils.formatString(city_name);
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getCity_pid() {
		return StringUtils.formatString(city_pid);
	}

	public void setCity_pid(String city_pid) {
		this.city_pid = city_pid;
	}

	public String getCity_px() {
		return StringUtils.formatString(city_px);
	}

	public void setCity_px(String city_px) {
		this.city_px = city_px;
	}

	public String getCity_yb() {
		return StringUtils.formatString(city_yb);
	}

	public void setCity_yb(String city_yb) {
		this.city_yb = city_yb;
	}

}
