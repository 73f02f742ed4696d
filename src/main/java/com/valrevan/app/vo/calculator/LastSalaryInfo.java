/*
 * Holds five String values, up, down, standard, local_salary and contry_income, each stored raw
 * and returned through StringUtils.formatString.
 */
package com.valrevan.app.vo.calculator;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class LastSalaryInfo extends BaseEntity {
	/**
	 * up and down are separate strings. Nothing here checks that one is above the other or that
	 * standard lies between them, so callers must enforce any such range.
	 */
	private String up;
	private String down;
	private String standard;
	private String local_salary;
	private String contry_income;

	public String getUp() {
		return StringUtils.formatString(up);
	}

	public void setUp(String up) {
		this.up = up;
	}

	public String getDown() {
		return StringUtils.formatString(down);
	}

	public void setDown(String down) {
		this.down = down;
	}

	public String getLocal_salary() {
		return StringUtils.formatString(local_salary);
	}

	public void setLocal_salary(String local_salary) {
		this.local_salary = local_salary;
	}

	public String getContry_income() {
		return StringUtils.formatString(contry_income);
	}

	public void setContry_income(String contry_income) {
		this.contry_income = contry_income;
	}

	public String getStandard() {
		return StringUtils.formatString(standard);
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}

}
