/*
 * A position with name and id, settable so that a tree of positions can be built in code.
 */
package com.valrevan.app.vo.resource.position;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 子职位：名称与职位编号
 */
public class ChildPosition extends BaseEntity {
	private String name;
	private String positionID;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPositionID() {
		return positionID;
	}

	public void setPositionID(String positionID) {
		this.positionID = positionID;
	}
}
