/*
 * Holds a ratio, a list of PayMoneyDesc entries, a salary figure, a prompt, and maxmoney and
 * minmoney values, all as text. The constructor starts the list empty so it can be added to at
 * once. The String getters go through StringUtils.formatString.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.ArrayList;

public class PensionPayBaseMoneyInfo extends BaseEntity {
	
	private String collratio;
	private ArrayList<PayMoneyDesc> pnbasicmoneyentrylist;
	public ArrayList<PayMoneyDesc> getMoneyentrylist() {
		return pnbasicmoneyentrylist;
	}
	/**
	 * Takes an ArrayList, not a List, so other List types must be copied first; passing null
	 * replaces the empty list made by the constructor.
	 */
	public void setMoneyentrylist(ArrayList<PayMoneyDesc> pnbasicmoneyentrylist) {
		this.pnbasicmoneyentrylist = pnbasicmoneyentrylist;
	}
	private String socialsalary;
	private String prompt;
	private String maxmoney;
	private String minmoney;
	
	/**
	 * Starts with an empty list so getMoneyentrylist returns a list rather than null until a
	 * setter replaces it.
	 */
	public PensionPayBaseMoneyInfo() {
		pnbasicmoneyentrylist = new ArrayList<PayMoneyDesc>();
	}

	public String getCollratio() {
		return StringUtils.formatString(collratio);
	}

	public void setCollratio(String collratio) {
		this.collratio = collratio;
	}
	
	public String getSocial_salary() {
		return StringUtils.formatString(socialsalary);
	}

	public void setSocial_salary(String socialsalary) {
		this.socialsalary = socialsalary;
	}

	public String getPrompt() {
		return StringUtils.formatString(prompt);
	}
	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public String getMaxmoney() {
		return StringUtils.formatString(this.maxmoney);
	}
	public void setMaxmoney(String maxmoney) {
		this.maxmoney = maxmoney;
	}
	public String getMinmoney() {
		return StringUtils.formatString(this.minmoney);
	}

	public void setMinmoney(String minmoney) {
		this.minmoney = minmoney;
	}

}
