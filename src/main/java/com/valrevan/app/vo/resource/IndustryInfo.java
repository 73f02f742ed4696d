/*
 * Holds one industry entry as five strings, set raw and read back through
 * StringUtils.formatString. Condition and IndustryListInfo both keep lists of this type.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class IndustryInfo extends BaseEntity {
	// industry_id;industry_name;industry_pid;industry_status;industry_standard;

	private String industry_id;
	private String industry_name;
	/**
	 * industry_pid is an ordinary string here; no code in this class looks up or validates another
	 * entry by it.
	 */
	private String industry_pid;
	/**
	 * Status and standard are stored as free strings, and no set of allowed values is enforced.
	 */
	private String industry_status;
	private String industry_standard;

	public String getIndustry_id() {
		return StringUtils.formatString(industry_id);
	}

	public void setIndustry_id(String industry_id) {
		this.industry_id = industry_id;
	}

	public String getIndustry_name() {
		return StringUtils.formatString(industry_name);
	}

	public void setIndustry_name(String industry_name) {
		this.industry_name = industry_name;
	}

	public String getIndustry_pid() {
		return StringUtils.formatString(industry_pid);
	}

	public void setIndustry_pid(String industry_pid) {
		this.industry_pid = industry_pid;
	}

	public String getIndustry_status() {
		return StringUtils.formatString(industry_status);
	}

	public void setIndustry_status(String industry_status) {
		this.industry_status = industry_status;
	}

	public String getIndustry_standard() {
		return StringUtils.formatString(industry_standard);
	}

	public void setIndustry_standard(String industry_standard) {
		this.industry_standard = industry_standard;
	}

}
