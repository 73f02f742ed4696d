/*
 * Handles taps on notifications posted by PushMessageHandler. It first lowers the stored
 * notification counter. If the app process is alive, it opens the home screen with the message
 * detail screen stacked above it, passing on the title, URL, message id and group id; otherwise it
 * only starts the app's launcher activity and drops the message data.
 */
package com.valrevan.ebao.push;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.valrevan.ebao.start.HomeActivity;
import com.jl.logger.Logger2;

public class NotificationReceiver extends BroadcastReceiver {
	
	public static final String appPackageName = "com.valrevan.kf";
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Logger2.debug("title===" + intent.getStringExtra("title"), new Object[0]);
		Logger2.debug("url===" + intent.getStringExtra("url"), new Object[0]);
		
		// Undoes the increment made when the notification was posted; with nothing stored, it goes
		// from 0 to -1.
		PushPreferences.setNoticeId(PushPreferences.getNoticeId()-1);
		if(ProcessUtil.isAppAlive(context, appPackageName)) {
			Logger2.info("NotificationReceiverthe app process is alive", new Object[0]);
			//Home page
			Intent homeIntent = new Intent(context, HomeActivity.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			//MessageDetailActivity
			Intent detailIntent = new Intent();
			detailIntent.setClass(context, MessageDetailActivity.class);
			if (intent != null) {//判断Intent是否为null
				Logger2.debug("NotificationReceiver.......Intent", new Object[0]);
				detailIntent.putExtra(MessageDetailActivity.TITLE, intent.getStringExtra("title"));
				detailIntent.putExtra(MessageDetailActivity.URL, intent.getStringExtra("url"));
				detailIntent.putExtra(MessageDetailActivity.MESSAGE_ID, intent.getStringExtra("msgID"));
				detailIntent.putExtra(MessageDetailActivity.MSG_GROUP_ID, intent.getStringExtra("groupID"));
			}
			// Starting both together puts HomeActivity beneath the detail screen, so Back from the
			// detail returns home; NEW_TASK on the first intent is needed because a receiver has
			// no activity context.
			context.startActivities(new Intent[] { homeIntent, detailIntent});
		} else {
			Logger2.info("NotificationReceiverthe app process is dead", new Object[0]);
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launchIntent);
		}
	}
}
