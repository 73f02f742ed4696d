/*
 * One entry in a list of designated medical points, with address and distance shaped like
 * Handle's. All values are strings: setters keep whatever they receive, and getters return
 * formatString's result. A null or a literal "null" therefore reads as "", and getters never
 * return null. Hosp objects are held in HospListInfo's list.
 */
package com.valrevan.app.vo.assistant;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 医院详情
 */
public class Hosp extends BaseEntity {
	/**公共字段**/
	private String address;
	private String distance;
	/**公共字段**/
	
	private String phone1;
	private String phone2;
	private String phone3;
	/**
	 * The category id is compared as a string; no enumeration is enforced here.
	 */
	private String ent_cat_id;	//定点类型ID
	/**
	 * Stored as text, so callers that show it as a rating must parse it and treat "" as no rating.
	 */
	private String grade;	//评分
	private String hosp_name;// 医院名称
	private String level;//医院的服务级别
	private String district;// 区域
	/**
	 * getImage returns "" rather than null when no URL was set, so an image loader receives an
	 * empty string, never null.
	 */
	private String image; // 医院图片Url
	private String longitude;
	private String latitude;
	private String hosp_id;// 医院Id 
	/**
	 * The reviewer count is kept as text; HospDetailInfo keeps the same kind of value under the
	 * name eval_count.
	 */
	private String evCnt;// 评价人数
	
	/**
	 * Kept as text; any arithmetic on it needs parsing and a fallback for "".
	 */
	private String pay_line;//可用预付款
	
	
	public String getAddress() {
		return StringUtils.formatString(address);
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getEnt_cat_id() {
		return StringUtils.formatString(ent_cat_id);
	}

	public void setEnt_cat_id(String ent_cat_id) {
		this.ent_cat_id = ent_cat_id;
	}

	public String getHosp_name() {
		return StringUtils.formatString(hosp_name);
	}

	public void setHosp_name(String hosp_name) {
		this.hosp_name = hosp_name;
	}
	
	public String getGrade() {
		return StringUtils.formatString(grade);
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}
	
	public String getLevel() {
		return StringUtils.formatString(level);
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getDistrict() {
		return StringUtils.formatString(district);
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistance() {
		return StringUtils.formatString(distance);
	}

	public void setDistance(String distance) {
		this.distance = distance;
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

	public String getHosp_id() {
		return StringUtils.formatString(hosp_id);
	}

	public void setHosp_id(String hosp_id) {
		this.hosp_id = hosp_id;
	}
	
	public String getImage() {
		return StringUtils.formatString(image);
	}

	public void setImage(String image) {
		this.image = image;
	}
	
	public String getEvCnt() {
		return StringUtils.formatString(evCnt);
	}

	public void setEvCnt(String evCnt) {
		this.evCnt = evCnt;
	}
	public String getPay_line() {
		return StringUtils.formatString(pay_line);
	}

	public void setPay_line(String pay_line) {
		this.pay_line = pay_line;
	}
	
}
