/*
 * Wraps a list of Pharmacy entries; the getter returns exactly the list reference given to the
 * setter, or null if it was never set.
 */
package com.valrevan.app.vo.assistant;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class PharmacyListInfo extends BaseEntity {
	private List<Pharmacy> pharmacylist;

	public List<Pharmacy> getPharmacylist() {
		return pharmacylist;
	}

	public void setPharmacylist(List<Pharmacy> pharmacylist) {
		this.pharmacylist = pharmacylist;
	}
}
