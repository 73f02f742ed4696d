/*
 * Drives five WheelView widgets found by id in a supplied layout: year, month and day, plus hour
 * and minute in time mode. setupWheels binds numeric adapters, sets starting items and labels, and
 * registers year and month listeners that rebuild the day adapter with 31, 30, 29 or 28 entries.
 * getSelectedTime turns the current item indexes back into text. The year range lives in static
 * fields shared by every instance. textSizeBase must be set before setupWheels, which scales it
 * into the text size of all five wheels.
 */
package com.valrevan.ebao.timepicker;

import android.view.View;

import com.valrevan.kf.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WheelDatePicker {
	/**
	 * Static, so the two-argument constructor's call to initYearRange changes the range for every
	 * instance; the one-argument constructor keeps whatever range is current.
	 */
	private static int startYear = 1990;
	private static int endYear = 2100;
	public int textSizeBase;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;

	private View view;
	private boolean showTime;

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public static int getStartYear() {
		return startYear;
	}

	public static void setStartYear(int startYear) {
		WheelDatePicker.startYear = startYear;
	}

	public static int getEndYear() {
		return endYear;
	}

	public static void setEndYear(int endYear) {
		WheelDatePicker.endYear = endYear;
	}

	public WheelDatePicker(View view) {
		this.view = view;
		showTime = false;
		setView(view);
	}

	public WheelDatePicker(View view, boolean showTime) {
		this.view = view;
		this.showTime = showTime;
		setView(view);
		initYearRange();
	}

	public void setDate(int year, int month, int day) {
		setupWheels(year, month, day, 0, 0);
	}
	
	/**
	 * 初始化年间
	 */
	public static void initYearRange(){
	    Calendar calendar=Calendar.getInstance();
	    // If the current year is Y, the range becomes Y-10 to Y, eleven entries.
	    endYear=calendar.get(Calendar.YEAR);
	    startYear=endYear-10;
	}

	public void setupWheels(int year, int month, int day, int hour, int min) {
		// Month numbers are kept as strings and matched through String.valueOf(month + 1); a month
		// in neither list is February.
		final String[] LONGMONTH = { "1", "3", "5", "7", "8", "10", "12" };
		final String[] SHORTMONTH = { "4", "6", "9", "11" };
		final List<String> longMonth = Arrays.asList(LONGMONTH);
		final List<String> shortMonth = Arrays.asList(SHORTMONTH);
		yearWheel = (WheelView) view.findViewById(R.id.year);
		yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));
		yearWheel.setCyclic(true);
		yearWheel.setLabel("年");
		// Wheel items are offsets from startYear, so the year index is year - startYear; months
		// arrive zero-based and days one-based, hence day - 1 below.
		yearWheel.setCurrentItem(year - startYear);

		monthWheel = (WheelView) view.findViewById(R.id.month);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		monthWheel.setCyclic(true);
		monthWheel.setLabel("月");
		monthWheel.setCurrentItem(month);

		dayWheel = (WheelView) view.findViewById(R.id.day);
		dayWheel.setCyclic(true);
		if (longMonth.contains(String.valueOf(month + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (shortMonth.contains(String.valueOf(month + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			// Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400; 2000 gets
			// 29 days and 1900 gets 28.
			if (((year % 4 == 0) && (year % 100 != 0)) || ((year % 400) == 0)) {
				dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
			} else {
				dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
			}
		}
		dayWheel.setLabel("日");
		dayWheel.setCurrentItem(day - 1);

		hourWheel = (WheelView) view.findViewById(R.id.hour);
		minuteWheel = (WheelView) view.findViewById(R.id.min);
		if (showTime) {
			hourWheel.setVisibility(View.VISIBLE);
			minuteWheel.setVisibility(View.VISIBLE);

			hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
			hourWheel.setCyclic(true);
			hourWheel.setLabel("时");
			hourWheel.setCurrentItem(hour);

			minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
			minuteWheel.setCyclic(true);
			minuteWheel.setLabel("分");
			minuteWheel.setCurrentItem(min);
		} else {
			hourWheel.setVisibility(View.GONE);
			minuteWheel.setVisibility(View.GONE);
		}

		// Year and month changes both rebuild the day adapter from the other wheel's current item,
		// since February's length depends on both; these listeners call only setAdapter on the day
		// wheel.
		OnWheelChangedListener yearListener = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue is the wheel index, so adding startYear recovers the calendar year.
				int year_num = newValue + startYear;
				if (longMonth.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
				} else if (shortMonth.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
				} else {
					if (((year_num % 4 == 0) && (year_num % 100 != 0)) || (year_num % 400) == 0) {
						dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
					} else {
						dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
					}
				}
			}
		};

		OnWheelChangedListener monthListener = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int month_num = newValue + 1;
				if (longMonth.contains(String.valueOf(month_num))) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
				} else if (shortMonth.contains(String.valueOf(month_num))) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
				} else if (((yearWheel.getCurrentItem() + startYear) % 4 == 0 && (yearWheel.getCurrentItem() + startYear) % 100 != 0)
						|| (yearWheel.getCurrentItem() + startYear) % 400 == 0) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
				} else {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
				}
			}
		};


		yearWheel.addChangingListener(yearListener);
		monthWheel.addChangingListener(monthListener);
		// Integer division runs first: a base of 1920 gives 1920/100 = 19, so 57 in time mode and
		// 76 without.
		int TEXT_SIZE = showTime?(textSizeBase/100*3):(textSizeBase/100*4);
		dayWheel.TEXT_SIZE = TEXT_SIZE;
		monthWheel.TEXT_SIZE = TEXT_SIZE;
		yearWheel.TEXT_SIZE = TEXT_SIZE;
		hourWheel.TEXT_SIZE = TEXT_SIZE;
		minuteWheel.TEXT_SIZE = TEXT_SIZE;
	}

	/**
	 * Reverses the index mapping: year adds startYear, and month and day add 1. Without time mode
	 * the values are unpadded, so month index 2 and day index 4 give "-3-5". In time mode every
	 * part after the year is two digits.
	 */
	public String getSelectedTime() {
		StringBuilder sb = new StringBuilder();
		if (!showTime) {
			sb.append((yearWheel.getCurrentItem() + startYear)).append("-").append((monthWheel.getCurrentItem() + 1)).append("-")
					.append((dayWheel.getCurrentItem() + 1));
		} else {
			// formatTwoDigits adds 1, so month and day indexes go in unchanged while hour and
			// minute are passed minus 1 to cancel it: hour index 0 gives "00" and 13 gives "13".
			sb.append((yearWheel.getCurrentItem() + startYear)).append("-").append(formatTwoDigits(monthWheel.getCurrentItem())).append("-")
					.append(formatTwoDigits(dayWheel.getCurrentItem())).append(" ").append(formatTwoDigits(hourWheel.getCurrentItem() - 1))
					.append(":").append(formatTwoDigits(minuteWheel.getCurrentItem() - 1));
		}
		return sb.toString();
	}

	private String formatTwoDigits(int time) {
		// Prints time + 1, prefixing "0" when time is below 9, so -1 gives "00", 8 gives "09" and
		// 9 gives "10".
		return time < 9 ? "0" + (time + 1) : "" + (time + 1);
	}
}
