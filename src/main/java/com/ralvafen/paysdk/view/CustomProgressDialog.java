/*
 * Shows a loading dialog with one message line, built from an SDK layout and style looked up by
 * name through MResource and placed near the top of the screen. Touches outside it do not close
 * it, and setContent replaces the message later.
 */
package com.ralvafen.paysdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvafen.paysdk.gridpasswordview.Util;
import com.ralvafen.paysdk.support.MResource;

public class CustomProgressDialog extends Dialog {

	private TextView tvMsg;

	public CustomProgressDialog(Context context, String content) {
		this(context, MResource.init(context).style("SDKDialog.Loading"), content);
	}

	public CustomProgressDialog(Context context, int theme, String content) {
		super(context, theme);
		MResource mResource = MResource.init(context);
		this.setContentView(mResource.layout("pay_progress_dialog"));
		this.tvMsg = findViewById(mResource.id("id_tv_loadingmsg"));
		if (this.tvMsg != null) {
			this.tvMsg.setText(content);
		}
		Window window = this.getWindow();
		// The cast requires an Activity context; any other Context type throws ClassCastException
		// here.
		Display display  = ((Activity)context).getWindowManager().getDefaultDisplay();
		window.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
		WindowManager.LayoutParams wl = this.getWindow().getAttributes();
		wl.height = Util.dp2px(context, 158);
		wl.width = Util.dp2px(context, 116);
		// The offset from the top edge is 30% of the display height, so a 1920-pixel display gives
		// y = 576.
		wl.y =(int) (display.getHeight()*0.3);
		window.setAttributes(wl);
		setCanceledOnTouchOutside(false);
	}

	public void setContent(String msg){
			if(this.tvMsg != null){
					this.tvMsg.setText(msg);
			}
	}

}
