/*
 * Holds one company's entry at a job fair as six strings, set raw and read through
 * StringUtils.formatString. JobFairCompanyList carries a list of these.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class JobFairCompany extends BaseEntity {
	/**
	 * The fields pair identifiers with names, but nothing ties an id to its name; each is set and
	 * read on its own.
	 */
	private String zhpId;
	private String zhpName;
	private String twCode;
	private String chdName;
	private String unitCode;
	private String unitName;

	public String getZhpId() {
		return StringUtils.formatString(zhpId);
	}

	public void setZhpId(String zhpId) {
		this.zhpId = zhpId;
	}

	public String getZhpName() {
		return StringUtils.formatString(zhpName);
	}

	public void setZhpName(String zhpName) {
		this.zhpName = zhpName;
	}

	public String getTwCode() {
		return StringUtils.formatString(twCode);
	}

	public void setTwCode(String twCode) {
		this.twCode = twCode;
	}

	public String getChdName() {
		return StringUtils.formatString(chdName);
	}

	public void setChdName(String chdName) {
		this.chdName = chdName;
	}

	public String getUnitCode() {
		return StringUtils.formatString(unitCode);
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public String getUnitName() {
		return StringUtils.formatString(unitName);
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

}
