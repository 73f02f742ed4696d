/*
 * Maps two stored user choices to integers for a detection flow. A difficulty name from the
 * default preferences becomes 0, 256, 512 or 768, and a whitespace-separated list of step names
 * from the "detectList" file becomes an array of step codes 0 to 3 in stored order. The single
 * enum constant holds no state, and each call reads preferences afresh.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valrevan.kf.R;

/**
 * Configuration
 * 
 */

public enum DetectConfig {
	INSTANCE;


	public int getComplexityLevel(Context context){
		SharedPreferences ps = PreferenceManager.getDefaultSharedPreferences(context);
		// With nothing stored under "comlexity" the normal label is the default, giving 256; a
		// value matching none of the four labels gives -1.
		String pref = ps.getString("comlexity", context.getString(R.string.normal));
		if(context.getString(R.string.easy).equals(pref)){
			return 0;
		}else if(context.getString(R.string.normal).equals(pref)){
			return 256;
		}else if(context.getString(R.string.hard).equals(pref)){
			return 512;
		}else if(context.getString(R.string.hell).equals(pref)){
			return 768;
		}
		return -1;
	}


	public int[] getDetectOrder(Context context){
		SharedPreferences ps = context.getSharedPreferences("detectList", Context.MODE_PRIVATE);
		String pref = ps.getString("detectList", "BLINK MOUTH NOD YAW");
		// A name matching no label leaves its slot at 0, the same code as blink; with labels
		// matched, blink, yaw, nod gives {0, 2, 3}.
		String[] orderArray = pref.split("\\s+");
		int[] order = new int[orderArray.length];
		for(int i = 0; i < orderArray.length; i++){
			if(context.getString(R.string.blink).equals(orderArray[i])){
				order[i] = 0;
			}else if(context.getString(R.string.mouth).equals(orderArray[i])){
				order[i] = 1;
			}else if(context.getString(R.string.yaw).equals(orderArray[i])){
				order[i] = 2;
			}else if(context.getString(R.string.nod).equals(orderArray[i])){
				order[i] = 3;
			}
		}
		return order;
	}

}
