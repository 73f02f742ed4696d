/*
 * Shows a modal dialog of date and time wheels seeded from a TextView's text, and writes the
 * chosen value back into that TextView when the user confirms. The text is checked with
 * DateValidator and then parsed with the same "yyyy-MM-dd HH:mm" pattern. If either step fails,
 * the current time is used. A WheelDatePicker in time mode does the wheel setup. Its text size
 * base is the screen height from ScreenMetrics, which has to be assigned before setupWheels reads
 * it.
 */
package com.valrevan.ebao.timepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valrevan.kf.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePicker {
	WheelDatePicker w;
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public void showDialog(Activity activity, final TextView tv) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		final View timepickerview = inflater.inflate(R.layout.timepicker, null);
		ScreenMetrics screenMetrics = new ScreenMetrics(activity);
		w = new WheelDatePicker(timepickerview, true);
		w.textSizeBase = screenMetrics.getScreenHeight();
		String dateStr = tv.getText().toString();
		Calendar calendar = Calendar.getInstance();
        // 校验一下时间，无效时保留当前时间
        if (DateValidator.isValidDate(dateStr,"yyyy-MM-dd HH:mm"))
        {
            try {
                Date d = formatter.parse(dateStr);
                calendar.setTime(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
		int year = calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, which matches the month wheel's item index, so no
		// adjustment is needed; setupWheels subtracts 1 from the day itself.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		w.setupWheels(year, month, day, hour, min);
		new AlertDialog.Builder(activity).setTitle("选择时间").setView(timepickerview).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// In time mode the selected text has the same yyyy-MM-dd HH:mm shape that is
				// parsed on opening, so reopening the dialog restores the last choice.
				tv.setText(w.getSelectedTime());
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			
			}
		}).show();
	}

}
