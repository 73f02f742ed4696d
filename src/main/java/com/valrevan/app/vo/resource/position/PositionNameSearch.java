/*
 * Holds the ParentPosition list for serialization. The list starts empty, so callers can add to it
 * without setting it first.
 */
package com.valrevan.app.vo.resource.position;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.ArrayList;

/**
 * 职位idname对象
 */
public class PositionNameSearch extends BaseEntity {
	private ArrayList<ParentPosition> mList;

	public PositionNameSearch() {
		mList = new ArrayList<ParentPosition>();
	}

	public ArrayList<ParentPosition> getmList() {
		return mList;
	}

	public void setmList(ArrayList<ParentPosition> mList) {
		this.mList = mList;
	}
}
