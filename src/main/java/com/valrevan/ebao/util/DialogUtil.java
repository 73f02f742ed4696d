/*
 * Static helpers that build small custom dialogs on top of AlertDialog. Each one creates and shows
 * the dialog, swaps its window content for a one- or two-button layout, sizes it to 80% of screen
 * width and fills in the texts. Its buttons are wired so that a tap dismisses the dialog and then
 * calls the caller's ClickListener. A separate check tells whether either of two strings is empty
 * or "0".
 */
package com.valrevan.ebao.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.kf.R;

public class DialogUtil {
	//两个参数中是否有为空或为"0"的
	public static boolean isInvalidPair(String value1, String value2) {
		// Null counts as empty here, so isInvalidPair(null, "5") and isInvalidPair("3", "0") are
		// both true, while ("3", "5") is false.
		return (TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2) || "0"
				.equals(value1) || "0".equals(value2));
	}
	
	public static void showTwoButtonDialog(final Context context, String title, String message, String cancelText,
			String ensureText, final ClickListener cancelListener, final ClickListener ensureListener){
		// The window content is replaced only after show(), because AlertDialog installs its own
		// layout when first shown and would cover anything set earlier.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.two_btn_dialog);
		Display d = window.getWindowManager().getDefaultDisplay();  
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值    
	    // For a 1080-pixel-wide display the dialog becomes 864 pixels wide.
	    p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
	    dialog.getWindow().setAttributes(p);     // 设置生效
		TextView titleView = (TextView) window.findViewById(R.id.title);
		TextView contentText = (TextView) window.findViewById(R.id.content);
		TextView cancelBtn = (TextView) window.findViewById(R.id.cancel);
		TextView ensureBtn = (TextView) window.findViewById(R.id.ensure);
		titleView.setText(title);
		contentText.setText(message);
		cancelBtn.setText(cancelText);
		ensureBtn.setText(ensureText);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismissing first means the listener runs with the dialog already closing; both
				// listeners must be non-null or the tap throws.
				dialog.dismiss();
				cancelListener.onClick2();
			}
		});
		ensureBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				ensureListener.onClick2();
			}
		});
	}
	public static void  showOneButtonDialog(final Context context, String message, String ensureText, final ClickListener ensureListener){
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.one_btn_dialog);
		Display d = window.getWindowManager().getDefaultDisplay();  
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值    
	    p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
	    dialog.getWindow().setAttributes(p);     // 设置生效
		TextView contentText = (TextView) window.findViewById(R.id.content);
		TextView ensureBtn = (TextView) window.findViewById(R.id.ensure);
		contentText.setText(message);
		ensureBtn.setText(ensureText);
		ensureBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				ensureListener.onClick2();
			}
		});
	}
	public static void  showTitledDialog(final Context context, String title, String message, String ensureText, final ClickListener ensureListener){
		// Unlike the other two, this dialog uses a custom style and turns cancelable off after
		// allowing outside touch, so the back key does not close it.
		final Dialog dialog = new AlertDialog.Builder(context, R.style.MyDialogStyleBottom).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.one_btn_dialog);
		Display d = window.getWindowManager().getDefaultDisplay();  
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值    
	    p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
	    dialog.getWindow().setAttributes(p);     // 设置生效
	    TextView titleView = (TextView) window.findViewById(R.id.title);
	    // The title view in the shared one-button layout is made visible only here;
	    // showOneButtonDialog leaves it untouched.
	    titleView.setVisibility(View.VISIBLE);
		TextView contentText = (TextView) window.findViewById(R.id.content);
		TextView ensureBtn = (TextView) window.findViewById(R.id.ensure);
		titleView.setText(title);
		contentText.setText(message);
		ensureBtn.setText(ensureText);
		ensureBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				ensureListener.onClick2();
			}
		});
	}
	/**
	 * Callback run after the dialog has been dismissed; it receives nothing about which dialog or
	 * view was tapped.
	 */
	public interface ClickListener {
		public void onClick2();
	}
	
	
}
