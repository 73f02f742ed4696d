/*
 * Carries a few configuration values as Strings: a system time, two counts and a logo address. The
 * counts are not numbers here, so callers must parse them and handle null or non-numeric text.
 */
package com.ralvafen.paysdk.bean;

public class ConfigEntity  extends BaseEntity{
	private String systime;
	private String bankcnt;
	private String messagecnt;
	private String logoUrl;
	
	
	public String getSystime() {
		return systime;
	}
	public void setSystime(String systime) {
		this.systime = systime;
	}
	public String getBankcnt() {
		return bankcnt;
	}
	public void setBankcnt(String bankcnt) {
		this.bankcnt = bankcnt;
	}
	public String getMessagecnt() {
		return messagecnt;
	}
	public void setMessagecnt(String messagecnt) {
		this.messagecnt = messagecnt;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	
}
