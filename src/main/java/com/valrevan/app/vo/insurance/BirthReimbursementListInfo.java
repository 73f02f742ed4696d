package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * Holds the gender field alongside the reimbursement rows.
 */
public class BirthReimbursementListInfo extends BaseEntity {
	private String gender;
	private List<BirthReimbursement> birthReimbursementList;
	
	/**
	 * @return the gender
	 */
	public String getGender() {
		// Gender is formatted on read, while the list getter below is not.
		return StringUtils.formatString(gender);
	}
	/**
	 * @param gender the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}
	/**
	 * @return the birthReimbursementList
	 */
	public List<BirthReimbursement> getBirthReimbursementList() {
		// Returns the stored reference, so changes made by a caller affect this object.
		return birthReimbursementList;
	}
	/**
	 * @param birthReimbursementList the birthReimbursementList to set
	 */
	public void setBirthReimbursementList(List<BirthReimbursement> birthReimbursementList) {
		this.birthReimbursementList = birthReimbursementList;
	}


}
