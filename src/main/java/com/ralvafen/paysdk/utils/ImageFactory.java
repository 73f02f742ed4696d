/*
 * Shrinks a bitmap to fit a box without changing its proportions, and leaves images that already
 * fit untouched.
 */
package com.ralvafen.paysdk.utils;

import android.graphics.Bitmap;

public class ImageFactory {

	/**
	 * Scales the image down, keeping its aspect, until it fits in pixelW x pixelH; a smaller image
	 * is returned as it is.
	 */
	public static Bitmap ratio(Bitmap image, float pixelW, float pixelH) {
		// The smaller ratio wins so both sides fit: a 1000x500 image in a 400x400 box gives
		// min(0.4, 0.8) = 0.4 and a 400x200 result.
		float scale = Math.min(pixelW / image.getWidth(), pixelH / image.getHeight());
		if (scale >= 1) {
			return image;
		}
		int w = Math.max(1, Math.round(image.getWidth() * scale));
		int h = Math.max(1, Math.round(image.getHeight() * scale));
		return Bitmap.createScaledBitmap(image, w, h, true);
	}
}
