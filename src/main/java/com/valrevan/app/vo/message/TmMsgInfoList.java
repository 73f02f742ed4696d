/*
 * Bundles a total message count, messages grouped in a map from a String key to lists of
 * TmMsgInfo, and a separate map of counts per key. Each part is set on its own, and only msgSum is
 * passed through StringUtils.formatString on the way out.
 */
package com.valrevan.app.vo.message;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;
import java.util.Map;

public class TmMsgInfoList extends BaseEntity {

    /**
     * The total is text rather than a number, and nothing here derives it from the map contents.
     */
    private String msgSum;

    private Map<String , List<TmMsgInfo>> tmMap;
    
    /**
     * Set independently of tmMap; nothing here computes these counts from the list sizes, so the
     * two maps can disagree.
     */
    private Map<String,Integer>tmNum;//数量

    public Map<String , Integer> getTmNum() {
		return tmNum;
	}

	public void setTmNum( Map<String , Integer> tmNum ) {
		this.tmNum = tmNum;
	}

	/**
     * 消息列表
     */
    public Map<String , List<TmMsgInfo>> getTmMap() {
        // Returns the stored map itself, so changes a caller makes to it are seen by this object.
        return tmMap;
    }

    public String getMsgSum() {
        return StringUtils.formatString( msgSum );
    }

    public void setMsgSum( String msgSum ) {
        this.msgSum = msgSum;
    }

    /**
     * 消息列表
     */
    public void setTmMap( Map<String , List<TmMsgInfo>> tmMap ) {
        this.tmMap = tmMap;
    }

}
