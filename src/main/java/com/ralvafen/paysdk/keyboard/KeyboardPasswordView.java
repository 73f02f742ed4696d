/*
 * A password grid whose input comes from KeyboardUtil rather than the system keyboard. The
 * keyboard calls append and onDelete, which rebuild the whole password through setPassword.
 */
package com.ralvafen.paysdk.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.ralvafen.paysdk.gridpasswordview.GridPasswordView;

/**
 * Password grid fed by the SDK's own random number keyboard instead of the system keyboard.
 */
public class KeyboardPasswordView extends GridPasswordView {

	private KeyboardUtil keyboardUtil;

	public KeyboardPasswordView(Context context) {
		super(context);
	}

	public KeyboardPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Binds the keyboard view to this grid on first use and shows it.
	 */
	public void showKeyboard(Activity activity, KeyboardView keyboardView) {
		// KeyboardUtil is built once, from the first activity and keyboard view passed; later
		// calls reuse it whatever they pass.
		if (keyboardUtil == null) {
			keyboardUtil = new KeyboardUtil(activity, keyboardView, this);
		}
		keyboardUtil.showKeyboard();
	}

	public void append(String str) {
		setPassword(getPassWord() + str);
	}

	public void onDelete() {
		String psw = getPassWord();
		// Delete on an empty password does nothing.
		if (psw.length() > 0) {
			setPassword(psw.substring(0, psw.length() - 1));
		}
	}
}
