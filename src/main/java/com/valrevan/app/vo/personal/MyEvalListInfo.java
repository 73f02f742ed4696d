/*
 * Wraps a list of MyEval records as one BaseEntity; the getter returns the same list object that
 * was set.
 */
package com.valrevan.app.vo.personal;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 我的评随访信息(按页数)
 */
public class MyEvalListInfo extends BaseEntity {

	private List<MyEval> myEvalList;

	public List<MyEval> getMyEvalList() {
		return myEvalList;
	}

	public void setMyEvalList(List<MyEval> myEvalList) {
		this.myEvalList = myEvalList;
	}

}
