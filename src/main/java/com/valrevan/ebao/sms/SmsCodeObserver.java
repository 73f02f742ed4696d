/*
 * Watches the SMS inbox for a verification code. The caller registers this observer with a
 * ContentResolver; on the first change it unregisters itself and checks only the newest message
 * received in the last five minutes. If that message contains the keyword and a run of six letters
 * or digits, the first such run is posted to the handler as a message with what 61459 and the code
 * as obj.
 */
package com.valrevan.ebao.sms;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeObserver extends ContentObserver {

	private Context context;
	private Handler handler;
	private Uri inboxUri;
	private final static String keyword = "开封";

	public SmsCodeObserver(Handler handler, Context context) {
		super(handler);
		inboxUri = Uri.parse("content://sms/inbox");
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// One-shot: it unregisters before reading, so later inbox changes are ignored until the
		// caller registers it again.
		context.getContentResolver().unregisterContentObserver(this);
		checkInbox();
	}

	private void checkInbox() {
		ContentResolver cr = context.getContentResolver();
		// 获取收信箱里最近五分钟的短信
		String[] projection = new String[] { "body" };
		// Cutoff is the current time minus 300000 ms. Messages are sorted newest first.
		String selection = " date > " + (System.currentTimeMillis() - 5 * 60 * 1000);
		Cursor cursor = cr.query(inboxUri, projection, selection, null, "date desc");
		if (cursor == null) {
			return;
		}
		// Only the newest matching message is examined.
		if (!cursor.moveToNext()) {
			cursor.close();
			return;
		}
		String body = cursor.getString(cursor.getColumnIndex("body"));
		// find returns the first six consecutive letters or digits. For example, "码123456" yields
		// "123456", and a seven-digit run yields its first six digits.
		Pattern pattern = Pattern.compile("[a-zA-Z0-9]{6}");
		Matcher matcher = pattern.matcher(body);
		// Both conditions must hold; a code in a message without the keyword is ignored.
		if (matcher.find() && body.contains(keyword)) {
			String code = matcher.group();
			// The receiving handler must check for what 61459 and read the code from obj.
			handler.sendMessage(handler.obtainMessage(61459, code));
		}
		cursor.close();
	}

}
