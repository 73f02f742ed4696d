/*
 * Result of a message receipt, with toString giving both fields for logging.
 */
package com.valrevan.app.vo.message;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 推送消息回执结果：消息 id 与消息类型（分组）
 */
public class MsgReceiptResult extends BaseEntity {
	private String msgId;
	private String msgType;

	public String getMsgId() {
		return msgId;
	}

	public String getMsgType() {
		return msgType;
	}

	@Override
	public String toString() {
		return "MsgReceiptResult [msgId=" + msgId + ", msgType=" + msgType + "]";
	}
}
