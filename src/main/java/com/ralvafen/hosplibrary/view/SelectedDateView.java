/*
 * Shows a horizontally scrolling strip of date cells, four to a screen, with left and right
 * buttons that step the strip by one cell width. setmDayCount(int, Date) fills data_list in week
 * mode, where cell 0 is a catch-all entry and the others show a weekday and MM-dd.
 * setmDayCount(String, String) fills it with plain dates for a range. Either call then runs
 * updateView, which rebuilds the cells and wires clicks that highlight a cell and send its date
 * string to the SelecedDate callback. initView must run first, because it creates data_list, the
 * buttons and the cell width that everything else uses.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedDateView extends LinearLayout{
	private Context context;  
    private LayoutInflater mInflater;  
    private LinearLayout mGallery;  
    private View selectedView = null;  
    /**
     * Number of cells; at 4 or fewer everything fits on screen, so scrolling and the right button
     * are turned off.
     */
    private int mDayCount;  
    /**
     * Date for cell 0; cell i is this date plus i days.
     */
    private Date mCurrentDate;  
    /**
     * One map per cell with "week" and "date" string entries; range mode fills only "date".
     */
    private List<Map<String, Object>> data_list;  
    /**
     * Both the cell width and the scroll step of the arrow buttons, so one click moves exactly one
     * cell.
     */
    private int dateViewWidth; // 日期部件宽度  
    /**
     * Selects week mode (weekday label plus date) versus date-only mode in updateView.
     */
    private boolean bShowWeek = false;
    
    private CustomHorizontalScrollView scrollView; 
 	private ImageButton leftButton;
 	private ImageButton rightButton;
 	
    SelecedDate selecedDate;  
    
    /**
     * Week mode; index 0 becomes the catch-all cell, and cells 1 onward show mCurrentDate plus i
     * days.
     */
    public void setmDayCount(int mDayCount, Date mCurrentDate) {  
        this.mDayCount = mDayCount;  
        this.mCurrentDate = mCurrentDate;  
        this.bShowWeek = true;
        if (mDayCount <= 4){
        	this.rightButton.setEnabled(false);
        	int color = context.getResources().getColor(R.color.default_bg); 
    		this.rightButton.setBackgroundColor(color);
        }
        initData();  
        updateView();  
    }  
    
    

	/**
	 * Range mode with dates in yyyy-MM-dd form; the cell count comes from DateUtils.dayDifference.
	 * If parsing fails, the stack trace is printed, data_list stays empty after the clear above
	 * and updateView shows no cells.
	 */
	public void setmDayCount(String beginDate,String endDate) {  
		this.bShowWeek = false;
		data_list.clear();
    	this.mDayCount = DateUtils.dayDifference(beginDate, endDate);  
        if (this.mDayCount <= 4){
        	this.rightButton.setEnabled(false);
        	int color = context.getResources().getColor(R.color.default_bg);  
    		this.rightButton.setBackgroundColor(color);
        }
     
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
		try {
	
			this.mCurrentDate = sdf.parse(beginDate);  
			// Cell i gets beginDate plus i days, so the first cell is beginDate itself.
			for(int i =0 ;i < this.mDayCount;i++){
	        	Map<String, Object> map = new HashMap<String, Object>(); 
	            map.put("date", dateConverToString(getDate(i), "MM-dd"));
	            data_list.add(map);
	        }  
        
		} catch (Exception e) {
			e.printStackTrace();
		}  
		updateView();  
    } 
    
    public void setSelecedDate(SelecedDate selecedDate) {  
        this.selecedDate = selecedDate;  
    }  
    public SelectedDateView(Context context, int dayCount) { 
        super(context);  
        this.mDayCount = dayCount;  
        initView(context);  
    }

    public SelectedDateView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        initView(context);  
    }
    
    /** 
     * 初始化 
     *  
     * @param context 
     */  
    private void initView(Context context) {  
        this.context = context;  
        mInflater = LayoutInflater.from(this.context); 
        mInflater.inflate(R.layout.layout_selected_date, this, true);
        scrollView = (CustomHorizontalScrollView) findViewById(R.id.scrollView);
        scrollView.setScrollViewListener(new CustomHorizontalScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(CustomHorizontalScrollView scrollView,int x, int y, int oldx, int oldy) {
				// When all cells fit, the buttons are left alone and only the scroll is applied.
				if(mDayCount <= 4)
				{
					Log.d("SelectedDateView", "scrollview"+x);
					scrollView.scrollTo(x, y);
					return;	
				}
				// Near the left edge (under 10 px) only the right button stays active.
				if(x<10)
				{
					leftButton.setEnabled(false);
					int color = SelectedDateView.this.context.getResources().getColor(R.color.default_bg);  
					leftButton.setBackgroundColor(color);
					rightButton.setEnabled(true);
					rightButton.setBackgroundColor(Color.parseColor("#dff1fd"));
				}
				else if( x >= (data_list.size()-4) *dateViewWidth - dateViewWidth/2 )
				{
					rightButton.setEnabled(false);
					int color = SelectedDateView.this.context.getResources().getColor(R.color.default_bg);  
					rightButton.setBackgroundColor(color);
					leftButton.setEnabled(true);	
					leftButton.setBackgroundColor(Color.parseColor("#dff1fd"));
				}else
				{
					leftButton.setEnabled(true);
					leftButton.setBackgroundColor(Color.parseColor("#dff1fd"));
					rightButton.setEnabled(true);
					rightButton.setBackgroundColor(Color.parseColor("#dff1fd"));
				}
				Log.d("SelectedDateView", "scrollview"+x);
				scrollView.scrollTo(x, y);
			}
		});
        
        mGallery = (LinearLayout) findViewById(R.id.id_gallery);  
        // 计算date部件宽度
        WindowManager wm = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);  
        int width = wm.getDefaultDisplay().getWidth(); 
        // Four cells share 82% of the screen width minus 5 px; the cast applies before the integer
        // division, so a 1080 px screen gives (int)(885.6 - 5) / 4 = 880 / 4 = 220.
        dateViewWidth = (int) ((double) width * 0.82 - 5) / 4;
        data_list = new ArrayList<Map<String, Object>>(); 
        
        leftButton = (ImageButton) findViewById(R.id.leftButton);  
        leftButton.setOnClickListener(new OnClickListener() {  
        	
            @Override  
            public void onClick(View v) {  
            	 // Steps one cell left; scrollTo clamps values outside the scroll range.
            	 int x = scrollView.getScrollX();
                 x = x - dateViewWidth;
                 scrollView.scrollTo(x, 0);
            }  
        });
        rightButton = (ImageButton) findViewById(R.id.rightButton);  
        rightButton.setOnClickListener(new OnClickListener() {  
        	
            @Override  
            public void onClick(View v) {  
            	 int x = scrollView.getScrollX();
                 x = x + dateViewWidth;
                 scrollView.scrollTo(x, 0);
            }  
        });
    }
    
	// 初始化数据源  
    private void initData() {  
        // Rebuilds from scratch, so repeated calls do not append extra cells.
        data_list.clear();  		
        for (int i = 0; i < mDayCount; i++) {  
            Map<String, Object> map = new HashMap<String, Object>(); 
            String week = "";
            String date = "";
            // Cell 0 carries the fixed label and an empty date; its date is never computed.
            if (i == 0)
            {
            	week = "全部";
            	date = "";
            }
            else
            {
            	Date d = getDate(i);  
                week = getWeekStr(d);
                date = dateConverToString(d, "MM-dd");
            }
            map.put("week", week);
            map.put("date", date);
            data_list.add(map);
        }  

    }  
    // 将Date转化成String类型 
    public String dateConverToString(Date date, String pat) {  
        // A new formatter per call, using the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(pat);  
        return sdf.format(date);  
    }  
    
    /** 
     * 根据position获取对应的Date对象 （mCurrentDate为position为0时对应的值） 
     *  
     * @param position 
     * @return 
     */  
    public Date getDate(int position) {  
        // Adding to DAY_OF_MONTH carries over month and year ends, so position 40 lands in a later
        // month.
        Calendar calendar = Calendar.getInstance();  
        calendar.setTime(this.mCurrentDate);  
        calendar.add(Calendar.DAY_OF_MONTH, position);  
        return new Date(calendar.getTimeInMillis()); 
    }  
    
    /** 
     * 通过Date对象获取对应是星期几 
     *  
     * @param date 
     * @return 
     */  
    public static String getWeekStr(Date date) {  
        Calendar cal = Calendar.getInstance();  
        cal.setTime(date);  
        // Full weekday name in the default locale; the replace shortens its prefix only when that
        // prefix is present.
        SimpleDateFormat formater = new SimpleDateFormat("EEEE"); // 星期几的完整形式
        return formater.format(cal.getTime()).replace("星期", "周");  
    }  
    
    
    /** 
     * 更新UI数据 
     */  
    public void updateView() { 
        // Discards old cells and the old click handlers before rebuilding from data_list.
        mGallery.removeAllViews();  
       
        for (int i = 0; i < data_list.size(); i++) { 
        	final View dateView = mInflater.inflate(R.layout.datelayout, mGallery, false);
            dateView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // The tag stores the cell index, which the click handler turns back into a date.
            dateView.setTag(i);  
            LayoutParams params = new LayoutParams(dateViewWidth, LayoutParams.MATCH_PARENT);  
            params.rightMargin = 1;
            // A width of dateViewWidth minus 1 plus a 1 px right margin takes exactly
            // dateViewWidth, keeping cells aligned with the button scroll step.
            params.width = dateViewWidth - 1;
            dateView.setLayoutParams(params);  
            TextView weekTextView = (TextView) dateView.findViewById(R.id.weakTextView);  
            TextView dateTextView = (TextView) dateView.findViewById(R.id.dateTextView);  
            Map<String, Object> map = data_list.get(i); 
            String week = (String) map.get("week");  
            String date = (String) map.get("date");  
            // In date-only mode the upper text view carries the date and the lower one is hidden.
            if(this.bShowWeek){
            	weekTextView.setText(week);  
            }else{
            	// 只显示日期
            	weekTextView.setText(date);
            	dateTextView.setVisibility(GONE);
            }
            
            dateTextView.setText(date);
            
            // Highlights the catch-all cell and hides its empty date line.
            if (this.bShowWeek && week.contentEquals("全部")){ 
            	dateView.setBackgroundColor(Color.parseColor("#dff1fd"));
            	dateTextView.setText("");  
            	dateTextView.setVisibility(GONE);
            }
            
            // Cell 0 starts selected in both modes.
            if (i == 0 ){ 
            	selectedView = dateView;
            	dateView.setBackgroundColor(Color.parseColor("#dff1fd"));
            }
            dateView.setOnClickListener(new OnClickListener() {  
            	
                @Override  
                public void onClick(final View v) {  
                	dateView.setBackgroundColor(Color.parseColor("#dff1fd"));
                	// Clears the previous highlight, restoring it only when the same cell was
                	// tapped again.
                	if(selectedView != null){
                		selectedView.setBackgroundColor(Color.parseColor("#FFFFFF")); 
                	}
                	if (selectedView == v){
	                	selectedView.setBackgroundColor(Color.parseColor("#dff1fd")); 
                	}else{
                		selectedView.setBackgroundColor(Color.parseColor("#FFFFFF")); 
                	}
                	selectedView = v;
                	Integer i = (Integer) v.getTag();  
                	String strdate;
             	    // Week-mode cell 0 reports "ALL"; every other cell, including range-mode cell
             	    // 0, reports its computed date as yyyy-MM-dd.
             	    if (i==0 && bShowWeek){
             	    	strdate = "ALL";
             	    }
             	    else{
               	    	 
                        Date d = getDate(i);  
                        strdate = dateConverToString(d, "yyyy-MM-dd");
             	    }
                   
                    try {
                    	// With no listener set, the resulting NullPointerException is swallowed
                    	// and the tap only changes the highlight.
                    	selecedDate.onClickDate(strdate);  
                    } catch (NullPointerException e) {  
                    } 
                    
                }  
            });  
          
            mGallery.addView(dateView); 
            
            
        }  
    }
  

    
    // 接口  
    public interface SelecedDate {  
        // 对外提供选中date的Date  
        void onClickDate(String dateString);  
    }
}
