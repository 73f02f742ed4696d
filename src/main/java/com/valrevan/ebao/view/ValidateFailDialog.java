/*
 * Dialog that shows a year-based message and a caller-supplied times string. onCreate picks the
 * year once and finds the views. show then centers the window at 70% of the screen width and
 * writes the times text, so setValidateTimes must precede show.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.kf.R;
import com.jl.util.UiHelper;

import java.util.Calendar;

public class ValidateFailDialog extends Dialog{

	private Context mContext;
	private TextView mTimes;
	private String times;
	public ValidateFailDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public void setValidateTimes(String times){
		this.times = times;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_validate_fail);
		TextView year = (TextView) findViewById(R.id.year);
		mTimes = (TextView) findViewById(R.id.times);
		int month = Calendar.getInstance().get(Calendar.MONTH);
		int y = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 0 to 5 covers January to June. For example, in July of
		// year y, y + 1 is shown.
		if(month < 6){
			year.setText(mContext.getString(R.string.validate_times, "" + y));
		}else{
			year.setText(mContext.getString(R.string.validate_times, "" + (y + 1)));
		}
	}
	
	@Override
	public void show() {
		super.show();

		WindowManager.LayoutParams params;
		Window window;
		window = getWindow();
		params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// For example, a 1080 px screen width gives 756 px.
		params.width = (int) (UiHelper.getScreenWidth(mContext)  * 0.7);
		window.setAttributes(params);
		// mTimes is assigned in onCreate, which runs within the first super.show(), so it is set
		// by this point.
		mTimes.setText(times);
	}
}
