/*
 * Plain data holder for one injury record, with twenty-one String fields and two String arrays,
 * each with a getter and a setter and no other logic. Setters store whatever they are given,
 * including null, with no checks. Every String getter passes the stored value through
 * StringUtils.formatString, so callers see whatever that method returns rather than the raw field.
 * The two array getters return the stored array reference as is. No field depends on another, so
 * setters and getters may be called in any order.
 */
package com.valrevan.app.vo.assistant;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * Extends BaseEntity, so the fields and behaviour that class defines travel with this record;
 * nothing here overrides or uses them.
 */
public class InjuryRecordDetail extends BaseEntity{
	private String reject_reason;
	private String rec_id;
	private String p_mi_id;
	private String ent_name;
	private String inj_name;
	private String p_gend_id;
	/**
	 * p_age is held as a String rather than a number, so the setter accepts non-numeric text and
	 * any caller doing arithmetic must parse it first.
	 */
	private String p_age;
	private String p_id_no;
	private String work_type;
	private String inj_addr;
	/**
	 * inj_time is kept as plain text: no date parsing or validation happens here, so its format is
	 * whatever the setter was given.
	 */
	private String inj_time;
	private String inj_type_id;
	private String hosp_name;
	private String inj_posi_id;
	private String inj_lvl_d;
	private String inj_reason;
	private String inj_process;
	private String resc_desc;
	private String handler;
	private String phone;
	private String inj_rec_stat_id;
	/**
	 * Both arrays are stored by reference, so a caller that changes an array after passing it to
	 * the setter also changes what this object holds.
	 */
	private String[] spot_image_ids;
	private String[] p_id_image_ids;
	public String getReject_reason() {
		return StringUtils.formatString(reject_reason);
	}
	public void setReject_reason(String reject_reason) {
		this.reject_reason = reject_reason;
	}
	public String getRec_id() {
		return StringUtils.formatString(rec_id);
	}
	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}
	public String getP_mi_id() {
		return StringUtils.formatString(p_mi_id);
	}
	public void setP_mi_id(String p_mi_id) {
		this.p_mi_id = p_mi_id;
	}
	public String getEnt_name() {
		return StringUtils.formatString(ent_name);
	}
	public void setEnt_name(String ent_name) {
		this.ent_name = ent_name;
	}
	public String getInj_name() {
		return StringUtils.formatString(inj_name);
	}
	public void setInj_name(String inj_name) {
		this.inj_name = inj_name;
	}
	public String getP_gend_id() {
		return StringUtils.formatString(p_gend_id);
	}
	public void setP_gend_id(String p_gend_id) {
		this.p_gend_id = p_gend_id;
	}
	public String getP_age() {
		return StringUtils.formatString(p_age);
	}
	public void setP_age(String p_age) {
		this.p_age = p_age;
	}
	public String getP_id_no() {
		return StringUtils.formatString(p_id_no);
	}
	public void setP_id_no(String p_id_no) {
		this.p_id_no = p_id_no;
	}
	public String getWork_type() {
		return StringUtils.formatString(work_type);
	}
	public void setWork_type(String work_type) {
		this.work_type = work_type;
	}
	public String getInj_addr() {
		return StringUtils.formatString(inj_addr);
	}
	public void setInj_addr(String inj_addr) {
		this.inj_addr = inj_addr;
	}
	public String getInj_time() {
		return StringUtils.formatString(inj_time);
	}
	public void setInj_time(String inj_time) {
		this.inj_time = inj_time;
	}
	public String getInj_type_id() {
		return StringUtils.formatString(inj_type_id);
	}
	public void setInj_type_id(String inj_type_id) {
		this.inj_type_id = inj_type_id;
	}
	public String getHosp_name() {
		return StringUtils.formatString(hosp_name);
	}
	public void setHosp_name(String hosp_name) {
		this.hosp_name = hosp_name;
	}
	public String getInj_posi_id() {
		return StringUtils.formatString(inj_posi_id);
	}
	public void setInj_posi_id(String inj_posi_id) {
		this.inj_posi_id = inj_posi_id;
	}
	public String getInj_lvl_d() {
		return StringUtils.formatString(inj_lvl_d);
	}
	public void setInj_lvl_d(String inj_lvl_d) {
		this.inj_lvl_d = inj_lvl_d;
	}
	public String getInj_reason() {
		return StringUtils.formatString(inj_reason);
	}
	public void setInj_reason(String inj_reason) {
		this.inj_reason = inj_reason;
	}
	public String getInj_process() {
		return StringUtils.formatString(inj_process);
	}
	public void setInj_process(String inj_process) {
		this.inj_process = inj_process;
	}
	public String getResc_desc() {
		return StringUtils.formatString(resc_desc);
	}
	public void setResc_desc(String resc_desc) {
		this.resc_desc = resc_desc;
	}
	public String getHandler() {
		return StringUtils.formatString(handler);
	}
	public void setHandler(String handler) {
		this.handler = handler;
	}
	public String getPhone() {
		return StringUtils.formatString(phone);
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getInj_rec_stat_id() {
		return StringUtils.formatString(inj_rec_stat_id);
	}
	public void setInj_rec_stat_id(String inj_rec_stat_id) {
		this.inj_rec_stat_id = inj_rec_stat_id;
	}
	/**
	 * Unlike the String getters, this returns the array without formatString, so an unset field
	 * comes back as null and callers must check before indexing.
	 */
	public String[] getSpot_image_ids() {
		return spot_image_ids;
	}
	public void setSpot_image_ids(String[] spot_image_ids) {
		this.spot_image_ids = spot_image_ids;
	}
	/**
	 * Works like getSpot_image_ids: the stored reference itself is returned, so edits made through
	 * it show up in this object.
	 */
	public String[] getP_id_image_ids() {
		return p_id_image_ids;
	}
	public void setP_id_image_ids(String[] p_id_image_ids) {
		this.p_id_image_ids = p_id_image_ids;
	}
	

}
