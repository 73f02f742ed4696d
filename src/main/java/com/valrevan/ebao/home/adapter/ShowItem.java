/*
 * Holds one tile for ShowAdapter: an icon drawable resource, label text, the id that ShowAdapter
 * sets on the tile's view, and an optional description. The three-argument constructor leaves the
 * description null. An icon of -1000 marks a padding placeholder.
 */
package com.valrevan.ebao.home.adapter;

class ShowItem {
	private int icon;
	private String text;
	private int id;
	private String describe;// 事项描述


	public ShowItem(int icon, String text, int id) {
		this.id = id;
		this.icon = icon;
		this.text = text;
	}
	public ShowItem(int icon, String text,String describe, int id) {
		this.id = id;
		this.icon = icon;
		this.text = text;
		this.describe = describe;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
