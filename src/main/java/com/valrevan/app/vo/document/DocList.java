/*
 * Wraps a list of DocDetail entries; the getter returns the stored list itself, or null if it was
 * never set.
 */
package com.valrevan.app.vo.document;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class DocList extends BaseEntity {

	private List<DocDetail> docs;

	public List<DocDetail> getDocs() {
		return docs;
	}

	public void setDocs(List<DocDetail> docs) {
		this.docs = docs;
	}

}
