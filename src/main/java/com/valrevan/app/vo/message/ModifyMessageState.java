/*
 * Request body for changing message states; it only has setters, so it is built in code and
 * serialised rather than read.
 */
package com.valrevan.app.vo.message;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 修改消息状态（已读/删除）的请求数据：用户 id 与消息列表
 */
public class ModifyMessageState extends BaseEntity {
	private String userid;
	private List<ReadMsg> readMsgs;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setReadMsgs(List<ReadMsg> readMsgs) {
		this.readMsgs = readMsgs;
	}
}
