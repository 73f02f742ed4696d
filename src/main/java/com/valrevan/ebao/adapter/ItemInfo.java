/*
 * Plain holder for an item's title, summary and time strings; the constructor sets all three at
 * once, and each can be read or replaced later through its own getter and setter.
 */
package com.valrevan.ebao.adapter;

class ItemInfo {
	private String title;
	private String summary;
	private String time;

	public ItemInfo(String title, String summary, String time) {
		this.title = title;
		this.summary = summary;
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
}
