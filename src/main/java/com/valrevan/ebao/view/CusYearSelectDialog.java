/*
 * Builds three labels for a small list dialog, either plain years or July-to-June spans, and
 * reports the label the user taps. One of the two setters must fill the shared years array before
 * the dialog is first shown, because onCreate hands that same array to the list adapter. curYear
 * then holds the slot of the current or last tapped label, and getCurYear reads it back.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valrevan.ebao.adapter.DialogSimpleListAdapter;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

public class CusYearSelectDialog extends Dialog {
	private static final int DEFAULT_YEARS_NUM = 3; 
	private Context mContext;
	private YearSelectListener mListener;
	private int curYear = -1;
	private String[] years = new String[DEFAULT_YEARS_NUM];
	public CusYearSelectDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}
	public void setListener(YearSelectListener listener)
	{
		this.mListener = listener;
	}
	
	/**
	 * Labels run newest first. For 2024, i=0 gives 2022 and 2023 in slot 2 as "2022.7至2023.6", and
	 * i=2 gives slot 0 as "2024.7至2025.6", so slot 0 is the current span.
	 */
	public void setCurYearAndMonth(int year)
	{
		this.curYear = year;
		for(int i=0;i<DEFAULT_YEARS_NUM;i++)
		{
			int year1 = curYear-DEFAULT_YEARS_NUM+i+1;
			int year2 = year1+1;
			
			years[DEFAULT_YEARS_NUM-i-1] = year1+".7"+"至"+year2+".6";
		}
		this.curYear = 0;
	}
	
	/**
	 * Labels run oldest first: 2024 gives "2022", "2023", "2024", and slot 2 holds the current
	 * year.
	 */
	public void setCurYear(int year)
	{
		this.curYear = year;
		for(int i=0;i<DEFAULT_YEARS_NUM;i++)
		{
			years[i] = ""+(curYear-DEFAULT_YEARS_NUM+i+1);
		}
		this.curYear = DEFAULT_YEARS_NUM-1;
	}
	
	
	public String getCurYear()
	{
		// curYear holds a position in 0..2: either setter stores the slot of the current year,
		// and an item click stores the chosen list position.
		return curYear==-1?null:years[curYear];
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydialog);
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new DialogSimpleListAdapter(mContext, years));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				dismiss();
				curYear = pos;
				mListener.onYearSelected(years[pos]);
			}
		});
	}
	@Override
	public void show() {
		super.show();
		// Sizing runs after super.show() on every show: the dialog is centred, wraps its height
		// and takes 60% of the screen width.
		Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity=Gravity.CENTER;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        params.width=(int) (UiHelper.getScreenWidth(mContext)*0.6);
        window.setAttributes(params);
	}
	public interface YearSelectListener {
		void onYearSelected(String year);
	}
}
