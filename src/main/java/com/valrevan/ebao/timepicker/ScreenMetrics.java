/*
 * Caches the activity's default display size and density, read once in the constructor. The
 * setters only overwrite these cached values and never query the display again. DateTimePicker
 * reads the pixel height as its text size base.
 */
package com.valrevan.ebao.timepicker;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenMetrics {
	private Activity activity;
	private int screenWidth;
	private int screenHeight;
	private float density;
	private int densityDpi;

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public float getDensity() {
		return density;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public int getDensityDpi() {
		return densityDpi;
	}

	public void setDensityDpi(int densityDpi) {
		this.densityDpi = densityDpi;
	}

	public ScreenMetrics(Activity activity) {
		super();
		this.activity = activity;
		// Needs the activity assigned first, since loadMetrics reads the window manager from it.
		loadMetrics();
	}

	private void loadMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width and height are in physical pixels; density is the scale factor and densityDpi the
		// dots-per-inch value.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		densityDpi = dm.densityDpi;
	}

}
