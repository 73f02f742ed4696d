/*
 * Carries the fuller form of an evaluation: the identifiers, hospital, treatment date, diagnosis
 * and cost also found on MyEval, plus separate score fields and a grade. Setters store input
 * unchanged. Each String getter returns its field passed through StringUtils.formatString,
 * computed anew on each call. Only images bypasses that call.
 */
package com.valrevan.app.vo.personal;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 我的随访详细信息 eval_id treatment_id treat_date envi_score prof_score
 * serv_score wait_score grade content images cost_score
 */
public class MyEvalDetail extends BaseEntity {
	private String eval_id;
	private String hosp;
	private String treatment_id;
	private String treat_date;
	/**
	 * The scores are kept as strings like every other field here, so any numeric use needs parsing
	 * by the caller. Nothing in this class checks their range or format.
	 */
	private String envi_score;
	private String prof_score;
	private String serv_score;
	private String wait_score;
	private String grade;
	private String content;
	private String cost_score;
	private String diagnosis;
	private String treat_cost;

	/**
	 * Kept apart from the string fields and returned by getImages with no formatting, so a null
	 * list stays null for callers.
	 */
	private List<String> images;

	public String getEval_id() {
		return StringUtils.formatString(eval_id);
	}

	public void setEval_id(String eval_id) {
		this.eval_id = eval_id;
	}

	public String getTreatment_id() {
		return StringUtils.formatString(treatment_id);
	}

	public void setTreatment_id(String treatment_id) {
		this.treatment_id = treatment_id;
	}

	public String getTreat_date() {
		return StringUtils.formatString(treat_date);
	}

	public void setTreat_date(String treat_date) {
		this.treat_date = treat_date;
	}

	public String getGrade() {
		return StringUtils.formatString(grade);
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getEnvi_score() {
		return StringUtils.formatString(envi_score);
	}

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

	public String getContent() {
		return StringUtils.formatString(content);
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Hands back the stored list itself, so changes made through it show up in this object and in
	 * anything else holding the same list.
	 */
	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getCost_score() {
		return StringUtils.formatString(cost_score);
	}

	public void setCost_score(String cost_score) {
		this.cost_score = cost_score;
	}

	public String getHosp() {
		return StringUtils.formatString(hosp);
	}

	public void setHosp(String hosp) {
		this.hosp = hosp;
	}

	public String getDiagnosis() {
		return StringUtils.formatString(diagnosis);
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public String getTreat_cost() {
		return StringUtils.formatString(treat_cost);
	}

	public void setTreat_cost(String treat_cost) {
		this.treat_cost = treat_cost;
	}
}
