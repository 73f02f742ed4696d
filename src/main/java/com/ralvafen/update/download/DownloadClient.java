/*
 * Starts and binds DownloadingService, then relays its progress messages to a DownloadCallback.
 * bind() triggers DownloadServiceConnection, which sends the task built from this client's url,
 * md5, versionCode and channel, with messenger as the reply address. Replies land in
 * ServiceMessageHandler, which maps message codes 1 to 5 onto callback methods and unbinds when
 * the end message arrives. The client and its connection share the package-private fields and
 * service.
 */
package com.ralvafen.update.download;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.ralvafen.update.DownloadingService;

public class DownloadClient {
	/**
	 * Built by the messenger field initializer with the no-argument Handler constructor, so it
	 * uses the Looper of the thread constructing DownloadClient, and callbacks run on that thread.
	 */
	class ServiceMessageHandler extends Handler {

		@Override
		public void handleMessage(final Message msg) {
			try {
				switch (msg.what) {
				case 2:
					if (callback != null) {
						callback.onDownloadSize(msg.arg1);
					}
					break;
				case 5:
					// Code 5 is the terminal message: the connection is released here, before the
					// callback runs, so no later message is expected.
					context.unbindService(connection);
					if (callback != null) {
						callback.onDownloadEnd(msg.arg1, msg.arg2, msg.getData().getString("filename"));
					}
					break;
				case 3:
					if (callback != null) {
						callback.onDownloadUpdate(msg.arg1);
					}
					break;
				case 1:
					if (callback != null) {
						callback.onDownloadStart();
					}
					break;
				case 4:
					if (callback != null) {
						callback.onDownloadStatus(msg.arg1);
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// Any exception from a callback or from unbinding is printed and swallowed, so the
				// handler keeps processing later messages.
				e.printStackTrace();
			}

		}
	}

    /**
     * Receives replies from DownloadingService in ServiceMessageHandler.
     */
    final Messenger messenger = new Messenger(new ServiceMessageHandler());

	static public class DownloadTaskInfo {
		
		public DownloadTaskInfo(String _url, String _md5, int _code, String channel) {
			url = _url;
			md5 = _md5;
			channelName = channel;
			versionCode = _code;
		}
		
		public String url;
		public String md5;
		public String channelName;
		public int versionCode; 
		
		/**
		 * Keys here must match fromBundle exactly; a missing mCode reads back as 0.
		 */
		public Bundle toBundle() {
			Bundle bundle = new Bundle();
			bundle.putString("mUrl", url);
			bundle.putString("mMd5", md5);
			bundle.putString("channelName", channelName);
			bundle.putInt("mCode", versionCode);
			return bundle;
		}
		
		public static DownloadTaskInfo fromBundle(Bundle bundle) {
			String mUrl = bundle.getString("mUrl");
			String mMd5 = bundle.getString("mMd5");
			String channelName = bundle.getString("channelName");
			int versionCode = bundle.getInt("mCode");
			return new DownloadTaskInfo(mUrl,mMd5,versionCode,channelName);
		}
	}

	String url;
	String md5;
	String channel;
	int versionCode;
	protected Messenger service; // to send msgs to DownloadingService's Handler
	private Context context;
	private DownloadCallback callback;
	private ServiceConnection connection = new DownloadServiceConnection(this);

	public DownloadClient(Context context, String url, String md5, int versionCode,
			String channel, DownloadCallback callback) {
		this.context = context.getApplicationContext();
		this.callback = callback;

		this.url = url;
		this.md5 = md5;
		this.channel = channel;
		this.versionCode = versionCode;
	}

	public void bind() {
		final Intent i = new Intent(context, DownloadingService.class);
		context.bindService(i, connection, Context.BIND_AUTO_CREATE);
		Intent serviceIntent = new Intent(context, DownloadingService.class);
		context.startService(serviceIntent);
	}
}
