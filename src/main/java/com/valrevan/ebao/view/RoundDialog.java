/*
 * Centered dialog that hosts a view from the caller and sizes its window when that view is set.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valrevan.kf.R;
import com.jl.util.UiHelper;

/**
 * 圆角对话框
 */
public class RoundDialog extends Dialog {

	private Context mContext;
	/**
	 * Zero means no size has been chosen. Width then falls back to two thirds of the screen width,
	 * and height to WRAP_CONTENT.
	 */
	private int dialogWidth = 0;
	private int dialogHeight = 0;

	/**
	 * This constructor sets no content; supply it later with setView.
	 */
	public RoundDialog(Context context) {
		super(context, R.style.MyDialogStyleBottom);
		this.mContext = context;
	}

	public RoundDialog(Context context, View view) {
		super(context, R.style.MyDialogStyleBottom);
		this.mContext = context;
		initView(view);
	}

	public void setView(View view) {
		initView(view);
	}

	public void setWidth(int width) {
		// The value is only stored, because the window is sized in initView. It takes effect at
		// the next setView, not on a view already passed to the constructor.
		this.dialogWidth = width;
	}

	public void setHeight(int Height) {
		this.dialogHeight = Height;
	}

	private void initView(View view) {
		setContentView(view);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;

		if (dialogWidth == 0) {
			// On a 1080-pixel-wide screen this gives 720. The default is written back into the
			// field, so later setView calls keep it.
			dialogWidth = (UiHelper.getScreenWidth(mContext) * 2) / 3;
		}
		if (dialogHeight == 0) {
			dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
		}

		lp.width = dialogWidth;
		lp.height = dialogHeight;
		dialogWindow.setAttributes(lp);
	}
}
