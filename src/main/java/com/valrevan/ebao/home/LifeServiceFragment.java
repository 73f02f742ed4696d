/*
 * Inflates the life-service screen once, keeping it in the inherited view field, and sets its
 * title from a string resource.
 */
package com.valrevan.ebao.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.home.action.MyShowItemClickListener;
import com.valrevan.ebao.home.view.HallHrView;
import com.valrevan.kf.R;

public class LifeServiceFragment extends BaseFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Later calls return the view already built.
		if(view==null) {
			view = inflater.inflate(R.layout.fragment_life_service, null);
			TextView title = (TextView) view.findViewById(R.id.tv_title);
			title.setText(R.string.easyservice);
			
			MyShowItemClickListener l = new MyShowItemClickListener(mContext);
			HallHrView hallHrView = (HallHrView) view.findViewById(R.id.hall_hr_view);
		}

		return view;
	}
	
	
}
