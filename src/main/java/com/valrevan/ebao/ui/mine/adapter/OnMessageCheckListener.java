/*
 * Callback telling whether all messages are checked, along with the checked count.
 */
package com.valrevan.ebao.ui.mine.adapter;

/**
 * 点击消息item返回选中的消息个数
 * 
 */
public interface OnMessageCheckListener {

	void onCheckMessage(boolean isCheck, int checkSize);
}
