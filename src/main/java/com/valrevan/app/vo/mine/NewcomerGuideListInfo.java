/*
 * Holds a list of guide entries as one BaseEntity response; each NewDetail entry carries an id and
 * a title with plain pass-through accessors.
 */
package com.valrevan.app.vo.mine;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class NewcomerGuideListInfo extends BaseEntity {
	
	private List<NewDetail> guideList;

	/**
	 * Returns the stored list itself, which is null until setGuideList is called.
	 */
	public List<NewDetail> getGuideList() {
		return guideList;
	}

	public void setGuideList(List<NewDetail> guideList) {
		this.guideList = guideList;
	}

	/**
	 * Static nested, so entries can be created without an outer instance.
	 */
	public static class NewDetail{
		
		private String guideId;
		
		private String title;

		public String getGuideId() {
			return guideId;
		}

		public void setGuideId(String guideId) {
			this.guideId = guideId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
		
	}
}
