/*
 * Encodes a bitmap as JPEG, quality 90, and returns it as Base64 text.
 */
package com.ralvafen.paysdk.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

	/**
	 * The image as a JPEG, Base64 on one line.
	 */
	public static String convertIconToString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		// NO_WRAP leaves out line breaks, so the text fits into a single field as it is.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
