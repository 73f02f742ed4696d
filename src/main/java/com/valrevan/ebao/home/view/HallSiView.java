/*
 * Compound view that inflates view_hall_si and binds eight NoScrollGridView grids to ShowAdapter
 * instances built from HomeShowCodes values, with one shared MyShowItemClickListener. Only the
 * adapter of the hall_gridview_other grid is kept in a field, so refreshUi can reload that grid
 * later; the other adapters are reachable only through their grids. Both constructors run init, so
 * refreshUi can be called once construction finishes.
 */
package com.valrevan.ebao.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valrevan.ebao.home.action.MyShowItemClickListener;
import com.valrevan.ebao.home.adapter.HomeShowCodes;
import com.valrevan.ebao.home.adapter.ShowAdapter;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.view.NoScrollGridView;

public class HallSiView extends LinearLayout{
	/**
	 * Set in init and never replaced; refreshUi relies on it being non-null.
	 */
	private ShowAdapter mHallOtherAdapter;
	public HallSiView(Context context) {
		super(context);
		init(context);
	}

	public HallSiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_hall_si, this, true);

		// Each cast expects the layout to hold that type under that id; a missing id yields null
		// and the later setAdapter throws.
		NoScrollGridView hall_gridview_total 	= (NoScrollGridView)this.findViewById(R.id.hall_gridview_total);
		NoScrollGridView hall_baoxian			= (NoScrollGridView)this.findViewById(R.id.social_baoxian);
		NoScrollGridView hall_gridview_old 		= (NoScrollGridView)this.findViewById(R.id.hall_gridview_old);
		NoScrollGridView hall_gridview_medical 	= (NoScrollGridView)this.findViewById(R.id.hall_gridview_medical);
		NoScrollGridView hall_gridview_other 	= (NoScrollGridView)this.findViewById(R.id.hall_gridview_other);
		NoScrollGridView hall_gridview_gongshang= (NoScrollGridView)this.findViewById(R.id.hall_gridview_gongshang);
		NoScrollGridView hall_gridview_sy		= (NoScrollGridView)this.findViewById(R.id.hall_gridview_sy);
		LinearLayout hall_si_other_layout		= (LinearLayout) this.findViewById(R.id.hall_si_other_layout);
		NoScrollGridView ng_tjyy 				= (NoScrollGridView) this.findViewById(R.id.ng_tjyy);

		// Codes used: SHOW_CODE_93 = 319, SHOW_CODE_76 = 64, SHOW_CODE_75 = 335, SHOW_CODE_81 =
		// 69, SHOW_CODE_82 = 70, SHOW_CODE_77 = 65, SHOW_CODE_78 = 66, SHOW_CODE_79 = 67.
		ng_tjyy.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_93));
		hall_gridview_total.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_76));
		hall_baoxian.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_75));
		hall_gridview_gongshang.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_81));
		hall_gridview_sy.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_82));
		hall_gridview_old.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_77));
		hall_gridview_medical.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_78));
		mHallOtherAdapter = new ShowAdapter(context, HomeShowCodes.SHOW_CODE_79);

		hall_gridview_other.setAdapter(mHallOtherAdapter);

		MyShowItemClickListener listener = new MyShowItemClickListener(context);
		hall_gridview_total.setOnItemClickListener(listener);
		hall_gridview_old.setOnItemClickListener(listener);
		hall_baoxian.setOnItemClickListener(listener);
		hall_gridview_medical.setOnItemClickListener(listener);
		hall_gridview_other.setOnItemClickListener(listener);
		hall_gridview_gongshang.setOnItemClickListener(listener);
		hall_gridview_sy.setOnItemClickListener(listener);
		ng_tjyy.setOnItemClickListener(listener);
	}

	public void refreshUi(){

		// loadDefaultShow runs first so that notifyDataSetChanged makes the grid redraw from the
		// reloaded items.
		mHallOtherAdapter.loadDefaultShow();
		mHallOtherAdapter.notifyDataSetChanged();
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure must run first because it records the measured size; the log line then
		// fires on every measure pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Logger2.log("==================HallSiView==============");
	}
	
}
