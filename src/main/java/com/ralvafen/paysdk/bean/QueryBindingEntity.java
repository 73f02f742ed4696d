/*
 * Wraps a list of CardInfoEntity objects; the getter returns the stored list itself, possibly
 * null.
 */
package com.ralvafen.paysdk.bean;

import java.util.List;

public class QueryBindingEntity extends BaseEntity {
	
	private List<CardInfoEntity> cardList;

	public List<CardInfoEntity> getCardList() {
		return cardList;
	}

	public void setCardList(List<CardInfoEntity> cardList) {
		this.cardList = cardList;
	}
	
	
}
