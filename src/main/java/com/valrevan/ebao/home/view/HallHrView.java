/*
 * Compound view that inflates its own layout and fills six NoScrollGridView grids, each with a
 * ShowAdapter built from one HomeShowCodes value, all sharing one MyShowItemClickListener. Both
 * constructors run the same init, so the view works whether it is created in code or inflated from
 * XML.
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
import com.jl.view.NoScrollGridView;

public class HallHrView extends LinearLayout{
	public HallHrView(Context context) {
		super(context);
		init(context);
	}

	public HallHrView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated children become children of this LinearLayout and
		// the findViewById calls below search them.
		inflater.inflate(R.layout.view_hall_hr, this, true);

		// Each id must exist in view_hall_hr and be a NoScrollGridView; a missing id gives null
		// and the setAdapter call below throws.
		NoScrollGridView  hall_girdview_hr 			= (NoScrollGridView) this.findViewById(R.id.hall_girdview_hr);
		NoScrollGridView  hall_girdview_unemploy 	= (NoScrollGridView) this.findViewById(R.id.employment_unemployment);
		NoScrollGridView  hall_loanquery 			= (NoScrollGridView) this.findViewById(R.id.loan_query);
		NoScrollGridView  hall_examquery 			= (NoScrollGridView) this.findViewById(R.id.exam_query);
		NoScrollGridView  nsg_ks 					= (NoScrollGridView) this.findViewById(R.id.nsg_ks);
		NoScrollGridView  nsg_bx 					= (NoScrollGridView) findViewById(R.id.nsg_bx);

		// Codes used: SHOW_CODE_83 = 79, SHOW_CODE_86 = 255, SHOW_CODE_85 = 111, SHOW_CODE_90 =
		// 271, SHOW_CODE_91 = 287, SHOW_CODE_92 = 303.
		hall_girdview_hr.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_83));
		hall_loanquery.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_86));
		hall_girdview_unemploy.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_85));
		hall_examquery.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_90));
		nsg_ks.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_91));
		nsg_bx.setAdapter(new ShowAdapter(context, HomeShowCodes.SHOW_CODE_92));

		// A single listener instance, created with this view's context, handles clicks from all
		// six grids.
		MyShowItemClickListener listener = new MyShowItemClickListener(context);
		hall_girdview_hr.setOnItemClickListener(listener);
		hall_loanquery.setOnItemClickListener(listener);
		hall_girdview_unemploy.setOnItemClickListener(listener);
		hall_examquery.setOnItemClickListener(listener);
		nsg_ks.setOnItemClickListener(listener);
		nsg_bx.setOnItemClickListener(listener);
	}
}
