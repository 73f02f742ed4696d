/*
 * Holds one job fair's details as strings: id, theme, start time, status, organizer, address,
 * contacts and booth number, along with zphType, showtime and unitCode. Setters store input
 * unchanged, and getters return it through StringUtils.formatString on each call. JobFairListInfo
 * gathers these into a list.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class JobFairInfo extends BaseEntity {
	// zph_id 招聘会编号 zph_theme 招聘会主题 start_time 招聘会日期 meet_status 招聘会状态
	// organizer 组织者 zph_address 会场地址 line 交通路线 zph_nname 有效联系人 zph_institution
	// 有效职介机构 zph_phone 有效联系电话 tw_no 有效摊位号

	private String zphId;
	private String zphTheme;
	/**
	 * A plain string with no format check. showtime is a separate field that no code here derives
	 * from it or keeps in step with it.
	 */
	private String startTime;
	/**
	 * Kept as a string, with no set of allowed status values checked.
	 */
	private String meetStatus;
	private String organizer;
	private String zphAddress;
	private String line;
	private String zphNname;
	private String zphInstitution;
	private String zphPhone;
	private String twNo;
	private String zphType;
	private String showtime;
	/**
	 * unitCode also appears on JobFairCompany, but no code here links the two.
	 */
	private String unitCode;

	public String getZphType() {
		return StringUtils.formatString(zphType);
	}

	public void setZphType(String zphType) {
		this.zphType = zphType;
	}

	public String getUnitCode() {
		return StringUtils.formatString(unitCode);
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public String getShowtime() {
		return StringUtils.formatString(showtime);
	}

	public void setShowtime(String showtime) {
		this.showtime = showtime;
	}

	/**
	 * Both setZphTheme and setZhpTheme write the same zphTheme field, so getZphTheme returns
	 * whichever value was set last through either one.
	 */
	public void setZphTheme(String zphTheme) {
		this.zphTheme = zphTheme;
	}

	public String getZphId() {
		return StringUtils.formatString(zphId);
	}

	public void setZphId(String zphId) {
		this.zphId = zphId;
	}

	public String getZphTheme() {
		return StringUtils.formatString(zphTheme);
	}

	public void setZhpTheme(String zphTheme) {
		this.zphTheme = zphTheme;
	}

	public String getStartTime() {
		return StringUtils.formatString(startTime);
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getMeetStatus() {
		return StringUtils.formatString(meetStatus);
	}

	public void setMeetStatus(String meetStatus) {
		this.meetStatus = meetStatus;
	}

	public String getOrganizer() {
		return StringUtils.formatString(organizer);
	}

	public void setOrganizer(String organizer) {
		this.organizer = organizer;
	}

	public String getZphAddress() {
		return StringUtils.formatString(zphAddress);
	}

	public void setZphAddress(String zphAddress) {
		this.zphAddress = zphAddress;
	}

	public String getLine() {
		return StringUtils.formatString(line);
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getZphNname() {
		return StringUtils.formatString(zphNname);
	}

	public void setZphNname(String zphNname) {
		this.zphNname = zphNname;
	}

	public String getZphInstitution() {
		return StringUtils.formatString(zphInstitution);
	}

	public void setZphInstitution(String zphInstitution) {
		this.zphInstitution = zphInstitution;
	}

	public String getZphPhone() {
		return StringUtils.formatString(zphPhone);
	}

	public void setZphPhone(String zphPhone) {
		this.zphPhone = zphPhone;
	}

	public String getTwNo() {
		return StringUtils.formatString(twNo);
	}

	public void setTwNo(String twNo) {
		this.twNo = twNo;
	}

}
