// Stand-in for the GridPasswordView widget library (com.jungly:gridPasswordView:0.3, served only by
// the defunct JCenter), which the payment SDK carries repackaged under this package. A row of six
// boxes that shows one dot per entered digit and reports changes and a full entry.
package com.ralvafen.paysdk.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {

	public interface OnPasswordChangedListener {
		void onTextChanged(String psw);

		void onInputFinish(String psw);
	}

	private static final int LENGTH = 6;
	private final TextView[] boxes = new TextView[LENGTH];
	private final StringBuilder password = new StringBuilder();
	private OnPasswordChangedListener listener;

	public GridPasswordView(Context context) {
		this(context, null);
	}

	/**
	 * XML attributes are ignored, giving always six fixed-style boxes, and nothing can be typed:
	 * unlike the library, which reads its length and colours from attributes and takes digits from
	 * the soft keyboard, only setPassword fills these boxes.
	 */
	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		GradientDrawable border = new GradientDrawable();
		border.setColor(Color.WHITE);
		border.setStroke(Util.dp2px(context, 1), Color.parseColor("#d8d8d8"));
		setBackground(border);
		for (int i = 0; i < LENGTH; i++) {
			TextView box = new TextView(context);
			box.setGravity(Gravity.CENTER);
			box.setTextColor(Color.parseColor("#333333"));
			box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			addView(box, new LayoutParams(0, Util.dp2px(context, 45), 1));
			boxes[i] = box;
		}
	}

	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		this.listener = listener;
	}

	public String getPassWord() {
		return password.toString();
	}

	/**
	 * Replaces the entry (cut to six characters) and tells the listener; a full entry also calls
	 * onInputFinish.
	 */
	public void setPassword(String psw) {
		show(psw);
		if (listener != null) {
			String text = password.toString();
			listener.onTextChanged(text);
			if (text.length() == LENGTH) {
				listener.onInputFinish(text);
			}
		}
	}

	/**
	 * Empties the boxes without telling the listener.
	 */
	public void clearPassword() {
		show("");
	}

	private void show(String psw) {
		password.setLength(0);
		if (psw != null) {
			password.append(psw.length() > LENGTH ? psw.substring(0, LENGTH) : psw);
		}
		for (int i = 0; i < LENGTH; i++) {
			boxes[i].setText(i < password.length() ? "●" : "");
		}
	}
}
