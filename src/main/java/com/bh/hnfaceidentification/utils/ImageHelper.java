/*
 * rotateYUV420sp moves each luma byte, and each V/U byte pair, to the position rotatePoint gives,
 * writing into a new array of the same length.
 */
package com.bh.hnfaceidentification.utils;

/**
 * Camera frame helpers.
 */
public class ImageHelper {

	/**
	 * Rotates an NV21 (YUV420sp) frame clockwise by 0, 90, 180 or 270 degrees. The result is
	 * height x width for 90 and 270.
	 */
	public static byte[] rotateYUV420sp(byte[] src, int width, int height, int degree) {
		// Normalizes any angle, so -90 becomes 270; for 0 the input array itself is returned, not
		// a copy.
		int deg = ((degree % 360) + 360) % 360;
		if (deg == 0) {
			return src;
		}
		byte[] dst = new byte[src.length];
		int frame = width * height;
		boolean swap = deg == 90 || deg == 270;
		int dstW = swap ? height : width;
		// luminance
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int[] p = rotatePoint(x, y, width, height, deg);
				// Example: 640x480 turned by 90 gives rows 480 wide, so pixel (0,0) goes to
				// (479,0), index 479.
				dst[p[1] * dstW + p[0]] = src[y * width + x];
			}
		}
		// interleaved V/U at half resolution
		int cw = width / 2;
		int ch = height / 2;
		int dstCw = swap ? ch : cw;
		for (int y = 0; y < ch; y++) {
			for (int x = 0; x < cw; x++) {
				int[] p = rotatePoint(x, y, cw, ch, deg);
				int s = frame + (y * cw + x) * 2;
				int d = frame + (p[1] * dstCw + p[0]) * 2;
				// Pairs that would fall outside either array are skipped.
				if (s + 1 < src.length && d + 1 < dst.length) {
					dst[d] = src[s];
					dst[d + 1] = src[s + 1];
				}
			}
		}
		return dst;
	}

	private static int[] rotatePoint(int x, int y, int w, int h, int deg) {
		switch (deg) {
			case 90:
				return new int[]{h - 1 - y, x};
			case 180:
				return new int[]{w - 1 - x, h - 1 - y};
			default: // 270
				return new int[]{y, w - 1 - x};
		}
	}
}
