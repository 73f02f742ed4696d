/*
 * Holds a person's profile as strings: identity card data, name, sex, ethnic group, birth date,
 * household and living addresses, height, political and marital status, education, phone, and
 * where an ID card image lives. Several categories come as an id plus a display name. These are
 * stored in separate fields that the class never cross-checks. Setters assign values unchanged,
 * and getters return StringUtils.formatString of each field, so normalizing happens only when
 * reading.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 个人信息
 * 
 * @File: PersonInfo.java
 * @Package com.valrevan.app.vo.resource
 */
public class PersonInfo extends BaseEntity {

	private String p_id;// pid
	/**
	 * Kept as a plain string. Its length and check digit are not validated, so any text set here
	 * is what the getter works from.
	 */
	private String id_cert;// 身份证
	/**
	 * The accessors for this field are getpName and setpName, keeping the lowercase p, and callers
	 * must use those exact names.
	 */
	private String pName;
	private String psex_id;// 性别id
	/**
	 * This is the name counterpart to psex_id. The two are set separately, so setting psex_id
	 * leaves pSex as it was.
	 */
	private String pSex;
	private String nation_id;// 民族id
	private String nation;// 民族名称
	/**
	 * A string with no date parsing here, so an invalid date is stored and returned without error.
	 */
	private String birthday;// 生日
	private String hukou_address;// 户口地址

	/**
	 * Numeric in meaning but stored as text. Arithmetic needs a parse by the caller, which fails
	 * on an empty or non-numeric value.
	 */
	private String height;// 身高
	private String politics_status_id;// 政治面貌id
	private String politics_status;// 政治面貌名称
	private String marital_status_id;// 婚姻状况id
	private String marital_status;// 婚姻状况名称
	private String culture_id;// 文化程度id
	private String culture;// 文化程度名称
	private String graduate_school;// 毕业学校
	/**
	 * Graduation time is independent of birthday; no ordering between the two dates is checked.
	 */
	private String graduate_time;// 毕业时间

	private String phone;// 手机号码
	private String live_address;// 居住地址
	/**
	 * The image field and img_server below are separate strings; this class does not join them
	 * into one address.
	 */
	private String id_cert_img;// 身份证照片URL
	private String img_server;// 后台服务器IP

	
	

	public String getP_id() {
		return StringUtils.formatString(p_id);
	}

	public void setP_id(String p_id) {
		this.p_id = p_id;
	}

	public String getId_cert() {
		return StringUtils.formatString(id_cert);
	}

	public void setId_cert(String id_cert) {
		this.id_cert = id_cert;
	}

	public String getpName() {
		return StringUtils.formatString(pName);
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public String getPsex_id() {
		return StringUtils.formatString(psex_id);
	}

	public void setPsex_id(String psex_id) {
		this.psex_id = psex_id;
	}

	public String getpSex() {
		return StringUtils.formatString(pSex);
	}

	public void setpSex(String pSex) {
		this.pSex = pSex;
	}

	public String getNation_id() {
		return StringUtils.formatString(nation_id);
	}

	public void setNation_id(String nation_id) {
		this.nation_id = nation_id;
	}

	public String getNation() {
		return StringUtils.formatString(nation);
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getBirthday() {
		return StringUtils.formatString(birthday);
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getHukou_address() {
		return StringUtils.formatString(hukou_address);
	}

	public void setHukou_address(String hukou_address) {
		this.hukou_address = hukou_address;
	}

	public String getHeight() {
		return StringUtils.formatString(height);
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getPolitics_status_id() {
		return StringUtils.formatString(politics_status_id);
	}

	public void setPolitics_status_id(String politics_status_id) {
		this.politics_status_id = politics_status_id;
	}

	public String getPolitics_status() {
		return StringUtils.formatString(politics_status);
	}

	public void setPolitics_status(String politics_status) {
		this.politics_status = politics_status;
	}

	public String getMarital_status_id() {
		return StringUtils.formatString(marital_status_id);
	}

	public void setMarital_status_id(String marital_status_id) {
		this.marital_status_id = marital_status_id;
	}

	public String getMarital_status() {
		return StringUtils.formatString(marital_status);
	}

	public void setMarital_status(String marital_status) {
		this.marital_status = marital_status;
	}

	public String getCulture_id() {
		return StringUtils.formatString(culture_id);
	}

	public void setCulture_id(String culture_id) {
		this.culture_id = culture_id;
	}

	public String getCulture() {
		return StringUtils.formatString(culture);
	}

	public void setCulture(String culture) {
		this.culture = culture;
	}

	public String getGraduate_school() {
		return StringUtils.formatString(graduate_school);
	}

	public void setGraduate_school(String graduate_school) {
		this.graduate_school = graduate_school;
	}

	public String getGraduate_time() {
		return StringUtils.formatString(graduate_time);
	}

	public void setGraduate_time(String graduate_time) {
		this.graduate_time = graduate_time;
	}

	public String getPhone() {
		return StringUtils.formatString(phone);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getLive_address() {
		return StringUtils.formatString(live_address);
	}

	public void setLive_address(String live_address) {
		this.live_address = live_address;
	}

	public String getId_cert_img() {
		return StringUtils.formatString(id_cert_img);
	}

	public void setId_cert_img(String id_cert_img) {
		this.id_cert_img = id_cert_img;
	}

	/**
	 * Like the other getters, this returns formatString of the stored value, without appending a
	 * path or checking the value.
	 */
	public String getImg_server() {
		return StringUtils.formatString(img_server);
	}

	public void setImg_server(String img_server) {
		this.img_server = img_server;
	}

}
