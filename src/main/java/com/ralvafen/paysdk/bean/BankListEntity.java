/*
 * Gateway answer carrying a list of banks, each with a full name, an image URL and a payActTypeId,
 * on top of the result code and description inherited from BaseEntity.
 */
package com.ralvafen.paysdk.bean;

import java.io.Serializable;
import java.util.List;

public class BankListEntity extends BaseEntity {

	private List<BankInfo> banklist;

	public List<BankInfo> getBanklist() {
		return banklist;
	}

	public void setBanklist(List<BankInfo> banklist) {
		this.banklist = banklist;
	}


	/**
	 * Declared Serializable itself because a nested class does not inherit it from the outer
	 * class, and the outer answer only serializes if the list elements do.
	 */
	public static class BankInfo implements Serializable {
		private String fullName;
		private String bankImageUrl;
		private String payActTypeId;

		public String getFullName() {
			return fullName;
		}

		public void setFullName(String fullName) {
			this.fullName = fullName;
		}

		public String getBankImageUrl() {
			return bankImageUrl;
		}

		public void setBankImageUrl(String bankImageUrl) {
			this.bankImageUrl = bankImageUrl;
		}

		public String getPayActTypeId() {
			return payActTypeId;
		}

		public void setPayActTypeId(String payActTypeId) {
			this.payActTypeId = payActTypeId;
		}
	}

}
