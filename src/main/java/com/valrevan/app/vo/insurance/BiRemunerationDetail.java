package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * Detail record of one birth benefit. Every field is a string, so counts, days and money are not
 * checked as numbers here.
 */
public class BiRemunerationDetail extends BaseEntity {
	/**
	 * 户口所在单位
	 */
	private String org_name;
	/**
	 * 生育方式
	 */
	private String birth_mode;
	/**
	 * 生育日期
	 */
	private String brith_date;
	/**
	 * 生育次数
	 */
	private String brith_count;
	/**
	 * 生育标准
	 */
	private String brith_stand;
	/**
	 * 享受天数
	 */
	private String days;
	/**
	 * 金额合计 
	 */
	private String total;
	/**
	 * @return the org_name
	 */
	public String getOrg_name() {
		// All getters in this class format on read, and the setters store input unchanged.
		return StringUtils.formatString(org_name);
	}
	/**
	 * @param org_name the org_name to set
	 */
	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}
	/**
	 * @return the birth_mode
	 */
	public String getBirth_mode() {
		return StringUtils.formatString(birth_mode);
	}
	/**
	 * @param birth_mode the birth_mode to set
	 */
	public void setBirth_mode(String birth_mode) {
		this.birth_mode = birth_mode;
	}
	/**
	 * @return the brith_date
	 */
	public String getBrith_date() {
		return StringUtils.formatString(brith_date);
	}
	/**
	 * @param brith_date the brith_date to set
	 */
	public void setBrith_date(String brith_date) {
		// The value is stored as given, with no date format enforced.
		this.brith_date = brith_date;
	}
	/**
	 * @return the brith_count
	 */
	public String getBrith_count() {
		// The count is held as text. Comparing it as a string orders "10" before "9".
		return StringUtils.formatString(brith_count);
	}
	/**
	 * @param brith_count the brith_count to set
	 */
	public void setBrith_count(String brith_count) {
		this.brith_count = brith_count;
	}
	/**
	 * @return the brith_stand
	 */
	public String getBrith_stand() {
		return StringUtils.formatString(brith_stand);
	}
	/**
	 * @param brith_stand the brith_stand to set
	 */
	public void setBrith_stand(String brith_stand) {
		this.brith_stand = brith_stand;
	}
	/**
	 * @return the days
	 */
	public String getDays() {
		// The number of days is kept as text, and any arithmetic must parse it first.
		return StringUtils.formatString(days);
	}
	/**
	 * @param days the days to set
	 */
	public void setDays(String days) {
		this.days = days;
	}
	/**
	 * @return the total
	 */
	public String getTotal() {
		// The total is stored as received and is not recomputed from the other fields.
		return StringUtils.formatString(total);
	}
	/**
	 * @param total the total to set
	 */
	public void setTotal(String total) {
		this.total = total;
	}
	

}
