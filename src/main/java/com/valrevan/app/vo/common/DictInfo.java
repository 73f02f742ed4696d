/*
 * Holds dictionary entries grouped under string keys. Each entry has an id, a display name and its
 * own list of child entries, so each group can form a tree of any depth.
 */
package com.valrevan.app.vo.common;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DictInfo extends BaseEntity{
	/**
	 * Null until setDicts is called.
	 */
	private Map<String,List<DictItem>> dicts;
	
	public static class DictItem {
		private String dict_id;
		private String disp_name;
		/**
		 * Starts as an empty list, so getChild never returns null unless setChild is given null,
		 * and leaf entries simply keep the empty list.
		 */
		private List<DictItem> child=new ArrayList<DictInfo.DictItem>();
		
		public String getDict_id() {
			return StringUtils.formatString(dict_id);
		}
		public void setDict_id(String dict_id) {
			this.dict_id = dict_id;
		}
		public String getDisp_name() {
			return StringUtils.formatString(disp_name);
		}
		public void setDisp_name(String disp_name) {
			this.disp_name = disp_name;
		}
		public List<DictItem> getChild() {
			return child;
		}
		public void setChild(List<DictItem> child) {
			this.child = child;
		}
	}

	public Map<String, List<DictItem>> getDicts() {
		return dicts;
	}

	public void setDicts(Map<String, List<DictItem>> dicts) {
		this.dicts = dicts;
	}
}
