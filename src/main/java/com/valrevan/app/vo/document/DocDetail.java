/*
 * Holds one document's id, title, publish time, content and label names. Each String getter passes
 * its stored field through StringUtils.formatString, so callers receive the formatted value rather
 * than the raw one. Setters store their input exactly as given.
 */
package com.valrevan.app.vo.document;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class DocDetail extends BaseEntity {

	private String doc_ss_id;
	private String title;
	private String pub_time;
	private String content;
	private List<String> labelNameList;

	/**
	 * The label list is returned as stored, with no formatting, and is null if it was never set.
	 */
	public List<String> getLabelNameList() {
		return labelNameList;
	}

	public void setLabelNameList(List<String> labelNameList) {
		this.labelNameList = labelNameList;
	}

	public String getDoc_ss_id() {
		return StringUtils.formatString(doc_ss_id);
	}

	public void setDoc_ss_id(String doc_ss_id) {
		this.doc_ss_id = doc_ss_id;
	}

	public String getTitle() {
		return StringUtils.formatString(title);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPub_time() {
		return StringUtils.formatString(pub_time);
	}

	public void setPub_time(String pub_time) {
		this.pub_time = pub_time;
	}

	public String getContent() {
		return StringUtils.formatString(content);
	}

	public void setContent(String content) {
		this.content = content;
	}

}
