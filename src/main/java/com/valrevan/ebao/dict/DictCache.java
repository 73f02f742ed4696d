/*
 * Single process-wide store for dictionary items: getInstance creates it on first call,
 * replaceItems swaps the whole contents, and getItems hands out the live list itself.
 */
package com.valrevan.ebao.dict;

import com.valrevan.app.vo.common.DictInfo;

import java.util.ArrayList;

public class DictCache {
	
	private static DictCache instance;
	
	private ArrayList<DictInfo.DictItem> items = new ArrayList<DictInfo.DictItem>();
	
	public static DictCache getInstance() {
		if (instance == null) {
			instance = new DictCache();
		}
		return instance;
	}
	
	private DictCache() {
		
	}
	
	/**
	 * Keeps the same list object and refills it, so references taken earlier from getItems see the
	 * new entries.
	 */
	public void replaceItems(ArrayList<DictInfo.DictItem> newItems) {
		items.clear();
		items.addAll(newItems);
	}
	
	public ArrayList<DictInfo.DictItem> getItems() {
		return items;
	}
	
}
