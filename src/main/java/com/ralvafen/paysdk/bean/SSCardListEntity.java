/*
 * List of social security cards, each with two identifiers, a card name and number, a money value
 * and an isMain value, both as text, on top of the result fields from BaseEntity.
 */
package com.ralvafen.paysdk.bean;

import java.io.Serializable;
import java.util.List;

public class SSCardListEntity extends BaseEntity {

	private List<SSCardInfo> ssCardList;

	/**
	 * Under the JavaBeans naming rule these accessors describe a property named SSCardList while
	 * the field is ssCardList, so code that maps by accessor and code that maps by field see
	 * different names.
	 */
	public List<SSCardInfo> getSSCardList() {
		return ssCardList;
	}

	public void setSSCardList(List<SSCardInfo> ssCardList) {
		this.ssCardList = ssCardList;
	}


	/**
	 * Serializable itself so the card list can serialize with the outer answer.
	 */
	public static class SSCardInfo implements Serializable {
		private String socialSecurityId;
		private String socialSecurityNo;
		private String cardName;
		private String cardNo;
		private String money;
		/**
		 * isMain is a String, not a boolean, so deciding which card is the main one is a string
		 * comparison left to callers.
		 */
		private String isMain;

		public String getSocialSecurityId() {
			return socialSecurityId;
		}

		public void setSocialSecurityId(String socialSecurityId) {
			this.socialSecurityId = socialSecurityId;
		}

		public String getSocialSecurityNo() {
			return socialSecurityNo;
		}

		public void setSocialSecurityNo(String socialSecurityNo) {
			this.socialSecurityNo = socialSecurityNo;
		}

		public String getCardName() {
			return cardName;
		}

		public void setCardName(String cardName) {
			this.cardName = cardName;
		}

		public String getCardNo() {
			return cardNo;
		}

		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getIsMain() {
			return isMain;
		}

		public void setIsMain(String isMain) {
			this.isMain = isMain;
		}
	}

}
