/*
 * Shows a text message in a non-focusable drop-down popup that closes itself three seconds after
 * it is shown. setShowText changes the message, whether or not the popup is showing.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrevan.kf.R;

public class PopSicardShow extends PopupWindow {
	private TextView mShow;

	public PopSicardShow(Context context) {
		initContext(context);
	}

	private void initContext(Context context) {
		View inflate = LayoutInflater.from(context).inflate(
				R.layout.pop_sicard_show, null);
		mShow = (TextView) inflate.findViewById(R.id.text_si_card);
		setContentView(inflate);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(false);
		setAnimationStyle(R.style.PopupWindowAnimation);
		ColorDrawable cd = new ColorDrawable(0xB0000000);
		cd.setAlpha(180);
		setBackgroundDrawable(cd);
		setOutsideTouchable(false);
		update();
	}

	public void setShowText(String text) {
		mShow.setText(text);
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		// The Handler binds to the calling thread's looper, so call this on a thread that has one,
		// such as the UI thread. Each show posts its own dismiss. A dismiss from an earlier show
		// still fires on its own schedule and closes whatever showing is current.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (PopSicardShow.this != null && PopSicardShow.this.isShowing()) {
					PopSicardShow.this.dismiss();
				}
			}
		}, 3000);
		super.showAsDropDown(anchor, xoff, yoff);
	}
}
