/*
 * Describes one payment category through its name and type, area and org codes, and a list of
 * SiPayCategoryMonth entries; SiPayCategoryListInfo holds a list of these. Accessor names such as
 * getPay_type_Name and getSipaylist differ from the fields categoryname and categoryentrylist, so
 * property names seen through accessors are not the field names. The String getters go through
 * StringUtils.formatString.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class PensionPayMonthsInfo extends BaseEntity {
	
	private String categoryname;
	private String categorytype;
	private List<SiPayCategoryMonth> categoryentrylist;
	private String areacode;
	private String orgcode;
	public String getPay_type_Name() {
		return StringUtils.formatString(categoryname);
	}
	public void setPay_type_Name(String categoryname) {
		this.categoryname = categoryname;
	}
	public String getPay_type() {
		return StringUtils.formatString(categorytype);
	}
	public void setPay_type(String categorytype) {
		this.categorytype = categorytype;
	}
	
	
	/**
	 * Returns the list as stored, which is null until setSipaylist is called.
	 */
	public List<SiPayCategoryMonth> getSipaylist() {
		return categoryentrylist;
	}
	public void setSipaylist(List<SiPayCategoryMonth> categoryentrylist) {
		this.categoryentrylist = categoryentrylist;
	}
	public String getAreacode() {
		return StringUtils.formatString(areacode);
	}
	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}
	public String getOrgcode() {
		return StringUtils.formatString(orgcode);
	}
	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}
}
