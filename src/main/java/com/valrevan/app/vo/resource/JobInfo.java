/*
 * Holds one job posting as plain strings, from ids and company details to contact numbers and map
 * coordinates. Each setter stores its argument unchanged, and each getter returns
 * StringUtils.formatString applied to its field, so any normalizing happens when a value is read,
 * not when it is written. No field depends on another, and no call order is required. A getter
 * called before its setter passes the default null field to formatString. Values that look
 * numeric, such as counts, salary, distance, zoom level and coordinates, stay strings here, so any
 * parsing, arithmetic or comparison is left to callers.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 推荐职位信息和查询到的职位信息共用一个MODEL
 * 
 * @File: JobInfo.java
 * @Package com.valrevan.app.vo.resource
 */
public class JobInfo extends BaseEntity {
	/**
	 * Kept as text exactly as supplied, with no unit attached or checked here. Compared as
	 * strings, "10" sorts before "9", so ordering by distance needs a numeric parse first.
	 */
	private String distance;// 离定位地点距离
	private String zp_post_id;// 职位id
	/**
	 * A head count held as a string; a non-numeric value such as "" is stored and returned without
	 * complaint.
	 */
	private String zp_count;// 招聘人数
	private String company_name;// 公司名称
	private String gz_explain;// 工作岗位名称
	private String unit_name;// 单位名称
	private String unit_id;// 单位iD
	private String gz_year;// 年份
	private String browe_count;// 浏览次数
	private String job_address;// 工作地址
	private String job_code;// 职位编号
	private String pub_time;// 发布时间
	private String address;// 公司地址
	private String job_complain;// 职位要求
	/**
	 * Stored as a string, so this class makes no range check and no comparison with any other
	 * salary field.
	 */
	private String job_msalary;// 最低薪资
	private String treatment;// 待遇
	/**
	 * Not linked to job_msalary: setting one leaves the other unchanged, and neither getter falls
	 * back to the other.
	 */
	private String salary_name;
	/**
	 * Held separately from pub_time; updating one does not touch the other.
	 */
	private String reflushtime;
    private String culture;//    文化程度
    private String contract_name;//    合同类型

    /**
     * The landline and mobile numbers are two independent fields; reading one never substitutes
     * the other when it is empty.
     */
    private String phonenum;//    座机
    private String tel_phone;//    手机
    private String job_name;// 职位名称

    /**
     * Stored as text. Code that hands it to a map must parse it, and a non-numeric value is not
     * rejected here.
     */
    private String zoom_level;// 地图缩放级别
    /**
     * Longitude and latitude are independent strings. Nothing checks that both are set together,
     * or that they fall within -180..180 and -90..90.
     */
    private String lng;// 地址经度
    private String lat;// 地址纬度

	/**
	 * Returns formatString's result rather than the field itself. Code inside this class that
	 * reads salary_name directly sees the raw stored value instead.
	 */
	public String getSalary_name() {
		return StringUtils.formatString(salary_name);
	}

	/**
	 * Stores the argument as given, including null or empty text; any normalization is left to the
	 * getter.
	 */
	public void setSalary_name(String salary_name) {
		this.salary_name = salary_name;
	}

	public String getReflushtime() {
		return StringUtils.formatString(reflushtime);
	}

	public void setReflushtime(String reflushtime) {
		this.reflushtime = reflushtime;
	}

	public String getGz_year() {
		return StringUtils.formatString(gz_year);
	}

	public void setGz_year(String gz_year) {
		this.gz_year = gz_year;
	}

	public String getZp_post_id() {
		return StringUtils.formatString(zp_post_id);
	}

	public void setZp_post_id(String zp_post_id) {
		this.zp_post_id = zp_post_id;
	}

	public String getUnit_id() {
		return StringUtils.formatString(unit_id);
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public String getUnit_name() {
		return StringUtils.formatString(unit_name);
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public String getCompany_name() {
		return StringUtils.formatString(company_name);
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getGz_explain() {
		return StringUtils.formatString(gz_explain);
	}

	public void setGz_explain(String gz_explain) {
		this.gz_explain = gz_explain;
	}

	public String getDistance() {
		return StringUtils.formatString(distance);
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getJob_name() {
		return StringUtils.formatString(job_name);
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public String getJob_complain() {
		return StringUtils.formatString(job_complain);
	}

	public void setJob_complain(String job_complain) {
		this.job_complain = job_complain;
	}

	public String getJob_code() {
		return StringUtils.formatString(job_code);
	}

	public void setJob_code(String job_code) {
		this.job_code = job_code;
	}

	public String getJob_address() {
		return StringUtils.formatString(job_address);
	}

	public void setJob_address(String job_address) {
		this.job_address = job_address;
	}

	public String getJob_msalary() {
		return StringUtils.formatString(job_msalary);
	}

	public void setJob_msalary(String job_msalary) {
		this.job_msalary = job_msalary;
	}

	public String getCulture() {
		return StringUtils.formatString(culture);
	}

	public void setCulture(String culture) {
		this.culture = culture;
	}

	public String getTreatment() {
		return StringUtils.formatString(treatment);
	}

	public void setTreatment(String treatment) {
		this.treatment = treatment;
	}

	public String getPub_time() {
		return StringUtils.formatString(pub_time);
	}

	public void setPub_time(String pub_time) {
		this.pub_time = pub_time;
	}

	public String getContract_name() {
		return StringUtils.formatString(contract_name);
	}

	public void setContract_name(String contract_name) {
		this.contract_name = contract_name;
	}

	public String getTel_phone() {
		return StringUtils.formatString(tel_phone);
	}

	public void setTel_phone(String tel_phone) {
		this.tel_phone = tel_phone;
	}

	public String getPhonenum() {
		return StringUtils.formatString(phonenum);
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	public String getAddress() {
		return StringUtils.formatString(address);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBrowe_count() {
		return StringUtils.formatString(browe_count);
	}

	public void setBrowe_count(String browe_count) {
		this.browe_count = browe_count;
	}

	public String getZoom_level() {
		return StringUtils.formatString(zoom_level);
	}

	public void setZoom_level(String zoom_level) {
		this.zoom_level = zoom_level;
	}

	public String getZp_count() {
		return StringUtils.formatString(zp_count);
	}

	public void setZp_count(String zp_count) {
		this.zp_count = zp_count;
	}

	/**
	 * Like every getter here, this returns a string. A caller needing a double must parse it and
	 * handle a failed parse, for example on an empty value.
	 */
	public String getLng() {
		return StringUtils.formatString(lng);
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return StringUtils.formatString(lat);
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

}
