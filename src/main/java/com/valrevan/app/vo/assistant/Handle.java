/*
 * Holds one service point's details as raw strings. Setters store values unchanged, including null
 * or the text "null". Every getter passes the value through StringUtils.formatString, so reads
 * never return null and absent values read as "".
 */
package com.valrevan.app.vo.assistant;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 办理网点详情
 */
public class Handle extends BaseEntity {
	/**公共字段**/
	private String address;
	/**
	 * Kept as text with no unit or numeric form enforced, so callers that sort or compare by
	 * distance must parse it and handle "".
	 */
	private String distance;
	/**公共字段**/
	private String phone1;
	/**
	 * The three phone slots are independent: a missing one reads as "" while the others keep their
	 * values.
	 */
	private String phone2;
	private String phone3;
	private String handle_id;// 办理网点Id
	private String handle_name;// 办理网点名称
	
	
	/**
	 * The type is an opaque string; no set of allowed values is checked here.
	 */
	private String handle_type;// 办理网点类型
	
	
	/**
	 * 经度
	 */
	private String longitude;

	/**
	 * 纬度
	 */
	private String latitude;

	
	public String getHandle_id() {
		return StringUtils.formatString(handle_id);
	}

	public void setHandle_id(String handle_id) {
		this.handle_id = handle_id;
	}

	public String getHandle_name() {
		return StringUtils.formatString(handle_name);
	}

	public void setHandle_name(String handle_name) {
		this.handle_name = handle_name;
	}

	public String getHandle_type() {
		return StringUtils.formatString(handle_type);
	}

	public void setHandle_type(String handle_type) {
		this.handle_type = handle_type;
	}
	
	
	public String getAddress() {
		return StringUtils.formatString(address);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDistance() {
		return StringUtils.formatString(distance);
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getPhone1() {
		return StringUtils.formatString(phone1);
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return StringUtils.formatString(phone2);
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getPhone3() {
		return StringUtils.formatString(phone3);
	}

	public void setPhone3(String phone3) {
		this.phone3 = phone3;
	}

	public String getLongitude() {
		// Callers converting coordinates with Double.parseDouble must check for "" first, since a
		// missing coordinate reads as "" and would throw NumberFormatException.
		return StringUtils.formatString(longitude);
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return StringUtils.formatString(latitude);
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
