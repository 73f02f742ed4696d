/*
 * Reacts to an incoming push message. sendReceipt posts a receipt carrying the client id, send
 * time and user id. Only when the server confirms it does it cache the receipt result, pull the
 * user's messages and, if flagged, post a system notification. showNotification builds a
 * notification whose tap broadcasts to NotificationReceiver with the title, the URL and the
 * message id and group from that cached result, and numbers it from a persistent counter.
 * showLockScreen opens the lock-screen message screen when the display is off.
 */
package com.valrevan.ebao.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.MediaStore.Audio;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.SingleCallbackManager;
import cn.talrolor.core.push.api.PushManager2;
import cn.talrolor.core.push.api.PushMessageApi;
import cn.talrolor.core.push.api.PushParams;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.message.KFMessage;
import com.valrevan.app.vo.message.KFReceiptMessage;
import com.valrevan.app.vo.message.MsgReceiptResult;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.kf.R;
import com.igexin.sdk.PushManager;
import com.jl.logger.Logger2;
import com.jl.util.JsonUtils;

import java.util.UUID;

public class PushMessageHandler {
	
	/**
	 * Written by the receipt callback and read by showNotification; while it is null, the
	 * notification carries empty ids.
	 */
	private MsgReceiptResult mResult;
	
	/**
	 * 发送推送消息回执
	 * @param context
	 * @param msg 推送消息
	 */
	public void sendReceipt(final Context context, final KFMessage msg) {
		// 推送开关
		if (msg.getMessageType().equals("100") || !PushPreferences.isSwitchOn()) {
			// Type "100" messages, and every message while the push switch is off, get no receipt,
			// so no pull or notification follows either.
			return;
		}
		// The receipt fields are written onto the incoming message object itself, which must
		// really be a KFReceiptMessage.
		KFReceiptMessage kfReceiptMessage = (KFReceiptMessage) msg;
		kfReceiptMessage.setCid(PushManager.getInstance().getClientid(context));
		kfReceiptMessage.setSendTime(System.currentTimeMillis() + "");
		//获取本地存储的用户ID
		final UserInfo userInfo = UserSession.getInstance().getUserInfo();
		// Without a session user, the receipt goes out with no user id and no pull follows it.
		if (userInfo != null) {
			kfReceiptMessage.setUserid(userInfo.getUser_id());
		}
		PushMessageApi msgApi = new PushMessageApi();
		SingleCallbackManager manager = new SingleCallbackManager();
		manager.addCallback(new CallbackListener() {
			@Override
			public void onFinishCallBack(String flag, int retCode,
					BaseEntity retEntity, String... params) {
				if ("pushMsgReceipt".equals(flag)
						&& retCode == 0) {// 推送消息回执成功后
					mResult = (MsgReceiptResult) retEntity;
					Logger2.debug("NotificationUtils...mResult==="
							+ mResult.toString(), new Object[0]);
					if (userInfo != null) {
						PushManager2.getInstance().pullMsgFromServer(
								PushParams.userIdParams(userInfo.getUser_id()));
					}
					// Only a bar flag of exactly "1" posts a notification; an empty, null or any
					// other value posts nothing.
					if(!TextUtils.isEmpty(msg.getBar_flag()) && msg.getBar_flag().equals("1")){//Notification非0即1,0代表不显示,1代表显示
						showNotification(context,msg);
					}
					if(!TextUtils.isEmpty(msg.getLock_screen_flag()) && msg.getLock_screen_flag().equals("1")){
					}
				}
			}

			@Override
			public void onStartCallBack(String... arg0) {
			}

			@Override
			public void onResumeCallBack() {
			}
		});
		Logger2.debug("receipt..."+JsonUtils.toJson(kfReceiptMessage), new Object[0]);
		// The listener is attached before the request is issued, so it is in place when the reply
		// arrives.
		msgApi.attach(manager);
		msgApi.pushMsgReceipt(PushParams.receiptParams(JsonUtils
				.toJson(kfReceiptMessage)));
	}

	/**
	 * 系统Notification
	 */
	public void showNotification(Context context, KFMessage msg) {
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(msg.getMessageTitle());
		builder.setContentText(msg.getMessageContent());
		builder.setSmallIcon(R.drawable.index_msg_no);

		Resources res = context.getResources();
		Bitmap icon = BitmapFactory.decodeResource(res, R.drawable.app_icon);
		builder.setLargeIcon(icon);

		builder.setAutoCancel(true);
		builder.setSound(Uri.withAppendedPath(Audio.Media.INTERNAL_CONTENT_URI, "6"));
		// The pattern alternates off and on times in milliseconds: wait 1 s, vibrate 1 s, then
		// wait 1 s.
		long[] vibrator = { 1000, 1000, 1000};
		builder.setVibrate(vibrator);
		builder.setLights(Color.BLUE, 1000, 1000);
		Intent notifyIntent = new Intent(context, NotificationReceiver.class);
		Logger2.debug("NotificationUtils...title===" + msg.getMessageTitle(), new Object[0]);
		Logger2.debug("NotificationUtils...url===" + (msg.getPushUri() != null ? msg.getPushUri().getUri() : ""), new Object[0]);
		notifyIntent.putExtra("title", msg.getMessageTitle());
		// A message without a push URI sends an empty URL, which MessageDetailActivity skips
		// loading.
		notifyIntent.putExtra("url", msg.getPushUri() != null ? msg.getPushUri().getUri() : "");
		notifyIntent.putExtra("msgID", mResult==null? "" : mResult.getMsgId());
		notifyIntent.putExtra("groupID", mResult == null ? "" : mResult.getMsgType());
		// A random request code keeps each PendingIntent distinct; with a fixed code,
		// FLAG_UPDATE_CURRENT would overwrite the extras of earlier notifications, so older ones
		// would open the newest message.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);

		// 往系统栏发送推送消息通知
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The stored counter plus one becomes the id and is saved: a stored 3 gives id 4, and a
		// later tap puts it back to 3.
		int noticeId = PushPreferences.getNoticeId() +1 ;
		PushPreferences.setNoticeId(noticeId);
		mNotificationManager.notify(noticeId, builder.build());
	}

	/**
	 * 锁屏消息模块
	 * @param context
	 */
	public static void showLockScreen(Context context, KFMessage msg) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		boolean bIsOpen = pm.isScreenOn();//判断手机是不是处于开屏后状态
		Logger2.debug("....screen.is.open.." + bIsOpen, new Object[0]);
		// Only an off screen launches the activity; it receives the bar content rather than the
		// message content, and NEW_TASK is required because the context need not be an activity.
		if(bIsOpen == false){//如果是false说明屏幕是熄灭的状态,打开展示锁屏消息页面
			Intent intent = new Intent(context, PushMsgLockScreenActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(PushMsgLockScreenActivity.MSG_TITLE, msg.getMessageTitle());
			intent.putExtra(PushMsgLockScreenActivity.MSG_CONTENT, msg.getBar_content());
			context.startActivity(intent);
		}
	}
}
