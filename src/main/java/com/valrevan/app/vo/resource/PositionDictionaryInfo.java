/*
 * Holds one entry of a trade dictionary as strings: id, name, parent id, work content, sort key,
 * hot flag, status and initials. Every getter except getPosition_id passes its field through
 * StringUtils.formatString; getPosition_id returns the field as stored. The parent id lets entries
 * refer to one another, but this class only stores it and builds no tree.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class PositionDictionaryInfo extends BaseEntity {
    private String position_id;//工种id
    private String position_name;//    工种名
    private String position_pid;//    父id
    private String position_standard;//    工作内容
    /**
     * A sort key kept as a string. Ordering by String comparison puts "10" before "9", so numeric
     * order needs a parse first.
     */
    private String position_px;//    排序
    /**
     * The hot flag and status are free strings, and no fixed set of values is enforced here.
     */
    private String position_hot;//    是否热门
    private String position_status;//    状态
    private String position_jp;// 首字母简拼

    

    /**
     * Returns the stored value directly, so a null id comes back as null. The other getters hand
     * their field to formatString first.
     */
    public String getPosition_id() {
		return position_id;
	}

	public void setPosition_id(String position_id) {
		this.position_id = position_id;
	}

	public String getPosition_name() {
		return StringUtils.formatString(position_name);
	}

	public void setPosition_name(String position_name) {
		this.position_name = position_name;
	}

	public String getPosition_pid() {
		return StringUtils.formatString(position_pid);
	}

	public void setPosition_pid(String position_pid) {
		this.position_pid = position_pid;
	}

	public String getPosition_standard() {
		return StringUtils.formatString(position_standard);
	}

	public void setPosition_standard(String position_standard) {
		this.position_standard = position_standard;
	}

	public String getPosition_px() {
		return StringUtils.formatString(position_px);
	}

	public void setPosition_px(String position_px) {
		this.position_px = position_px;
	}

	public String getPosition_hot() {
		return StringUtils.formatString(position_hot);
	}

	public void setPosition_hot(String position_hot) {
		this.position_hot = position_hot;
	}

	public String getPosition_status() {
		return StringUtils.formatString(position_status);
	}

	public void setPosition_status(String position_status) {
		this.position_status = position_status;
	}

	public String getPosition_jp() {
		return StringUtils.formatString(position_jp);
	}

	public void setPosition_jp(String position_jp) {
		this.position_jp = position_jp;
	}

	@Override
	public String toString() {
		// Concatenates the fields themselves, not the getters. A null field prints as "null", for
		// example "position_name=null", so the text can differ from what the getters return.
		return "PositionDictionaryInfo [position_id=" + position_id
				+ ", position_name=" + position_name + ", position_pid="
				+ position_pid + ", position_standard=" + position_standard
				+ ", position_px=" + position_px + ", position_hot="
				+ position_hot + ", position_status=" + position_status
				+ ", position_jp=" + position_jp + "]";
	}

   
}
