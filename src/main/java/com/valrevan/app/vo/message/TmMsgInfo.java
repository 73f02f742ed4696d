/*
 * Holds one message for a user: its ids, title, content, link, image, read flag, send time and the
 * name and id of its message group. Every getter passes its field through
 * StringUtils.formatString, and every setter stores the raw value. The class implements
 * Serializable and its fields are all Strings, so an instance can be written with Java
 * serialization.
 */
package com.valrevan.app.vo.message;

import com.valrevan.app.parse.util.StringUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the one Java derives from the class structure changes
 * whenever fields or methods are added or removed.
 */
public class TmMsgInfo implements Serializable {

    private String tm_msg_id;

    private String tm_user_id;

    private String title;

    private String content;

    private String link_url;

    private String image_id;

    /**
     * The read state is a string flag, not a boolean, so it is compared as text.
     */
    private String read_flag;

    private String sendTime;

    private String msg_group_name;

    private String msg_group_id;

    /**
     * Like every getter in this class, this returns formatString applied to the field, so the
     * value read back may differ from the value set.
     */
    public String getSendTime() {
        return StringUtils.formatString( sendTime );
    }

    public void setSendTime( String sendTime ) {
        this.sendTime = sendTime;
    }

    public String getTm_msg_id() {
        return StringUtils.formatString( tm_msg_id );
    }

    public void setTm_msg_id( String tm_msg_id ) {
        this.tm_msg_id = tm_msg_id;
    }

    public String getTm_user_id() {
        return StringUtils.formatString( tm_user_id );
    }

    public void setTm_user_id( String tm_user_id ) {
        this.tm_user_id = tm_user_id;
    }

    public String getTitle() {
        return StringUtils.formatString( title );
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public String getContent() {
        return StringUtils.formatString( content );
    }

    public void setContent( String content ) {
        this.content = content;
    }

    public String getLink_url() {
        return StringUtils.formatString( link_url );
    }

    public void setLink_url( String link_url ) {
        this.link_url = link_url;
    }

    public String getImage_id() {
        return StringUtils.formatString( image_id );
    }

    public void setImage_id( String image_id ) {
        this.image_id = image_id;
    }

    public String getRead_flag() {
        return StringUtils.formatString( read_flag );
    }

    public void setRead_flag( String read_flag ) {
        this.read_flag = read_flag;
    }

    /**
     * 小组名称
     */
    public String getMsg_group_name() {
        // The group name and group id are stored separately; nothing here keeps them matching.
        return StringUtils.formatString( msg_group_name );
    }

    /**
     * 小组名称
     */
    public void setMsg_group_name( String msg_group_name ) {
        this.msg_group_name = msg_group_name;
    }

    /**
     * 小组消息ID
     */
    public String getMsg_group_id() {
        return StringUtils.formatString( msg_group_id );
    }

    /**
     * 小组消息ID
     */
    public void setMsg_group_id( String msg_group_id ) {
        this.msg_group_id = msg_group_id;
    }

}
