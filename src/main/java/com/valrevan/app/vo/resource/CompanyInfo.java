/*
 * Holds one company record as strings: identifiers, name, contact fields, size, kind, intro, x and
 * y. Setters store what they are given, and getters return the value passed through
 * StringUtils.formatString on each call. Nothing relates one field to another, so fields can be
 * filled in any order and any may be left unset.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 公司信息 unit_id;unit_name;com_address;com_phonename;com_phonenum;staff_size;
 * com_kind;firm_name;com_intro;x;y;com_zlevel
 */
public class CompanyInfo extends BaseEntity {
	private String unit_id;
	private String unit_name;
	private String com_address;
	private String com_phonename;
	private String com_phonenum;
	/**
	 * staff_size is a string, not a number, so sorting or comparing sizes needs parsing by the
	 * caller. Nothing here validates it.
	 */
	private String staff_size;
	private String com_kind;
	private String firm_name;
	private String com_intro;
	/**
	 * x and y are stored and read like the other strings; this class gives them no unit or format.
	 */
	private String x;
	private String y;
	private String com_zlevel;

	/**
	 * Every getter in this class follows this pattern, so how a null or empty field reads back is
	 * decided in StringUtils.formatString, not here.
	 */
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

	public String getCom_address() {
		return StringUtils.formatString(com_address);
	}

	public void setCom_address(String com_address) {
		this.com_address = com_address;
	}

	public String getCom_phonename() {
		return StringUtils.formatString(com_phonename);
	}

	public void setCom_phonename(String com_phonename) {
		this.com_phonename = com_phonename;
	}

	public String getCom_phonenum() {
		return StringUtils.formatString(com_phonenum);
	}

	public void setCom_phonenum(String com_phonenum) {
		this.com_phonenum = com_phonenum;
	}

	public String getStaff_size() {
		return StringUtils.formatString(staff_size);
	}

	public void setStaff_size(String staff_size) {
		this.staff_size = staff_size;
	}

	public String getCom_kind() {
		return StringUtils.formatString(com_kind);
	}

	public void setCom_kind(String com_kind) {
		this.com_kind = com_kind;
	}

	public String getFirm_name() {
		return StringUtils.formatString(firm_name);
	}

	public void setFirm_name(String firm_name) {
		this.firm_name = firm_name;
	}

	public String getCom_intro() {
		return StringUtils.formatString(com_intro);
	}

	public void setCom_intro(String com_intro) {
		this.com_intro = com_intro;
	}

	public String getX() {
		return StringUtils.formatString(x);
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return StringUtils.formatString(y);
	}

	public void setY(String y) {
		this.y = y;
	}

	public String getCom_zlevel() {
		return StringUtils.formatString(com_zlevel);
	}

	public void setCom_zlevel(String com_zlevel) {
		this.com_zlevel = com_zlevel;
	}

}
