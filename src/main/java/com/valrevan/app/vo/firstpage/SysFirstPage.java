/*
 * One carousel image entry; all values stay strings, so page_num has to be parsed before it sorts
 * numerically.
 */
package com.valrevan.app.vo.firstpage;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 首页轮播图：图片 id、排序号与点击地址（网址，或 "2" 表示电子社保卡）
 */
public class SysFirstPage extends BaseEntity {
	private String image_id;
	private String page_num;
	private String url;

	public String getImage_id() {
		return image_id;
	}

	public String getPage_num() {
		return page_num;
	}

	public String getUrl() {
		return url;
	}
}
