/*
 * Configures a PopupWindow from a Params bundle. Params.apply sets the content first: a custom
 * view wins over a layout resource, and having neither throws. It then sets the size and
 * outside-touch behaviour, and adds alpha and animation only when their flags are set. contentView
 * keeps whatever was last handed to the popup. setAlpha dims the hosting Activity's window rather
 * than the popup itself.
 */
package com.valrevan.ebao.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupHelper {

	private Context context;
	private PopupWindow popupWindow;
	private int layoutRes;
	View contentView;
	private View customView;
	private Window window;

	PopupHelper(Context context, PopupWindow popupWindow) {
		this.context = context;
		this.popupWindow = popupWindow;
	}

	public void setContentResId(int layoutRes) {
		customView = null;
		this.layoutRes = layoutRes;
		applyContent();
	}

	public void setContentView(View customView) {
		this.customView = customView;
		layoutRes = 0;
		applyContent();
	}

	/**
	 * A nonzero layoutRes inflates a fresh view on every call. If both sources are empty, the
	 * previous contentView, possibly null, is passed to the popup again.
	 */
	private void applyContent() {
		if (layoutRes != 0) {
			contentView = LayoutInflater.from(context).inflate(layoutRes, null);
		} else if (customView != null) {
			contentView = customView;
		}
		popupWindow.setContentView(contentView);
	}

	/**
	 * Both dimensions must be nonzero to be used. For example, width 300 with height 0 falls back
	 * to wrap content for both.
	 */
	private void setSize(int width, int height) {
		if (0 != width && 0 != height) {
			popupWindow.setWidth(width);
			popupWindow.setHeight(height);
		} else {
			popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * Requires the context to be an Activity, or the cast throws. The alpha, for example 0.5,
	 * applies to the whole Activity window behind the popup.
	 */
	void setAlpha(float alpha) {
		window = ((Activity) context).getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = alpha;
		window.setAttributes(lp);
	}

	private void setAnimationStyle(int animationStyle) {
		popupWindow.setAnimationStyle(animationStyle);
	}

	private void setDismissOnTouchOutside(boolean focusable) {
		// A transparent background is set, and the one flag drives both outside touch and focus
		// together.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(focusable);
		popupWindow.setFocusable(focusable);
	}

	static class Params {
		public Context context;

		public View customView;
		public int layoutRes;

		public int width;
		public int height;

		public float alpha;
		public int animationStyle;

		/**
		 * Defaults to true, so popups dismiss on an outside touch unless the caller clears it.
		 */
		public boolean focusable = true;

		/**
		 * These flags gate the optional steps, so the default alpha of 0 and animation style of 0
		 * are never applied unless asked for.
		 */
		public boolean hasAlpha;
		public boolean hasAnimation;

		public Params(Context context) {
			this.context = context;
		}

		public void apply(PopupHelper alert) {
			if (customView != null) {
				alert.setContentView(customView);
			} else if (layoutRes != 0) {
				alert.setContentResId(layoutRes);
			} else {
				throw new IllegalArgumentException("PopupView's contentView is null");
			}
			alert.setSize(width, height);
			alert.setDismissOnTouchOutside(focusable);
			if (hasAlpha) {
				alert.setAlpha(alpha);
			}
			if (hasAnimation) {
				alert.setAnimationStyle(animationStyle);
			}
		}
	}
}
