/*
 * Shows the authentication tip layout and passes a tap on its next-step button to the host
 * activity through OnAuthTipListener. onAttach casts the activity, so a host that does not
 * implement the interface fails there with ClassCastException.
 */
package com.ralvafen.paysdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvafen.paysdk.base.SDKBaseFragment;

public class AuthTipFragment extends SDKBaseFragment {

	private OnAuthTipListener listener;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listener = (OnAuthTipListener) activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		View view = inflater.inflate(mResource.layout("pay_fragment_auth_tip"), null);
		view.findViewById(mResource.id("pay_btn_nextstep")).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(listener != null){
					listener.onAuthTip();
				}

			}
		});
		return view;
	}
	/**
	 * The single callback the host implements to move on from the tip.
	 */
	public interface OnAuthTipListener{
		void onAuthTip();
	}

}
