/*
 * Shows a loading dialog with an optional message. setMessage only stores the text, and show
 * copies it into the text view, which exists only after onCreate. setCancelable records whether
 * show arms a 35-second auto-dismiss. Every dismissal goes through a guarded dismiss, and losing
 * window focus also dismisses.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.kf.R;
import com.jl.util.UiHelper;

/***
 * 自定义的网络请求的dialog
 * 
 */
public class CustomProgressDialog extends Dialog {
	private TextView msgText;
	private Context mContext;
	private boolean isCancelable = true;
	private String msg;
	
	public CustomProgressDialog(Context context) {
		super(context, R.style.progress_loading_dialog);
		this.mContext = context;
	}
	
	public void setMessage(String msg) {
		this.msg = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_progressbar);
		msgText = (TextView) findViewById(R.id.progress_msg);
		Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog is sized to 15% of the screen height and 30% of the screen width.
        params.height=(int) (UiHelper.getScreenHeight(mContext)*0.15);
        params.width=(int) (UiHelper.getScreenWidth(mContext)*0.3);
        window.setAttributes(params);
	}
	
	@Override
	public void show() {
		super.show();
		// The timer is armed on each show of a non-cancelable dialog, on a Handler bound to the
		// calling thread's looper. It only dismisses if the dialog is still showing when it fires.
		if (!isCancelable){
			/*** 如果数据没有加载进来，35秒后，消失progressDialog ***/
			new Handler().postDelayed(new Runnable(){
               public void run() {  
                  if (CustomProgressDialog.this.isShowing()){
                	  CustomProgressDialog.this.dismiss();
                  }
              } 
		   }, 35 * 1000); 
		}
		if (!TextUtils.isEmpty(msg)) {
			msgText.setVisibility(View.VISIBLE);
			msgText.setText(msg);
		} else {
			msgText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void dismiss() {
		Window window = getWindow();
		if (window != null) {
			View decorView = window.getDecorView();
			// isAttachedToWindow exists only from API 19, so older versions skip that check. With
			// no window, no decor view or a detached decor view, the call does nothing.
			if (decorView != null && (Build.VERSION.SDK_INT < 19 || decorView.isAttachedToWindow())) {
				super.dismiss();
			}
		}
	}
	
	@Override
	public void setCancelable(boolean flag) {
		isCancelable = flag;
		super.setCancelable(flag);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) { 
		if (!hasFocus) {
			dismiss();
		}
	}
}
