/*
 * Medicare order query answer with the result fields from BaseEntity. Each order carries a status,
 * amount and description, further separate status and flag strings, an error code, a pay type id,
 * and three money parts.
 */
package com.ralvafen.paysdk.bean;

import java.io.Serializable;
import java.util.List;

public class QueryMedicareOrderEntity extends BaseEntity {

	/**
	 * Null until set, so callers check it before iterating.
	 */
	private List<MedicareOrderEntity> orderList;

	public List<MedicareOrderEntity> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<MedicareOrderEntity> orderList) {
		this.orderList = orderList;
	}


	/**
	 * Serializable itself so that the outer answer, which is Serializable through BaseEntity, can
	 * serialize its list of orders.
	 */
	public static class MedicareOrderEntity implements Serializable {
		private String status;
		/**
		 * The amount and the three money parts are Strings, so values stay exactly as set and any
		 * arithmetic is left to callers. Nothing here relates the parts to the amount.
		 */
		private String amount;
		private String description;
		private String flowFlag;
		/**
		 * The error code is kept as text; it is not checked or mapped here.
		 */
		private String payErrorCode;
		private String payTypeId;
		/**
		 * siStatus, busiStatus and status are separate strings, and no rule ties them together
		 * here.
		 */
		private String siStatus;
		private String busiStatus;
		/**
		 * This flag is text like the others, so callers compare it as a string.
		 */
		private String miSettleFlag;
		private String medicarePersonPayMoney;
		private String insuranceFundPayMoney;
		private String personalPayMoney;

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getFlowFlag() {
			return flowFlag;
		}

		public void setFlowFlag(String flowFlag) {
			this.flowFlag = flowFlag;
		}

		public String getPayErrorCode() {
			return payErrorCode;
		}

		public void setPayErrorCode(String payErrorCode) {
			this.payErrorCode = payErrorCode;
		}

		public String getPayTypeId() {
			return payTypeId;
		}

		public void setPayTypeId(String payTypeId) {
			this.payTypeId = payTypeId;
		}

		public String getSiStatus() {
			return siStatus;
		}

		public void setSiStatus(String siStatus) {
			this.siStatus = siStatus;
		}

		public String getBusiStatus() {
			return busiStatus;
		}

		public void setBusiStatus(String busiStatus) {
			this.busiStatus = busiStatus;
		}

		public String getMiSettleFlag() {
			return miSettleFlag;
		}

		public void setMiSettleFlag(String miSettleFlag) {
			this.miSettleFlag = miSettleFlag;
		}

		public String getMedicarePersonPayMoney() {
			return medicarePersonPayMoney;
		}

		public void setMedicarePersonPayMoney(String medicarePersonPayMoney) {
			this.medicarePersonPayMoney = medicarePersonPayMoney;
		}

		public String getInsuranceFundPayMoney() {
			return insuranceFundPayMoney;
		}

		public void setInsuranceFundPayMoney(String insuranceFundPayMoney) {
			this.insuranceFundPayMoney = insuranceFundPayMoney;
		}

		public String getPersonalPayMoney() {
			return personalPayMoney;
		}

		public void setPersonalPayMoney(String personalPayMoney) {
			this.personalPayMoney = personalPayMoney;
		}
	}

}
