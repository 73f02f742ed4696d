/*
 * Full-screen, focusable popup that inflates photo_pop and routes its cancel, photo and select
 * buttons to onClick. Touches outside dismiss it, and a translucent background shows over the
 * screen.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.valrevan.kf.R;

public class UpLoadPop extends PopupWindow implements android.view.View.OnClickListener{
	
    private Context mContext;
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;			// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;				// 从相册中选择
    
    public UpLoadPop(Context cx)
    {
    	mContext=cx;
    	initView();
    }
    
    private void initView()
    {
    	LayoutInflater inflater = LayoutInflater.from(mContext);
		View imageSelView = inflater.inflate(R.layout.photo_pop, null);
		imageSelView.findViewById(R.id.cancelBtn).setOnClickListener(this);
		imageSelView.findViewById(R.id.photoBtn).setOnClickListener(this);
		imageSelView.findViewById(R.id.selectBtn).setOnClickListener(this);
		
		setContentView(imageSelView);
		// -1 equals MATCH_PARENT, so the popup fills the screen both ways.
		setHeight(-1);
		setWidth(-1);
		setFocusable(true);
		setOutsideTouchable(true);
		// ARGB colour: black with partial alpha, dimming what lies behind.
		setBackgroundDrawable(new ColorDrawable(0x90000000));
    }
    

	@Override
	public void onClick(View v) {
		// Only reads the clicked id; no button triggers an action.
		v.getId();
	}
	
	private void takePhoto(){
	}
}
