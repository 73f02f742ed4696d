/*
 * Holds a collection ratio, a money value and a description, all as text, and
 * PensionPayBaseMoneyInfo keeps a list of these. Each getter returns its field through
 * StringUtils.formatString.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class PayMoneyDesc extends BaseEntity {
	
	private String collratio;
	private String money;
	private String desc;
	public String getCollratio() {
		return StringUtils.formatString(collratio);
	}
	public void setCollratio(String collratio) {
		this.collratio = collratio;
	}
	public String getMoney() {
		return StringUtils.formatString(money);
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getDesc() {
		return StringUtils.formatString(desc);
	}
	public void setDesc() {
		this.desc = "";
	}
}
