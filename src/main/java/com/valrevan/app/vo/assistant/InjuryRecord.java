/*
 * One work-injury incident entry held as strings; unlike the other value classes here, it does not
 * extend BaseEntity. Getters map null, empty, "null" and "NULL" to "" through formatString, while
 * setters keep the raw value.
 */
package com.valrevan.app.vo.assistant;

import com.valrevan.app.parse.util.StringUtils;

/*
 * 工伤事故 的时间列表
 */
public class InjuryRecord {
	private String inj_name;// 事故名称
	private String rec_id;// 事故记录Id
	/**
	 * Status and type below are identifiers held as text; no allowed values are checked.
	 */
	private String inj_rec_stat_id;// 事故记录状态
	private String inj_time;// 事故发生时间
	private String inj_type_id; // 事故类型
	
	public String getRec_id() {
		return StringUtils.formatString(rec_id);
	}

	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}

	public String getInj_name() {
		return StringUtils.formatString(inj_name);
	}

	public void setInj_name(String inj_name) {
		this.inj_name = inj_name;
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
	
	public String getInj_rec_stat_id() {
		return StringUtils.formatString(inj_rec_stat_id);
	}

	public void setInj_rec_stat_id(String inj_rec_stat_id) {
		this.inj_rec_stat_id = inj_rec_stat_id;
	}
}
