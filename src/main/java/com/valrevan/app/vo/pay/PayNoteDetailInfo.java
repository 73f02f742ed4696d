/*
 * Gathers the details of one payment bill: amounts, base, months, payer fields, serial and times
 * as text, a numeric status id, a list of PayType entries and one DetailTrade record. Most
 * accessors use underscore names that differ from the field names, such as getColl_bill_id for
 * collbillid, so code that reads properties by accessor sees the underscored names. String getters
 * go through StringUtils.formatString, while the list, the DetailTrade and the int status are
 * returned as stored.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class PayNoteDetailInfo extends BaseEntity{
	
	private String canceltime;
	private String collbillid;
	private int collbillstatid;
	private String collamt;
	private String orgcoll;
	private String selfcoll;
	private String collbase;
	private String collmon;
	private String collmoncnt;
	private String pname;
	private String pcertno;
	private String misubname;
	private String pcorp;
	private String collsicatname;
	private String serial;
	private String payedamt;
	private String payflagid;
	private String cretime;
	/**
	 * PayType is package-private, so code outside com.valrevan.app.vo.pay can call the list
	 * accessors but cannot declare a List<PayType> variable of its own.
	 */
	private List<PayType> paytypelist;
	private DetailTrade detailtrade;
	public DetailTrade getDetailtrade() {
		return detailtrade;
	}
	public void setDetailtrade(DetailTrade detailtrade) {
		this.detailtrade = detailtrade;
	}
	/**
	 * Returns the stored list itself, which is null until a list is set.
	 */
	public List<PayType> getPaytypelist() {
		return paytypelist;
	}
	public void setPaytypelist(List<PayType> paytypelist) {
		this.paytypelist = paytypelist;
	}
	public String getCretime() {
		return StringUtils.formatString(cretime);
	}
	public void setCretime(String cretime) {
		this.cretime = cretime;
	}
	public String getPayflagid() {
		return StringUtils.formatString(payflagid);
	}
	public void setPayflagid(String payflagid) {
		this.payflagid = payflagid;
	}
	public String getPayedamt() {
		return StringUtils.formatString(payedamt);
	}
	public void setPayedamt(String payedamt) {
		this.payedamt = payedamt;
	}
	public String getSerial() {
		return StringUtils.formatString(serial);
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	/**
	 * Under JavaBeans naming this pair exposes a property called coll_si_cat_name while the
	 * backing field is collsicatname, so a field-based mapper would see the field name instead.
	 */
	public String getColl_si_cat_name() {
		return StringUtils.formatString(collsicatname);
	}
	public void setColl_si_cat_name(String collsicatname) {
		this.collsicatname = collsicatname;
	}
	public String getP_corp() {
		return StringUtils.formatString(pcorp);
	}
	public void setP_corp(String pcorp) {
		this.pcorp = pcorp;
	}
	public String getMisubname() {
		return StringUtils.formatString(misubname);
	}
	public void setMisubname(String misubname) {
		this.misubname = misubname;
	}
	public String getP_cert_no_id() {
		return StringUtils.formatString(pcertno);
	}
	public void setP_cert_no_id(String pcertno) {
		this.pcertno = pcertno;
	}
	public String getP_name() {
		return StringUtils.formatString(pname);
	}
	public void setP_name(String pname) {
		this.pname = pname;
	}
	public String getColl_mon_cnt() {
		return StringUtils.formatString(collmoncnt);
	}
	public void setColl_mon_cnt(String collmoncnt) {
		this.collmoncnt = collmoncnt;
	}
	public String getColl_mon() {
		return StringUtils.formatString(collmon);
	}
	public void setColl_mon(String collmon) {
		this.collmon = collmon;
	}
	public String getColl_base() {
		return StringUtils.formatString(collbase);
	}
	public void setColl_base(String collbase) {
		this.collbase = collbase;
	}
	public String getSelf_coll() {
		return StringUtils.formatString(selfcoll);
	}
	public void setSelf_coll(String selfcoll) {
		this.selfcoll = selfcoll;
	}
	public String getOrg_coll() {
		return StringUtils.formatString(orgcoll);
	}
	public void setOrg_coll(String orgcoll) {
		this.orgcoll = orgcoll;
	}
	public String getColl_amt() {
		return StringUtils.formatString(collamt);
	}
	public void setColl_amt(String collamt) {
		this.collamt = collamt;
	}
	/**
	 * A primitive int with no formatting, so an unset status reads as 0. The same value is a
	 * String in PayRecordInfo, so it cannot be copied between the two types without conversion.
	 */
	public int getColl_bill_stat_id() {
		return collbillstatid;
	}
	public void setColl_bill_stat_id(int collbillstatid) {
		this.collbillstatid = collbillstatid;
	}
	public String getColl_bill_id() {
		return StringUtils.formatString(collbillid);
	}
	public void setColl_bill_id(String collbillid) {
		this.collbillid = collbillid;
	}
	public String getCanceltime() {
		return StringUtils.formatString(canceltime);
	}
	public void setCanceltime(String canceltime) {
		this.canceltime = canceltime;
	}
}
