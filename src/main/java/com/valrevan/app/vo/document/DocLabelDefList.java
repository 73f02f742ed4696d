/*
 * Label definitions for the document filter, grouped in a map by label type, each label also
 * keeping a selection flag for the screen.
 */
package com.valrevan.app.vo.document;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;
import java.util.Map;

/**
 * 知识库筛选标签，按标签类型（"2"、"3"）分组
 */
public class DocLabelDefList extends BaseEntity {
	private Map<String, List<DocLabel>> labelListMap;

	public Map<String, List<DocLabel>> getLabelListMap() {
		return labelListMap;
	}

	/**
	 * 标签：id、名称，及界面上的选中状态
	 */
	public static class DocLabel extends BaseEntity {
		private String labelId;
		private String labelName;
		/**
		 * Starts false unless the JSON sets it; the screen toggles it through setIsChecked.
		 */
		private boolean isChecked;

		public String getLabelId() {
			return labelId;
		}

		public String getLabelName() {
			return labelName;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setIsChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}
	}
}
