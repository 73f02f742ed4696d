/*
 * One selectable picker entry: a code, a display name and an int count that stays 0 unless set;
 * Serializable so it can pass through intent extras.
 */
package com.valrevan.ebao.hr.findjob.search;

import java.io.Serializable;

public class JobFilterItem implements Serializable {

	private static final long serialVersionUID = 1769753781138720840L;

	private String name;
	private String code;
	private int count;
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Takes the code first, then the name.
	 */
	public JobFilterItem(String code, String name){

		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	
	
}
