/*
 * Wraps the TrainTestInfo list as training_test_list; the getter returns the stored list itself,
 * or null if it was never set.
 */
package com.valrevan.app.vo.employ;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class TrainTestListInfo extends BaseEntity{

	private List<TrainTestInfo> training_test_list;

	public List<TrainTestInfo> getTraining_test_list() {
		return training_test_list;
	}

	public void setTraining_test_list(List<TrainTestInfo> training_test_list) {
		this.training_test_list = training_test_list;
	}

	
	
}
