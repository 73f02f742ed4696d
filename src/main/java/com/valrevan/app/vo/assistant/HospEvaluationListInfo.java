/*
 * Wraps a list of HospEvaluation reviews. The getter returns the stored list as set, with no copy
 * and no substitute for null.
 */
package com.valrevan.app.vo.assistant;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 医院评论列表响应对象
 */
public class HospEvaluationListInfo extends BaseEntity {

	/**
	 * 医院评论列表
	 */
	private List<HospEvaluation> hospEvaluationList;
	
	/**
	 * 医院评论列表
	 */
	public List<HospEvaluation> getHospEvaluationList() {
		return hospEvaluationList;
	}

	/**
	 * 医院评论列表
	 */
	public void setHospEvaluationList(List<HospEvaluation> hospEvaluationList) {
		this.hospEvaluationList = hospEvaluationList;
	}

}
