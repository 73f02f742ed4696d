/*
 * Data holder for one pharmacy entry with ten String fields. Each field is read through
 * StringUtils.formatString and written by a setter that stores the raw value without checks.
 */
package com.valrevan.app.vo.assistant;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class Pharmacy extends BaseEntity {
    private String pharm_id;
    private String pharm_name;
    private String address;
    /**
     * distance, longitude and latitude are Strings, so nothing here computes or checks them, and
     * callers must parse them before any numeric use.
     */
    private String distance;
    /**
     * Three separate phone fields are used instead of a list, so each is set and read on its own
     * and any of them may be left unset.
     */
    private String phone1;
    private String phone2;
    private String phone3;
    private String longitude;
    private String latitude;
    /**
     * Held as a String, so callers compare text values rather than test a boolean, and they read
     * it back as the formatString result.
     */
    private String mi_flag;//是否是医保定点
    
	public String getPharm_name() {
		return StringUtils.formatString(pharm_name);
	}
	public void setPharm_name(String pharm_name) {
		this.pharm_name = pharm_name;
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
	public String getPharm_id() {
		return StringUtils.formatString(pharm_id);
	}
	public void setPharm_id(String pharm_id) {
		this.pharm_id = pharm_id;
	}
	public String getMi_flag() {
		return StringUtils.formatString(mi_flag);
	}
	public void setMi_flag(String mi_flag) {
		this.mi_flag = mi_flag;
	}
	
}
