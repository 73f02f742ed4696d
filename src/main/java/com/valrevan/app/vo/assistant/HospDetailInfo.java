/*
 * Response object for one hospital's detail view: name, contact data, location, five separate
 * score fields and a list of HospEvaluation reviews. Scalar fields follow the same rule as the
 * other value classes: setters store raw strings, and getters return formatString's result, so
 * missing values read as "" and never null. The review list is the exception and is returned
 * exactly as set.
 */
package com.valrevan.app.vo.assistant;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 医院详情响应对象
 */
public class HospDetailInfo extends BaseEntity {
	private String hosp_name;// 医院名称
	/**
	 * The overall grade is stored separately from the five per-aspect scores below and is not
	 * computed from them.
	 */
	private String grade;	//评分
	private String level; // 医院的服务级别
	private String address; // 医院地址
	private String phone1;
	private String phone2;
	private String phone3;
	private String longitude;
	private String latitude;
	private String image;
	/**
	 * Kept as text; parse it and handle "" before using it in arithmetic.
	 */
	private String pay_line;//可用预付款
	/**
	 * 综合评分
	 */
	private String prof_score;
	/**
	 * 服务评分
	 */
	private String serv_score;
	/**
	 * 医疗质量评分
	 */
	private String envi_score;
	/**
	 * 费用评分
	 */
	private String cost_score;
	/**
	 * 候诊评分
	 */
	private String wait_score;

	// 评价人数
	private String eval_count;
	// 医院评论列表
	private List<HospEvaluation> evallist;

	/**
	 * A missing id reads as "" rather than null, so check for "" before using it as a key.
	 */
	private String hosp_id;// 医院Id
	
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
	
	/**
	 * 医疗质量评分
	 */
	public String getEnvi_score() {
		// Like the other score getters, this returns "" when no score was set, so a score of "0"
		// can be told apart from a missing one.
		return StringUtils.formatString(envi_score);
	}

	/**
	 * 医疗质量评分
	 */
	public void setEnvi_score(String envi_score) {
		this.envi_score = envi_score;
	}

	public String getProf_score() {
		return StringUtils.formatString(prof_score);
	}

	public void setProf_score(String prof_score) {
		this.prof_score = prof_score;
	}

	public String getServ_score() {
		return StringUtils.formatString(serv_score);
	}

	public void setServ_score(String serv_score) {
		this.serv_score = serv_score;
	}

	public String getWait_score() {
		return StringUtils.formatString(wait_score);
	}

	public void setWait_score(String wait_score) {
		this.wait_score = wait_score;
	}

	/**
	 * 费用评分
	 */
	public String getCost_score() {
		return StringUtils.formatString(cost_score);
	}

	/**
	 * 费用评分
	 */
	public void setCost_score(String cost_score) {
		this.cost_score = cost_score;
	}

	/**
	 * 经度
	 */
	public String getLongitude() {
		// Reads as "" when absent; parse only after checking.
		return StringUtils.formatString(longitude);
	}

	/**
	 * 经度
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * 纬度
	 */
	public String getLatitude() {
		return StringUtils.formatString(latitude);
	}

	/**
	 * 纬度
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getEval_count() {
		// The count is stored as sent and is not derived from evallist, so it can differ from the
		// list's size.
		return StringUtils.formatString(eval_count);
	}

	/**
	 * 评价人数
	 */
	public void setEval_count(String eval_count) {
		this.eval_count = eval_count;
	}

	public String getImage() {
		return StringUtils.formatString(image);
	}

	/**
	 * 图片url
	 */
	public void setImage(String image) {
		this.image = image;
	}

	public void setEvallist(List<HospEvaluation> evallist) {
		this.evallist = evallist;
	}

	public List<HospEvaluation> getEvallist() {
		// Returns the stored list reference itself, possibly null. Unlike the string getters it is
		// not normalized, and changes made through it change this object's list.
		return evallist;
	}

	public String getPay_line() {
		return StringUtils.formatString(pay_line);
	}

	public void setPay_line(String pay_line) {
		this.pay_line = pay_line;
	}
	
	public String getHosp_id() {
		return StringUtils.formatString(hosp_id);
	}

	public void setHosp_id(String hosp_id) {
		this.hosp_id = hosp_id;
	}
	
	
}
