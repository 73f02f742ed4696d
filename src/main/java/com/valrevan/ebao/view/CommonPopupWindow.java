/*
 * Builds PopupWindows through a Builder. The setters record layout, size, dim, focus and animation
 * choices in PopupHelper.Params. build() creates the window, has Params apply those choices to the
 * window's PopupHelper, optionally calls OnInitListener, and then measures the content. Reported
 * width and height come from that measurement, not from the window's own size. Dismissing sets the
 * alpha back to 1.0 through the helper.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出框
 */

public class CommonPopupWindow extends PopupWindow {

	final PopupHelper controller;

	@Override
	public int getWidth() {
		// Returns the content view's measured size, which build() fills by measuring with no size
		// limits.
		return controller.contentView.getMeasuredWidth();
	}

	@Override
	public int getHeight() {
		return controller.contentView.getMeasuredHeight();
	}

	/**
	 * Private, so instances come only from Builder.build().
	 */
	private CommonPopupWindow(Context context) {
		controller = new PopupHelper(context, this);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		controller.setAlpha(1.0f);
	}

	/**
	 * Both specs are UNSPECIFIED with size 0, so the view measures to its natural size regardless
	 * of screen bounds.
	 */
	public static void measureWidthAndHeight(View contentView) {
		contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
				0, View.MeasureSpec.UNSPECIFIED));
	}

	// ====================构建popupWindow========================
	public static class Builder {
		private final PopupHelper.Params params;
		private OnInitListener listener;

		public Builder(Context context) {
			params = new PopupHelper.Params(context);
		}

		/**
		 * setViewRes and setView each clear the other's field, so the last of the two calls wins.
		 */
		public Builder setViewRes(int layoutRes) {
			params.customView = null;
			params.layoutRes = layoutRes;
			return this;
		}

		public Builder setView(View view) {
			params.customView = view;
			params.layoutRes = 0;
			return this;
		}

		/**
		 * 回调
		 *
		 * @param listener
		 *            对popupWindow做额外的效果
		 */
		public Builder setOnInitListener(OnInitListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setWidthAndHeight(int width, int height) {
			params.width = width;
			params.height = height;
			return this;
		}

		public Builder setDimAmount(float alpha) {
			params.hasAlpha = true;
			params.alpha = alpha;
			return this;
		}

		/**
		 * Stores the flag in params.focusable.
		 */
		public Builder setOutsideTouchable(boolean outsideCancel) {
			params.focusable = outsideCancel;
			return this;
		}

		/**
		 * Records an animation style and turns animation on.
		 */
		public Builder setBlurRadius(int style) {
			params.hasAnimation = true;
			params.animationStyle = style;
			return this;
		}

		public CommonPopupWindow build() {
			CommonPopupWindow commonPopupWindow = new CommonPopupWindow(
					params.context);
			// 应用布局及其他参数
			params.apply(commonPopupWindow.controller);
			// The listener runs only for layouts given by resource id; after setView, layoutRes is
			// 0 and onInit is skipped. It runs before measuring, so its changes are reflected in
			// getWidth and getHeight.
			if (listener != null && params.layoutRes != 0) {
				listener.onInit(commonPopupWindow.controller.contentView,
						params.layoutRes);
			}
			measureWidthAndHeight(commonPopupWindow.controller.contentView);
			return commonPopupWindow;
		}
	}

	public interface OnInitListener {
		public void onInit(View view, int layoutResId);
	}
}
