/*
 * A Dialog built from a context and a theme, declaring a listener interface whose onSearch
 * receives a search key string.
 */
package com.valrevan.ebao.ui.mine.adapter;

import android.app.Dialog;
import android.content.Context;

class NewGuideSearchDialog extends Dialog{

	public NewGuideSearchDialog(Context context, int theme, String menuId) {
		super(context, theme);
		
	}
	
	 public interface OnSearchingActionListener{
	    	/**
	    	 * 点击搜索
	    	 * @param key
	    	 */
	    	void onSearch(String key);
	    }
	    
	 public void setOnSearchingActionListener(OnSearchingActionListener listener){
	    }

}
