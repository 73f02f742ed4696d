/*
 * A received KFMessage extended with the device's client id, to be sent back.
 */
package com.valrevan.app.vo.message;

/**
 * 推送消息回执：收到的消息加上本机的个推 clientId
 */
public class KFReceiptMessage extends KFMessage {
	private String cid;

	public void setCid(String cid) {
		this.cid = cid;
	}
}
