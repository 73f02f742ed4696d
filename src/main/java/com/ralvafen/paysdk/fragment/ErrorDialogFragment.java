/*
 * Non-cancellable error dialog with a single "知道了" confirm button whose action depends on the flag
 * passed to newInstance. Flag 1 clears the stored SDK info and restarts AActivity with a PayReq
 * rebuilt from the current intent's "pay_data" bundle. Flag 2 ends the payment as failed for
 * RequestConfig.payOrderId, flag 3 goes back, and any other value only closes the dialog.
 */
package com.ralvafen.paysdk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.openapi.PayReq;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.support.MResource;
import com.ralvafen.paysdk.ui.AActivity;
import com.ralvafen.paysdk.view.VerifyDialog;

public class ErrorDialogFragment extends DialogFragment {

	private String title;
	private String content;
	private int flag;
	private MResource mResource;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// getTheme reads mResource, so it has to be set here, before the dialog is created.
		mResource = MResource.init(activity);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = this.getArguments();
		flag = arguments.getInt("flag");
		title = arguments.getString("title");
		content = arguments.getString("content");
	}
	public static ErrorDialogFragment newInstance(int flag,String title,String content){
		ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("flag", flag);
		bundle.putString("title", title);
		bundle.putString("content", content);
		dialogFragment.setArguments(bundle);
		return dialogFragment;
	}
	@Override
	public int getTheme() {
		return mResource.style("PayDialog");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		VerifyDialog dialog = new VerifyDialog(getActivity(),
				title, "知道了", "", content);
		// Back presses and outside touches do not close the dialog, so it can only be closed
		// through its own confirm and cancel callbacks.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setClicklistener(new VerifyDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				dismiss();
				if(flag == 1){
					EbaoInfoUtils.getSdkInfo().clearInfo();
		    		Bundle bundle = getActivity().getIntent().getBundleExtra("pay_data");
		    		IntentHelper.startActivity(getActivity(), AActivity.class, new PayReq(bundle));
		    	}
				else if(flag == 2){
					// Reports result code "1" with the message "支付失败" for the order id held in
					// RequestConfig.
					EBaoPayApi.getApi().finishPay("1", "支付失败", RequestConfig.payOrderId);
		    	}
				else if(flag == 3){
					getActivity().onBackPressed();
				}
			}
			@Override
			public void doCancel() {
				dismiss();
			}
		});
		return dialog;
	}
}
