/*
 * A position group that adds an id and a list of child positions.
 */
package com.valrevan.app.vo.resource.position;

import java.util.ArrayList;

/**
 * 父职位：在子职位的名称、编号之外还有分组 id 和它的子职位
 */
public class ParentPosition extends ChildPosition {
	private String id;
	/**
	 * Starts empty rather than null, and the getter returns this same list, so callers add
	 * children to it directly.
	 */
	private ArrayList<ChildPosition> childPositions = new ArrayList<ChildPosition>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArrayList<ChildPosition> getChildPositions() {
		return childPositions;
	}
}
