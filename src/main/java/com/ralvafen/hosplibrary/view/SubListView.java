package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SubListView extends ListView {

	public SubListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Because the mode takes the top two bits of a MeasureSpec, shifting by two gives the largest
	 * size that fits.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 让列表按全部内容高度测量，以便嵌套在可滚动容器中
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
