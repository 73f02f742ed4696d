/*
 * Holds one evaluation record. Setters store their input unchanged, and each String getter passes
 * its field through StringUtils.formatString on every read, so a getter may return something other
 * than what was set. MyEvalListInfo gathers these records into a list. The images list is the one
 * field returned without that call. No method reads another field, so setters may be called in any
 * order.
 */
package com.valrevan.app.vo.personal;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 我的评随访信息(按条数)eval_id;treatment_id;treat_date;content;grade;eval_mode;
 *         eval_date
 */
public class MyEval extends BaseEntity {
	private String eval_id;
	private String treatment_id;
	private String treat_date;
	private String hosp;
	private String grade;
	private String content;
	/**
	 * The only field that is not a String, and the only one never passed through
	 * StringUtils.formatString.
	 */
	private List<String> images;
	private String check_state;
	private String eval_mode;
	private String user_id;
	private String user_name;
	private String eval_date;
	private String diagnosis;
	private String treat_cost;
	private String reject_resn;

	/**
	 * Formatting happens on each read rather than in the setter. The field keeps the raw value, so
	 * a change to StringUtils.formatString affects every later read.
	 */
	public String getReject_resn() {
		return StringUtils.formatString(reject_resn);
	}

	public void setReject_resn(String reject_resn) {
		this.reject_resn = reject_resn;
	}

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

	public String getHosp() {
		return StringUtils.formatString(hosp);
	}

	public void setHosp(String hosp) {
		this.hosp = hosp;
	}

	public String getGrade() {
		return StringUtils.formatString(grade);
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getContent() {
		return StringUtils.formatString(content);
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCheck_state() {
		return StringUtils.formatString(check_state);
	}

	public void setCheck_state(String check_state) {
		this.check_state = check_state;
	}

	public String getEval_mode() {
		return StringUtils.formatString(eval_mode);
	}

	public void setEval_mode(String eval_mode) {
		this.eval_mode = eval_mode;
	}

	public String getUser_id() {
		return StringUtils.formatString(user_id);
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return StringUtils.formatString(user_name);
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getEval_date() {
		return StringUtils.formatString(eval_date);
	}

	public void setEval_date(String eval_date) {
		this.eval_date = eval_date;
	}

	/**
	 * Returns the same list object that was set, so adding or removing entries through the result
	 * changes this record. A null set here comes back as null, since no formatting applies.
	 */
	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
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
