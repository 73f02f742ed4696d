/*
 * Holds one row of a payment record, with every field as text, and PayRecordList collects these
 * rows. It does not extend BaseEntity. Each getter returns its field through
 * StringUtils.formatString, while setters store values unchanged.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.parse.util.StringUtils;

public class PayRecordInfo {

	private String serial;// 缴费明细编号
	private String pid;// 个人编号
	private String collmonthcnt;// 缴费月数
	private String collbase;// 缴费基数
	private String collamt;// 缴费金额
	/**
	 * Stored as text with no parsing or format check, so its layout is whatever the setter
	 * received.
	 */
	private String crttime;// 缴费时间

	/**
	 * Kept as a String here, unlike the int status in PayNoteDetailInfo, so comparisons must be
	 * made on text or after parsing.
	 */
	private String collbillstatid;// 缴费状态id
	private String collbillid;// 缴费明细id
	private String generalstatusname;
	private String collbillstatname;// 缴费状态名称
	
	private String collmonth;// 缴费月
	

	public String getGeneralstatusname() {
		return StringUtils.formatString(generalstatusname);
	}

	public void setGeneralstatusname(String generalstatusname) {
		this.generalstatusname = generalstatusname;
	}

	public String getCollbillid() {
		return StringUtils.formatString(collbillid);
	}

	public void setCollbillid(String collbillid) {
		this.collbillid = collbillid;
	}

	public String getSerial() {
		return StringUtils.formatString(serial);
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getCollmonthcnt() {
		return StringUtils.formatString(collmonthcnt);
	}

	public void setCollmonthcnt(String collmonthcnt) {
		this.collmonthcnt = collmonthcnt;
	}

	public String getCollmonth() {
		return StringUtils.formatString(collmonth);
	}

	public void setCollmonth(String collmonth) {
		this.collmonth = collmonth;
	}

	public String getCollbase() {
		return StringUtils.formatString(collbase);
	}

	public void setCollbase(String collbase) {
		this.collbase = collbase;
	}

	public String getCollamt() {
		return StringUtils.formatString(collamt);
	}

	public void setCollamt(String collamt) {
		this.collamt = collamt;
	}

	/**
	 * Returns the status id as formatted text; a caller needing a number must parse it, and
	 * Integer.parseInt throws on text that is not numeric.
	 */
	public String getCollbillstatid() {
		return StringUtils.formatString(collbillstatid);
	}

	public void setCollbillstatid(String collbillstatid) {
		this.collbillstatid = collbillstatid;
	}

	public String getPid() {
		return StringUtils.formatString(pid);
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getCrttime() {
		return StringUtils.formatString(crttime);
	}

	public void setCrttime(String crttime) {
		this.crttime = crttime;
	}

	public String getCollbillstatname() {
		return StringUtils.formatString(collbillstatname);
	}

	public void setCollbillstatname(String collbillstatname) {
		this.collbillstatname = collbillstatname;
	}

}
