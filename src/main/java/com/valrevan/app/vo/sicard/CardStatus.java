/*
 * Read-only card progress as strings; a step not reached has whatever the server sends, and null
 * when its key is missing.
 */
package com.valrevan.app.vo.sicard;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 社保卡办理状态/进度：status 为当前进度序号，各 *time 为每一步完成的时间
 */
public class CardStatus extends BaseEntity {
	/**
	 * A string, so comparing progress steps needs parsing first.
	 */
	private String status;
	private String remarks;
	private String applytime;
	private String insuretime;
	private String insureFinishtime;
	private String provincetime;
	private String citytime;
	private String counteroffertime;
	private String gettime;

	public String getStatus() {
		return status;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getApplytime() {
		return applytime;
	}

	public String getInsuretime() {
		return insuretime;
	}

	public String getInsureFinishtime() {
		return insureFinishtime;
	}

	public String getProvincetime() {
		return provincetime;
	}

	public String getCitytime() {
		return citytime;
	}

	public String getCounteroffertime() {
		return counteroffertime;
	}

	public String getGettime() {
		return gettime;
	}
}
