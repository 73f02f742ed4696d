/*
 * Shows a 3×4 number pad in a popup at the bottom of the screen and reports each key press to a
 * callback. The digits may be shuffled, and the type decides whether the key left of the last
 * digit is "X" or blank. Random and type are read when the pad is built, so changing them affects
 * only the next showKeyboard after a hide. The blank key has no listeners.
 */
package com.ralvafen.paysdk.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvafen.paysdk.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Number pad shown at the bottom of the screen for the ID-card fields. Type 2 puts an "X" key left
 * of "0"; other types leave that key blank. The delete key removes one character, a long press
 * clears the field.
 */
public class CustomKeyboardView {

	public interface OnKeyCallBack {
		void input(CharSequence str);

		void delete();

		void deleteAll();
	}

	private static final String DELETE = "删除";
	private final Context context;
	private PopupWindow popup;
	private OnKeyCallBack callBack;
	/**
	 * When true, the ten digits are shuffled once for each popup that is built.
	 */
	private boolean random;
	private int type;

	public CustomKeyboardView(Context context) {
		this.context = context;
	}

	public void setCallBack(OnKeyCallBack callBack) {
		this.callBack = callBack;
	}

	public void setRandom(boolean random) {
		this.random = random;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void showKeyboard(View anchor) {
		// Already showing: the call returns without building a second popup.
		if (popup != null && popup.isShowing()) {
			return;
		}
		// A finishing activity can't show a popup window, so nothing is shown.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		// Not focusable (the false argument), so the input field keeps focus. The pad spans the
		// full width at the bottom of the anchor's root view.
		popup = new PopupWindow(buildKeys(), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popup.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
	}

	public void hideKeyboard() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		// Dropping the reference makes the next showKeyboard build new keys, so any new random or
		// type setting takes effect.
		popup = null;
	}

	private View buildKeys() {
		List<String> digits = new ArrayList<String>();
		for (int i = 1; i <= 9; i++) {
			digits.add(String.valueOf(i));
		}
		digits.add("0");
		if (random) {
			Collections.shuffle(digits);
		}
		// Rows one to three take the first nine digits. Then come the extra key, the tenth digit
		// and delete. Without shuffling and with type 2 this is 1–9, X, 0, delete.
		List<String> keys = new ArrayList<String>(digits.subList(0, 9));
		keys.add(type == 2 ? "X" : "");
		keys.add(digits.get(9));
		keys.add(DELETE);

		LinearLayout pad = new LinearLayout(context);
		pad.setOrientation(LinearLayout.VERTICAL);
		pad.setBackgroundColor(Color.parseColor("#d8d8d8"));
		int gap = DensityUtil.dip2px(context, 1);
		for (int row = 0; row < 4; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int col = 0; col < 3; col++) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
						DensityUtil.dip2px(context, 50), 1);
				// The 1 dp gaps show the grey background behind the keys, which draws the grid
				// lines; there is no bottom margin.
				lp.setMargins(gap, gap, gap, 0);
				line.addView(keyView(keys.get(row * 3 + col)), lp);
			}
			pad.addView(line);
		}
		return pad;
	}

	private TextView keyView(final String key) {
		TextView tv = new TextView(context);
		tv.setText(key);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv.setTextColor(Color.parseColor("#333333"));
		tv.setBackgroundColor(key.length() == 0 ? Color.parseColor("#ebebeb") : Color.WHITE);
		// The blank key gets no listeners, so tapping it does nothing.
		if (key.length() == 0) {
			return tv;
		}
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack == null) {
					return;
				}
				if (DELETE.equals(key)) {
					callBack.delete();
				} else {
					callBack.input(key);
				}
			}
		});
		// A long press on delete reports deleteAll and consumes the event (returns true), so no
		// click is also reported for that press.
		if (DELETE.equals(key)) {
			tv.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (callBack != null) {
						callBack.deleteAll();
					}
					return true;
				}
			});
		}
		return tv;
	}
}
