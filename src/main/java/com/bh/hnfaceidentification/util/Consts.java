package com.bh.hnfaceidentification.util;

/**
 * State shared by the face-check screens.
 */
public class Consts {
	/** The camera in use (1 = front). */
	public static int mOpenCameraId = 1;
	/** Set when the server reports an earlier illegal check by this person. */
	public static boolean ILLEGAL = false;
}
