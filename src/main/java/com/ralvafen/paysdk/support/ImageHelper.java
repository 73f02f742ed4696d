/*
 * Loads remote images into ImageViews through a single Volley ImageLoader backed by BitmapCache,
 * created on first use and reused by every later call.
 */
package com.ralvafen.paysdk.support;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ImageHelper {
	
	private static ImageLoader mImageLoader;

	/**
	 * 获取ImageLoader
	 * 
	 * @return
	 */
	public static ImageLoader getImageLoader(Context context) {
		// Built from the context of the first call; later contexts are ignored, and creation is
		// not synchronized.
		if (mImageLoader == null) {
			RequestQueue mQueue = Volley.newRequestQueue(context);
			mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		}
		return mImageLoader;
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 * @param imageView
	 * @param defaultImageResId
	 * @param errorImageResId
	 */
	public static void setUrl(Context context, String url, ImageView imageView, int defaultImageResId,
			int errorImageResId) {
		// Uses Volley's stock listener, which shows the default image while loading and the error
		// image on failure.
		setUrl(context, url, imageView, defaultImageResId, errorImageResId, ImageLoader
				.getImageListener(imageView, defaultImageResId, errorImageResId));
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 * @param imageView
	 * @param defaultImageResId
	 * @param errorImageResId
	 * @param listener
	 */
	public static void setUrl(Context context, String url, ImageView imageView, int defaultImageResId,
			int errorImageResId, ImageLoader.ImageListener listener) {
		if (!TextUtils.isEmpty(url)) {
			Uri u = Uri.parse(url);
			if (TextUtils.isEmpty(u.getHost())) {
				url = "http://" + url;
			}
		}
		// A null url is turned into "" before it reaches the loader.
		if (null == url) {
			url = "";
		}

		getImageLoader(context).get(url, listener);
	}

}
