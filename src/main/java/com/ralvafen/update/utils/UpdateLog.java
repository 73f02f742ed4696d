/*
 * Gates debug logging: messages reach logcat or the update log file only while debugEnabled is
 * true, and a null message is logged as "exception".
 */
package com.ralvafen.update.utils;

import android.content.Context;
import android.util.Log;

public class UpdateLog {
	private static boolean debugEnabled = false;

	public static void log(String msg){
		if(msg == null){
			msg = "exception";
		}
		if (debugEnabled) {
			Log.d("UpdateLogger", msg);
		}
	}
	
	public static void logToFile(Context mContext,String msg){
		if(msg == null){
			msg = "exception";
		}
		if (debugEnabled) {
			UpdateFileUtils.writeLog(mContext,msg);
		}
	}
}
