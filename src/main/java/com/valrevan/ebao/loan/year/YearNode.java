/*
 * Holds a year entry as a code and a year string, with optional child nodes that make a tree; it
 * has package-private fields with plain getters and setters.
 */
package com.valrevan.ebao.loan.year;

import java.util.List;

public class YearNode {
	
	String code;
	String year;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	
	/**
	 * Nothing here sets it, so it stays null until setChildren is called.
	 */
	List<YearNode> children;
	
	public List<YearNode> getChildren() {
		return children;
	}
	public void setChildren(List<YearNode> children) {
		this.children = children;
	}
}
