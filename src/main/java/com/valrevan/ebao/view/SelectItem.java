/*
 * Plain holder for an item's int code, name, string value and an untyped extra. getName returns
 * the String name typed as Object.
 */
package com.valrevan.ebao.view;

public class SelectItem {
	private int code;
	private String name;
	private String value;
	private Object extra;
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public Object getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public Object getExtra() {
		return extra;
	}
	public void setExtra(Object extra) {
		this.extra = extra;
	}
}
