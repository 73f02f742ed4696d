/*
 * Pairs a message id with a message group id; both constructors and the setters only store the two
 * strings.
 */
package com.valrevan.app.vo.message;

public class ReadMsg {
    private String msgId;
    private String msgGropId;

    /**
     * Leaves both ids null until the setters are called.
     */
    public ReadMsg() {
    }

    /**
     * Stores both ids as given, in the order message id, then group id.
     */
    public ReadMsg( String msgId , String msgGropId ) {
        super();
        this.msgId = msgId;
        this.msgGropId = msgGropId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId( String msgId ) {
        this.msgId = msgId;
    }

    public String getMsgGropId() {
        return msgGropId;
    }

    public void setMsgGropId( String msgGropId ) {
        this.msgGropId = msgGropId;
    }

}
