/*
 * A Volley image cache kept in an LruCache that is sized in bytes.
 */
package com.ralvafen.paysdk.support;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache for the bank icons, up to one eighth of the heap.
 */
public class BitmapCache implements ImageLoader.ImageCache {

	private final LruCache<String, Bitmap> cache;

	public BitmapCache() {
		// maxMemory and sizeOf both count bytes, so the limit and the entries use one unit; a 256
		// MB heap gives a 32 MB cache.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
