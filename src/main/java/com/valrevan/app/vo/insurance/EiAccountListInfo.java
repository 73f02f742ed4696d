/*
 * Groups one year's contribution summary with its monthly EiAccount rows. The scalar fields are
 * strings returned through StringUtils.formatString: year, base, social salary, and the personal,
 * employer and pooling fund totals. Nothing here computes the totals from the rows, so totals and
 * rows agree only if the caller sets them that way.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class EiAccountListInfo extends BaseEntity {
	/**
	 * 年度
	 */
	private String year;
	/**
	 * 缴费基数（个人缴费基数）（元）
	 */
	private String base;
	/**
	 * 社会统筹工资（元）
	 */
	private String social_salary;
	/**
	 * 个人缴纳保险费（元）
	 */
	private String p_total;
	/**
	 * 单位（用人单位）缴纳保险费（元）
	 */
	private String org_total;
	
	/**
	 * 社会统筹基金缴纳保险费（元）
	 */
	private String social_total;
	
	/**
	 * Monthly rows for the year. The field is null until setEiAccountList is called, and the
	 * getter returns this reference without formatting.
	 */
	private List<EiAccount> eiAccountList;

	public String getYear() {
		return StringUtils.formatString(year);
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getBase() {
		return StringUtils.formatString(base);
	}

	public void setBase(String base) {
		this.base = base;
	}

	public String getSocial_salary() {
		return StringUtils.formatString(social_salary);
	}

	public void setSocial_salary(String social_salary) {
		this.social_salary = social_salary;
	}

	public String getP_total() {
		return StringUtils.formatString(p_total);
	}

	public void setP_total(String p_total) {
		this.p_total = p_total;
	}

	public String getOrg_total() {
		return StringUtils.formatString(org_total);
	}

	public void setOrg_total(String org_total) {
		this.org_total = org_total;
	}

	public String getSocial_total() {
		return StringUtils.formatString(social_total);
	}

	public void setSocial_total(String social_total) {
		this.social_total = social_total;
	}

	public List<EiAccount> getEiAccountList() {
		return eiAccountList;
	}

	public void setEiAccountList(List<EiAccount> eiAccountList) {
		this.eiAccountList = eiAccountList;
	}


}
