/*
 * Package-private BaseEntity subclass that holds a list of EmployUnemployInfo records.
 */
package com.valrevan.app.vo.employ;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

class EmployUnemployListInfo extends BaseEntity{

	private List<EmployUnemployInfo> list;
}
