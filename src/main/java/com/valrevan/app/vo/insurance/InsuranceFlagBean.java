/*
 * Carries electronic social security card fields as a BaseEntity: card and library status, signing
 * flag, number, level, type and dates, region, phone, message, multi-card details, and the card
 * image download address. Every field is a String with a plain getter and setter that store and
 * return values unchanged, with no StringUtils.formatString step, so fields that were never set
 * come back as null.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.vo.base.BaseEntity;

public class InsuranceFlagBean extends BaseEntity{


	/**
	 * Status values and flags are held as strings, so compare them with equals on the text rather
	 * than as numbers or with ==.
	 */
	private String cardStatus;
	private String signFlag;
	private String signNo;
	private String signLevel;
	private String regionName;
	private String phone;
	private String historyFlag;
	private String msg;
	private String manyCardFlag;
	private String manyCardInfo;
	private String isCheckSecret;
	private String cardLibStatus;
    private String transFlag;//签发成功电子社保卡类型
    private String url;//电子社保卡图片下载地址
    private String signDate;//签发日期
    private String validDate;//有效期
    //是否为多领人员  1. 是  2.否  3.代理人
    private String signType;
    private String aab301;

	public String getCardStatus() {
		return cardStatus;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public String getSignFlag() {
		return signFlag;
	}

	public void setSignFlag(String signFlag) {
		this.signFlag = signFlag;
	}

	public String getSignNo() {
		return signNo;
	}

	public void setSignNo(String signNo) {
		this.signNo = signNo;
	}

	public String getSignLevel() {
		return signLevel;
	}

	public void setSignLevel(String signLevel) {
		this.signLevel = signLevel;
	}

	/**
	 * signDate and validDate are kept as raw strings with no parsing, so any date format the
	 * source sends passes through unchanged.
	 */
	public String getValidDate() {
		return validDate;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public String getSignDate() {
		return signDate;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTransFlag() {
		return transFlag;
	}

	public void setTransFlag(String transFlag) {
		this.transFlag = transFlag;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getHistoryFlag() {
		return historyFlag;
	}

	public void setHistoryFlag(String historyFlag) {
		this.historyFlag = historyFlag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getManyCardFlag() {
		return manyCardFlag;
	}

	public void setManyCardFlag(String manyCardFlag) {
		this.manyCardFlag = manyCardFlag;
	}

	public String getManyCardInfo() {
		return manyCardInfo;
	}

	public void setManyCardInfo(String manyCardInfo) {
		this.manyCardInfo = manyCardInfo;
	}

	public String getIsCheckSecret() {
		return isCheckSecret;
	}

	public void setIsCheckSecret(String isCheckSecret) {
		this.isCheckSecret = isCheckSecret;
	}

	public String getCardLibStatus() {
		return cardLibStatus;
	}

	public void setCardLibStatus(String cardLibStatus) {
		this.cardLibStatus = cardLibStatus;
	}

	/**
	 * signType holds its code as text, so a value such as 1 must be compared as the string "1".
	 */
	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getAab301() {
		return aab301;
	}

	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}

}
