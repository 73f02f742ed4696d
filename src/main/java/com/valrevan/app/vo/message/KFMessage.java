/*
 * Carries one push message: its title, content, type, action, send time, target user and ids, an
 * optional nested PushUri, and text flags for the notification bar and the lock screen. The
 * getters handle their fields in two ways. Eight of them pass the value through
 * StringUtils.formatString, while the rest return the raw field. So what a caller reads back can
 * depend on which getter it uses, even when the setters stored values the same way.
 */
package com.valrevan.app.vo.message;

import com.valrevan.app.parse.util.StringUtils;

public class KFMessage {

    private String largeIcon;
    private String messageTitle;
    private String messageContent;
    private String messageType;
    private String actionId;
    private String sendTime;
    /**
     * A nested object, returned as stored; callers must handle a message where it was never set.
     */
    private PushUri pushUri;
    private String userid;
    private String messageId;
    private String imageId;

    /**
     * The group, bar and lock-screen flags are strings such as "0" or "1", not booleans, and they
     * are compared as text.
     */
    private String isGroupMsg;// 是否是小组消息

    private String bar_flag; // 是否显示到通知栏
    private String bar_content; // 通知栏展示内容
    private String lock_screen_flag;// 是否显示到锁屏通知栏，0：不显示；1：显示。
    private String lock_content; // 锁屏通知栏展示内容

    /**
     * User id, icon, title, content, message id, type, action id and send time are each returned
     * through StringUtils.formatString, so the getter may not return the exact reference the
     * setter stored.
     */
    public String getUserid() {
        return StringUtils.formatString(userid);
    }

    public void setUserid( String userid ) {
        this.userid = userid;
    }

    public String getLargeIcon() {
        return StringUtils.formatString(largeIcon);
    }

    public void setLargeIcon( String largeIcon ) {
        this.largeIcon = largeIcon;
    }

    public String getMessageTitle() {
        return StringUtils.formatString(messageTitle);
    }

    public void setMessageTitle( String messageTitle ) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return StringUtils.formatString(messageContent);
    }

    public void setMessageContent( String messageContent ) {
        this.messageContent = messageContent;
    }

    public String getMessageId() {
        return StringUtils.formatString(messageId);
    }

    public void setMessageId( String messageId ) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return StringUtils.formatString(messageType);
    }

    public void setMessageType( String messageType ) {
        this.messageType = messageType;
    }

    public String getActionId() {
        return StringUtils.formatString(actionId);
    }

    public void setActionId( String actionId ) {
        this.actionId = actionId;
    }

    public String getSendTime() {
        return StringUtils.formatString(sendTime);
    }

    public void setSendTime( String sendTime ) {
        this.sendTime = sendTime;
    }

    /**
     * From here on the getters return the raw field, so an unset imageId or flag comes back as
     * null and is not passed through formatString.
     */
    public PushUri getPushUri() {
        return pushUri;
    }

    public void setPushUri( PushUri pushUri ) {
        this.pushUri = pushUri;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId( String imageId ) {
        this.imageId = imageId;
    }

    public String getIsGroupMsg() {
        return isGroupMsg;
    }

    public void setIsGroupMsg( String isGroupMsg ) {
        this.isGroupMsg = isGroupMsg;
    }

    public String getBar_flag() {
        return bar_flag;
    }

    public void setBar_flag( String bar_flag ) {
        this.bar_flag = bar_flag;
    }

    public String getBar_content() {
        return bar_content;
    }

    public void setBar_content( String bar_content ) {
        this.bar_content = bar_content;
    }

    public String getLock_screen_flag() {
        return lock_screen_flag;
    }

    public void setLock_screen_flag( String lock_screen_flag ) {
        this.lock_screen_flag = lock_screen_flag;
    }

    public String getLock_content() {
        return lock_content;
    }

    public void setLock_content( String lock_content ) {
        this.lock_content = lock_content;
    }

}
