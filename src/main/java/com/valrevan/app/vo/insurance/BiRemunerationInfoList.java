/*
 * Wraps a list of BiRemuneration records in a BaseEntity. Unlike the record getters, the list
 * getter applies no formatting and returns the stored reference, which is null until the setter is
 * called.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class BiRemunerationInfoList extends BaseEntity {
	/**
	 * 生育待遇
	 */
	private List<BiRemuneration> biRemunerationList;

	/**
	 * @return the biRemunerationList
	 */
	public List<BiRemuneration> getBiRemunerationList() {
		return biRemunerationList;
	}

	/**
	 * @param biRemunerationList the biRemunerationList to set
	 */
	public void setBiRemunerationList(List<BiRemuneration> biRemunerationList) {
		this.biRemunerationList = biRemunerationList;
	}

}
