/*
 * Shows a single-button tip dialog with a title, message and image, inflated in onCreate from a
 * named layout at 80% of the screen width. Its one button only dismisses the dialog, and no caller
 * callback is involved.
 */
package com.ralvafen.paysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvafen.paysdk.support.MResource;

public class VerifyImageDialog extends Dialog {
	private Context context;
	private String title, content;
	private int resId;
	private TextView clear_title, clear_cache_content;
	private MResource mResource;
	
	/**
	 * resId is a drawable resource id set on the tipImg view. Title and content are set exactly as
	 * given, with no fallback to the layout's text.
	 */
	public VerifyImageDialog(Context context, String title, String content, int resId) {
		super(context, MResource.init(context).style("SDKDialog"));
		this.context = context;
		this.title = title;
		this.content = content;
		this.resId = resId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// 获取自定义Dialog布局中的控件
		mResource = MResource.init(context);
		View view = inflater.inflate(mResource.layout("pay_dialog_imgtip"), null);
		this.setContentView(view);
		clear_title = (TextView) view.findViewById(mResource.id("clear_title"));
		clear_title.setText(title);

		clear_cache_content = (TextView) view.findViewById(mResource
				.id("clear_cache_content"));
		clear_cache_content.setText(content);

		TextView clear_cache_ok = (TextView) view
				.findViewById(mResource.id("clear_cache_ok"));
		clear_cache_ok.setOnClickListener(new ClickListener());
		
		ImageView iv = (ImageView) view.findViewById(mResource.id("tipImg"));
		iv.setImageResource(resId);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = this.context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
		
		// For example, a 720-pixel-wide screen gives a 576-pixel dialog.
		lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕80%
		dialogWindow.setAttributes(lp);
	}


	/**
	 * Closes the dialog on any click it receives; it is attached only to the confirm button.
	 */
	private class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			dismiss();
		}

	}

	public interface ClickListenerInterface {

		void doConfirm();

		void doCancel();
	}
}
