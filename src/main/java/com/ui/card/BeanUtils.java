/*
 * Holds two static helpers. One assigns a value to a field that may not be public, searching for
 * it from an object's runtime class up through its superclasses. The other picks camera sizes: it
 * sorts the supported preview and picture sizes by width, splits the picture sizes at a width of
 * 1500, and looks for a preview size with the same aspect ratio as a picture size. It calls
 * setPictureSize on the parameters as a side effect and returns the preview size, or null when it
 * falls back.
 */
package com.ui.card;

import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class BeanUtils {

	/**
	 * The field is found through getDeclaredField, so a field declared in any superclass below
	 * Object can be set. An unknown name throws IllegalArgumentException, while an
	 * IllegalAccessException from set is logged and swallowed, leaving the field unchanged.
	 */
	public static void setFieldValue(Object object, String fileName, Object value) {
		Field field = getDeclaredField(object, fileName);
		if (field == null) {
			throw new IllegalArgumentException("Could not find field [" + fileName + "] on target [" + object + "]");
		}
		makeAccessible(field);
		try {
			field.set(object, value);
		} catch (IllegalAccessException e) {
			Log.e("zbkc", "", e);
		}
	}
	
	
	protected static Field getDeclaredField(Object object, String propName) {
		return getDeclaredField(object.getClass(), propName);
	}

	/**
	 * Returns the field from the first class in the chain that declares the name, so a subclass
	 * field hides a superclass field with the same name; returns null when no class below Object
	 * declares it.
	 */
	protected static Field getDeclaredField(Class clazz, String propName) {
		Class superClass = clazz;
		while (superClass != Object.class) {

			try {
				return superClass.getDeclaredField(propName);
			} catch (NoSuchFieldException e) {
				superClass = superClass.getSuperclass();
			}
		}
		return null;
	}

	protected static void makeAccessible(Field field) {
		// setAccessible is called when either the field or its declaring class is not public.
		if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
			field.setAccessible(true);
		}
	}
	
	public static Size getSizeForPreSize(Camera.Parameters parameters) {
		List<Size> sizesprev = parameters.getSupportedPreviewSizes();
		List<Size> sizespic = parameters.getSupportedPictureSizes();

		List<Size> sizespic_big = new ArrayList<Camera.Size>();
		List<Size> sizespic_small = new ArrayList<Camera.Size>();
		// sort list size, increase
		int sizes = sizesprev.size();
		// Bubble sort by ascending width, done in place on the list object the parameters
		// returned; it swaps only on a strictly greater width, so sizes with equal width keep
		// their relative order.
		while (sizes >= 0) {
			for (int i = 0; i < sizes - 1; i++) {
				if (sizesprev.get(i).width > sizesprev.get(i + 1).width) {
					Size temp = sizesprev.get(i + 1);
					sizesprev.set(i + 1, sizesprev.get(i));
					sizesprev.set(i, temp);
				}
			}
			sizes--;
		}
		sizes = sizespic.size();
		while (sizes >= 0) {
			for (int i = 0; i < sizes - 1; i++) {
				if (sizespic.get(i).width > sizespic.get(i + 1).width) {
					Size temp = sizespic.get(i + 1);
					sizespic.set(i + 1, sizespic.get(i));
					sizespic.set(i, temp);
				}
			}
			sizes--;
		}

		// Picture sizes at least this wide go to the big list and the rest to the small list; a
		// returned preview size is never wider than this.
		int pre_bigsize = 1500;
		// store size for picture
		for (int i = 0; i < sizespic.size(); i++) {
			if (sizespic.get(i).width >= pre_bigsize) {
				sizespic_big.add(sizespic.get(i));
			} else {
				sizespic_small.add(sizespic.get(i));
			}
		}

		// get preview size
		for (int i = sizesprev.size() - 1; i >= 0; i--) {
			if (sizesprev.get(i).width <= pre_bigsize) {
				for (int j = sizespic_small.size() - 1; j >= 0; j--) {
					if ((sizesprev.get(i).width * sizespic_small.get(j).height) == (sizesprev
							.get(i).height * sizespic_small.get(j).width)
							&& sizespic_small.get(j).width >= 1024
							&& sizespic_small.get(j).height >= 768) {
						parameters.setPictureSize(sizespic_small.get(j).width,
								sizespic_small.get(j).height);
						Log.i("trscan",
								"setPictureSize width --------  "
										+ sizespic_small.get(j).width
										+ "     height-----------"
										+ sizespic_small.get(j).height);
						if (TRCardScan.isOpenLog) {
							TRCardScan.WriteFile("pic size width="
									+ sizespic_small.get(j).width
									+ "    height= "
									+ sizespic_small.get(j).height + "\n");
						}
						return sizesprev.get(i);
					}
				}
			}
		}

		// Second pass over big picture sizes from narrowest up, comparing ratios as doubles;
		// 1280x720 and 1920x1080 both divide to the same rounded 16/9 value, so they match.
		for (int i = sizesprev.size() - 1; i >= 0; i--) {
			if (sizesprev.get(i).width <= pre_bigsize) {
				for (int j = 0; j < sizespic_big.size(); j++) {
					if ((double) sizesprev.get(i).width
							/ (double) sizesprev.get(i).height == (double) sizespic_big
							.get(j).width
							/ (double) sizespic_big.get(j).height) {
						parameters.setPictureSize(sizespic_big.get(j).width,
								sizespic_big.get(j).height);
						Log.i("trscan",
								"setPictureSize width --------  "
										+ sizespic_big.get(j).width
										+ "     height-----------"
										+ sizespic_big.get(j).height);
						if (TRCardScan.isOpenLog) {
							TRCardScan.WriteFile("pic size width="
									+ sizespic_big.get(j).width
									+ "    height= "
									+ sizespic_big.get(j).height + "\n");
						}
						return sizesprev.get(i);
					}
				}
			}
		}
		// No ratio matched: the narrowest picture at least 1024 wide is set, or else the widest
		// picture, and null is returned either way; an empty picture list leaves the parameters
		// untouched.
		if (sizespic.size() > 0) {
			for (int i = 0; i < sizespic.size(); i++) {
				if (sizespic.get(i).width >= 1024) {
					Log.i("trscan",
							"setPictureSize width --------  "
									+ sizespic.get(i).width
									+ "     height----------- "
									+ sizespic.get(i).height);
					parameters.setPictureSize(sizespic.get(i).width,
							sizespic.get(i).height);
					if (TRCardScan.isOpenLog) {
						TRCardScan.WriteFile("pic size width="
								+ sizespic.get(i).width + "    height= "
								+ sizespic.get(i).height + "\n");
					}
					return null;
				}
			}
			parameters.setPictureSize(sizespic.get(sizespic.size() - 1).width,
					sizespic.get(sizespic.size() - 1).height);
			if (TRCardScan.isOpenLog)
				TRCardScan.WriteFile("pic size width="
						+ sizespic.get(sizespic.size() - 1).width
						+ "    height= "
						+ sizespic.get(sizespic.size() - 1).height + "\n");
			Log.i("trscan",
					"setPictureSize width --------  "
							+ sizespic.get(sizespic.size() - 1).width
							+ "     height----------- "
							+ sizespic.get(sizespic.size() - 1).height);
		}
		return null;
	}
}
